/*
 * Wraps the platform geolocation callback, so a BridgeCallback can grant or refuse the origin
 * later.
 */
package app.webview.base;

import android.webkit.GeolocationPermissions;

public class GeolocationPromptResult {
    public GeolocationPermissions.Callback callback;

    public GeolocationPromptResult(GeolocationPermissions.Callback callback) {
        this.callback = callback;
    }
}
