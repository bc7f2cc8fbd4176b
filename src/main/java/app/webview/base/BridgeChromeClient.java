/*
 * Forwards WebChromeClient events to a BridgeCallback that is held only weakly, so this client
 * does not keep the listener alive. Platform WebView arguments are replaced by the H5CoreWebView
 * given at construction. Dialog and geolocation callbacks are wrapped in JsDialogResult and
 * GeolocationPromptResult before they are passed on. When the listener has been collected,
 * geolocation is refused and dialogs fall back to the default WebChromeClient handling.
 */
package app.webview.base;

import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dallenia.chatroomweb.core.H5CoreWebView;

import java.lang.ref.WeakReference;

public class BridgeChromeClient extends WebChromeClient {
    /**
     * Each method reads this with get() and has to handle null once the listener is collected.
     */
    public WeakReference<BridgeCallback> listenerRef;
    public H5CoreWebView webView;

    public BridgeChromeClient(H5CoreWebView webView, BridgeCallback listener) {
        listenerRef = new WeakReference<BridgeCallback>(listener);
        this.webView = webView;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        if (listenerRef.get() == null) {
            // With no listener left, the origin is refused and the answer is not retained (third
            // argument false), so the page can ask again later.
            callback.invoke(origin, false, false);
        } else {
            GeolocationPromptResult result = new GeolocationPromptResult(callback);
            listenerRef.get().onGeolocationPermissionsShowPrompt(origin, result);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (listenerRef.get() != null) {
            JsDialogResult jsDialogResult = new JsDialogResult(result);
            // The listener's answer is returned as is. True means it takes over the dialog and
            // must later resolve the wrapped JsResult.
            return listenerRef.get().onJsAlert(webView, url, message, jsDialogResult);
        } else {
            return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (listenerRef.get() != null) {
            JsDialogResult jsDialogResult = new JsDialogResult(result);
            return listenerRef.get().onJsConfirm(webView, url, message, jsDialogResult);
        } else {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listenerRef.get() != null) {
            listenerRef.get().onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if (listenerRef.get() != null) {
            listenerRef.get().onReceivedIcon(webView, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listenerRef.get() != null) {
            listenerRef.get().onReceivedTitle(webView, title);
        }
    }
}
