/*
 * Hosts an H5CoreWebView inside a StatefulLayout and connects it to bridge clients that subclasses
 * supply, along with a user-agent suffix and a URL filter. The constructor runs initWebView, which
 * builds the web view and both clients, looks up reflective WebView methods once per process into
 * static fields, applies settings, and installs the view with loading and error layouts. Host
 * lifecycle calls first send pause, resume or refresh events through the web view client, then
 * pause or resume the WebView reflectively. After destroyWebView clears the webView field, methods
 * that check webView for null do nothing.
 */
package app.webview.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallenia.chatroomsignal.widgets.StatefulLayout;
import com.dallenia.chatroomweb.R;
import com.dallenia.chatroomweb.core.H5CoreWebView;

import java.io.File;
import java.lang.reflect.Method;

public abstract class BaseWebView extends StatefulLayout implements View.OnKeyListener {

    public BridgeWebViewClient webViewClient;
    public BridgeChromeClient chromeClient;
    public H5CoreWebView webView;
    @Nullable
    public BridgeCallback keyListener;
    /**
     * initWebView runs inside this constructor, so subclass overrides of the abstract factory
     * methods execute before the subclass's own field initializers and constructor body.
     */
    public BaseWebView(Context context, @Nullable BridgeCallback keyListener) {
        super(context);
        // Must be assigned before initWebView because the listener is handed to both client
        // factories.
        this.keyListener = keyListener;
        initWebView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void useSoftwareLayer() {
        // A software layer is best effort: nothing happens without a web view, and any failure
        // from setLayerType is caught and printed.
        if (webView != null) {
            try {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by every instance and filled by initReflectMethods; while null, pauseWebView and
     * resumeWebView return without doing anything.
     */
    public static Method onPauseMethod;
    public static Method onResumeMethod;

    public final void pauseWebView() {
        if (onPauseMethod == null) {
            return;
        }
        // If destroyWebView has already cleared webView, invoke gets a null target and throws
        // NullPointerException, which this catch prints.
        try {
            onPauseMethod.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resumeWebView() {
        if (onResumeMethod == null) {
            return;
        }
        try {
            onResumeMethod.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract String getUserAgentString();

    public abstract UrlFilter getJsBridgeInterceptor();

    public abstract BridgeChromeClient createChromeClient(@Nullable BridgeCallback keyListener);

    public abstract BridgeWebViewClient createWebViewClient(@Nullable BridgeCallback keyListener);

    public final void initWebView() {
        // The web view client gets its URL filter before either client is installed, and settings
        // are applied before the view becomes the layout's content.
        webView = new H5CoreWebView(getContext());
        webViewClient = createWebViewClient(keyListener);
        webViewClient.setUrlFilter(getJsBridgeInterceptor());

        chromeClient = createChromeClient(keyListener);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        initReflectMethods();
        initSettings();
        setContentView(webView);
        webView.setOnKeyListener(this);
        setLoadingView(R.layout.layout_webview_loading);
        setErrorView(R.layout.layout_webview_error);
        WebLogConfig.setDebugEnabled(false);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * web发送事件
     */
    public void sendJsEvent(@NonNull String name) {
        if (webViewClient != null) {
            webViewClient.dispatchSysEvent(webView, name);
        }
    }


    /**
     * Once set to true it is never reset, so lookups happen only for the first instance and a
     * failed lookup stays null for the rest of the process.
     */
    public static boolean methodsResolved = false;
    /*
     * Reflected WebView find-dialog methods, resolved once in initReflectMethods()
     */
    public static Method setFindIsUpMethod;
    public static Method notifyFindDialogDismissedMethod;

    public void initReflectMethods() {
        if (!methodsResolved) {
            // WebView.onPause/onResume are looked up once and invoked reflectively
            try {
                onPauseMethod = WebView.class.getMethod("onPause");
                onResumeMethod = WebView.class.getMethod("onResume");
            } catch (Exception e) {
                // A failure on either lookup clears both, so pause and resume are either both
                // available or both skipped.
                onPauseMethod = null;
                onResumeMethod = null;
                e.printStackTrace();
            }

            /*
             * Hidden find-dialog methods; left null when the WebView does not have them.
             */
            try {
                setFindIsUpMethod = WebView.class.getMethod("setFindIsUp", boolean.class);
                notifyFindDialogDismissedMethod = WebView.class.getMethod("notifyFindDialogDismissed");
            } catch (Exception e) {
                setFindIsUpMethod = null;
                notifyFindDialogDismissedMethod = null;
            }

            methodsResolved = true;
        }
    }

    /*
     * Apply our preferences to the webview
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initSettings() {
        if (webView == null) {
            return;
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        final WebSettings ws = webView.getSettings();

        ws.setJavaScriptEnabled(true);

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSaveFormData(true);
        ws.setSavePassword(true);

        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setPluginState(WebSettings.PluginState.OFF);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        this.setLongClickable(true);
        this.setScrollbarFadingEnabled(true);
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.setHorizontalFadingEdgeEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setDrawingCacheEnabled(true);

        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);

        ws.setAllowContentAccess(true);

        ws.setAllowFileAccess(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 缓存路径设置
        // 存储位置：cache dir
        final Context ctx = this.getContext();
        File cacheDir = ctx.getCacheDir();
        // The context's cache directory becomes the app cache path and is created if it does not
        // exist.
        if (cacheDir != null) {
            String path = cacheDir.getPath();
            // 检查有没有这个路径，没有就创建
            File cacheFile = new File(path);
            if (!cacheFile.exists()) {
                cacheFile.mkdir();
            }

            ws.setAppCachePath(path);
        }
        // 离线DB存储路径
        // 存储位置：files dir
        File filesDir = ctx.getFilesDir();
        if (filesDir != null) {
            // The database path is the files directory plus a databases folder with a trailing
            // slash; mkdir creates only that last level.
            String path = filesDir.getPath() + "/databases/";
            // 检查有没有这个路径，没有就创建
            File dataFile = new File(path);
            if (!dataFile.exists()) {
                dataFile.mkdir();
            }
            ws.setDatabasePath(path);
        }
        ws.setAllowUniversalAccessFromFileURLs(false);
        // 设置WebView的缩放
        ws.setTextZoom(100);
        // UserAgent
        String userAgent = ws.getUserAgentString();
        // The subclass suffix is appended to the platform default with no separator, so a default
        // of "X" and a suffix of " App" give "X App"; a null or empty suffix leaves the default
        // unchanged.
        StringBuilder sb = new StringBuilder(userAgent);
        String ua = getUserAgentString();
        if (!TextUtils.isEmpty(ua)) {
            // 添加项目识别UA
            sb.append(ua);
        }
        ws.setUserAgentString(sb.toString());
        if (WebLogConfig.isDebugEnabled()) {
            Log.d("BaseWebView", ws.getUserAgentString());
        }
        // for music and video playback
        try {
            ws.setMediaPlaybackRequiresUserGesture(false);
        } catch (Throwable e) {
            if (WebLogConfig.isDebugEnabled()) {
                Log.w("BaseWebView", e);
            }
        }
        // 支持Geolocation
        ws.setGeolocationEnabled(true);
        // Geolocation data goes in the files directory itself, not in the databases folder used
        // above.
        File GeolocationDir = ctx.getFilesDir();
        if (GeolocationDir != null) {
            String path = GeolocationDir.getPath();
            ws.setGeolocationDatabasePath(path);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void destroyWebView() {
        if (webView != null) {
            // JavaScript is switched off before destroy, then the view is detached and the field
            // cleared.
            final WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                webSettings.setJavaScriptEnabled(false);
            }
            webView.destroy();
            removeView(webView);
            webView = null;
        }
    }

    public void onHostPause() {
        // The page receives the pause event before the WebView itself is paused.
        if (webViewClient != null) {
            webViewClient.dispatchPauseEvent(getWebView());
        }
        pauseWebView();
    }


    public void onHostResume() {
        if (webViewClient != null) {
            webViewClient.dispatchResumeEvent(getWebView());
        }
        resumeWebView();
    }

    /**
     * Stopping sends only a refresh event; it neither pauses nor resumes the WebView.
     */
    public void onHostStop() {
        if (webViewClient != null) {
            webViewClient.dispatchRefreshEvent(getWebView());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is consumed and sent to the page as a "back" event only on key-up and only while
        // getH5AnwserBackKey returns true; key-down and all other keys go to keyListener, or
        // return false when there is none.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // let H5 handle the back key when it has claimed it
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.getH5AnwserBackKey()) {
                sendJsEvent("back");
                return true;
            }
        }
        return keyListener != null ? keyListener.onKey(v, keyCode, event) : false;
    }

    public void setHardawareAcc(boolean smallmemmode) {
        // Passing false does nothing; it does not restore a hardware layer.
        if (smallmemmode) {
            useSoftwareLayer();
        }
    }

    public void setWebViewBackgroundColor(int color) {
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    public void setWebViewCacheMode(int cacheMode) {
        webView.getSettings().setCacheMode(cacheMode);
    }
}
