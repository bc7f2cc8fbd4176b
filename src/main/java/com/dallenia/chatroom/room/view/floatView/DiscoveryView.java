/*
 * Shows one activity's icon as a floating button and, on click, opens that activity's page with
 * the room context. setData loads the icon and installs a single-click handler. A click reports
 * onLoadStart, schedules the page opening on the main thread and records click statistics. The
 * opening either hands the URL to onOpenHalfGame or shows a DiscoveryDialog, whose load results go
 * to the same listener. roomId and type feed the URL and the statistics, so set them before clicks
 * arrive.
 */
package com.dallenia.chatroom.room.view.floatView;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalrivo.model.pb.Activity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.DiscoveryDialog;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.stat.StatEntity;

import chat.discovery.DiscoveryViewClickAdapter;
import app.stat.StatHelper;
import app.user.info.UserManager;
import app.util.UrlUtils;
import app.util.ViewClickUtils;
import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.stat2.StatManager;
import app.room.FloatRoomManager;
import app.feature.webview.WebViewDialog;

import kotlin.Unit;

public class DiscoveryView extends CustomFloatView<Activity.ActivityInfo> {
    private SimpleDraweeView simpleDraweeView;
    private DiscoveryDialog discoveryDialog;
    private OnLoadFinishListener onLoadFinishListener;
    private long roomId;
    /**
     * Chooses the click statistic: 4 sends the gift-party event, and any other value sends the
     * star enter event.
     */
    private int type;

    public DiscoveryView(Context context) {
        super(context, R.layout.view_room_float_view);
    }

    public DiscoveryView(Context context, @Nullable AttributeSet attrs) {
        this(context);
    }

    public void setOnLoadFinishListener(OnLoadFinishListener onLoadFinishListener) {
        this.onLoadFinishListener = onLoadFinishListener;
    }

    @Override
    public void initView() {
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.svFloatView);
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setData(Activity.ActivityInfo data) {
        super.setData(data);
        // Null data is stored and keeps the previous icon, but the click handler is removed.
        if (data == null) {
            simpleDraweeView.setOnClickListener(null);
            return;
        }
        ImageLoader.loadImage(simpleDraweeView, Uri.parse(data.getIcon()));
        // Clicks go through ViewClickUtils.setOnSingleClick, using a DiscoveryViewClickAdapter
        // built on this view.
        ViewClickUtils.setOnSingleClick(simpleDraweeView, new DiscoveryViewClickAdapter( this));
    }

    /**
     * Entry point that returns Unit for Kotlin callers. It returns null after handling the click.
     */
    public Unit handleViewClick(View v) {
        handleClick(v);
        return null;
    }

    private Unit handleClick(View view) {
        if (onLoadFinishListener != null) {
            onLoadFinishListener.onLoadStart();
        }
        // refreshToken only schedules its work, so trackClick below runs before the page is
        // opened.
        refreshToken();
        trackClick();
        return null;
    }

    public void refreshToken() {
        // The task reads the data field when it runs, so a setData between the click and that
        // moment changes which address opens.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        String userRole;
                        // Users on the host seat are tagged user_role_anchor, and everyone else
                        // user_role_common.
                        if (RoomUserStatus.INSTANCE.isOnHostSeat()) {
                            userRole = "user_role_anchor";
                        } else {
                            userRole = "user_role_common";
                        }


                        // The parameters are appended after a leading '&', so the stored address
                        // is expected to carry a query already. For example, an address ending in
                        // ?a=1 becomes ?a=1&lang=…&userRole=user_role_common&roomType=voiceroom,
                        // and then ld_rid is set to the room id.
                        String tokenUrl = data.getAddress() + "&lang=" + DeviceInfo.getDeviceIdentity() + "&userRole="
                                + userRole + "&roomType=voiceroom";
                        String replaceData = UrlUtils.replaceParam(tokenUrl, "ld_rid", String.valueOf(roomId));

                        Uri uri = Uri.parse(replaceData);
                        // ld_srn=1 opens a half-screen game only when a listener is set. With no
                        // listener, the code falls through to the dialog.
                        if (TextUtils.equals(uri.getQueryParameter("ld_srn"), "1")) {
                            if (onLoadFinishListener != null) {
                                onLoadFinishListener.onOpenHalfGame(replaceData);
                                return;
                            }
                        }

                        // Each opening creates a new dialog and overwrites this reference, so
                        // closeDialog only reaches the latest dialog.
                        discoveryDialog = new DiscoveryDialog(getContext(), replaceData);
                        discoveryDialog.show();
                        // The expose statistic is sent only on the dialog route, not for
                        // half-screen games.
                        trackExpose();
                        discoveryDialog.setOnLoadFinishListener(new WebViewDialog.LoadCallback() {
                            @Override
                            public void onLoadFinished() {
                                if (onLoadFinishListener != null) {
                                    onLoadFinishListener.onLoadFinished();
                                }
                            }

                            @Override
                            public void onLoadFailed(String error) {
                                if (onLoadFinishListener != null) {
                                    onLoadFinishListener.onLoadFailed(error);
                                }
                                // A failed load is reported to the listener first, and then the
                                // dialog is dismissed.
                                closeDialog();
                            }
                        });

        });
    }

    private void trackExpose() {
        StatEntity statEntity = new StatEntity();
        statEntity.setAction("expose");
        // The label is the user id and room id joined by '|', for example 1001|42.
        statEntity.setLabel(UserManager.getInstance().getUserId() + "|" + roomId);
        StatManager.INSTANCE.trackEvent("voiceroom_star_click", statEntity);
        FloatRoomManager.getInstance().startHideTimer();
    }

    private void trackClick() {
        // Every click sends star_click and the voiceroom_star_click click entity, then one more
        // event chosen by type.
        StatHelper.newEvent("star_click")
            .put("roomId", String.valueOf(roomId))
            .put("uid", String.valueOf(UserManager.getInstance().getUserId())).send();
        StatEntity statEntity = new StatEntity();
        statEntity.setAction("click");
        statEntity.setLabel(UserManager.getInstance().getUserId() + "|" + roomId);
        StatManager.INSTANCE.trackEvent("voiceroom_star_click", statEntity);
        if(type == 4) {
            String userRole;
            if (RoomUserStatus.INSTANCE.isOnHostSeat()) {
                userRole = "user_role_anchor";
            } else {
                userRole = "user_role_common";
            }
            StatManager.INSTANCE.trackEvent("giftparty_button_enter_click", new StatEntity(userRole, roomId + "", "voiceroom"));
        }else {
            StatManager.INSTANCE.trackEvent("voiceroom_star_enter_click", new StatEntity("", roomId + ""));
        }
        // Restarts the floating room hide timer, as trackExpose does on the dialog route.
        FloatRoomManager.getInstance().startHideTimer();
    }

    public void closeDialog() {
        if (null != discoveryDialog && discoveryDialog.isShowing()) {
            discoveryDialog.dismiss();
        }
    }

    /**
     * Same four callbacks as ActivityView's listener but a separate type, so an object must
     * implement both interfaces to listen to both views.
     */
    public interface OnLoadFinishListener {
        void onLoadStart();

        void onLoadFinished();

        void onLoadFailed(String error);

        void onOpenHalfGame(String url);
    }

}
