/*
 * Asks the PackageManager whether a package with the given name is installed.
 */
package app.context;

import android.content.Context;
import android.content.pm.PackageManager;

/** Installed-package checks. */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Only NameNotFoundException counts as absent; any other exception propagates.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
