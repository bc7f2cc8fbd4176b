/*
 * Shows a web page in a dialog whose web view is built in onCreate and added to the wb_content
 * container with a transparent background. show() decides what to do with the pending URL. A URL
 * containing "http" loads in the web view, any other non-empty string goes to
 * AppRouter.handleWebLink and closes the dialog, and an empty value only shows a toast. JS bridge
 * events delivered on the main thread can close the dialog, reload the pending URL or open the
 * wallet.
 */
package com.dallenia.chatroom.room.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.dallenia.chatroom.R;
import com.dallenia.star.baselib.event.JsBridgeEvent;

import app.router.AppRouter;
import app.feature.webview.CustomWebView;
import app.feature.webview.WebViewDialog;
import app.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryDialog extends WebViewDialog {
    private FrameLayout frameLayout;
    /**
     * Kept for the dialog's lifetime so that a bridge event of type 1 can load it again.
     */
    private String mPendingUrl;

    private CustomWebView mWebView;

    public DiscoveryDialog(Context context, String url) {
        super(context);

        mPendingUrl = url;
    }

    @Override
    public CustomWebView getBaseWebView() {
        return mWebView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        frameLayout = findViewById(R.id.wb_content);
        mWebView = new CustomWebView(getContext(), this);
        // Both a zero color and a zero alpha are set so that the dialog's own background shows
        // through the page.
        mWebView.getWebView().setBackgroundColor(0);
        mWebView.getWebView().getBackground().setAlpha(0);
        frameLayout.addView(mWebView);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JsBridgeEvent event) {
        if (event == null) return;

        switch (event.getType()) {
            case 0:
                if (isShowing()) dismiss();
                break;
            case 1:
                mWebView.loadUrl(mPendingUrl);
                break;
            case 2:
                AppRouter.openWallet("voiceroom_star", 0, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // super.show() runs first because Dialog calls onCreate on the first show, and onCreate
        // creates mWebView before it is used below.
        super.show();

        if (!TextUtils.isEmpty(mPendingUrl)) {
            if (mPendingUrl.contains("http") || mPendingUrl.contains("https")) {
                mWebView.loadUrl(mPendingUrl);
            } else {
                AppRouter.handleWebLink(getContext(), mPendingUrl, "");
                dismiss();
            }
        } else {
            ToastUtils.showShortToast(R.string.cr_none_address);
        }
    }
}
