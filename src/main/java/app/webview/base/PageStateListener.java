/*
 * Callbacks for a page's load outcome (a failure with a type and message, or success) and for
 * going back.
 */
package app.webview.base;

public interface PageStateListener {
    public void onLoadedFailed(int type, String msg);
    public void onBack();
    public void onLoadedSuccess();

}
