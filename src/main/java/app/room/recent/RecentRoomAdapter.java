/*
 * Binds recently followed rooms into the recent-room layout, which both registered types share.
 * Only type 1 wrappers are bound, from their room-following info. A bound card shows the level
 * medal, poster, a direction-wrapped nickname, an optional country flag and the active population.
 * It always hides the label and avatar areas the layout also holds.
 */
package app.room.recent;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.RoomFollowingC2S;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.home.model.RoomFollowWrapper;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;

import app.locale.LocaleManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecentRoomAdapter extends CommonMultiTypeAdapter<RoomFollowWrapper> {

    @Override
    public void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<RoomFollowWrapper> multiTypeDelegate) {
        Intrinsics.checkNotNullParameter(multiTypeDelegate, "delegate");
        multiTypeDelegate.addItemType(0, R.layout.layout_recent_room);
        // Type 0 rows inflate the same card, but convert never binds them.
        multiTypeDelegate.addItemType(1, R.layout.layout_recent_room);
    }

    @Override
    public int getItemType(List<? extends RoomFollowWrapper> data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A position outside the list reports type 0.
        if (data.size() > position && position >= 0) {
            return data.get(position).getType();
        }
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder, RoomFollowWrapper item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getType() == 1) {
            bindRecentRoom(holder, item.getRoomInfo());
        }
    }

    public final void bindRecentRoom(BaseViewHolder holder, RoomFollowingC2S.RoomFollowingInfo roomFollowingInfo) {
        // A wrapper without room info leaves the card's views unchanged.
        if (roomFollowingInfo == null) {
            return;
        }
        SimpleDraweeView cover = (SimpleDraweeView) holder.getView(R.id.iv_cover);
        SimpleDraweeView countryFlag = (SimpleDraweeView) holder.getView(R.id.sdv_country_flags);
        TextView nameView = (TextView) holder.getView(R.id.tv_name);
        TextView hotPointView = (TextView) holder.getView(R.id.tv_hot_point);
        ViewGroup labelLayout = (ViewGroup) holder.getView(R.id.layout_label);
        ViewGroup avatarLayout = (ViewGroup) holder.getView(R.id.layout_avatar);
        SimpleDraweeView levelTag = (SimpleDraweeView) holder.getView(R.id.iv_room_level_tag);
        Room.RoomLevel roomLevel = roomFollowingInfo.getRoomLevel();
        String medalUrl;
        String levelTagUrl = "";
        // The medal URL is used only when both the level and its URL are non-null. Otherwise the
        // tag is set with an empty string, so each bind writes this view.
        if (roomLevel != null && (medalUrl = roomLevel.getMedalUrl()) != null) {
            levelTagUrl = medalUrl;
        }
        levelTag.setImageURI(levelTagUrl);
        // A room without a poster also writes an empty string, so the cover is always reset on
        // bind.
        if (roomFollowingInfo.hasPoster()) {
            cover.setImageURI(roomFollowingInfo.getPoster());
        } else {
            cover.setImageURI("");
        }
        nameView.setText(wrapNickname(roomFollowingInfo.getNickname()));
        // A missing flag is emptied and set to GONE, which collapses its space. The next line of
        // text moves into that space.
        if (roomFollowingInfo.hasNationalFlag()) {
            countryFlag.setImageURI(roomFollowingInfo.getNationalFlag());
            countryFlag.setVisibility(View.VISIBLE);
        } else {
            countryFlag.setImageURI("");
            countryFlag.setVisibility(View.GONE);
        }
        // The active population is shown as plain decimal text, so 1234 displays "1234".
        hotPointView.setText(String.valueOf(roomFollowingInfo.getActivePopulation()));
        // INVISIBLE keeps these areas' space in the card while hiding them; this adapter never
        // fills them.
        labelLayout.setVisibility(View.INVISIBLE);
        avatarLayout.setVisibility(View.INVISIBLE);
    }

    public final String wrapNickname(String nickname) {
        // The formatter's context is right-to-left when the app locale is Arabic. With ANYRTL_LTR,
        // a nickname counts as right-to-left if it holds any strong RTL character. unicodeWrap
        // then adds direction marks so a name whose direction differs from the context does not
        // reorder the text around it.
        return BidiFormatter.getInstance(LocaleManager.isArabic(AppUtils.getApp())).unicodeWrap(nickname, TextDirectionHeuristics.ANYRTL_LTR);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
