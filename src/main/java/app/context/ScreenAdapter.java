package app.context;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen-size adaptation: scales a Resources' density so that the screen is a fixed number of dp
 * wide (portrait) or high (landscape), whatever the device.
 */
public final class ScreenAdapter {
    private ScreenAdapter() {
    }

    public static Resources adaptWidth(Resources resources, int designWidthDp) {
        return adapt(resources, resources.getDisplayMetrics().widthPixels, designWidthDp);
    }

    public static Resources adaptHeight(Resources resources, int designHeightDp) {
        return adapt(resources, resources.getDisplayMetrics().heightPixels, designHeightDp);
    }

    private static Resources adapt(Resources resources, int pixels, int designDp) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = (float) pixels / designDp;
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        return resources;
    }
}
