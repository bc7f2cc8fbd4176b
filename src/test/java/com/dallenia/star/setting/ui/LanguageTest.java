/*
 * Opens the language page from Settings, picks Arabic, and checks for a MainActivity restart
 * intent that clears the task, language type 1 stored by FileStore, and a language update call to
 * the backend. It then launches the restarted activity and checks Arabic strings, right-to-left
 * layout and the two home headings' order. It also checks, as a set, that several home strings
 * exist in Arabic and in Turkish, and that the Me tab and Settings read in Arabic. The After
 * method sets the held language type to -1 so later tests do not start in Arabic.
 */
package com.dallenia.star.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.MainFragment;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.locale.FileStore;
import app.locale.LanguageTypeHolder;
import app.ui.binding.SettingBinding;
import backend.Backend;

/** Choosing the app language restarts the home shell in that language, drawn in its direction. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageTest {
    @After
    public void backToTheDeviceLanguage() {
        LanguageTypeHolder.instance.setLanguageType(-1);
    }

    @Test
    public void choosingArabicRestartsHomeInArabic() throws Exception {
        Backend backend = Host.backend();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        // The settings binding's itemNotify is the entry that opens the language page, as the wait
        // below checks.
        Taps.tap(SignedIn.settings(main).itemNotify);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof LanguageFragment));
        Taps.tap(Host.current(main).requireView().findViewById(R.id.set_ar));

        Intent[] next = new Intent[1];
        // Implicit intents an earlier screen started (no component) are passed over.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the restart replace the old task's activities instead of
        // stacking on them.
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(1, FileStore.instance.readLanguageType(RuntimeEnvironment.getApplication()));
        assertTrue(Host.waitFor(() -> backend.calls.contains("ludo/user/edit/lang")));
        // The restart intent is only recorded, so the test launches the new MainActivity from it
        // itself.
        MainActivity restarted = Host.open(MainActivity.class, next[0]);
        assertEquals("الرئيسية", restarted.getString(R.string.tab_home));
        // drawn right to left: the Home page's first heading (Recent) stands right of the next (Rooms), both in Arabic
        assertTrue(Host.waitFor(() -> Host.current(restarted) instanceof MainFragment));
        View home = Host.current(restarted).requireView();
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getLayoutDirection());
        TextView[] headings = new TextView[2];
        assertTrue(Host.waitFor(() -> (headings[0] = Host.shown(home, "الأخيرة")) != null && (headings[1] = Host.shown(home, "الغرف")) != null));
        // In right-to-left layout the first heading lies farther right, so its left edge is the
        // larger one.
        assertTrue(headings[0].getLeft() > headings[1].getLeft());
        // the Rooms page's cards and tabs, the Recent page's followed rooms and its empty list: Arabic, as in Turkish
        int[] names = {R.string.home_quickludo, R.string.home_quickmatch, R.string.home_quickchat, R.string.home_voiceroomlist_hot,
                R.string.home_voiceroomlist_chatroom, R.string.home_voiceroomlist_game, R.string.voicelist_follow_title_followroom, R.string.error_hint_nodata};
        String[] arabic = {"لودو سريع", "مطابقة سريعة", "دردشة سريعة", "رائج", "غرف الدردشة", "غرف الألعاب", "الغرف المتابعة", "لا توجد بيانات"};
        String[] turkish = {"Hızlı Ludo", "Hızlı eşleşme", "Hızlı sohbet", "Popüler", "Sohbet odaları", "Oyun odaları", "Takip edilen odalar", "Veri yok"};
        // A copy of the configuration set to Turkish, passed to createConfigurationContext, gives
        // Turkish resources without changing the activity's own.
        Configuration tr = new Configuration(restarted.getResources().getConfiguration());
        tr.setLocale(new Locale("tr"));
        Resources inTurkish = restarted.createConfigurationContext(tr).getResources();
        for (int i = 0; i < names.length; i++) {
            String words = arabic[i];
            // The lookups rely on names, arabic and turkish being parallel arrays; all three must
            // keep the same length and order, and each Arabic text doubles as the failure message.
            assertTrue(words, Host.waitFor(() -> Host.shown(home, words) != null));
            assertEquals(turkish[i], inTurkish.getString(names[i]));
        }
        // the Me tab and Settings in Arabic
        assertNotNull(Host.shown(SignedIn.mine(restarted).getRoot(), "الإعدادات"));
        SettingBinding settings = SignedIn.settings(restarted);
        // Settings binds its rows after opening, so the test polls for the account-security entry
        // in Arabic.
        assertTrue(Host.waitFor(() -> Host.shown(settings.getRoot(), "أمان الحساب") != null));
        Host.screenshot(restarted, "language-arabic-settings");
    }
}
