package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.MainFragment;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import backend.AccountApi;
import backend.Backend;

/** The level page shows the level and the score towards the next one, as the server counts them. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
    @Test
    public void levelPageShowsTheServersLevelAndProgress() throws Exception {
        Backend backend = Host.backend();
        AccountApi.account(backend.findUser(Host.ACCOUNT)).score = 3500;
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        // the Mine tab's level badge
        Taps.tap(SignedIn.mine(main).levelBadge);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof LevelFragment));
        LevelFragment level = (LevelFragment) Host.current(main);
        // 3500 points: level 2 (3000), level 3 at 6000
        assertEquals("Lv.2", level.binding.footerText.getText().toString());
        assertEquals("Lv.3", level.binding.nameText.getText().toString());
        assertEquals("3500/6000", level.binding.levelText.getText().toString());
        assertEquals(6000, level.binding.progressBar.getMax());
        assertEquals(3500, level.binding.progressBar.getProgress());

        // the title's back arrow leaves the page
        Taps.tap(level.binding.titleLayout.findViewById(R.id.iv_title_back));
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof MainFragment));
    }
}
