/*
 * Holds the debug-logging switch read across the bridge code. Setting it also builds the main task
 * pool in H5AsyncTaskUtils.
 */
package app.webview.base;

public class WebLogConfig {
    public static boolean debugEnabled = false;

    public WebLogConfig() {
    }

    public static void setDebugEnabled(boolean enable) {
        // Each call replaces the pool with a new one.
        H5AsyncTaskUtils.initExecutor();
        debugEnabled = enable;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
