/*
 * Hosts a web page in a single web view fragment and acts on requests the page sends over the
 * event bus. onCreate reads the url and optional title from the intent, appends a language
 * parameter, and hides the toolbar when the page asks. It then attaches the fragment under a fixed
 * tag, or reuses one already there. Share requests open a bottom sheet whose WebViewShareListener
 * calls back into this activity for view models, loading and toasts. Save requests download an
 * image and copy it to the gallery. The bus registration made in onCreate is removed in onDestroy.
 */
package com.dallenia.chatroom.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.data.AppViewModel;
import com.dallenia.chatroom.room2.view.RoomShareBottomSheet;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.base.AppBaseActivity;
import com.dallenia.chatroomsignal.widgets.ToolBar;
import com.dallenia.chatroomweb.R;
import com.dallenia.star.baselib.event.JsBridgeEvent;
import com.dallenia.stat.StatEntity;

import app.room.viewmodel.ShareViewModel;
import app.util.ImageLoader;
import app.util.StorageUtils;
import app.feature.webview.BaseWebViewFragment;
import app.feature.webview.WebViewFragment;
import app.feature.webview.KeyboardAdjuster;
import app.context.ViewAnimUtils;
import app.context.StatusBarHelper;
import app.locale.LocaleManager;
import app.stat2.StatManager;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/chatroom/enterwebview")
public class WebViewActivity extends AppBaseActivity {

    public ToolBar toolBar;
    /**
     * Tag used to find a fragment the manager already holds, so a second web fragment is not
     * stacked on top of it.
     */
    public static String FRAGMENT_TAG = "WebViewFragment";
    public BaseWebViewFragment webFragment;

    public AppViewModel appViewModel;
    public ShareViewModel shareViewModel;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the app's chosen locale.
        super.attachBaseContext(LocaleManager.LocaleHelper.wrapContext(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's own history; only when it cannot go back does the
        // activity close.
        WebView webView = webFragment != null ? webFragment.getWebView() : null;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids EventBus refusing a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setContentView(R.layout.activity_web_view_acticity);
        appViewModel = getApplicationScopeViewModel(AppViewModel.class);
        shareViewModel = getActivityScopeViewModel(ShareViewModel.class);
        toolBar = findViewById(R.id.toolbar);
        // The title and the back button handler are set only when a title extra is present.
        if (getIntent().getStringExtra("title") != null) {
            toolBar.setTitle(getIntent().getStringExtra("title"));
            toolBar.getmBack().setOnClickListener(this::onBackClick);
        }
        String url = getIntent().getStringExtra("url");
        // With no url there is nothing to load, so the activity closes at once.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        String urlRealoaded = appendLangParam(url);
        Uri uri = Uri.parse(urlRealoaded);
        String hideBar = uri.getQueryParameter("hide_bar");
        // ld_srn=1 hides the toolbar just as hide_bar=1 does.
        boolean ldSrn = TextUtils.equals(uri.getQueryParameter("ld_srn"), "1");
        // The page may ask to be shown without the toolbar
        if ("1".equals(hideBar) || ldSrn) {
            toolBar.setVisibility(View.GONE);
            // With the toolbar gone, the container is fitted to the status bar instead.
            StatusBarHelper.fitStatusBar(findViewById(R.id.container));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        // Reuse the tagged fragment if present, else create one with the language-appended url.
        if (fragment != null) {
            webFragment = (BaseWebViewFragment) fragment;
        } else {
            webFragment = WebViewFragment.newInstance(urlRealoaded);
            // commitNow adds the fragment synchronously, so webFragment is attached before
            // onCreate continues.
            fragmentManager.beginTransaction()
                    .add(R.id.container, webFragment, FRAGMENT_TAG)
                    .commitNow();
        }
        KeyboardAdjuster.attach(this);

        // Page-view stats fire for an exact match on the Q&A url, or for any url containing
        // roomLevel?roomId whose roomId is non-empty.
        if (TextUtils.equals(urlRealoaded, "https://m.webapp.example/questionPage")) {
            StatManager.INSTANCE.trackEvent("set_help_q&a_show", null);
        } else if (urlRealoaded.contains("roomLevel?roomId")) {
            Uri uri1 = Uri.parse(urlRealoaded);
            String roomId = uri1.getQueryParameter("roomId");
            if (!TextUtils.isEmpty(roomId)) {
                StatEntity statEntity = new StatEntity(roomId);
                StatManager.INSTANCE.trackEvent("roomlevel-thatpage_show", statEntity);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed activity and drops the bus's
        // reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Delivered on the main thread because both handlers show sheets, toasts or loading views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JsBridgeEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getType()) {
            // The page asks to open the share sheet
            case 21: {
                try {
                    Uri uri = Uri.parse(event.getParams());
                    String shareType = uri.getQueryParameter("share_type");
                    // share_data is decoded again after getQueryParameter's own decoding. If
                    // share_data is missing, decode throws and the catch below ends the handling.
                    String shareData = URLDecoder.decode(uri.getQueryParameter("share_data"), "UTF-8");

                    if (TextUtils.isEmpty(shareType) || TextUtils.isEmpty(shareData)) {
                        return;
                    }

                    RoomShareBottomSheet sheet = RoomShareBottomSheet.create(shareData, shareType);
                    // The listener keeps the sheet so later callbacks can dismiss it and read its
                    // adapter.
                    sheet.setListener(new WebViewShareListener(this, shareType, shareData, sheet));
                    sheet.show(getSupportFragmentManager(), "share_sheet");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // The page asks to save an image
            case 22: {
                String url = event.getParams();
                // The callback hides loading whatever the outcome; a failed download shows no
                // message.
                showLoading();
                ImageLoader.saveImageToFile(url, StorageUtils.getSharePhotoFile(), null, new ImageLoader.LoadCallback() {
                    @Override
                    public void onDone(boolean success) {
                        if (success) {
                            // The downloaded file is decoded and written to the gallery as JPEG.
                            Bitmap bitmap = ViewAnimUtils.decodeBitmap(StorageUtils.getSharePhotoFile());
                            ViewAnimUtils.saveBitmapToGallery(bitmap, Bitmap.CompressFormat.JPEG);
                            showShortToast(com.dallenia.chatroom.R.string.save_success);
                        }
                        hideLoading();
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    public final String appendLangParam(String urlOriginal) {
        String url = urlOriginal;
        if (!TextUtils.isEmpty(AppViewModel.getCurrentYunXinAccount())) {
            if (!url.contains("lang=")) {
                if (url.contains("?")) {
                    url = url + "&lang=" + AppViewModel.getCurrentYunXinAccount();
                } else {
                    url = url + "?lang=" + AppViewModel.getCurrentYunXinAccount();
                }
            }
        }
        return url;
    }

    /**
     * Records voiceroom_popup_share_user_send_fail, laid out like the success stat: role, share
     * data, offered count, selected count.
     */
    public final void reportShareFailStat(int itemCount, int selectCount, String shareData) {
        StatEntity statEntity = new StatEntity();
        statEntity.setAction(RoomUserStatus.INSTANCE.getUserRoleForStat());
        statEntity.setLabel(shareData);
        statEntity.setRefer(String.valueOf(itemCount));
        statEntity.setExtra(String.valueOf(selectCount));
        StatManager.INSTANCE.trackEvent("voiceroom_popup_share_user_send_fail", statEntity);
    }

    /**
     * Static accessors let the share helpers in this package reach the activity's view models and
     * failure stat.
     */
    public static ShareViewModel getShareViewModel(WebViewActivity activity) {
        return activity.shareViewModel;
    }

    public static AppViewModel getAppViewModel(WebViewActivity activity) {
        return activity.appViewModel;
    }

    public static void reportShareFailure(WebViewActivity webViewActivity, int itemCount, int size, String shareData) {
        webViewActivity.reportShareFailStat(itemCount, size, shareData);
    }
}
