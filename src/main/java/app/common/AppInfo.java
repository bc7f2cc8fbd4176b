/*
 * Declares what the host app supplies: application, device and locale data, token, build details
 * and mode flags.
 */
package app.common;

import android.app.Application;

public interface AppInfo {

    Application getApplication();

    String getDeviceId();

    String getM2();
    String getLanguage();
    String getCountry();

    boolean isTestMode();

    boolean isDebug();

    String getToken();

    int getVersionCode();

    String getVersionName();

    String getPackageName();
}
