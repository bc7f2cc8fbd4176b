/*
 * Shows room activity banners in a paging carousel, records show and click statistics, and routes
 * banner clicks. setData sets up the indicator, the page holder and both listeners around the list
 * it receives. Those listeners look items up in that same list by position, so page indices must
 * match it. Type 1 banners open their URL in one of three ways, chosen from its query parameters,
 * and report progress through OnLoadFinishListener. Type 2 banners are posted again on EventBus.
 * While attached to a window, the view also listens on EventBus and opens the wallet for JsBridge
 * events of type 2.
 */
package com.dallenia.chatroom.room.view.floatView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zalrivo.model.pb.Activity;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.DiscoveryDialog;
import com.dallenia.chatroom.room.view.RoomOperateActivity;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.model.ActivityBanner;
import com.dallenia.chatroomsignal.widgets.banner.DashPointView;
import com.dallenia.chatroomsignal.widgets.banner.Banner;
import com.dallenia.star.baselib.event.JsBridgeEvent;
import com.dallenia.stat.StatEntity;

import app.router.AppRouter;
import app.util.UrlUtils;
import app.stat2.StatManager;
import app.room.FloatRoomManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityView extends CustomFloatView<List<ActivityBanner>> {

    private Banner mBanner;

    private DiscoveryDialog discoveryDialog;
    private OnLoadFinishListener onLoadFinishListener;
    /**
     * Sent with every statistic and written into half-screen game URLs. It stays 0 until setRoomId
     * is called, so set it before the user can click.
     */
    private long roomId;
    private DashPointView dashPointView;

    public ActivityView(Context context) {
        super(context, R.layout.view_room_activity_view);
    }

    public ActivityView(Context context, @Nullable AttributeSet attrs) {
        this(context);
    }

    public void setOnLoadFinishListener(OnLoadFinishListener onLoadFinishListener) {
        this.onLoadFinishListener = onLoadFinishListener;
    }

    @Override
    public void initView() {
        // Runs from the CustomFloatView constructor right after the layout is inflated, so
        // R.id.banner already exists. Any field initializer added to this class would run after
        // this method and overwrite what it sets.
        mBanner = (Banner) findViewById(R.id.banner);
        // Needs the banner layout to give the banner a background, because getBackground() is used
        // without a null check.
        mBanner.getBackground().setAlpha(0);
        mBanner.setBackgroundColor(Color.TRANSPARENT);

        //主动传 点 啊
        dashPointView = new DashPointView(getContext());
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus.register throws if this object is already registered, so this check stops a
        // second attach from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setData(List<ActivityBanner> data) {
        super.setData(data);
        // Null data is still stored by super.setData, but the banner keeps its previous pages and
        // listeners.
        if (data == null) {
            return;
        }
        mBanner.setIndicator(dashPointView)
            .setHolderCreator(new ImageGifHolderCreator())
            .setPages(data);
        // The listeners below capture the list passed to this call, not the data field.
        mBanner.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                ActivityBanner activityBanner = data.get(i);
                // Only type 1 banners produce a show statistic. The address is empty when the
                // banner has no activity info.
                if (activityBanner.getType() == 1) {
                    StatManager.INSTANCE.trackEvent("voiceroom_activity_show", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), roomId + "",
                        "",
                        "",
                        getActivityAddress(activityBanner)));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // onLoadStart fires on every click before the banner type is checked, so type 2 and
        // info-less banners get a start callback with no later finish callback from this handler.
        mBanner.setOnPageClickListener((view, position) -> {
            if (onLoadFinishListener != null) {
                onLoadFinishListener.onLoadStart();
            }
            ActivityBanner activityBanner = data.get(position);
            if (activityBanner.getType() == 1) {
                StatManager.INSTANCE.trackEvent("voiceroom_activity_click", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), roomId + "",
                    "",
                    "",
                    getActivityAddress(activityBanner)));

                // Without activity info there is no address to open, so only the hide timer
                // restarts.
                if (activityBanner.getActivityInfo() == null) {
                    FloatRoomManager.getInstance().startHideTimer();
                    return;
                }
                UrlUtils.ParsedUrl parsedUrl = UrlUtils.parseUrl(activityBanner.getActivityInfo().getAddress());
                // Routing order: isTransform=1 goes to refreshToken; otherwise ld_srn=1, or both
                // height and width, opens a half-screen game; anything else opens
                // RoomOperateActivity. For example, ?width=300&height=400 takes the second branch
                // even without ld_srn.
                if (parsedUrl.params != null && parsedUrl.params.get("isTransform") != null && parsedUrl.params.get("isTransform").equals("1")) {
                    refreshToken(position);
                } else if (parsedUrl.params != null && (TextUtils.equals(parsedUrl.params.get("ld_srn"), "1") || (parsedUrl.params.containsKey("height") && parsedUrl.params
                    .containsKey("width")))) {
                    // The URL given to onOpenHalfGame has its ld_rid parameter passed through
                    // UrlUtils.replaceParam with the current room id, for example 42.
                    String url =
                            UrlUtils.replaceParam(activityBanner.getActivityInfo().getAddress(), "ld_rid", String.valueOf(roomId));
                    if (onLoadFinishListener != null) {
                        onLoadFinishListener.onOpenHalfGame(url);
                    }
                } else {
                    RoomOperateActivity.open(getContext(), activityBanner.getActivityInfo().getAddress(), roomId);
                    if (onLoadFinishListener != null) {
                        onLoadFinishListener.onLoadFinished();
                    }
                }
                // Reached after all three routes. The info-less case restarts the timer itself
                // before it returns.
                FloatRoomManager.getInstance().startHideTimer();
            } else if (activityBanner.getType() == 2) {
                // Type 2 banners are tagged with source 1 and posted for any EventBus subscriber
                // to ActivityBanner. No statistic is sent for them.
                activityBanner.setFirstRechargeSource(1);
                EventBus.getDefault().post(activityBanner);
            }
        });
    }

    /**
     * Returns an empty string when the banner has no ActivityInfo, so the statistic entities still
     * receive an address argument.
     */
    private String getActivityAddress(ActivityBanner activityBanner) {
        String address = "";
        Activity.ActivityInfo activityInfo = activityBanner.getActivityInfo();
        if (activityInfo != null) {
            address = activityInfo.getAddress();
        }
        return address;
    }

    public void refreshToken(int position) {
        // Only inspects the banner; no token refresh is performed here.
        if (data.size() >= position && data.get(position) != null && data.get(position).getType() == 2) {
        }
    }

    public void closeDialog() {
        if (null != discoveryDialog && discoveryDialog.isShowing()) {
            discoveryDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread while the view is attached. Only type 2 events do anything:
     * they open the wallet with the event params, 0, and the room id as a string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JsBridgeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 2) {
            AppRouter.openWallet(event.getParams(), 0, "" + roomId);
        }
    }
    /**
     * onLoadStart comes first on each click. onLoadFinished follows a RoomOperateActivity launch,
     * and onOpenHalfGame receives the URL with the room id set.
     */
    public interface OnLoadFinishListener {
        void onLoadStart();
        void onLoadFinished();
        void onLoadFailed(String error);
        void onOpenHalfGame(String url);
    }
}
