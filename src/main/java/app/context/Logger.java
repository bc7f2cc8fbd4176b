package app.context;

import android.util.Log;

/**
 * Tagged logging at the usual levels; a null message is logged as "null".
 */
public final class Logger {

  /** Logging goes to android.util.Log, which needs no set-up. */
  public static void init(android.content.Context context) {
  }

  public static boolean isDebug() {
    return Log.isLoggable("dallenia", Log.DEBUG);
  }

  public static void d(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }

  public static void debug(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }

  public static void log(String msg) {
    Log.d("dallenia", String.valueOf(msg));
  }

  public static void log(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }

  public static void i(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void info(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void error(String tag, String msg) {
    Log.e(tag, String.valueOf(msg));
  }

  public static void loge(String tag, String msg) {
    Log.e(tag, String.valueOf(msg));
  }
}
