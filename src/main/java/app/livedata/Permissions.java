/*
 * Checks and requests Android runtime permissions through one shared PermissionHelper, reached
 * through static shortcuts. Checks return true below API 23. WRITE_SETTINGS and
 * SYSTEM_ALERT_WINDOW are checked through Settings, because these special permissions are not
 * reported by checkSelfPermission. A request that finds something missing registers an observer in
 * LiveListCache under a fresh request id, then starts MoPermissionActivity with that id; the
 * activity's result list reaches the observer, which turns it into listener callbacks. When
 * everything is already granted, the device is below API 23, or no permissions are given, the
 * listener is called at once on the caller's thread.
 */
package app.livedata;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.Observer;

import com.dallenia.chatroomsignal.permission.MoPermissionActivity;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.UUID;

public class Permissions {
    public static final PermissionHelper helper = new PermissionHelper();

    /**
     * Cached API level, where -1 means unresolved. resolveSdkVersion fills it from
     * Build.VERSION.SDK_INT on first use, and any positive value set here takes precedence. For
     * example, setting 22 makes checkPermissions and the request methods treat everything as
     * granted.
     */
    public static int sdkVersion = -1;

    public static int getSdkVersion() {
        return sdkVersion;
    }

    public static void setSdkVersion(int sdkVersion) {
        Permissions.sdkVersion = sdkVersion;
    }


    public static boolean hasPermission(Context context, String permission) {
        return helper.checkPermission(context, permission);
    }

    @SuppressLint("NewApi")
    public static boolean hasPermissions(Context context, String... permissions) {
        return helper.checkPermissions(context, permissions);
    }

    public static void requestPermissions(Context context, String title, String desc, PermissionListener listener, String... permissions) {
        helper.requestWithRationale(context, title, desc, listener, permissions);
    }

    public static final class PermissionHelper {

        public boolean checkPermission(Context context, String permission) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }
            if (Intrinsics.areEqual(permission, Manifest.permission.WRITE_SETTINGS)) {
                return Settings.System.canWrite(context);
            } else if (Intrinsics.areEqual(permission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                return Settings.canDrawOverlays(context);
            } else {
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
        }

        @SuppressLint("NewApi")
        public boolean checkPermissions(Context context, String... permission) {
            // An empty argument list has nothing to deny, so it counts as granted; the loop below
            // stops at the first permission that fails.
            if (permission.length == 0) {
                return true;
            }
            if (resolveSdkVersion() < Build.VERSION_CODES.M) {
                return true;
            }
            boolean result = true;
            for (String s : permission) {
                if (!checkPermission(context, s)) {
                    result = false;
                    break;
                }
            }
            return result;
        }


        public int resolveSdkVersion() {
            if (Permissions.getSdkVersion() > 0) {
                return Permissions.getSdkVersion();
            }
            Permissions.setSdkVersion(Build.VERSION.SDK_INT);
            return Permissions.getSdkVersion();
        }

        public void requestWithTitle(Context context, String title, PermissionListener listener, String... permission) {
            requestWithRationale(context, title, null, listener, permission);
        }

        public void requestWithRationale(Context context, String title, String desc, PermissionListener listener, String... permission) {
            requestWithDialog(context, title, null, desc, listener, permission);
        }

        public void requestWithDialog(Context context, String title, String subTitle, String desc, PermissionListener listener, String... permission) {
            // The observer's threshold is the number of permissions requested, so only a result
            // list at least that long is reported as granted. Both direct branches hand back the
            // full requested list as granted without showing anything.
            if (resolveSdkVersion() >= Build.VERSION_CODES.M && permission.length != 0) {
                boolean result = checkPermissions(context, permission);
                if (!result) {
                    showPermissionDialog(context, true, title, subTitle, desc, new SplitResultObserver(context, listener, permission.length), permission);
                } else {
                    listener.onGranted(ArraysKt.asList(permission));
                }
            } else {

                listener.onGranted(ArraysKt.asList(permission));
            }
        }

        public void requestWithoutDialog(Context context, RequestListener listener, String... permission) {
            if (resolveSdkVersion() >= Build.VERSION_CODES.M && permission.length != 0) {
                boolean result = checkPermissions(context, permission);
                if (!result) {
                    // Unlike the dialog path, results go through ResultForwarder, which passes the
                    // returned list on without judging it granted or denied.
                    showPermissionDialog(context, false, null, null, null, new ResultForwarder(context, listener), permission);
                } else {
                    listener.requestPermission(ArraysKt.asList(permission));
                }
            } else {
                listener.requestPermission(ArraysKt.asList(permission));
            }
        }

        public void showPermissionDialog(Context context, boolean transparent, String title, String subTitle, String desc, Observer<List<String>> observer, String... permission) {
            // The activity reports its result through the cache under this unique request id
            String uuid = UUID.randomUUID().toString();
            String requestId = uuid + System.currentTimeMillis();
            LiveListCache liveListCache = LiveListCache.Companion.getInstance();
            // Throws if the cache singleton is unavailable, before any activity is started.
            Intrinsics.checkNotNull(liveListCache);
            // The observer is registered before the activity starts, so it is already attached
            // when the activity can report under this id.
            liveListCache.observe(requestId, observer);
            MoPermissionActivity.Companion.start(context, transparent, requestId, title, subTitle, desc, permission);
        }
    }

}
