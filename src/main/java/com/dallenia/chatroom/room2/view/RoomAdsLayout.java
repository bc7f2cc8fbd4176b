/*
 * Hosts the room's activity banners, the planet exploration entry, a disco gift panel, a recharge
 * countdown and a seat layout, each in its own lazily inflated view stub inside one bound layout.
 * After loadActivityInfo stores the room, user, fragment and lifecycle owner, it observes the
 * activity status from RoomModel and feeds each response to updateActivityInfo. That method routes
 * every available activity by category, and by the values from setRoomPlayType and setNewType, to
 * the matching view. ACTIVITY_UPDATE push messages repeat the same query on the main thread. The
 * recharge countdown is driven separately by showRecharge and hideRecharge, and release closes
 * dialogs and unregisters the push listener.
 */
package com.dallenia.chatroom.room2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.zalrivo.model.pb.Activity;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Recharge;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout;
import com.dallenia.chatroom.room.view.floatView.ActivityView;
import com.dallenia.chatroom.room.view.floatView.DiscoveryView;
import com.dallenia.chatroom.room.view.floatView.RechargeCountdownView;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.model.ActivityBanner;
import com.dallenia.stat.StatEntity;

import app.databinding.TabBarBinding;
import app.chatroom.seat.RoomModel;
import app.chatroom.anchor.sheet.VoiceRoomFragment;
import app.link.PushMessageManager;
import app.router.AppRouter;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.stat2.StatManager;
import app.room.FloatRoomManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RoomAdsLayout extends LinearLayout implements PushMessageManager.MessageListener {
    private TabBarBinding viewBinding;
    private ViewStub mCommonViewStub;
    /**
     * Only ROOM_TYPE_DISCO changes routing in updateActivityInfo; any other play type, including
     * this default, uses the normal category switch.
     */
    private Constant.RoomPlayType mRoomPlayType = Constant.RoomPlayType.ROOM_TYPE_8MIC;
    private ViewStub mDiscoveryViewStub;
    private ActivityView activityView;
    private DiscoveryView discoveryView;
    /**
     * Boxed and null until loadActivityInfo runs; updateActivitiesMessage checks for null before
     * using it.
     */
    private Long mRoomId;
    private LinearLayout mAdContentView;
    /**
     * Set to -1 in init; the value 4 makes updateActivityInfo skip the older categories and show
     * only PLANET_EXPLORATION_V2.
     */
    private int mNewType;
    private String mRoomName;
    private RoomModel mRoomModel;
    private RoomAdsLayoutListener mRoomAdsLayoutListener;
    private ViewGroup discoGiftLayout;
    private ViewStub mRechargeViewStub;
    private RechargeCountdownView rechargeView;
    /**
     * Cached by starFirstRecharge so that later activity refreshes rebuild the preferential banner
     * at the top of the list.
     */
    private Recharge.QueryPreferentialRsp preferentialRsp;
    private long userId;
    private LifecycleOwner owner;
    private Fragment fragment;

    public RoomAdsLayout(Context context) {
        super(context);
        init(context);
    }

    public RoomAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomAdsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Puts the preferential banner (type 2) first when the cached response has one, then one
     * type-1 banner per activity in input order; for example, an available preferential offer plus
     * two activities gives three banners with the offer at index 0. An empty result makes
     * updateConfigurationActivity do nothing.
     */
    private List<ActivityBanner> createActivityBanners(List<Activity.ActivityInfo> activityInfos) {
        List<ActivityBanner> result = new ArrayList<>();
        if (null != preferentialRsp && preferentialRsp.getHasPreferential()) {
            result.add(new ActivityBanner(2, preferentialRsp));
        }
        if (!CollectionUtils.isEmpty(activityInfos)) {
            for (int i = 0; i < activityInfos.size(); i++) {
                result.add(new ActivityBanner(activityInfos.get(i), 1));
            }
        }
        return result;
    }

    private void init(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        // Attaching to this view makes the inflated children direct children of this layout; the
        // stubs below are read from the binding before any of them is inflated.
        viewBinding = DataBindingUtil.inflate(from, R.layout.room_ads_layout, this, true);

        // The ViewStub objects are kept so that later setVisibility calls on them toggle the
        // inflated view; calling GONE on a stub that was never inflated does not inflate it.
        mDiscoveryViewStub = viewBinding.thirdTab.getViewStub();
        mCommonViewStub = viewBinding.firstTab.getViewStub();
        mRechargeViewStub = viewBinding.fourthTab.getViewStub();
        mAdContentView = viewBinding.tabContainer;
        // Registered for this view's whole life; release is the only place that removes it.
        PushMessageManager.getInstance().addListener(this);
        mNewType = -1;
    }

    /**
     * Inflates the disco gift panel at most once: the first check stops repeat work, and the
     * binding's stub is null once inflated. Each button passes a fixed position and name (1 with
     * "flower", 2 with "heart") to the listener, then logs a stat event whether or not a listener
     * is set. The panel is only inflated from updateActivityInfo, which runs after
     * loadActivityInfo has set mRoomId.
     */
    private void initDisco() {
        if (discoGiftLayout == null && viewBinding.secondTab.getViewStub() != null) {
            discoGiftLayout = (ViewGroup) viewBinding.secondTab.getViewStub().inflate();
            discoGiftLayout.findViewById(R.id.meta_gift1).setOnClickListener(v -> {
                if (null != mRoomAdsLayoutListener) {
                    mRoomAdsLayoutListener.onSendDiscoGift(1, "flower");
                }
                StatEntity entity = new StatEntity(mRoomId.toString());
                entity.setExtra5("metaverse");
                StatManager.StatReporter.trackEvent("meta_index_flower_click", entity);
            });
            discoGiftLayout.findViewById(R.id.meta_gift2).setOnClickListener(v -> {
                if (null != mRoomAdsLayoutListener) {
                    mRoomAdsLayoutListener.onSendDiscoGift(2, "heart");
                }
                StatEntity entity = new StatEntity(mRoomId.toString());
                entity.setExtra5("metaverse");
                StatManager.StatReporter.trackEvent("meta_index_heart_click", entity);
            });
        }
    }

    /**
     * Hides the configuration and discovery views first, so a view shows only if this pass sets it
     * again, and an activity dropped from the list disappears. On a null or empty list both stay
     * hidden and no banners are built, even when a preferential response is cached.
     */
    private void updateActivityInfo(List<Activity.ActivityInfo> list) {
        mCommonViewStub.setVisibility(GONE);
        mDiscoveryViewStub.setVisibility(GONE);
        List<Activity.ActivityInfo> configurationActivities = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (Activity.ActivityInfo info : list) {
                // An activity is shown only when it has a category and is marked available; all
                // others are logged and skipped.
                boolean show = info.hasActivityCategory() && info.getIsAvailable();
                if (!show) {
                    Logger.logDefault(info.getAddress() + "is not display");
                } else {
                    // In disco rooms every non-configuration activity just ensures the gift panel
                    // exists; this pass never hides the panel.
                    if (mRoomPlayType == Constant.RoomPlayType.ROOM_TYPE_DISCO && info.getActivityCategory() != Activity.ActivityCategory.CONFIGURATION_ACTIVITY) {
                        initDisco();
                    } else {
                        switch (info.getActivityCategory()) {
                            case PLANET_EXPLORATION:
                                // With new type 4 the older categories go to the next list item,
                                // and only PLANET_EXPLORATION_V2 reaches the discovery view, with
                                // type 4.
                                if (mNewType == 4) {
                                    continue;
                                }
                                // Only one DiscoveryView exists, so if several exploration
                                // activities arrive, the last one in the list is the one shown.
                                updatePlanetExploration(info, 0);
                                StatManager.StatReporter.trackEvent("voiceroom_star_show", new StatEntity("", "" + mRoomId));
                                break;
                            case CONFIGURATION_ACTIVITY:
                                if (mNewType == 4) {
                                    continue;
                                }
                                // Configuration activities are gathered here and shown together as
                                // banners after the loop.
                                configurationActivities.add(info);
                                break;
                            case TREASURE_HUNT:
                                if (mNewType == 4) {
                                    continue;
                                }
                                updateTreasure(info);
                                break;
                            case PLANET_EXPLORATION_V2:
                                if (mNewType == 4) {
                                    updatePlanetExploration(info, 4);
                                    String userRole = RoomUserStatus.INSTANCE.isOnHostSeat() ? "user_role_anchor" : "user_role_common";
                                    StatManager.StatReporter.trackEvent("giftparty_show", new StatEntity(userRole, "" + mRoomId, "voiceroom"));
                                }
                                break;
                            default:
                                Logger.logDefault(info.getAddress() + "no activity type");
                                break;
                        }
                    }
                }
            }
            // Runs even when no configuration activity was collected, so a cached preferential
            // offer alone can still fill the banner view.
            updateConfigurationActivity(createActivityBanners(configurationActivities));
        }
    }

    /**
     * Returns early on an empty list, which leaves the view hidden after updateActivityInfo. The
     * ActivityView is inflated and wired once, then reused. Half-game links are forwarded only
     * while the fragment is a VoiceRoomFragment that is added and not hidden; otherwise they are
     * dropped.
     */
    private void updateConfigurationActivity(List<ActivityBanner> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        if (activityView == null) {
            activityView = (ActivityView) mCommonViewStub.inflate();
            activityView.setOnLoadFinishListener(new ActivityView.OnLoadFinishListener() {
                @Override
                public void onLoadStart() {

                }

                @Override
                public void onLoadFinished() {

                }

                @Override
                public void onLoadFailed(String msg) {
                    Logger.logDefault("打开活动失败 " + msg);
                    ToastUtils.showShortToast(R.string.cr_planet_exploration_failed);
                }

                @Override
                public void onOpenHalfGame(String url) {
                    if (null != fragment && fragment instanceof VoiceRoomFragment && fragment.isAdded() && !fragment.isHidden()) {
                        ((VoiceRoomFragment) fragment).openHalfGame(url);
                    }
                }
            });
        }
        // The room id is set again before each data update, so the view always carries the latest
        // value from loadActivityInfo.
        activityView.setRoomId(mRoomId);
        activityView.setData(data);
        mCommonViewStub.setVisibility(VISIBLE);
    }

    private void updateTreasure(Activity.ActivityInfo info) {

    }

    /**
     * Uses the same lazy inflate-once pattern as the banner view; type is 0 for the older
     * exploration category and 4 for the V2 category.
     */
    private void updatePlanetExploration(Activity.ActivityInfo planetExplorationInfo, int type) {

        if (discoveryView == null) {
            discoveryView = (DiscoveryView) mDiscoveryViewStub.inflate();
            discoveryView.setOnLoadFinishListener(new DiscoveryView.OnLoadFinishListener() {
                @Override
                public void onLoadStart() {

                }

                @Override
                public void onLoadFinished() {

                }

                @Override
                public void onLoadFailed(String msg) {
                    Logger.logDefault("打开星球探索失败 " + msg);
                    ToastUtils.showShortToast(R.string.cr_planet_exploration_failed);
                }

                @Override
                public void onOpenHalfGame(String url) {
                    if (null != fragment && fragment instanceof VoiceRoomFragment && fragment.isAdded() && !fragment.isHidden()) {
                        ((VoiceRoomFragment) fragment).openHalfGame(url);
                    }
                }
            });
        }
        discoveryView.setData(planetExplorationInfo);
        discoveryView.setType(type);
        discoveryView.setRoomId(mRoomId);
        mDiscoveryViewStub.setVisibility(VISIBLE);
    }

    /**
     * Does nothing before the first showRecharge; the check also matters because setting INVISIBLE
     * on an uninflated stub would inflate it. INVISIBLE keeps the countdown's space in the layout,
     * unlike GONE.
     */
    public void hideRecharge() {
        if (rechargeView == null) {
            return;
        }
        rechargeView.release();
        mRechargeViewStub.setVisibility(INVISIBLE);
    }

    /**
     * The RoomModel is scoped to the fragment, so calls from the same fragment share one instance.
     * This must run before push updates have any effect, since updateActivitiesMessage needs the
     * owner, room id and user id stored here.
     */
    public void loadActivityInfo(long roomId, String roomName, long userId, Fragment fragment, LifecycleOwner owner) {
        mRoomModel = new ViewModelProvider(fragment).get(RoomModel.class);
        mRoomId = roomId;
        mRoomName = roomName;
        this.userId = userId;
        this.owner = owner;
        this.fragment = fragment;
        mRoomModel.getActivityStatus(roomId, userId).observe(owner, rsp -> {
            if (rsp != null) {
                updateActivityInfo(rsp.getActivityListList());
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keep the ad content from growing taller than this layout
        if (mAdContentView.getMeasuredHeight() > this.getMeasuredHeight()) {
            // The cap takes effect on the next layout pass through requestLayout; for example,
            // with this layout measured at 300 px and the container at 420 px, the container's
            // height becomes 300. The cast needs the container's parent to be a LinearLayout.
            LayoutParams params = (LayoutParams) mAdContentView.getLayoutParams();
            params.height = this.getMeasuredHeight();
            mAdContentView.requestLayout();
        }
    }

    @Override
    public void onMessageDispatch(PacketData packetData) {
        // Other push commands are ignored; a payload that fails to parse is printed and dropped.
        if (PushMsg.PushCmd.ACTIVITY_UPDATE.name().equals(packetData.getCommand())) {
            try {
                PushMsg.ActivityUpdateMessage message = PushMsg.ActivityUpdateMessage.parseFrom(packetData.getData());
                if (message != null) {
                    // The refresh is posted to the main thread, where the view updates it leads to
                    // must run.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        updateActivitiesMessage(message);
                    });
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes any open dialogs, stops the countdown and unregisters from push messages; the
     * inflated views stay in place.
     */
    public void release() {
        if (discoveryView != null) {
            discoveryView.closeDialog();
        }
        if (activityView != null) {
            activityView.closeDialog();
        }
        if (rechargeView != null) {
            rechargeView.release();
        }

        PushMessageManager.getInstance().removeListener(this);
    }

    public void setListener(RoomAdsLayoutListener mRoomAdsLayoutListener) {
        this.mRoomAdsLayoutListener = mRoomAdsLayoutListener;
    }

    /**
     * Only affects the next activity list handled by updateActivityInfo; nothing is redrawn here.
     */
    public void setNewType(int newType) {
        mNewType = newType;
    }

    public void setRoomPlayType(Constant.RoomPlayType playType) {
        mRoomPlayType = playType;
    }

    /**
     * A non-positive end time is ignored and nothing is shown. On first use the countdown is
     * inflated and wired: its listener callback hides the stub, and a click opens the wallet with
     * this room id, logs a stat event and starts the floating room hide timer. The show event is
     * logged on every call.
     */
    public void showRecharge(long endTime) {
        if (endTime <= 0) {
            return;
        }

        if (rechargeView == null) {
            View root = mRechargeViewStub.inflate();
            rechargeView = root.findViewById(R.id.room_ad_recharge);
            rechargeView.setListener(() -> {
                mRechargeViewStub.setVisibility(INVISIBLE);
            });

            rechargeView.setClickListener(() -> {
                Logger.logDefault("recharge click");
                AppRouter.openWallet("xuanfu_voiceroom_firstpay", 1, String.valueOf(mRoomId));
                StatManager.StatReporter.trackEvent("voiceroom_activity_firstpay_click", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "" + mRoomId));
                FloatRoomManager.getInstance().startHideTimer();
            });
        }

        rechargeView.show(endTime);

        mRechargeViewStub.setVisibility(VISIBLE);
        StatManager.StatReporter.trackEvent("voiceroom_activity_firstpay_show", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "" + mRoomId));
    }

    /**
     * Caches the response, so it must not be null, and rebuilds the banner list with the
     * preferential banner first when one is offered. With no offer the list keeps only the
     * existing type-1 banners, which removes an older offer banner.
     */
    public void starFirstRecharge(Recharge.QueryPreferentialRsp rsp) {
        preferentialRsp = rsp;
        List<ActivityBanner> list = new ArrayList<>();
        if (rsp.getHasPreferential()) {
            list.add(new ActivityBanner(2, rsp));
        }
        if (activityView != null) {
            List<ActivityBanner> datas = activityView.getData();
            // Only type-1 entries from the current data are kept, so an older type-2 banner is
            // replaced rather than duplicated. Each kept entry is appended after the preferential
            // banner, keeping its current order. For example,
            // [A, B] plus pref gives [pref, A, B].
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getType() == 1) {
                    list.add(datas.get(i));
                }
            }
            activityView.setRoomId(mRoomId);
            activityView.setData(list);
        } else {
            // Before the banner view exists this only shows something when there is an offer,
            // since an empty list returns early.
            updateConfigurationActivity(list);
        }
    }

    /**
     * The binding's stub becomes null once inflated, so only the first call returns the seat
     * layout and later calls return null; callers must keep the returned view.
     */
    public NewMicSeatItemLayout initSeatLayout() {
        if (viewBinding.fifthTab.getViewStub() != null) {
            return (NewMicSeatItemLayout) viewBinding.fifthTab.getViewStub().inflate();
        }

        return null;
    }

    /**
     * The activities in the message are not applied directly; a non-empty list only triggers a
     * fresh status query, whose response goes through updateActivityInfo. The call does nothing
     * until loadActivityInfo has stored a positive room id, a positive user id and an owner.
     */
    public void updateActivitiesMessage(PushMsg.ActivityUpdateMessage message) {
        if (message == null || CollectionUtils.isEmpty(message.getActivityListList()) || mRoomId == null || mRoomId <= 0 || userId <= 0 || owner == null) {
            return;
        }

        mRoomModel.getActivityStatus(mRoomId, userId).observe(owner, rsp -> {
            if (rsp != null) {
                updateActivityInfo(rsp.getActivityListList());
            }
        });
    }

    /**
     * Receives the disco gift taps, with position 1 or 2 and the matching name string set in
     * initDisco.
     */
    public interface RoomAdsLayoutListener {
        void onSendDiscoGift(int position, String url);
    }
}
