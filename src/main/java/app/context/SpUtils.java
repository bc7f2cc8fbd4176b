/*
 * Wraps SharedPreferences files with one cached instance per file name, held in a concurrent map
 * so any thread can fetch them. Getters fall back to false, 0, 0L or an empty string when a key is
 * absent. Each put or remove opens its own editor and writes with apply() by default, or with a
 * blocking commit() when isSyncCommit is true.
 */
package app.context;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("ApplySharedPref")
public final class SpUtils {
  public final SharedPreferences prefs;
  public static final Map<String, SpUtils> instances = new ConcurrentHashMap<>();

  public SpUtils(String name, int mode) {
    // The file is opened through the application context, so the instance is not tied to any
    // single activity.
    prefs = AppContext.getApp().getSharedPreferences(name, mode);
  }

  public static SpUtils getDefault() {
    return getInstance("", Context.MODE_PRIVATE);
  }

  public static SpUtils getNamed(String prefName) {
    return getInstance(prefName, Context.MODE_PRIVATE);
  }

  public static SpUtils getInstance(String prefName, int mode) {
    // A null or whitespace-only name maps to the file "spUtils", so getDefault() and getNamed("
    // ") share one instance; the mode is used only when an instance is first built, and later
    // calls with another mode get the cached one.
    if (isBlank(prefName)) {
      prefName = "spUtils";
    }
    SpUtils spUtils = instances.get(prefName);
    if (null != spUtils) {
      return spUtils;
    }
    // Rechecks under the class lock so two threads that both miss the map still create just one
    // instance per name.
    synchronized (SpUtils.class) {
      spUtils = instances.get(prefName);
      if (null == spUtils) {
        spUtils = new SpUtils(prefName, mode);
        instances.put(prefName, spUtils);
      }
    }
    return spUtils;
  }

  /**
   * True for null, empty or all-whitespace text; " a " returns false at its second character.
   */
  public static boolean isBlank(String cs) {
    if (null == cs) {
      return true;
    }
    int strLen = cs.length();
    for (int i = 0; i < strLen; i++) {
      if (!Character.isWhitespace(cs.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public boolean getBoolean(String key) {
    return getBoolean(key, false);
  }

  public boolean getBoolean(String key, boolean defValue) {
    return prefs.getBoolean(key, defValue);
  }

  public int getInt(String key) {
    return getInt(key, 0);
  }

  public int getInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  public long getLong(String key) {
    return getLong(key, 0L);
  }

  public long getLong(String key, long defaultValue) {
    return prefs.getLong(key, defaultValue);
  }

  public String getString(String key) {
    return getString(key, "");
  }

  public String getString(String key, String defaultValue) {
    return prefs.getString(key, defaultValue);
  }

  public void putInt(String key, int value) {
    putInt(key, value, false);
  }

  public void putInt(String key, int value, boolean isSyncCommit) {
    // commit() writes to disk before returning and its boolean result is dropped; apply() updates
    // memory at once and writes to disk in the background.
    if (isSyncCommit) {
      prefs.edit().putInt(key, value).commit();
    } else {
      prefs.edit().putInt(key, value).apply();
    }
  }

  public void putLong(String key, long value) {
    putLong(key, value, false);
  }

  public void putLong(String key, long value, boolean isSyncCommit) {
    if (isSyncCommit) {
      prefs.edit().putLong(key, value).commit();
    } else {
      prefs.edit().putLong(key, value).apply();
    }
  }

  public void putString(String key, String value) {
    putString(key, value, false);
  }

  public void putString(String key, String value, boolean isSyncCommit) {
    if (isSyncCommit) {
      prefs.edit().putString(key, value).commit();
    } else {
      prefs.edit().putString(key, value).apply();
    }
  }

  public void putBoolean(String key, boolean value) {
    putBoolean(key, value, false);
  }

  public void putBoolean(String key, boolean value, boolean isSyncCommit) {
    if (isSyncCommit) {
      prefs.edit().putBoolean(key, value).commit();
    } else {
      prefs.edit().putBoolean(key, value).apply();
    }
  }

  public void putStringCommit(String key, String value, boolean isSyncCommit) {
    putString(key, value, isSyncCommit);
  }

  public int getIntOrDefault(String key, int defaultValue) {
    return getInt(key, defaultValue);
  }

  public void remove(String key) {
    remove(key, false);
  }

  public void remove(String key, boolean isSyncCommit) {
    if (isSyncCommit) {
      prefs.edit().remove(key).commit();
    } else {
      prefs.edit().remove(key).apply();
    }
  }
}
