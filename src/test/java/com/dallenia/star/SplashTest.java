/*
 * Launches SplashActivity against the per-test Backend from Host.backend() and follows where it
 * goes. With no stored session it waits for LoginFragment. With a session saved by SignedIn.store
 * it waits for the next started intent to be MainActivity and checks that both config endpoints
 * were called. With an open-screen ad placed on the backend it waits for SplashAdFragment, taps
 * skip, and expects MainActivity plus the page's own navigated flag.
 */
package com.dallenia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallenia.star.splash.SplashActivity;
import com.dallenia.star.splash.SplashAdFragment;
import com.dallenia.star.user.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.context.SpUtils;
import backend.Backend;

/** The launch screen signs a stored user in automatically, or shows the sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void withoutStoredUserShowsLogin() throws Exception {
        Host.backend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.current(splash) instanceof LoginFragment));
    }

    @Test
    public void storedUserGetsConfigsAndOpensHome() throws Exception {
        Backend backend = Host.backend();
        SignedIn.store(backend, Host.ACCOUNT);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The lambda polls Host.nextStarted and keeps a non-null intent in the one-slot array,
        // because a lambda cannot assign a local variable.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Both config requests must have reached the backend before home opens, not merely the
        // home screen itself.
        assertTrue(backend.calls.contains("ludo/home/config"));
        assertTrue(backend.calls.contains("ludo/home/openscreen/config"));
    }

    @Test
    public void openScreenAdIsSkippedToHome() throws Exception {
        Backend backend = Host.backend();
        SignedIn.store(backend, Host.ACCOUNT);
        Map<String, Object> ad = new HashMap<>();
        ad.put("screenId", 7);
        ad.put("showTimes", 3);
        ad.put("showDuration", 5);
        ad.put("screenImg1", "");
        ad.put("schema", "");
        // The end time is an hour past the current clock, so the ad is still in its window while
        // the test runs.
        ad.put("endTime", System.currentTimeMillis() + 3600_000L);
        backend.splash = ad;
        try {
            // the ad's first showing today (an earlier run may have counted some)
            SpUtils.getNamed("splash_config").putInt("splash_num", 0);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(Host.waitFor(() -> Host.current(splash) instanceof SplashAdFragment));
            SplashAdFragment page = (SplashAdFragment) Host.current(splash);
            Taps.tap(page.binding.skipText);
            Intent[] next = new Intent[1];
            assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
            // Reading the flag from the ad page checks that the page itself recorded the move,
            // beyond the started intent.
            assertTrue(page.navigated);
        } finally {
            // Clearing the ad here, even when an assertion fails, keeps this ad off the backend
            // after the test.
            backend.splash = null;
        }
    }
}
