/*
 * Sets up an activity window's status bar and reads system bar sizes. initStatusBar makes the bar
 * transparent and lays the content under it, so top views then need fitStatusBar to move their
 * content below the bar by its height. setLightStatusBar switches dark icons by flipping one
 * system UI flag and keeping the others. Most one-line methods are aliases that forward to these
 * three.
 */
package app.context;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Status bar helpers: a transparent status bar the content draws under, light (dark-icon) mode,
 * and views padded down by the status bar's height.
 */
public final class StatusBarHelper {

  /**
   * Looks up a framework dimen by name; an unknown name yields id 0, so the method returns 0
   * rather than throwing.
   */
  private static int systemDimen(String name) {
    Resources res = Resources.getSystem();
    int id = res.getIdentifier(name, "dimen", "android");
    return id > 0 ? res.getDimensionPixelSize(id) : 0;
  }

  public static int getStatusBarHeight() {
    return systemDimen("status_bar_height");
  }

  public static int getNavigationBarHeight() {
    return systemDimen("navigation_bar_height");
  }

  /**
   * The activity is not consulted: the answer depends only on whether the framework's
   * navigation_bar_height resource is positive.
   */
  public static boolean hasNavigationBar(Activity activity) {
    return getNavigationBarHeight() > 0;
  }

  public static boolean hasNotch(Window window) {
    // getRootWindowInsets is null before the decor view is attached, so an early call reports no
    // notch.
    WindowInsets insets = window.getDecorView().getRootWindowInsets();
    return insets != null && insets.getDisplayCutout() != null;
  }

  /**
   * Walks ContextWrapper base contexts to the first Activity; null for the application or any
   * non-wrapper context.
   */
  public static Activity getActivity(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  /** Makes the status bar transparent with the content laid out under it. */
  public static void initStatusBar(Activity activity) {
    Window window = activity.getWindow();
    // The status bar color set below takes effect only while FLAG_TRANSLUCENT_STATUS is off, so it
    // is cleared first.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    View decor = window.getDecorView();
    // The existing flags are OR'd in, so a light-mode bit set earlier survives.
    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    window.setStatusBarColor(Color.TRANSPARENT);
  }

  public static void setTransparentStatusBar(Activity activity) {
    initStatusBar(activity);
  }

  public static void transparentStatusBar(Activity activity) {
    initStatusBar(activity);
  }

  public static void setTranslucentStatusBar(Activity activity) {
    initStatusBar(activity);
  }

  public static void setTranslucentStatus(Activity activity) {
    initStatusBar(activity);
  }

  public static void makeTransparent(Activity activity) {
    initStatusBar(activity);
  }

  public static void setImmersive(Activity activity) {
    initStatusBar(activity);
  }

  public static void setStatusBarColor(Activity activity, int color) {
    activity.getWindow().setStatusBarColor(color);
  }

  /** light = dark icons on a light status bar. */
  public static void setLightStatusBar(Window window, boolean light) {
    View decor = window.getDecorView();
    int flags = decor.getSystemUiVisibility();
    // Only the light bit changes: flags 0x100 with light=true become 0x2100, and with false stay
    // 0x100.
    decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }

  public static void setLightStatusBar(Activity activity, boolean light) {
    setLightStatusBar(activity.getWindow(), light);
  }

  public static void setStatusBarLightMode(Activity activity, boolean light) {
    setLightStatusBar(activity.getWindow(), light);
  }

  public static void setStatusBarMode(Activity activity, boolean light) {
    setLightStatusBar(activity.getWindow(), light);
  }

  public static void setLightMode(Activity activity, boolean light) {
    setLightStatusBar(activity.getWindow(), light);
  }

  /**
   * Dark text is light mode, so dark=true sets the light flag.
   */
  public static void setStatusBarDarkText(Activity activity, boolean dark) {
    setLightStatusBar(activity.getWindow(), dark);
  }

  public static void setStatusBarDarkMode(Activity activity, boolean dark) {
    setLightStatusBar(activity.getWindow(), dark);
  }

  public static void setStatusBarDarkFont(Activity activity, boolean dark) {
    setLightStatusBar(activity.getWindow(), dark);
  }

  /** Pads the view down by the status bar's height. */
  public static void fitStatusBar(View view) {
    // Adds to the current top padding, so each call on a view adds the bar height again.
    view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
  }

  public static void applyTo(View view) {
    fitStatusBar(view);
  }

  public static void applyStatusBarPadding(View view) {
    fitStatusBar(view);
  }

  public static void setupStatusBar(View view) {
    fitStatusBar(view);
  }

  public static void setStatusBarPadding(View view) {
    fitStatusBar(view);
  }

  public static void fitTitleBar(View view) {
    fitStatusBar(view);
  }

  public static void applyPaddingTop(View view) {
    fitStatusBar(view);
  }

  public static void adjustTitle(View view) {
    fitStatusBar(view);
  }

  public static void adjustForStatusBar(View view) {
    fitStatusBar(view);
  }

  public static void adjust(View view) {
    fitStatusBar(view);
  }

  public static void addStatusBarPadding(View view) {
    fitStatusBar(view);
  }
}
