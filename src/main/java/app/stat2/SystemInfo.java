/*
 * Lazily computes and caches, in static fields, the screen size as width x height in pixels and
 * the OS API level as a string.
 */
package app.stat2;

import android.os.Build;
import android.text.TextUtils;

import app.context.AppContext;

public final class SystemInfo {

    public static String screenSize;
    public static String osVersion;
    public static final SystemInfo INSTANCE = new SystemInfo();


    /**
     * Example: a 1080 by 2340 pixel display gives 1080x2340. Later calls return this cached string
     * even if the display metrics change.
     */
    public final String getScreenSize() {
        if (TextUtils.isEmpty(screenSize)) {
            StringBuilder sb = new StringBuilder();
            sb.append(AppContext.get().getResources().getDisplayMetrics().widthPixels);
            sb.append('x');
            sb.append(AppContext.get().getResources().getDisplayMetrics().heightPixels);
            screenSize = sb.toString();
        }
        return screenSize;
    }


    public final String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = String.valueOf(Build.VERSION.SDK_INT);
        }
        return osVersion;
    }


}
