package app.context;

import android.content.res.Resources;

/**
 * Converts dp to pixels (rounded) and pixels to sp with the display's metrics.
 */
public final class DensityUtils {

  public static int dpToPx(float dp) {
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }

  public static int dp(float dp) {
    return dpToPx(dp);
  }

  public static int dip(float dp) {
    return dpToPx(dp);
  }

  public static int dipToPx(float dp) {
    return dpToPx(dp);
  }

  public static float pxToSp(float px) {
    return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
  }
}
