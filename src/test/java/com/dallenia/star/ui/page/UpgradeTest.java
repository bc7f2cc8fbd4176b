/*
 * Robolectric tests of the update prompt. prompt(forced) replaces the home config with an update
 * block whose "fu" flag is the forced value and saves a signed-in user. It then runs the splash,
 * follows it to MainActivity and opens the UpgradeActivity that the home shell starts. Tests check
 * the prompt's look, the Play Store intent its button sends, and whether back or close can dismiss
 * it. restoreConfig runs after each test because prompt changes an endpoint on the shared backend.
 */
package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.common.data.user.data.UserInfo;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.Taps;
import com.dallenia.star.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.context.SpUtils;
import app.user.UserPrefs;
import backend.Backend;
import backend.StandIn;

/** An update from the app config is prompted on the home shell; its button opens the store listing, and only an optional prompt closes. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private Backend backend;

    @After
    public void restoreConfig() {
        // Undoes the ludo/home/config override, so later tests do not sign in to an update prompt.
        StandIn.restoreStartEndpoints(backend);
    }

    /** Signs in through the splash with an update config (fu: forced) and opens the prompt the home shell starts. */
    private UpgradeActivity prompt(boolean forced) throws Exception {
        backend = Host.backend();
        backend.rest("ludo/home/config", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            // The "uc" text becomes the prompt's title, as forcedUpdateIsPromptedAndStays checks,
            // and "fu" carries the forced flag.
            m.put("uc", Map.of("su", true, "fu", forced, "uc", "Version 2 is out"));
            m.put("hu", Map.of("vs", "", "hus", false, "md", "", "huu", "", "fileName", ""));
            m.put("customerEmail", "");
            m.put("exp", List.of());
            return m;
        });
        // no optional prompt shown before
        SpUtils.getDefault().putInt("uc_show", 0);
        SpUtils.getDefault().putLong("uc_time", 0L);
        Backend.User u = backend.findUser(Host.ACCOUNT);
        u.userToken = "token-" + u.userId;
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setUserToken(u.userToken);
        UserPrefs.saveUserInfo(info);

        // With saved user info the splash goes straight to home, so the first started intent must
        // be MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        Host.open(MainActivity.class, next[0]);
        // Implicit intents the home shell starts (no component) are passed over.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null));
        assertEquals(UpgradeActivity.class.getName(), next[0].getComponent().getClassName());
        return Host.open(UpgradeActivity.class, next[0]);
    }

    /** The store listing the app asked to open after a tap, or null. */
    private static Intent storeListing() throws InterruptedException {
        Intent[] next = new Intent[1];
        // waitFor's result is ignored. The test is repeated on the return line, so a timeout
        // yields null, and any other intents taken off the queue while waiting are dropped.
        Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && Intent.ACTION_VIEW.equals(next[0].getAction()));
        return next[0] != null && Intent.ACTION_VIEW.equals(next[0].getAction()) ? next[0] : null;
    }

    @Test
    public void forcedUpdateIsPromptedAndStays() throws Exception {
        UpgradeActivity upgrade = prompt(true);
        assertEquals("Version 2 is out", upgrade.getBinding().titleView.getText().toString());
        // A forced prompt hides its close image, and back does not finish it.
        assertEquals(View.INVISIBLE, upgrade.getBinding().imageView.getVisibility());
        upgrade.onBackPressed();
        assertFalse(upgrade.isFinishing());

        Taps.tap(upgrade.findViewById(R.id.tv_ok));
        Intent store = storeListing();
        // The button sends a market: URI for the app's package to the Play Store app,
        // com.android.vending, and leaves the prompt open.
        assertEquals("market://details?id=com.dallenia.star", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void optionalUpdateClosesOrOpensTheStore() throws Exception {
        UpgradeActivity upgrade = prompt(false);
        Taps.tap(upgrade.findViewById(R.id.tv_ok));
        assertEquals("market://details?id=com.dallenia.star", storeListing().getDataString());
        assertFalse(upgrade.isFinishing());

        // Only the optional prompt closes: its close image finishes the activity, after the store
        // button has left it open.
        Taps.tap(upgrade.findViewById(R.id.iv_close));
        assertTrue(upgrade.isFinishing());
    }
}
