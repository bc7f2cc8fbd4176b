/*
 * Answers whether a context already holds a set of runtime permissions, without asking the user.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether runtime permissions are already held.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /**
     * Stops at the first permission not granted; an empty array yields true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
