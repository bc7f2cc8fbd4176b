/*
 * Shows a web page in a full-window dialog with a transparent WebView and reacts to JsBridgeEvent
 * messages posted on EventBus. onCreate sets the layout, stretches the window, registers for
 * events and adds a CustomWebView to its container. show then loads url, or hands a url without
 * "http" to AppRouter.handleWebLink and closes. Events can close the dialog, reload url or open
 * the wallet. webView only exists after onCreate, so the load in show and the reload event depend
 * on it.
 */
package app.chatroom.gift.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dallenia.chatroomgift.R;
import com.dallenia.star.baselib.event.JsBridgeEvent;

import app.router.AppRouter;
import app.util.ToastUtils;
import app.feature.webview.CustomWebView;
import app.feature.webview.WebViewDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HalfScreenWebDialog extends WebViewDialog {
    public FrameLayout webContainer;
    public CustomWebView webView;
    public String url;

    public HalfScreenWebDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public CustomWebView getBaseWebView() {
        return webView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.half_screen_webview);
        // Clearing the decor padding, together with MATCH_PARENT, lets the content reach the
        // window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow()
                .getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        // EventBus throws if the same subscriber registers twice, and onCreate can run again on a
        // new dialog creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        webContainer = findViewById(R.id.wb_content);
        webView = new CustomWebView(getContext(), this);
        webView.getWebView().setBackgroundColor(Color.TRANSPARENT); //  设置背景色
        webView.getWebView().getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        webContainer.addView(webView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JsBridgeEvent event) {
        if (event != null) {
            switch (event.getType()) {
                // close the dialog
                case 0:
                    if (this.isShowing()) {
                        this.dismiss();
                    }
                    break;
                // reload the page
                case 1:
                    webView.loadUrl(url);
                    break;
                // open the wallet
                case 2:
                    AppRouter.openWallet(
                            "voiceroom_star",0, "");
                    break;
            }
        }
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on first display, so calling super first ensures webView
        // exists before the load below.
        super.show();
        if (!TextUtils.isEmpty(this.url)) {
            // Any url containing "http" loads in the page. Anything else is treated as an in-app
            // link and the dialog closes.
            if (url.contains("http") || url.contains("https")) {
                webView.loadUrl(url);
            } else {
                AppRouter.handleWebLink(this.getContext(), url, "");
                dismiss();
            }
        } else {
            // A null or empty url only shows a toast, and the dialog stays open.
            ToastUtils.showText("没有地址");
        }
    }
}
