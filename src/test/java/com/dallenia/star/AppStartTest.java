/*
 * Robolectric creates the App named in the manifest before the test runs, so its start-up has
 * already happened here. The test checks that it ran in the main process, recorded a start time,
 * gave StatManager its reporters, and initialised Fresco, MMKV and ARouter.
 */
package com.dallenia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.star.splash.SplashActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.stat2.StatManager;

/** The App Robolectric creates has run its start-up. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsItsServices() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.getMainProcess());
        assertTrue(app.getStartTime() > 0);
        // StatManager got its four reporters, the image loader, MMKV and the router are ready.
        assertEquals(4, StatManager.getReporters().size());
        assertTrue(Fresco.hasBeenInitialized());
        // A write followed by a read shows that MMKV's default instance can store and return
        // values.
        MMKV.defaultMMKV().encode("started", true);
        assertTrue(MMKV.defaultMMKV().decodeBool("started", false));
        // ARouter resolves the splash path to SplashActivity's class name, which shows the route
        // table was loaded.
        assertEquals(SplashActivity.class.getName(), ARouter.findRoute("/app/splash"));
    }
}
