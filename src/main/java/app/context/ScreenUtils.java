/*
 * Reads the display size and orientation through the application context, so the results follow
 * the current rotation.
 */
package app.context;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

  public static int getScreenHeight() {
    WindowManager wm = (WindowManager) AppContext.getApp().getSystemService(Context.WINDOW_SERVICE);
    Point p = new Point();
    // getRealSize reports the full display in pixels, including areas under system bars, and width
    // and height swap when the device rotates.
    wm.getDefaultDisplay().getRealSize(p);
    return p.y;
  }

  public static int getScreenWidth() {
    WindowManager wm = (WindowManager) AppContext.getApp().getSystemService(Context.WINDOW_SERVICE);
    Point p = new Point();
    wm.getDefaultDisplay().getRealSize(p);
    return p.x;
  }

  public static boolean isPortrait() {
    return AppContext.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }
}
