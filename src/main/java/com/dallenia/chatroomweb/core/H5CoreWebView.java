/*
 * WebView subclass whose only addition is a public flag recording whether the loaded page has
 * claimed the back key; CommonJsBridge sets and clears it from page messages, and other code reads
 * it through the getter.
 */
package com.dallenia.chatroomweb.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class H5CoreWebView extends WebView {
    public H5CoreWebView(Context context) {
        super(context);
    }

    public H5CoreWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5CoreWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public boolean getH5AnwserBackKey() {
        return h5AnwserBackKey;
    }

    public void setH5AnwserBackKey(boolean value) {
        h5AnwserBackKey = value;
    }
    /**
     * Defaults to false, so until the page sends notify_back_key the back key is not treated as
     * claimed by the page.
     */
    public boolean h5AnwserBackKey;

}
