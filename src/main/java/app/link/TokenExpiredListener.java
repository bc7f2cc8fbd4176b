/*
 * Callback registered through LinkClient.setTokenExpiredListener or its setLogoutCallback alias.
 */
package app.link;

public interface TokenExpiredListener {
    void onTokenExpired();
}
