/*
 * Debug logging gated by the static debugEnabled flag. Every entry point ends in logInternal,
 * which writes at warning level only while the flag is on.
 */
package app.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class Logger {

  public static boolean debugEnabled = false;


  public static boolean isDebugEnabled() {
    return debugEnabled;
  }

  public static void setDebugEnabled(boolean debugEnabled) {
    Logger.debugEnabled = debugEnabled;
  }


  public static Bundle logInternal(String tag, String msg) {
      if (isDebugEnabled()) {
        // Both tag and message must be non-empty, otherwise nothing is written, and the method
        // always returns null.
        if (!TextUtils.isEmpty(msg) && !(TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg))) {
          Log.w(tag, msg);
        }
      }
      return null;
  }
  public static void logDefault(String msg) {
        logInternal("Zalrivo",msg);
  }

  public static void logFormat(String tag, String format, Object... args) {
    if (isDebugEnabled() && args != null) {
      try {
        // Formatting uses the Chinese locale. A pattern that does not match the arguments throws,
        // and the line is dropped silently.
        logInternal(tag, String.format(Locale.CHINESE, format, args));
      } catch (Exception ex) {
      }
    }
  }

  public static void logConcat(String tag, Object... args) {
    if (isDebugEnabled() && args != null) {
      StringBuffer buf = new StringBuffer();
      for (Object o : args) {

        if (o != null) {
          buf.append(o.toString());
        }
      }
      logInternal(tag, buf.toString());
    }
  }
}
