package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.common.data.user.data.UserInfo;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.user.UserPrefs;
import backend.Backend;
import backend.StandIn;

/** Job 10: a forced update from the app config is prompted on the home shell and can't be dismissed. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private Backend backend;

    @After
    public void restoreConfig() {
        StandIn.restoreStartEndpoints(backend);
    }

    @Test
    public void forcedUpdateIsPromptedAndStays() throws Exception {
        backend = Host.backend();
        backend.rest("ludo/home/config", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uc", Map.of("su", true, "fu", true, "uc", "Version 2 is out"));
            m.put("hu", Map.of("vs", "", "hus", false, "md", "", "huu", "", "fileName", ""));
            m.put("customerEmail", "");
            m.put("exp", List.of());
            return m;
        });
        Backend.User u = backend.findUser(Host.ACCOUNT);
        u.userToken = "token-" + u.userId;
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setUserToken(u.userToken);
        UserPrefs.saveUserInfo(info);

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        Host.open(MainActivity.class, next[0]);
        // Implicit intents the home shell starts (no component) are passed over.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null));
        assertEquals(UpgradeActivity.class.getName(), next[0].getComponent().getClassName());

        UpgradeActivity upgrade = Host.open(UpgradeActivity.class, next[0]);
        assertEquals("Version 2 is out", upgrade.getBinding().titleView.getText().toString());
        assertEquals(View.INVISIBLE, upgrade.getBinding().imageView.getVisibility());
        upgrade.onBackPressed();
        assertFalse(upgrade.isFinishing());
    }
}
