/*
 * Clears the WebView cookie store, and writes user, app and language cookies for one web domain so
 * that pages loaded in a WebView receive them. Both methods first create the CookieSyncManager and
 * end by calling sync on it.
 */
package app.lifecycle;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.common.data.AppViewModel;

import app.context.AppContext;
import app.context.SpUtils;
import app.user.UserPrefs;

public final class CookieUtil {
    public static final CookieUtil INSTANCE = new CookieUtil();

    @SuppressWarnings("deprecation")
    public final void clearCookies() {
        // CookieSyncManager.getInstance throws if createInstance has not been called first, so the
        // sync below depends on this line.
        android.webkit.CookieSyncManager.createInstance(AppContext.getApp());
        android.webkit.CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            cookieManager.setAcceptCookie(true);
            // Session cookies are removed first, then every cookie, so nothing stored survives
            // clearCookies.
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            android.webkit.CookieSyncManager.getInstance().sync();
        }
    }

    @SuppressWarnings("deprecation")
    public final void syncCookies() {
        // Stripping the asterisk leaves ".webapp.example". Its leading dot lets the domain
        // attribute cover subdomains as well.
        String J2WEB_COOKIE_DOMAIN = "*.webapp.example".replace("*", "");
        // The language falls back to "ar" when AppViewModel returns null or an empty string.
        String cookieLanguage = "ar";
        String language = AppViewModel.Companion.getLanguage();

        if (!TextUtils.isEmpty(language)) {
            cookieLanguage = language;
        }

        //cookie:user_id
        String userId = SpUtils.getNamed("ludo_config").getString("user_id");
        // The user id and token are read before the try block. If either is null, string
        // concatenation writes the literal text "null" into the cookie value.
        String userToken = UserPrefs.getUserToken();

        // Any Throwable is swallowed here, so a failure partway through can leave only some of the
        // cookies set and unsynced.
        try {
            android.webkit.CookieSyncManager.createInstance(AppContext.getApp());
            android.webkit.CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                cookieManager.setAcceptCookie(true);
                // Each identity value is written under two names, userId/uid and userToken/token,
                // each with path "/" on the same domain.
                cookieManager.setCookie(J2WEB_COOKIE_DOMAIN, "userId=" + userId + ";path=/;domain=" + J2WEB_COOKIE_DOMAIN);
                cookieManager.setCookie(J2WEB_COOKIE_DOMAIN, "uid=" + userId + ";path=/;domain=" + J2WEB_COOKIE_DOMAIN);
                cookieManager.setCookie(J2WEB_COOKIE_DOMAIN, "userToken=" + userToken + ";path=/;domain=" + J2WEB_COOKIE_DOMAIN);
                cookieManager.setCookie(J2WEB_COOKIE_DOMAIN, "token=" + userToken + ";path=/;domain=" + J2WEB_COOKIE_DOMAIN);
                cookieManager.setCookie(J2WEB_COOKIE_DOMAIN, "os=android;path=/;domain=" + J2WEB_COOKIE_DOMAIN);
                cookieManager.setCookie(J2WEB_COOKIE_DOMAIN, "vc=30107;path=/;domain=" + J2WEB_COOKIE_DOMAIN);
                cookieManager.setCookie(J2WEB_COOKIE_DOMAIN, "vn=3.1.7;path=/;domain=" + J2WEB_COOKIE_DOMAIN);
                cookieManager.setCookie(J2WEB_COOKIE_DOMAIN, "pkg=dallenia;path=/;domain=" + J2WEB_COOKIE_DOMAIN);
                cookieManager.setCookie(J2WEB_COOKIE_DOMAIN, "os=android;path=/;domain=" + J2WEB_COOKIE_DOMAIN);
                cookieManager.setCookie(J2WEB_COOKIE_DOMAIN, "lang=" + cookieLanguage + ";path=/;domain=" + J2WEB_COOKIE_DOMAIN);
                android.webkit.CookieSyncManager.getInstance().sync();
            }
        } catch (Throwable th) {
            // ignored
        }
    }
}
