package com.dallenia.star;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.lifecycle.DualAppChecker;

/**
 * Host set-up: a phone keeps the app's files at /data/user/0/<package>/files, which the clone check
 * takes as the app's own place; Robolectric keeps them in a temp dir. Here the host's own files dir
 * counts as that place, and any other still counts as a cloned app's.
 */
@Implements(value = DualAppChecker.class, isInAndroidSdk = false)
public class HostFilesDirShadow {
    @Implementation
    protected boolean isCustomFilesDir(Context context) {
        return !context.getFilesDir().equals(RuntimeEnvironment.getApplication().getFilesDir());
    }
}
