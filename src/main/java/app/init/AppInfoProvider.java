/*
 * Supplies the app's identity values through the AppInfo interface, and on construction copies
 * them into AppBuildConfig's static fields. Most getters return constants. The package-name,
 * device-ID and language getters read shared AppViewModel state or the statistics layer, filling
 * that state lazily when it is empty. The language value falls back to the attribution source that
 * AttributionListener persists.
 */
package app.init;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import com.common.data.AppViewModel;

import app.abtest.AppBuildConfig;
import app.common.AppInfo;
import app.context.AppContext;
import app.context.SpUtils;
import app.locale.FileStore;
import app.stat2.StatManager;
import app.util.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfoProvider implements AppInfo {
    public Application application;

    public AppInfoProvider(Application context) {
        this.application = context;

        // Each getter runs once here, so AppBuildConfig holds a snapshot. For example, deviceId
        // stays empty when this object is built on the main thread before StatManager has cached
        // an ID.
        AppBuildConfig.versionName = getToken();
        AppBuildConfig.versionCode = String.valueOf(getVersionCode());
        AppBuildConfig.appName = getCountry();
        AppBuildConfig.packageName = getPackageName();
        AppBuildConfig.deviceId = getM2();
        AppBuildConfig.androidId = getVersionName();
    }

    @Override
    public String getToken() {
        return "3.1.7";
    }

    @Override
    public int getVersionCode() {
        return 30107;
    }

    @Override
    public String getCountry() {
        return "dallenia";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getPackageName() {
        // Fills the shared account from the stored language code only while it is empty, so later
        // calls return the cached value.
        if (TextUtils.isEmpty(AppViewModel.Companion.getYunXinAccount())) {
            AppViewModel.Companion.setYunXinAccount(FileStore.instance.getLanguageCode(AppContext.get()));
        }
        return AppViewModel.Companion.getYunXinAccount();
    }

    @Override
    public String getDeviceId() {
        return "formal";
    }

    @Override
    public String getVersionName() {
        return DeviceInfo.getAndroidId(AppContext.get());
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getM2() {
        if (!TextUtils.isEmpty(StatManager.INSTANCE.getDeviceId())) {
            return StatManager.INSTANCE.getDeviceId();
        } else if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return StatManager.INSTANCE.fetchDeviceId();
        }
        return "";
    }

    @Override
    public String getLanguage() {
        if (!TextUtils.isEmpty(AppViewModel.Companion.getUserToken3())) {
            return AppViewModel.Companion.getUserToken3();
        }
        // Fallback written by AttributionListener under the same preference name and key.
        String adjust_from = SpUtils.getNamed("ludo_config").getString("adjust_from");
        return adjust_from != null ? adjust_from : "";
    }

    @Override
    public boolean isTestMode() {
        return true;
    }
}
