package app.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Holds the application for code that has no context at hand, and answers whether a context's
 * activity is still usable and whether the network is up.
 */
public final class AppContext {

  private static Application app;

  public static void init(Application application) {
    app = application;
  }

  /**
   * Before init (or in a process that skipped it) the running application is looked up once.
   */
  public static Application getApp() {
    if (app == null) {
      try {
        app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
      } catch (Exception ignored) {
      }
    }
    return app;
  }

  public static Application get() {
    return getApp();
  }

  public static Application getInstance() {
    return getApp();
  }

  public static Application getContext() {
    return getApp();
  }

  public static Application getAppContext() {
    return getApp();
  }

  public static Application getApplication() {
    return getApp();
  }

  /** The activity behind a context, unwrapping ContextWrappers; null if there is none. */
  private static Activity findActivity(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  /**
   * True for a null context and for an activity that is finishing or destroyed; a context with no
   * activity behind it (the application) is never dead.
   */
  public static boolean isActivityDestroyed(Context context) {
    if (context == null) {
      return true;
    }
    Activity activity = findActivity(context);
    return activity != null && (activity.isFinishing() || activity.isDestroyed());
  }

  public static boolean isDestroyed(Context context) {
    return isActivityDestroyed(context);
  }

  public static boolean isActivityDead(Context context) {
    return isActivityDestroyed(context);
  }

  public static boolean isActivityInvalid(Context context) {
    return isActivityDestroyed(context);
  }

  public static boolean isActivityFinishing(Context context) {
    return isActivityDestroyed(context);
  }

  public static boolean isContextInvalid(Context context) {
    return isActivityDestroyed(context);
  }

  public static boolean isFinished(Context context) {
    return isActivityDestroyed(context);
  }

  public static boolean isFinishing(Context context) {
    return isActivityDestroyed(context);
  }

  public static boolean isFinishingOrDestroyed(Context context) {
    return isActivityDestroyed(context);
  }

  /** As its callers read it: true for a dead activity (as isActivityDestroyed), so they go on only on false. */
  public static boolean isActivityValid(Context context) {
    return isActivityDestroyed(context);
  }

  public static boolean isActivityAlive(Context context) {
    return !isActivityDestroyed(context);
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public static boolean isNetworkConnected(Context context) {
    return isNetworkAvailable(context);
  }

  public static boolean isReady(Context context) {
    return isNetworkAvailable(context);
  }
}
