/*
 * Detects whether the app runs as a cloned instance by comparing its files directory with the two
 * standard per-package paths. When it finds one, it logs and reports a "dual_app" stat event with
 * the device info and device id.
 */
package app.lifecycle;

import android.app.Application;
import android.content.Context;

import com.dallenia.stat.StatEntity;

import app.context.AppContext;
import app.context.Logger;
import app.stat2.StatManager;
import app.util.DeviceInfo;

public final class DualAppChecker {
    public static final DualAppChecker INSTANCE = new DualAppChecker();

    public final boolean checkDualApp() {
        Application application = AppContext.getApp();
        // The event is sent on every call that detects a clone, so repeated calls report
        // repeatedly.
        boolean checkDual = isCustomFilesDir(application);
        if (checkDual) {
            Logger.debug("DualCheck", "dual_app:" + DeviceInfo.getDeviceInfo());
            StatManager.INSTANCE.trackEvent("dual_app", new StatEntity(null, DeviceInfo.getDeviceInfo(), StatManager.INSTANCE.getDeviceId(), null, null, null, null, null, null, 505, null));
        }
        return checkDual;
    }

    // A cloned app instance runs with a files dir outside the standard data paths.
    public final boolean isCustomFilesDir(Context context) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        String pkgName = context.getPackageName();
        String dataDir = "/data/data/" + pkgName + "/files";
        String whatsappDualApp = "/data/user/0/" + pkgName + "/files";
        // A true result means neither standard path matched. For example, a files dir of
        // "/data/user/10/<pkg>/files" returns true, while "/data/user/0/<pkg>/files" returns
        // false.
        if (!dataDir.equals(filesDir) && !whatsappDualApp.equals(filesDir)) {
            return true;
        }
        return false;
    }
}
