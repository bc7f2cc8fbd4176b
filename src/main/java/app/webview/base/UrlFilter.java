/*
 * Decides whether a URL-decoded address may receive the bridge script and send bridge messages.
 */
package app.webview.base;

public interface UrlFilter {
    boolean acceptsUrl(String url);
}
