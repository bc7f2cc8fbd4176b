/*
 * Loads each requested link in the same WebView and returns true, so the system hands none to
 * another app.
 */
package app.chatroom.gift.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class RulesWebViewClient extends WebViewClient {


    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        webview.loadUrl(url);
        return true;
    }
}
