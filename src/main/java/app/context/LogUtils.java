package app.context;

/** Debug log lines under a tag (written through Logger); logDefault uses the app's default tag. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void logDefault(String msg) {
        Logger.debug("ludo", msg);
    }
}
