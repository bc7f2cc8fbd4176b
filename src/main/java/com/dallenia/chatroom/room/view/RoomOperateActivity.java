/*
 * Shows a room's web page under a padded toolbar, opened through open with a URL and room id.
 * onCreate decodes the URL, writes the room id into its ld_rid parameter, and checks the network
 * before adding the web fragment. An empty URL or no network shows a toast and closes the screen.
 * The page listener tracks load success, load failure and back presses against the room id,
 * sharing loadSuccess and successTime to compute time on page. JsBridgeEvent posts of type 5 or 16
 * open a user profile or the wallet.
 */
package com.dallenia.chatroom.room.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.star.baselib.event.JsBridgeEvent;
import com.dallenia.stat.StatEntity;

import app.router.AppRouter;
import app.util.DisplayUtils;
import app.util.ConnectivityUtils;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.context.Logger;
import app.context.StatusBarHelper;
import app.stat2.StatManager;
import app.feature.webview.BaseWebViewFragment;
import app.feature.webview.WebViewFragment;
import app.webview.base.PageStateListener;

import java.net.URLDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/chatmoduler/roomoperate")
public class RoomOperateActivity extends BaseCompatActivity {

    /**
     * Tag under which the web fragment is added, so a recreated activity finds and reuses the
     * existing fragment instead of adding a second one.
     */
    private static String TAG_WEB_FRAGMENT = "WebViewFragment";

    private BaseWebViewFragment webViewFragment;
    private String mUrl;

    private ImageView mBack;
    private RelativeLayout mToolbar;

    /**
     * Set by the page listener on success or failure and read in onBack; successTime is only
     * meaningful while this is true.
     */
    private boolean loadSuccess = false;
    private long successTime;

    private long mRoomId;

    private void initToolbar() {
        StatusBarHelper.setTranslucentStatusBar(this);
        StatusBarHelper.setStatusBarLightMode(this, true);

        int statusBarHeight = StatusBarHelper.getStatusBarHeight();
        // Falls back to 24dp when the helper reports a height of zero.
        if(statusBarHeight == 0){
            statusBarHeight = DisplayUtils.dipToPx(24.0F);
        }
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
    }

    public static void open(Context context, String url, long roomId) {
        // A null or empty URL starts nothing, so callers get no screen and no feedback.
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(context, RoomOperateActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("roomId", roomId);
            context.startActivity(intent);
        }
    }

    public void initFragment() {
        mBack.setOnClickListener(view -> finish());

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG_WEB_FRAGMENT);

        // Reset before the lookup, so a reused fragment starts with no recorded success.
        loadSuccess = false;
        if (fragment != null) {
            webViewFragment = (BaseWebViewFragment) fragment;
        } else {
            webViewFragment = WebViewFragment.newInstance(mUrl);
            ((WebViewFragment) webViewFragment).setPageListener(new PageStateListener() {
                @Override
                public void onLoadedSuccess() {
                    StatManager.INSTANCE.trackEvent("voiceroom_activity_success", new StatEntity(
                            RoomUserStatus.INSTANCE.getUserRoleForStat(), mRoomId + ""));

                    loadSuccess = true;
                    successTime = System.currentTimeMillis();
                }

                @Override
                public void onLoadedFailed(int errorCode, String errorMessage) {
                    StatManager.INSTANCE.trackEvent("voiceroom_activity_fail",new StatEntity(
                            RoomUserStatus.INSTANCE.getUserRoleForStat(), mRoomId + "",
                            "", errorCode + "", errorMessage));

                    loadSuccess = false;
                }

                @Override
                public void onBack() {
                    // Time on page is measured from the last successful load: loaded at 1000 ms
                    // and backed out at 6000 ms gives 5000. A page that never loaded, or whose
                    // last load failed, reports 0.
                    long duration = loadSuccess ? (System.currentTimeMillis() - successTime) : 0;

                    StatManager.INSTANCE.trackEvent("voiceroom_activity_back", new StatEntity(
                            RoomUserStatus.INSTANCE.getUserRoleForStat(), mRoomId + "",
                            "",duration + ""));
                }
            });
            // commitNow attaches the fragment synchronously, so it is in place before onCreate
            // returns.
            fm.beginTransaction().add(R.id.container, webViewFragment, TAG_WEB_FRAGMENT).commitNow();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate);

        mToolbar = findViewById(R.id.toolbar);
        mBack = findViewById(R.id.ivBack);
        initToolbar();

        String url = getIntent().getStringExtra("url");

        // If decoding throws, the raw extra is kept and still goes through the empty check below.
        try {
            mUrl = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            mUrl = url;
            e.printStackTrace();
        }

        if (mUrl != null && !mUrl.isEmpty()) {
            // Defaults to 0 when no room id was passed.
            mRoomId = getIntent().getLongExtra("roomId", 0L);
            mUrl = UrlUtils.replaceParam(mUrl, "ld_rid", String.valueOf(mRoomId));

            refreshToken();
        }else{
            ToastUtils.showShortToast(R.string.cr_activity_error);
            finish();

            // Logged with error code -2; mRoomId is still its default here, because it is only
            // read in the other branch.
            StatManager.INSTANCE.trackEvent("voiceroom_activity_fail", new StatEntity(
                    RoomUserStatus.INSTANCE.getUserRoleForStat(), mRoomId + "",
                    "", "-2", "url is empty"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JsBridgeEvent event) {
        // Ignores a null event.
        if (null == event)
            return;
        int type = event.getType();

        switch (type) {
            // Type 5 carries a user id as text: "123" opens profile 123, while a non-numeric value
            // shows the not-found toast.
            case 5:
                String params = event.getParams();
                try {
                    long userId = Long.parseLong(params);

                    AppRouter.openUserPage("/app/userProfile", userId, null);
                } catch (Exception e) {
                    ToastUtils.showShortToast(R.string.cr_not_find_user);
                }
                break;
            // Type 16 carries JSON; productId and refId are passed on to the wallet with a fixed
            // source label. Missing keys become empty strings through optString, and malformed
            // JSON is only logged.
            case 16:
                //直接调起充值页
                params = event.getParams();
                try {
                    JSONObject paramObj = new JSONObject(params);
                    String productId = paramObj.optString("productId");
                    String refId = paramObj.optString("refId");
                    String from = paramObj.optString("from");
                    AppRouter.openWalletV2("h5_firstpay", 2, "", productId,refId);
                } catch (JSONException e) {
                    Logger.d("web", e.getMessage());
                }
                break;
        }
    }

    @Override
    public boolean needEventBus() {
        // Returns true so this screen takes part in event-bus delivery, which onEventMainThread
        // relies on.
        return true;
    }

    /**
     * Adds the web page only when a network is available; otherwise it shows a toast and closes
     * the screen.
     */
    public void refreshToken() {
        if (!ConnectivityUtils.isNetworkAvailable()) {
            ToastUtils.showShortToast(R.string.connection_error);
            finish();
            return;
        }

        initFragment();
    }
}
