/*
 * Recycler adapter for recent rooms. Both item types use the same layout, but convert binds only
 * type 1 items, through bindRoomInfo. bindRoomInfo fills the owner cover and name, level medal,
 * country flag, online count, a label-or-game badge, and up to three member avatars. Badge and
 * avatar failures are caught so that one bad row does not stop binding.
 */
package app.room.recent;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrivo.model.pb.Room;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.home.model.RoomRecentWrapper;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;
import com.opensource.svgaplayer.SVGAImageView;

import app.context.DensityUtils;
import app.locale.LocaleManager;
import app.util.SvgaHelper;

import java.util.List;

public final class RoomRecentAdapter extends CommonMultiTypeAdapter<RoomRecentWrapper> {
    @Override
    public void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<RoomRecentWrapper> delegate) {
        int layoutId = R.layout.layout_recent_room;
        // Types 0 and 1 use the same layout. Type 0 rows get no data from convert, so they show
        // whatever the layout itself holds.
        delegate.addItemType(0, layoutId);
        delegate.addItemType(1, layoutId);
    }

    @Override
    public int getItemType(List<? extends RoomRecentWrapper> data, int position) {
        // Out-of-range positions fall back to type 0 instead of throwing. For example, position 5
        // in a five-item list returns 0.
        if (data.size() <= position || position < 0) {
            return 0;
        }
        return data.get(position).getType();
    }

    @Override
    public void convert(BaseViewHolder holder, RoomRecentWrapper item) {
        if (item.getType() == 1) {
            bindRoomInfo(holder, item.getRoomInfo());
        }
    }

    // Wraps the nickname so mixed-direction text renders correctly.
    public final String formatNickname(String nickname) {
        // The formatter's base direction is RTL when the app locale is Arabic. ANYRTL_LTR treats
        // the nickname as RTL if it contains any RTL character, otherwise as LTR. unicodeWrap then
        // isolates the nickname with direction marks so it does not reorder the text around it.
        BidiFormatter instance = BidiFormatter.getInstance(LocaleManager.isArabic(AppUtils.getApp()));
        return instance.unicodeWrap(nickname, TextDirectionHeuristics.ANYRTL_LTR);
    }

    public final void bindRoomInfo(BaseViewHolder holder, Room.RoomInfo roomInfo) {
        String medalUrl;
        if (roomInfo != null) {
            SimpleDraweeView coverView = (SimpleDraweeView) holder.getView(R.id.iv_cover);
            SimpleDraweeView flagView = (SimpleDraweeView) holder.getView(R.id.sdv_country_flags);
            TextView nameView = (TextView) holder.getView(R.id.tv_name);
            TextView hotPointView = (TextView) holder.getView(R.id.tv_hot_point);
            ViewGroup labelLayout = (ViewGroup) holder.getView(R.id.layout_label);
            TextView labelText = (TextView) holder.getView(R.id.tv_label);
            SimpleDraweeView labelIcon = (SimpleDraweeView) holder.getView(R.id.iv_label);
            SVGAImageView gameSvga = (SVGAImageView) holder.getView(R.id.svga_game);
            ViewGroup avatarLayout = (ViewGroup) holder.getView(R.id.layout_avatar);
            SimpleDraweeView avatar1 = (SimpleDraweeView) holder.getView(R.id.avatar1);
            SimpleDraweeView avatar2 = (SimpleDraweeView) holder.getView(R.id.avatar2);
            SimpleDraweeView avatar3 = (SimpleDraweeView) holder.getView(R.id.avatar3);
            SimpleDraweeView levelTagView = (SimpleDraweeView) holder.getView(R.id.iv_room_level_tag);
            Room.RoomLevel roomLevel = roomInfo.getRoomLevel();
            // The medal URL is assigned inside the condition. A missing level or a null URL
            // becomes "", which clears the level tag image.
            if (roomLevel == null || (medalUrl = roomLevel.getMedalUrl()) == null) {
                medalUrl = "";
            }
            levelTagView.setImageURI(medalUrl);
            // Without an owner, nameView is cleared.
            if (roomInfo.hasOwner()) {
                coverView.setImageURI(roomInfo.getOwner().getAvatar());
                nameView.setText(formatNickname(roomInfo.getOwner().getNickname()));
            } else {
                coverView.setImageURI("");
                nameView.setText("");
            }
            // A missing flag uses GONE, which frees its space. The badge layout and avatars use
            // INVISIBLE instead, which keeps their space.
            if (roomInfo.hasCountryInfo()) {
                flagView.setImageURI(roomInfo.getCountryInfo().getFlagUrl());
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagView.setImageURI("");
                flagView.setVisibility(View.GONE);
            }
            // The online counter is always visible. When the count is absent it shows "0" rather
            // than hiding.
            if (roomInfo.hasOnlineNumber()) {
                hotPointView.setVisibility(View.VISIBLE);
                hotPointView.setText(String.valueOf(roomInfo.getOnlineNumber()));
            } else {
                hotPointView.setVisibility(View.VISIBLE);
                hotPointView.setText("0");
            }
            // Color.parseColor throws IllegalArgumentException on a malformed color string. The
            // catch swallows it and hides the label layout instead. The
            // game badge needs both gameSvg and gameUrl; otherwise the room label, if any, is
            // shown.
            try {
                if (!roomInfo.hasGameSvg() || !roomInfo.hasGameUrl()) {
                    if (roomInfo.hasRoomLabel()) {
                        // The icon and text are set before the colors are parsed. If either color
                        // string is malformed, the catch hides the whole layout, leaving the icon
                        // and text set underneath.
                        labelIcon.setVisibility(View.VISIBLE);
                        gameSvga.setVisibility(View.INVISIBLE);
                        labelLayout.setVisibility(View.VISIBLE);
                        labelIcon.setImageURI(roomInfo.getRoomLabel().getRoomLabelIcon());
                        labelText.setText(roomInfo.getRoomLabel().getRoomLabelName());
                        labelText.setTextColor(Color.parseColor(roomInfo.getRoomLabel().getRoomNameColor()));
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(roomInfo.getRoomLabel().getRoomLabelColor()));
                        // A 19 dp corner radius is converted to pixels so the pill shape looks the
                        // same at any screen density.
                        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(19.0f));
                        labelLayout.setBackground(gradientDrawable);
                    } else {
                        labelLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Loads the room_game.svga animation and replaces its img_44 image with the
                    // room's gameSvg. The animation stands in for the label icon, and the text
                    // comes from the tab_game string. The color constants are literals, so
                    // parseColor cannot throw on this path.
                    SvgaHelper.loadSvgaWithImages(gameSvga, "room_game.svga", "img_44", roomInfo.getGameSvg());
                    labelLayout.setVisibility(View.VISIBLE);
                    gameSvga.setVisibility(View.VISIBLE);
                    labelIcon.setVisibility(View.INVISIBLE);
                    labelText.setText(labelText.getContext().getString(R.string.tab_game));
                    labelText.setTextColor(Color.parseColor("#7E5006"));
                    GradientDrawable gameDrawable = new GradientDrawable();
                    gameDrawable.setColor(Color.parseColor("#FFE9B6"));
                    gameDrawable.setCornerRadius(DensityUtils.dpToPx(19.0f));
                    labelLayout.setBackground(gameDrawable);
                }
            } catch (Exception ignored) {
                labelLayout.setVisibility(View.INVISIBLE);
            }
            try {
                // Shows at most three avatars. One entry shows avatar1 only, two entries show
                // avatar1 and avatar2, and three or more show all three; any beyond the third are
                // ignored. When the list is non-empty, avatar1 is never hidden, but avatar2 and
                // avatar3 are removed with GONE.
                if (roomInfo.getUserAvatarsList() == null || roomInfo.getUserAvatarsList().size() <= 0) {
                    avatarLayout.setVisibility(View.INVISIBLE);
                } else {
                    avatarLayout.setVisibility(View.VISIBLE);
                    avatar1.setImageURI(roomInfo.getUserAvatarsList().get(0));
                    if (roomInfo.getUserAvatarsList().size() > 2) {
                        avatar3.setImageURI(roomInfo.getUserAvatarsList().get(2));
                        avatar3.setVisibility(View.VISIBLE);
                    } else {
                        avatar3.setVisibility(View.GONE);
                    }
                    if (roomInfo.getUserAvatarsList().size() > 1) {
                        avatar2.setImageURI(roomInfo.getUserAvatarsList().get(1));
                        avatar2.setVisibility(View.VISIBLE);
                    } else {
                        avatar2.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Just delegates to the superclass, so view holders are created as the base adapter does.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
