/*
 * Wraps a page dialog's JsResult, so the callback can confirm or cancel it later.
 */
package app.webview.base;

import android.webkit.JsResult;

public class JsDialogResult {
    public JsResult result;

    public JsDialogResult(JsResult result) {
        this.result = result;
    }
}
