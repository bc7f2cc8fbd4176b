package com.dallenia.star;

import android.app.AppOpsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppOpsManager;

/**
 * Host set-up: App.attachBaseContext reads files through its base context before App is attached,
 * which makes AppOpsManager's static set-up ask the not yet attached App for its package manager.
 * A phone answers the default mode there; so does this.
 */
@Implements(value = AppOpsManager.class, isInAndroidSdk = false)
public class HostAppOpsShadow extends ShadowAppOpsManager {
    @Implementation
    protected static int getSystemAlertWindowDefault() {
        return AppOpsManager.MODE_DEFAULT;
    }
}
