package app.stat2;

/**
 * Supplies identity and enable settings. StatManager.init stores it and getConfig returns it.
 */
public interface StatConfig {
    String getAppId();

    String getDeviceId();

    String getUserId();

    String getAppKey();

    String getSessionId();

    boolean isEnabled();
}
