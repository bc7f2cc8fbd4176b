/*
 * A WebView wrapper for in-app pages that wires up the JavaScript bridge, cookies and touch
 * handling. Construction may swap in a blank-configuration context, registers the default bridge
 * and sets web debugging from the app's debuggable flag. Each loadUrl records the address and
 * writes the signed-in user's id, token and device details as cookies, but only for hosts on the
 * app's own domains. When fromViewPager2 is set, touch interception judges each move's direction,
 * keeping lastX and lastY as state between events.
 */
package app.feature.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.dallenia.chatroomsignal.model.User;
import com.dallenia.chatroomweb.base.JsBridgeImpl;

import app.user.info.UserManager;
import app.util.AppUtilsKt;
import app.util.DeviceInfo;
import app.webview.base.BaseWebView;
import app.webview.base.BridgeCallback;
import app.webview.base.BridgeChromeClient;
import app.webview.base.BridgeWebViewClient;
import app.webview.base.JsBridgeRegistry;
import app.webview.base.UrlFilter;

public class CustomWebView extends BaseWebView {
    public boolean needImmer = true;
    /**
     * Last address passed to loadUrl, recorded even when it is empty or not an app page.
     */
    public String currentUrl;

    public CustomWebView(Context context, BridgeCallback bridgeCallback) {
        // The base view receives the possibly wrapped context rather than the caller's.
        super(wrapContext(context), bridgeCallback);

        JsBridgeRegistry.getInstance().registerBridge("default", JsBridgeImpl.class);
        // FLAG_DEBUGGABLE is set for debuggable builds; this setting is process-wide, so every
        // WebView in the app follows it.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Returns the given context unchanged, except on API 21 and 22 devices not made by Xiaomi,
     * where a new context with a blank Configuration is created from it.
     */
    public static Context wrapContext(Context context) {
        Context wrapContext = context;
        // 非小米机型在 Android 5.x 上使用新的 Configuration 创建 Context
        if (!"Xiaomi".equals(Build.MANUFACTURER)) {
            if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
                wrapContext = context.createConfigurationContext(new Configuration());
            }
        }
        return wrapContext;
    }

    @Override
    public BridgeChromeClient createChromeClient(BridgeCallback bridgeCallback) {
        return new BridgeChromeClient(webView, bridgeCallback);
    }

    @Override
    public BridgeWebViewClient createWebViewClient(BridgeCallback bridgeCallback) {
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(webView, bridgeCallback);
        bridgeWebViewClient.setJsPath("file:///android_asset/js/jsBridge-mix.js");
        return bridgeWebViewClient;
    }

    @Override
    public UrlFilter getJsBridgeInterceptor() {
        return new UrlFilter() {
            @Override
            public boolean acceptsUrl(String url) {
                return true;
            }
        };
    }

    @Override
    public String getUserAgentString() {
        return "";
    }

    @Override
    public void loadUrl(final String url) {
        this.currentUrl = url;
        // Only the app's own pages get the user's id and token as cookies.
        if (!TextUtils.isEmpty(this.currentUrl) && isAppPage(url)) {
            syncCookies(url);
        }
        // Cookies are written before this call, so the first request of an app page already
        // carries them; null or empty addresses skip the sync but still reach the base loader.
        super.loadUrl(url);
    }

    /** The app's own web domains, as its page addresses name them. */
    private static final String[] APP_DOMAINS = {"game-service.example", "chatapp.example", "webapp.example"};

    /**
     * Matches by host. "webapp.example" and "a.webapp.example" pass, but "xwebapp.example" fails
     * because the suffix check needs the leading dot. A URL with no host returns false.
     */
    private static boolean isAppPage(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String domain : APP_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Outside a ViewPager2 the default interception runs untouched.
        if (!this.fromViewPager2) return super.onInterceptTouchEvent(ev);
        // 纵向滑动时禁止父容器拦截，横向滑动时交给父容器
        switch (ev.getAction()) {
            // ACTION_DOWN: remember the start point and keep the parent from intercepting until a
            // move shows the gesture is horizontal.
            case 0:
                lastX = ev.getX();
                lastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.onInterceptTouchEvent(ev);
            case 2:
                break;
            // Up, cancel and any other action reset both coordinates to the marker value and give
            // interception back to the parent.
            default:
                lastX = -2.14748365E9f;
                lastY = -2.14748365E9f;
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.onInterceptTouchEvent(ev);
        }
        // The marker means no point is recorded yet, as after a cancel; this move only records its
        // position and lets the parent intercept.
        if (lastY == -2.14748365E9f || lastX == -2.14748365E9f) {
            lastX = ev.getX();
            lastY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.onInterceptTouchEvent(ev);
        }
        float distanceX = ev.getX() - lastX;
        float distanceY = ev.getY() - lastY;
        // A move of dx = 5, dy = -20 is vertical (20 > 5), so the page keeps the gesture. A move
        // of dx = 30, dy = 10 goes to the parent, and so do equal distances.
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            lastX = ev.getX();
            lastY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onInterceptTouchEvent(ev);
        }
        // Each move is compared with the previous move rather than the down point, so direction is
        // judged step by step.
        lastX = ev.getX();
        lastY = ev.getY();
        getParent().requestDisallowInterceptTouchEvent(false);
        return super.onInterceptTouchEvent(ev);
    }

    public boolean fromViewPager2;
    public float lastY = 0;
    public float lastX = 0;

    /**
     * Writes cookies for the URL when a user is signed in; otherwise it removes every cookie in
     * the store, not only these. It then persists the store: CookieSyncManager.sync before API 21,
     * flush on later releases.
     */
    public final void syncCookies(String url) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // 设置 Cookie
        cookieManager.setAcceptCookie(true);
        // A missing current user leaves the token empty, which leads to the removal branch.
        Long userId = UserManager.getInstance().getUserId();
        String token = "";
        User user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            token = user.getUserToken();
        }
        // Cookies are set only when the id is positive and the token non-empty; the id and the
        // token are each written under two names.
        if (userId > 0 && !TextUtils.isEmpty(token)) {
            // uid
            cookieManager.setCookie(url, "uid=" + userId);
            cookieManager.setCookie(url, "userId=" + userId);
            // token
            cookieManager.setCookie(url, "token=" + token);
            cookieManager.setCookie(url, "userToken=" + token);
            // vc vn
            cookieManager.setCookie(url, "vc=30107");
            cookieManager.setCookie(url, "vn=3.1.7");
            //Lang
            cookieManager.setCookie(url, "lang=" + DeviceInfo.getDeviceIdentity());
            //Client-Qua
            cookieManager.setCookie(url, "client-qua=" + DeviceInfo.getUserAgent());
            //Client-Device
            cookieManager.setCookie(url, "client-device=" + DeviceInfo.getDeviceInfo());
            //Client-T
            cookieManager.setCookie(url, "client-t=" + (AppUtilsKt.getServerTime()));
        } else {
            // The asynchronous removal calls exist from API 21; older releases use the deprecated
            // synchronous ones.
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookies(null);
            } else {
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
            }
        }

        if (Build.VERSION.SDK_INT < 21) {
            cookieSyncManager.sync();
        } else {
            // Third-party cookies are allowed for this view's inner WebView before the store is
            // flushed.
            cookieManager.setAcceptThirdPartyCookies(getWebView(), true);
            cookieManager.flush();
        }
    }

    public void setFromViewPager2(boolean fromViewPager2) {
        this.fromViewPager2 = fromViewPager2;
    }

    public void setNeedImmer(boolean needImmer) {
        this.needImmer = needImmer;
    }
}
