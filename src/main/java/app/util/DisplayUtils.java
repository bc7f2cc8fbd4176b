/*
 * Converts between dp and pixels using the system display density, and reports screen width and
 * height from display metrics cached on first use.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

import app.context.AppContext;

public class DisplayUtils {

  @SuppressWarnings("WeakerAccess")
  public static int dpToPx(float dp) {
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 10 dp at
    // density 2.75 is 27.5 + 0.5 = 28 px.
    return (int) (dp * scale + 0.5f);
  }

  public static int dipToPx(float dip) {
    float density = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dip * density + 0.5f);
  }

  public static int getScreenHeight() {
    initDisplayMetrics();
    return displayMetrics.heightPixels;
  }

  @SuppressWarnings("unused")
  public static float pxToDp(float pxValue) {
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    return pxValue / scale;
  }

  public static int getScreenWidth() {
    initDisplayMetrics();
    return displayMetrics.widthPixels;
  }

  /**
   * Stores the application's DisplayMetrics object once, and later size reads go through that same
   * object.
   */
  public static void initDisplayMetrics() {
    if (displayMetrics == null) {
      displayMetrics = AppContext.getContext().getResources().getDisplayMetrics();
    }
  }

  public static DisplayMetrics displayMetrics;

  public static volatile Point[] cachedPoints = new Point[2];
}
