/*
 * Multi-type room list adapter: types 0 and 1 show a room card from item_room_list, and type 2
 * shows a banner carousel from item_room_list_banner. convert sends each RoomInfoWrapper to
 * bindRoom or bindBanner. Banner holders are configured once when created and turn pages only
 * while attached to the window. When statEnabled is set, every room bind and every banner page
 * selection logs a show event. version and guideShown are plain state written by setVersion and
 * cleared by resetGuide.
 */
package app.room2;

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
import com.dallenia.chatroom.home.model.RoomInfoWrapper;
import com.dallenia.chatroom.room.view.floatView.ImageBannerHolderCreator;
import com.dallenia.chatroom.widget.FamilyTagLayout;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;
import com.dallenia.chatroomsignal.widgets.ScrollingTextView;
import com.dallenia.chatroomsignal.widgets.banner.Banner;
import com.dallenia.chatroomsignal.widgets.banner.DashPointView;
import com.dallenia.chatroomsignal.widgets.banner.pageTransformer.ZoomOutPageTransformer;
import com.dallenia.stat.StatEntity;
import com.opensource.svgaplayer.SVGAImageView;

import app.locale.LocaleManager;
import app.room.RoomUtils;
import app.stat2.StatManager;
import app.util.RoomStatusUtils;
import app.util.SvgaHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class RoomListAdapter extends CommonMultiTypeAdapter<RoomInfoWrapper> {
    public boolean guideShown;
    public final boolean statEnabled;
    public String version;

    // Default-argument constructor: statEnabled falls back to true when bit 0 of the mask is set
    public RoomListAdapter(boolean statEnabled, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 1 gives true whatever is passed, and a mask of 0 keeps the
        // argument.
        this((mask & 1) != 0 ? true : statEnabled);
    }

    public static final void onBannerPageClick(View view, int position) {
    }

    /**
     * Room types 0 and 1 share one layout, and the banner type 2 has its own.
     */
    @Override
    public void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<RoomInfoWrapper> aVar) {
        Intrinsics.checkNotNullParameter(aVar, "delegate");
        int layout = R.layout.item_room_list;
        aVar.addItemType(0, layout);
        aVar.addItemType(1, layout);
        aVar.addItemType(2, R.layout.item_room_list_banner);
    }

    /**
     * Out-of-range positions fall back to type 0 instead of throwing; for example, position 5 in a
     * 5-item list gives 0.
     */
    @Override
    public int getItemType(List<? extends RoomInfoWrapper> list, int position) {
        Intrinsics.checkNotNullParameter(list, "data");
        if (list.size() <= position || position < 0) {
            return 0;
        }
        return list.get(position).getType();
    }

    @Override
    public void convert(BaseViewHolder holder, RoomInfoWrapper item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Types 0 and 1 bind as a room. Any other type goes to bindBanner.
        if (item.getType() == 0 || item.getType() == 1) {
            bindRoom(holder, item.getRoomInfo());
        } else {
            // Any type other than 0 or 1 is bound as a banner, so such items need a non-null
            // banner list.
            List<Feed.CarouselItem> bannerList = item.getBannerList();
            Intrinsics.checkNotNullExpressionValue(bannerList, "item.bannerList");
            bindBanner(holder, bannerList);
        }
    }

    /**
     * Scans for the first type-2 entry and removes only that one; nothing happens if there is
     * none. For example, types [0, 2, 1] remove index 1.
     */
    public final void removeBanner() {
        Iterator<RoomInfoWrapper> it = getData().iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (it.next().getType() == 2) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            removeAt(index);
        }
    }

    /**
     * Clears both guide fields back to their initial state.
     */
    public final void resetGuide() {
        this.version = null;
        this.guideShown = false;
    }

    /**
     * Stores the given version and shown flag together; a null version is rejected.
     */
    public final void setVersion(String newVersion, boolean shown) {
        Intrinsics.checkNotNullParameter(newVersion, "version");
        this.version = newVersion;
        this.guideShown = shown;
    }

    /**
     * Primary constructor; statEnabled is fixed for the adapter's lifetime.
     */
    public RoomListAdapter(boolean enableStat) {
        this.statEnabled = enableStat;
    }

    /**
     * Starting auto-turn on attach and stopping it on detach means only banners currently in the
     * window turn pages.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        super.onViewAttachedToWindow(baseViewHolder);
        if (baseViewHolder.getItemViewType() == 2) {
            ((Banner) baseViewHolder.getView(R.id.banner)).startTurning();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        super.onViewDetachedFromWindow(baseViewHolder);
        if (baseViewHolder.getItemViewType() == 2) {
            ((Banner) baseViewHolder.getView(R.id.banner)).stopTurning();
        }
    }

    /**
     * Banner setup (holder creator, dash indicator, zoom-out transform, 1000 ms page scroll,
     * placeholder) runs once per created holder rather than on every bind.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        BaseViewHolder onCreateDefViewHolder = super.onCreateDefViewHolder(viewGroup, viewType);
        if (viewType == 2) {
            Banner banner = (Banner) onCreateDefViewHolder.getView(R.id.banner);
            banner.setHolderCreator(new ImageBannerHolderCreator()).setIndicator(new DashPointView(banner.getContext())).setPageTransformer(true, new ZoomOutPageTransformer()).setPagerScrollDuration(1000).setPlaceholderImage(R.drawable.bg_image_default_banner);
        }
        return onCreateDefViewHolder;
    }

    /**
     * Wraps the name in Unicode direction marks. The context direction is RTL when the app locale
     * is Arabic, and ANYRTL_LTR treats the name as RTL if it contains any strong RTL character,
     * else LTR.
     */
    public final String wrapName(String name) {
        return BidiFormatter.getInstance(LocaleManager.isArabic(AppUtils.getApp())).unicodeWrap(name, TextDirectionHeuristics.ANYRTL_LTR);
    }

    /**
     * Each bind installs a new page listener over this list, so impressions are reported against
     * the list now shown.
     */
    public final void bindBanner(BaseViewHolder baseViewHolder, List<Feed.CarouselItem> list) {
        Banner banner = (Banner) baseViewHolder.getView(R.id.banner);
        banner.setOuterPageChangeListener(new BannerPageListener(list, this));
        banner.setOnPageClickListener((view, position) -> onBannerPageClick(view, position));
        banner.setPages(list);
    }

    public final void bindRoom(BaseViewHolder baseViewHolder, Room.RoomInfo roomInfo) {
        // A null room info leaves the recycled holder's views as they were.
        if (roomInfo != null) {
            SimpleDraweeView posterView = (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_room_poster);
            SimpleDraweeView flagView = (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_country_flags);
            ScrollingTextView scrollingTextView = (ScrollingTextView) baseViewHolder.getView(R.id.tv_room_name);
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_hot_point);
            FamilyTagLayout familyTagLayout = (FamilyTagLayout) baseViewHolder.getView(R.id.ftl_tag);
            SVGAImageView sVGAImageView = (SVGAImageView) baseViewHolder.getView(R.id.svga_game);
            SimpleDraweeView levelTagView = (SimpleDraweeView) baseViewHolder.getView(R.id.iv_room_level_tag);
            Room.RoomLevel roomLevel = roomInfo.getRoomLevel();
            // A missing level or medal URL falls back to the empty string rather than null.
            String medalUrl = roomLevel == null ? null : roomLevel.getMedalUrl();
            if (medalUrl == null) {
                medalUrl = "";
            }
            levelTagView.setImageURI(medalUrl);
            // Every optional field is set in both branches because holders are recycled and would
            // otherwise keep a previous room's content.
            if (roomInfo.hasPoster()) {
                posterView.setImageURI(roomInfo.getPoster());
            } else {
                posterView.setImageURI("");
            }
            if (roomInfo.hasCountryInfo()) {
                flagView.setImageURI(roomInfo.getCountryInfo().getFlagUrl());
            } else {
                flagView.setImageURI("");
            }
            // The online count is always visible; an unset count shows "0".
            if (roomInfo.hasOnlineNumber()) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(roomInfo.getOnlineNumber()));
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText("0");
            }
            scrollingTextView.setText(wrapName(roomInfo.getName()));
            // A show event is logged on every bind, so a room bound again after scrolling back is
            // logged again.
            if (this.statEnabled) {
                StatEntity statEntity = new StatEntity(null, null, null, null, null, null, null, null, null, 511, null);
                statEntity.setRoomId(String.valueOf(roomInfo.getRoomId()));
                statEntity.setExtra5(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
                StatManager.instance.trackEvent("voicelist_room_show", statEntity);
            }
            // The family tag needs both res and tag; res is parsed into a foreground URL and a
            // background URL.
            if (roomInfo.hasRes() && roomInfo.hasTag()) {
                familyTagLayout.setVisibility(View.VISIBLE);
                RoomUtils.BackgroundConfig parseBackground = RoomUtils.parseBackground(roomInfo.getRes());
                familyTagLayout.setTagData(roomInfo.getTag(), parseBackground.url, parseBackground.urlBg);
            } else {
                familyTagLayout.setVisibility(View.GONE);
            }
            // The game animation needs both a game SVG and a game URL. Otherwise it is stopped and
            // made INVISIBLE, so its space in the layout is kept.
            if (roomInfo.hasGameSvg() && roomInfo.hasGameUrl()) {
                sVGAImageView.setVisibility(View.VISIBLE);
                SvgaHelper.loadSvgaWithImages(sVGAImageView, "room_game.svga", "img_44", roomInfo.getGameSvg());
            } else {
                sVGAImageView.stopAnimation(true);
                sVGAImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final boolean isGuideShown() {
        return this.guideShown;
    }

    public final String getVersion() {
        return this.version;
    }
}
