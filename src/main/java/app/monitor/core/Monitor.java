/*
 * Installs a printer on the main Looper that pairs each dispatch-start log line with the next
 * finish line and measures the uptime gap between them.
 */
package app.monitor.core;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * Watches the main thread: every message that keeps it busy longer than BLOCK_MS is logged.
 */
public final class Monitor {
    public static final long BLOCK_MS = 1000;
    private static long dispatchStart;

    public static void start() {
        // setMessageLogging replaces any printer installed before this call.
        Looper.getMainLooper().setMessageLogging(line -> {
            if (line.startsWith(">>>>> Dispatching")) {
                dispatchStart = SystemClock.uptimeMillis();
            } else if (line.startsWith("<<<<< Finished") && dispatchStart > 0) {
                long took = SystemClock.uptimeMillis() - dispatchStart;
                if (took > BLOCK_MS) {
                    Log.w("Monitor", "main thread blocked " + took + " ms: " + line);
                }
            }
        });
    }
}
