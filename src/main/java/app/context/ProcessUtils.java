/*
 * Checks the processes that ActivityManager reports as running for an exact name match.
 */
package app.context;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Whether a process of this app is running, by its name (e.g. "com.dallenia.star:game1"). */
public final class ProcessUtils {
  private ProcessUtils() {
  }

  public static boolean isProcessRunning(Context context, String processName) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // A missing ActivityManager and a null process list both count as not running.
    List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo info : processes) {
        // The match is exact and case-sensitive, so the full name with its package and any ':'
        // suffix is needed; a null processName throws here.
        if (processName.equals(info.processName)) {
          return true;
        }
      }
    }
    return false;
  }
}
