package com.dallenia.star.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.locale.FileStore;
import app.locale.LanguageTypeHolder;
import backend.Backend;

/** Job 6: choosing the app language restarts the home shell in that language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @After
    public void backToTheDeviceLanguage() {
        LanguageTypeHolder.instance.setLanguageType(-1);
    }

    @Test
    public void choosingArabicRestartsHomeInArabic() throws Exception {
        Backend backend = Host.backend();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        Taps.tap(SignedIn.settings(main).itemNotify);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof LanguageFragment));
        // The rows take a tap only after 1 s of device uptime (CommonBindingAdapters.setDebouncedClick); the host's
        // clock starts at 0.1 s in each test (a phone's has run far longer), and a warm JVM gets here sooner: let it pass.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Host.current(main).requireView().findViewById(R.id.set_ar).performClick();

        Intent[] next = new Intent[1];
        // Implicit intents an earlier screen started (no component) are passed over.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(1, FileStore.instance.readLanguageType(RuntimeEnvironment.getApplication()));
        assertTrue(Host.waitFor(() -> backend.calls.contains("ludo/user/edit/lang")));
        MainActivity restarted = Host.open(MainActivity.class, next[0]);
        assertEquals("الرئيسية", restarted.getString(R.string.tab_home));
    }
}
