package app.context;

import android.util.Log;

/** Debug log lines of in-development code paths. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
