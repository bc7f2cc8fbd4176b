/*
 * A full-screen dialog base that hosts a CustomWebView from its subclass and serves as that view's
 * bridge callback. Page start and finish switch the view between its loading and content states.
 * Finish, load errors and SSL errors are reported to an optional LoadCallback, and both kinds of
 * error also close the dialog. The dialog registers on the default EventBus in onCreate; dismiss
 * unregisters it and destroys the web view.
 */
package app.feature.webview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;

import com.dallenia.chatroomweb.R;
import com.dallenia.chatroomweb.core.H5CoreWebView;

import app.router.AppRouter;
import app.webview.base.BridgeCallback;
import app.webview.base.GeolocationPromptResult;
import app.webview.base.JsDialogResult;

import org.greenrobot.eventbus.EventBus;

public abstract class WebViewDialog extends Dialog implements BridgeCallback {
    /**
     * Optional; each callback checks it for null, so it can be set at any time before the page
     * finishes.
     */
    private LoadCallback onLoadFinishListener;

    public abstract CustomWebView getBaseWebView();

    public interface LoadCallback {
        void onLoadFinished();

        void onLoadFailed(String s);
    }

    @Override
    public void onPageStart(H5CoreWebView view, String url, Bitmap favicon) {
        if (getBaseWebView() != null) {
            getBaseWebView().showLoading();
        }
    }

    @Override
    public void onPageFinish(H5CoreWebView view, String url) {
        if (getBaseWebView() != null) {
            getBaseWebView().showContent();
        }
        if (onLoadFinishListener != null) {
            onLoadFinishListener.onLoadFinished();
        }
    }

    public void setOnLoadFinishListener(LoadCallback onLoadFinishListener) {
        this.onLoadFinishListener = onLoadFinishListener;
    }

    @Override
    public boolean doOverrideUrlLoading(H5CoreWebView view, String url, int jsBridge) {
        // Returning true marks the link as handled, so app-scheme links open through the router
        // and never load in the page; all other addresses return false.
        if (url.startsWith("exampleapp://")) {
            AppRouter.handleLink(this.getContext(), url);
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
        if (onLoadFinishListener != null) {
            // For example, error -2 with description "net error" at URL u gives "i = -2,s = net
            // error,s1 = u".
            onLoadFinishListener.onLoadFailed("i = " + errorCode + ",s = " + description + ",s1 = " + failingUrl);
        }
        // Dismissing also destroys the web view, so after an error the dialog has to be created
        // again.
        this.dismiss();
    }

    @Override
    public void onReceivedSslError(H5CoreWebView view, SslError error, SslErrorHandler handler) {
        if (onLoadFinishListener != null) {
            onLoadFinishListener.onLoadFailed(error.toString());
        }
        this.dismiss();
    }

    public WebViewDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_webview);
        Window window = this.getWindow();
        View view = window.getDecorView();
        // Zero decor padding, together with MATCH_PARENT width and height below, lets the content
        // fill the whole window.
        int v = 0;
        view.setPadding(v, v, v, v);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // The guard stops a repeated onCreate from registering the same subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss, including those from the error callbacks, so getBaseWebView must
        // still return the view here.
        getBaseWebView().destroyWebView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
