/*
 * Shows a rules web page in a full-width dialog 350 dp tall at the bottom of the screen. onCreate
 * inflates the data-binding layout, sets it as content, sizes the window and then wires the views.
 * setupViews applies the WebView settings before loading the page and makes the return icon
 * dismiss the dialog. Links tapped in the page open in the same WebView through
 * RulesWebViewClient.
 */
package app.chatroom.gift.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.dallenia.chatroomgift.R;

import app.util.DisplayUtils;
import app.gift.databinding.GiftBinding;
import app.api.WebApi;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LuckyGiftRulesDialog extends Dialog {
    /**
     * Assigned in onCreate. setupViews and the helper methods read it, so they must run after
     * onCreate.
     */
    public GiftBinding mBinding;

    public LuckyGiftRulesDialog(@NotNull Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupViews() {
        configureWebSettings();
        // The settings are applied first so that the initial load already uses JavaScript, DOM
        // storage and the cache mode.
        loadRulesPage();
        mBinding.ivReturn.setOnClickListener(v -> dismiss());
    }


    public final void configureWebSettings() {
        WebView webView = mBinding.webview;
        Intrinsics.checkNotNull(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //设置WebView是否支持JavaScript
        settings.setSupportZoom(true); //设置WebView是否支持缩放
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置 webview 的布局算法
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setDomStorageEnabled(true);//开启DOM存储
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired, and only goes to
        // the network when no copy exists.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置Webview的缓存模式

    }

    /**
     * The page path is appended to the base URL by plain concatenation, so the base URL must end
     * with a separator.
     */
    public final void loadRulesPage() {
        // 设置 WebViewClient
        mBinding.webview.setWebViewClient(new RulesWebViewClient());

        // 加载 URL
        mBinding.webview.loadUrl(WebApi.Companion.getInstance().getWebBaseUrl() + "lucky-gift-rules");
    }

    public final void configureWindow() {
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        window.setGravity(Gravity.BOTTOM); // 设置对话框位置
        // Overrides the theme's full-screen size, converting 350 dp to pixels for the height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(350f));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GiftBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_luckygift_rull, null, false);
        mBinding = inflate;
        setContentView(mBinding.getRoot());
        // A tap outside the window dismisses the dialog.
        setCanceledOnTouchOutside(true);
        configureWindow();
        setupViews();
    }
}
