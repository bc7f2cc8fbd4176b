/*
 * Moves an activity's decor view content below the status bar by setting its top padding to the
 * bar height, using 24dp when the height is reported as 0; the other sides' padding is set to 0.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import app.context.StatusBarHelper;

public class WindowUtils {

    public static void applyStatusBarPadding(Activity activity) {
        int statusBarHeight = StatusBarHelper.getStatusBarHeight();
        if (statusBarHeight == 0) {
            statusBarHeight = DisplayUtils.dipToPx(24.0F);
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View contentParent = window.getDecorView();
        contentParent.setPadding(0, statusBarHeight, 0, 0);
    }

}
