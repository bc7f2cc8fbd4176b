/*
 * Drives the main room list, mixing room cards with an auto-scrolling banner row of type 2.
 * convert sends type 1 to bindRoom and every other type to bindBanner, which returns early unless
 * the wrapper has a banner list. Banner holders are configured when they are created, start
 * turning on attach and stop on detach. Every attach in range also reports the row to the optional
 * RoomShowListener. When statEnabled is true, room binds and banner page selections send
 * impression events.
 */
package app.room.recent;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrivo.model.pb.Feed;
import com.zalrivo.model.pb.Room;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.home.BaseRoomListFragment;
import com.dallenia.chatroom.home.model.RoomInfoWrapperNew;
import com.dallenia.chatroom.room.view.floatView.ImageBannerHolderCreator;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;
import com.dallenia.chatroomsignal.widgets.banner.Banner;
import com.dallenia.chatroomsignal.widgets.banner.DashPointView;
import com.dallenia.chatroomsignal.widgets.banner.pageTransformer.ZoomOutPageTransformer;
import com.dallenia.stat.StatEntity;
import com.opensource.svgaplayer.SVGAImageView;

import app.context.DensityUtils;
import app.locale.LocaleManager;
import app.stat2.StatManager;
import app.util.RoomStatusUtils;
import app.util.SvgaHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class RoomListAdapter extends CommonMultiTypeAdapter<RoomInfoWrapperNew> {

    /**
     * Fixed at construction. BannerPageListener also reads it to decide whether banner events are
     * sent.
     */
    public final boolean statEnabled;
    /**
     * Null until setListener is called; attaches skip the show callback while it is null.
     */
    public BaseRoomListFragment.RoomShowListener listener;
    /**
     * Set together with version by setVersion and cleared with it by clearVersion. No other method
     * in this class reads either field.
     */
    public boolean versionFlag;
    public String version;

    // Default-argument constructor: bit 0 of the mask selects the default statEnabled = true
    public RoomListAdapter(boolean statEnabled, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 yields true whatever was passed in, and mask 0 keeps the passed
        // value.
        this((mask & 1) != 0 ? true : statEnabled);
    }

    public RoomListAdapter(boolean statEnabled) {
        this.statEnabled = statEnabled;
    }

    @Override
    public void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<RoomInfoWrapperNew> multiTypeDelegate) {
        Intrinsics.checkNotNullParameter(multiTypeDelegate, "delegate");
        // Unknown and room types share the room layout, so an unrecognised row still inflates a
        // card. Type 2 gets the banner layout.
        multiTypeDelegate.addItemType(RoomInfoWrapperNew.Companion.getTYPE_UNKNOWN(), R.layout.layout_room_list_new);
        multiTypeDelegate.addItemType(RoomInfoWrapperNew.Companion.getTYPE_ROOM(), R.layout.layout_room_list_new);
        multiTypeDelegate.addItemType(2, R.layout.item_room_list_banner);
    }

    @Override
    public int getItemType(List<? extends RoomInfoWrapperNew> data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A position outside the list reports TYPE_UNKNOWN.
        if (data.size() > position && position >= 0) {
            return data.get(position).getType();
        }
        return RoomInfoWrapperNew.Companion.getTYPE_UNKNOWN();
    }

    public final void clearVersion() {
        this.version = null;
        this.versionFlag = false;
    }

    @Override
    public void convert(BaseViewHolder holder, RoomInfoWrapperNew item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Every non-1 type, unknown included, goes to bindBanner, which returns when the banner
        // list is null.
        if (item.getType() == 1) {
            bindRoom(holder, item.getRoomInfo());
        } else {
            bindBanner(holder, item.getBannerList());
        }
    }

    public final void bindBanner(BaseViewHolder holder, List<Feed.CarouselItem> list) {
        if (list == null) {
            return;
        }
        final Banner banner = (Banner) holder.getView(R.id.banner);
        // A new BannerPageListener is built on each bind with this bind's list, so page-selected
        // events read the items currently shown.
        banner.setOuterPageChangeListener(new BannerPageListener(list, this));
        // Clicks are forwarded to onBannerPageClick, which ignores them.
        banner.setOnPageClickListener((view, i) -> onBannerPageClick(view, i));
        // setPages receives the full list on every bind; an empty list still passes the null check
        // above.
        banner.setPages(list);
    }

    // Page clicks are ignored.
    public static final void onBannerPageClick(View view, int i) {
    }

    public final void bindRoom(BaseViewHolder holder, Room.RoomInfo info) {
        if (info == null) {
            return;
        }
        final SimpleDraweeView cover = (SimpleDraweeView) holder.getView(R.id.iv_cover);
        SimpleDraweeView countryFlag = (SimpleDraweeView) holder.getView(R.id.sdv_country_flags);
        TextView nameView = (TextView) holder.getView(R.id.tv_name);
        TextView hotPointView = (TextView) holder.getView(R.id.tv_hot_point);
        ViewGroup labelLayout = (ViewGroup) holder.getView(R.id.layout_label);
        TextView labelText = (TextView) holder.getView(R.id.tv_label);
        SimpleDraweeView labelIcon = (SimpleDraweeView) holder.getView(R.id.iv_label);
        SVGAImageView svgaGame = (SVGAImageView) holder.getView(R.id.svga_game);
        ViewGroup avatarLayout = (ViewGroup) holder.getView(R.id.layout_avatar);
        SimpleDraweeView avatar1 = (SimpleDraweeView) holder.getView(R.id.avatar1);
        final SimpleDraweeView avatar2 = (SimpleDraweeView) holder.getView(R.id.avatar2);
        final SimpleDraweeView avatar3 = (SimpleDraweeView) holder.getView(R.id.avatar3);
        SimpleDraweeView levelTag = (SimpleDraweeView) holder.getView(R.id.iv_room_level_tag);
        Room.RoomLevel roomLevel = info.getRoomLevel();
        String medalUrl = "";
        // The URL starts as "". When a level exists, its URL is taken and a null URL is turned
        // back into "", so a missing level or URL both give an empty URI.
        if (roomLevel != null && (medalUrl = roomLevel.getMedalUrl()) == null) {
            medalUrl = "";
        }
        levelTag.setImageURI(medalUrl);
        // The cover shows the owner's avatar. Without an owner, the cover and name are both
        // written empty so recycled cards are overwritten.
        if (info.hasOwner()) {
            cover.setImageURI(info.getOwner().getAvatar());
            nameView.setText(wrapNickname(info.getOwner().getNickname()));
        } else {
            cover.setImageURI("");
            nameView.setText("");
        }
        if (info.hasCountryInfo()) {
            countryFlag.setImageURI(info.getCountryInfo().getFlagUrl());
            countryFlag.setVisibility(View.VISIBLE);
        } else {
            countryFlag.setImageURI("");
            countryFlag.setVisibility(View.GONE);
        }
        if (info.hasOnlineNumber()) {
            hotPointView.setVisibility(View.VISIBLE);
            hotPointView.setText(String.valueOf(info.getOnlineNumber()));
        } else {
            // The count is always visible; a room without an online number shows "0".
            hotPointView.setVisibility(View.VISIBLE);
            hotPointView.setText("0");
        }
        // Any exception here, such as Color.parseColor rejecting a malformed string, ends label
        // binding where it stood and hides the label.
        try {
            // The game label needs both a game SVG and a game URL, and it takes precedence over a
            // room label. It uses fixed colours and the tab_game string instead of label data.
            if (info.hasGameSvg() && info.hasGameUrl()) {
                SvgaHelper.loadSvgaWithImages(svgaGame, "room_game.svga", "img_44", info.getGameSvg());
                labelLayout.setVisibility(View.VISIBLE);
                svgaGame.setVisibility(View.VISIBLE);
                labelIcon.setVisibility(View.INVISIBLE);
                labelText.setText(labelText.getContext().getString(R.string.tab_game));
                labelText.setTextColor(Color.parseColor("#7E5006"));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#FFE9B6"));
                // The 19 dp corner radius is converted to pixels for the current screen density.
                gradientDrawable.setCornerRadius(DensityUtils.dpToPx(19.0f));
                labelLayout.setBackground(gradientDrawable);
            } else if (info.hasRoomLabel()) {
                // These visibilities change before the colour parses below. If a parse throws, the
                // icon and text are already set, but the catch hides the whole label.
                labelIcon.setVisibility(View.VISIBLE);
                svgaGame.setVisibility(View.INVISIBLE);
                labelLayout.setVisibility(View.VISIBLE);
                labelIcon.setImageURI(info.getRoomLabel().getRoomLabelIcon());
                labelText.setText(info.getRoomLabel().getRoomLabelName());
                // Both colours come from the label's own strings, such as "#FF0000".
                // Color.parseColor throws on anything it cannot read.
                labelText.setTextColor(Color.parseColor(info.getRoomLabel().getRoomNameColor()));
                GradientDrawable labelBackground = new GradientDrawable();
                labelBackground.setColor(Color.parseColor(info.getRoomLabel().getRoomLabelColor()));
                labelBackground.setCornerRadius(DensityUtils.dpToPx(19.0f));
                labelLayout.setBackground(labelBackground);
            } else {
                labelLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            labelLayout.setVisibility(View.INVISIBLE);
        }
        try {
            // Up to three avatars are shown, each gated by its own size check. With two avatars,
            // avatar1 and avatar2 are filled and avatar3 is GONE. avatar1's visibility is never
            // changed here.
            if (info.getUserAvatarsList() != null && info.getUserAvatarsList().size() > 0) {
                avatarLayout.setVisibility(View.VISIBLE);
                avatar1.setImageURI(info.getUserAvatarsList().get(0));
                if (info.getUserAvatarsList().size() > 2) {
                    avatar3.setImageURI(info.getUserAvatarsList().get(2));
                    avatar3.setVisibility(View.VISIBLE);
                } else {
                    avatar3.setVisibility(View.GONE);
                }
                if (info.getUserAvatarsList().size() > 1) {
                    avatar2.setImageURI(info.getUserAvatarsList().get(1));
                    avatar2.setVisibility(View.VISIBLE);
                } else {
                    avatar2.setVisibility(View.GONE);
                }
            } else {
                // With no avatars, the area is hidden but keeps its space.
                avatarLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        // The impression event fires on each bind of a room row, rebinds included. Its label is
        // the room id and extra5 is the play type's name.
        if (this.statEnabled) {
            StatEntity statEntity = new StatEntity(null, null, null, null, null, null, null, null, null, 511, null);
            statEntity.setLabel(String.valueOf(info.getRoomId()));
            statEntity.setExtra5(RoomStatusUtils.getPlayTypeName(info.getPlayType()));
            StatManager.instance.trackEvent("voicelist_room_show", statEntity);
        }
    }

    public final String wrapNickname(String nickname) {
        return BidiFormatter.getInstance(LocaleManager.isArabic(AppUtils.getApp())).unicodeWrap(nickname, TextDirectionHeuristics.ANYRTL_LTR);
    }

    public final boolean getVersionFlag() {
        return this.versionFlag;
    }

    public final String getVersion() {
        return this.version;
    }

    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // Banner rows stop auto-turning when detached, paired with startTurning in
        // onViewAttachedToWindow.
        if (holder.getItemViewType() == 2) {
            ((Banner) holder.getView(R.id.banner)).stopTurning();
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Only banner holders are configured, once at creation: holder creator, dash indicator,
        // zoom-out transformer, scroll duration 1000 and a placeholder image. Each setter returns
        // the Banner, which allows the chaining.
        if (viewType == 2) {
            Banner indicator = ((Banner) holder.getView(R.id.banner)).setHolderCreator(new ImageBannerHolderCreator()).setIndicator(new DashPointView(((Banner) holder.getView(R.id.banner)).getContext()));
            Banner pageTransformer = indicator.setPageTransformer(true, new ZoomOutPageTransformer());
            pageTransformer.setPagerScrollDuration(1000).setPlaceholderImage(R.drawable.bg_image_default_banner);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Turning restarts on each reattach, since detach stopped it.
        if (holder.getItemViewType() == 2) {
            ((Banner) holder.getView(R.id.banner)).startTurning();
        }
        // The row and its wrapper are reported only when the layout position is before the end of
        // the data; an empty list skips the report.
        if (!getData().isEmpty() && holder.getLayoutPosition() < getData().size()) {
            BaseRoomListFragment.RoomShowListener roomShowListener = this.listener;
            if (roomShowListener != null) {
                roomShowListener.onRoomShow(holder.getLayoutPosition(), getData().get(holder.getLayoutPosition()));
            }
        }
    }

    public final void removeBannerItem() {
        // Finds the index of the first type-2 wrapper, or -1 if there is none. For [room, room,
        // banner, room] it stops at i = 2 and removes that row. Only the first banner is removed.
        Iterator<RoomInfoWrapperNew> it = getData().iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            RoomInfoWrapperNew next = it.next();
            if (next.getType() == 2) {
                break;
            }
            i++;
        }
        if (i != -1) {
            removeAt(i);
        }
    }

    public final void setListener(BaseRoomListFragment.RoomShowListener roomShowListener) {
        this.listener = roomShowListener;
    }

    public final void setVersion(String version, boolean versionFlag) {
        // A null version is rejected here, so version can only become null through clearVersion.
        Intrinsics.checkNotNullParameter(version, "version");
        this.version = version;
        this.versionFlag = versionFlag;
    }
}
