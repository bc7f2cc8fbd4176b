package app.context;

import android.util.Log;

/** Debug log lines under a tag; logDefault uses the app's default tag. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDefault(String msg) {
        Log.d("ludo", String.valueOf(msg));
    }
}
