/*
 * Base activity for screens that show an H5CoreWebView through a CustomWebView helper, which each
 * subclass returns from getWebHelper. As the BridgeCallback it reacts to page events. A page start
 * clears loadFailed and shows the loading view, a finish shows the content, and load or SSL errors
 * set loadFailed; an SSL error also asks the user through a dialog. Activity resume, pause and
 * destroy are forwarded to the helper, and a back press steps back through web history while there
 * is any. Each use of the helper is guarded against a null helper.
 */
package com.dallenia.chatroomweb.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Button;

import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroomweb.R;
import com.dallenia.chatroomweb.core.H5CoreWebView;

import app.context.AppContext;
import app.webview.base.BridgeCallback;
import app.webview.base.GeolocationPromptResult;
import app.webview.base.JsDialogResult;
import app.feature.webview.CustomWebView;

public abstract class BaseWebViewActivity extends BaseCompatActivity implements BridgeCallback {
    /**
     * Reset at every page start and set by either error callback, so it only reflects errors since
     * the latest page start.
     */
    public boolean loadFailed = false;

    @Override
    public void onPageStart(H5CoreWebView view, String url, Bitmap favicon) {
        loadFailed = false;
        if (getWebHelper() != null) {
            getWebHelper().showLoading();
        }
    }

    /**
     * May return null. Every caller here checks for null and calls it again on each use rather
     * than keeping the result.
     */
    public abstract CustomWebView getWebHelper();

    @Override
    public void onPageFinish(H5CoreWebView view, String url) {
        if (getWebHelper() != null) {
            getWebHelper().showContent();
        }
    }

    @Override
    public void onReceivedTitle(H5CoreWebView view, String webViewTitle) {
    }

    @Override
    public void onReceivedError(H5CoreWebView view, int errorCode, String description, String failingUrl) {
        loadFailed = true;
    }

    @Override
    public void onReceivedSslError(H5CoreWebView view, final SslError error, final SslErrorHandler handler) {
        loadFailed = true;
        // Creating and showing the dialog is posted to the Android main thread through RxAndroid,
        // because dialogs must be built on the UI thread.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        showSslErrorDialog(view, handler);
                    }
                });
    }

    /**
     * Both buttons cancel the pending load. The back key also cancels it on key release and then
     * dismisses the dialog. When handler is null, the back key is left unconsumed.
     */
    public void showSslErrorDialog(View view, final SslErrorHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(view.getContext().getString(R.string.ssl_error));
        builder.setPositiveButton(view.getContext().getString(android.R.string.ok), new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (handler != null) {
                            handler.cancel();
                        }
                    }

                });
        builder.setNegativeButton(view.getContext().getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (handler != null) {
                            handler.cancel();
                        }
                    }

                });
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (handler != null) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }

                }
                return false;
            }
        });
        AlertDialog dialog = builder.create();
        // Showing a dialog for a finishing or destroyed activity can fail with a bad window token,
        // so the dialog is not shown in that state.
        if (!AppContext.isActivityDead(this)) {
            dialog.show();
            // getButton only returns the buttons once the dialog has been shown, so the button
            // styling has to follow show().
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setTextColor(Color.parseColor("#FF3EB7FF"));
            button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(Color.parseColor("#4c000000"));
        }
    }

    @Override
    public void onReceivedIcon(H5CoreWebView view, Bitmap bitmap) {
    }

    @Override
    public boolean doOverrideUrlLoading(H5CoreWebView view, String url, int type) {
        // URLs with either of these two schemes are handed to the system as a view intent, and
        // returning true stops the web view from loading them. All other URLs return false and are
        // left to the web view.
        if (url.startsWith("youmao://") || url.startsWith("mqqopensdkapi://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(H5CoreWebView view, int newProgress) {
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
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPromptResult result) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getWebHelper() != null) {
            getWebHelper().onHostResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getWebHelper() != null) {
            getWebHelper().onHostPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper's web view is destroyed after the activity's own teardown in super.onDestroy.
        if (getWebHelper() != null) {
            getWebHelper().destroyWebView();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is handled. When the web view has history, it
        // goes back one page and the event is consumed. Without history, without a helper or for
        // any other key, false is returned so the press goes on to the usual handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getWebHelper() == null) {
                return false;
            }
            WebView webView = getWebHelper().getWebView();
            if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }
}
