package app.ui.adapter2;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * common binding adapters
 */
public final class CommonBindingAdapters {
    
    /**
     * set icon, support drawable, local image
     */
    public static final void setImageRes(ImageView view, int res) {
        view.setImageResource(res);
    }
    
    /**
     * load web url
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static final void loadWebUrl(WebView webView, String url) {
        // A null or empty url leaves the WebView untouched: no settings are applied and nothing is
        // loaded.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The settings are applied before loadUrl so the first page is rendered with them.
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置是否使用内置的缩放机制
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放小部件
        webSettings.setDisplayZoomControls(false);
        // A wide viewport with overview mode makes the page width fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // 开启混合模式加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(url);
    }
    
    /**
     * set fresco net image
     */
    public static final void setImageUri(ImageView view, String url) {
        // Only a SimpleDraweeView gets the URI; any other ImageView is left unchanged. A null url
        // is never passed on.
        if (view instanceof SimpleDraweeView) {
            if (url == null) {
                view.setImageURI(Uri.parse(""));
            } else {
                view.setImageURI(Uri.parse(url));
            }
        }
    }
    
    /**
     * set html text
     */
    public static final void setHtmlText(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            // API 24 and later use the flag-taking overload; older releases use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, null, null));
            } else {
                view.setText(Html.fromHtml(text));
            }
        }
    }
    
    /**
     * set toolbar navigation click listener
     */
    public static final void setNavigationClick(Toolbar toolbar, View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }
    
    /**
     * Each view gets its own two-slot timestamp array, captured by its listener, so debouncing is
     * per view.
     */
    public static final void setDebouncedClick(View view, View.OnClickListener clickListener) {
        long[] hits = new long[2];
        view.setOnClickListener(v -> {
            CommonBindingAdapters.handleDebouncedClick(hits, clickListener, v);
        });
    }
    
    /**
     * Handles the debounced click event by limiting the frequency of the click action.
     *
     * @param hits the array containing the timestamps of last clicks
     * @param clickListener the click listener to be triggered if the click is valid
     * @param v the view that was clicked
     */
    public static final void handleDebouncedClick(long[] hits,
            View.OnClickListener clickListener, View v) {
        // This drops the oldest time and appends now, so hits[0] holds the previous click. For
        // clicks at 5000 and 5600 ms, 5000 < 4600 is false and the second click is dropped.
        // Dropped clicks are still recorded.
        System.arraycopy(hits, 1, hits, 0,
                hits.length - 1);
        hits[hits.length - 1] = SystemClock.uptimeMillis();
        if (hits[0] < SystemClock.uptimeMillis() - 1000) {
            clickListener.onClick(v);
        }
    }
    
    /**
     * 设置背景资源
     */
    public static final void setBackgroundRes(View view, int resId) {
        view.setBackgroundResource(resId);
    }
    
    /**
     * 设置选中状态
     *
     * @param view     目标控件
     * @param selected 选中状态
     */
    public static final void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }
}
