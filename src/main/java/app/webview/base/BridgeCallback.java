/*
 * Declares the events a page host gets from the bridge's WebView clients: page start and finish,
 * progress, icon, title, load and SSL errors, alert and confirm dialogs, geolocation prompts, key
 * presses and URL loads the bridge does not consume. Each event carries the H5CoreWebView wrapper,
 * not the platform WebView.
 */
package app.webview.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;

import com.dallenia.chatroomweb.core.H5CoreWebView;

public interface BridgeCallback {
    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPromptResult result);

    void onPageStart(H5CoreWebView webView, String url, Bitmap bitmap);

    void onPageFinish(H5CoreWebView webView, String url);

    boolean onJsAlert(H5CoreWebView webView, String url, String content, JsDialogResult result);

    boolean onJsConfirm(H5CoreWebView webView, String url, String content, JsDialogResult result);

    boolean onKey(View view, int keyCode, KeyEvent event);

    void onProgressChanged(H5CoreWebView webView, int progress);

    void onReceivedIcon(H5CoreWebView webView, Bitmap bitmap);

    void onReceivedTitle(H5CoreWebView webView, String title);

    void onReceivedError(H5CoreWebView webView, int errorCode, String description, String url);

    void onReceivedSslError(H5CoreWebView webView, SslError error, SslErrorHandler handler);

    /**
     * loadCount is the number of onPageFinished calls on the client so far. Returning true stops
     * the WebView from loading the URL.
     */
    boolean doOverrideUrlLoading(H5CoreWebView webView, String url, int loadCount);
}
