/*
 * Filters repeated taps using one shared static record of the last accepted click's view id and
 * time.
 */
package chat.util;

import android.os.SystemClock;

import app.util.Logger;

public class ClickGuard {

    public static int lastClickId = -1;
    public static long lastClickTime;

    public static boolean isFastDoubleClick(int viewId, long diff) {
        long currentTime = SystemClock.elapsedRealtime();
        long lastClickTimeCopy = lastClickTime;
        // Blocked clicks do not refresh the time, so the window counts from the last accepted
        // click: with diff 500, clicks at 1000, 1300 and 1600 ms return false, true, false. A
        // different id, or a zero lastClickTime, always passes.
        if (lastClickId == viewId && lastClickTimeCopy > 0 && (currentTime - lastClickTimeCopy) < diff) {
            Logger.logInternal("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        } else {
            lastClickTime = currentTime;
            lastClickId = viewId;
        }
        return false;
    }
}
