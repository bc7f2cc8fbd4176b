/*
 * Base for fragments that show a web page through a CustomWebView wrapper, which each subclass
 * supplies, and that receive the page's callbacks as its BridgeCallback. Page start and finish
 * switch the wrapper between its loading and content states. Links with the exampleapp scheme go
 * to the in-app router instead of loading. Most other callbacks are empty defaults a subclass may
 * override. Pause, resume and destroy are passed on to the wrapper, and callJsFunction sends a
 * script call into the loaded page.
 */
package app.feature.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dallenia.chatroomweb.core.H5CoreWebView;

import app.chatroom.mic.base.BaseFragment;
import app.router.AppRouter;
import app.context.Logger;
import app.webview.base.BridgeCallback;
import app.webview.base.GeolocationPromptResult;
import app.webview.base.JsDialogResult;

public abstract class BaseWebViewFragment extends BaseFragment implements BridgeCallback {

    @Override
    public void onPageStart(H5CoreWebView view, String url, Bitmap favicon) {
        if (getWebViewWrapper() != null) {
            getWebViewWrapper().showLoading();
        }
    }

    @Override
    public void onPageFinish(H5CoreWebView view, String url) {
        if (getWebViewWrapper() != null) {
            getWebViewWrapper().showContent();
        }
    }

    @Override
    public boolean doOverrideUrlLoading(H5CoreWebView view, String url, int jsBridge) {
        // Returning true marks the URL as handled so the web view does not load it; any other
        // scheme returns false and loads normally.
        if (url.startsWith("exampleapp://")) {
            AppRouter.handleLink(mActivity, url);
            return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(H5CoreWebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(H5CoreWebView view, String title) {
    }

    @Override
    public void onReceivedIcon(H5CoreWebView view, Bitmap icon) {
    }

    @Override
    public boolean onJsAlert(H5CoreWebView view, String url, String message, JsDialogResult result) {
        return false;
    }

    @Override
    public boolean onJsConfirm(H5CoreWebView view, String url, String message, JsDialogResult result) {
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPromptResult callback) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onReceivedError(H5CoreWebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(H5CoreWebView view, SslError error, SslErrorHandler handler) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and assumes the wrapper still exists, as onPause and
        // getWebView also do.
        getWebViewWrapper().destroyWebView();
    }

    public abstract CustomWebView getWebViewWrapper();

    public WebView getWebView() {
        return getWebViewWrapper().getWebView();
    }

    /**
     * Both the function name and param must be non-empty, so a function taking no arguments cannot
     * be called this way. For example, name "onPay" with param "1" becomes "javascript:onPay(1)".
     * param is inserted as raw script text, so a string argument must already be quoted.
     */
    public void callJsFunction(String h5FunName, String param) {
        Logger.d("webview", "h5FunName " + h5FunName + " param=" + param);
        //h5函数名
        if (TextUtils.isEmpty(h5FunName)) {
            return;
        }
        //h5参数
        if (TextUtils.isEmpty(param)) {
            return;
        }
        //webview
        WebView webView = getWebViewWrapper().getWebView();
        if (webView == null) {
            return;
        }
        String reqTxt = "javascript:" + h5FunName + "(" + param + ")";
        // From KitKat on, the script runs through evaluateJavascript with no result callback;
        // older versions load it as a javascript: URL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(reqTxt, null);
        } else {
            webView.loadUrl(reqTxt);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getWebViewWrapper().onHostPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getWebViewWrapper() != null) {
            getWebViewWrapper().onHostResume();
            // The base shouldReloadOnResume returns false, so a reload on every resume happens
            // only in subclasses that override it.
            if (shouldReloadOnResume()) {
                WebView webView = getWebViewWrapper().getWebView();
                if (webView != null) {
                    webView.reload();
                }
            }
        }
    }

    public boolean shouldReloadOnResume() {
        return false;
    }
}
