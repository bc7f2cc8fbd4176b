package com.dallenia.star;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host set-up: between two tests Robolectric has no app process (no ActivityThread) while it idles the main
 * looper, and a window left open by the last test may still lay out and record a stat event, whose broadcast
 * then had nowhere to go and threw. On a phone no such in-between exists; here that broadcast reaches no one.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostBroadcastShadow extends ShadowContextImpl {
    @Implementation
    @Override
    protected void sendBroadcast(Intent intent) {
        if (RuntimeEnvironment.getActivityThread() != null) {
            super.sendBroadcast(intent);
        }
    }
}
