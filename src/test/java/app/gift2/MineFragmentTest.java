package app.gift2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallenia.relationship.ui.FanListActivity;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.MainFragment;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.setting.ui.EditFragment;
import com.dallenia.star.ui.page.CharmFragment;
import com.dallenia.star.ui.page.DiamondFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.ui.binding.MineBinding;
import backend.Backend;

/** The Mine tab shows the signed-in user and their level, and its shortcuts open their pages (fans, diamonds, charm, edit profile). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Test
    public void mineTabShowsTheUserAndOpensShortcuts() throws Exception {
        Backend b = Host.backend();
        Backend.User me = b.findUser(Host.ACCOUNT);
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        MineBinding screen = SignedIn.mine(main);
        assertTrue(Host.waitFor(() -> me.nickname.equals(screen.nickname.getText().toString())));
        // the level badge says a level, not a ranking ("No. 0")
        assertTrue(Host.waitFor(() -> "Lv.0".contentEquals(screen.levelBadge.getText().getText())));

        Taps.tap(screen.fansLayout);
        Intent fans = Host.nextStarted();
        assertEquals(FanListActivity.class.getName(), fans.getComponent().getClassName());
        // the charm and edit-profile rows (the waiting and busy signals of MainViewModel)
        Taps.tap(screen.ratingText);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof CharmFragment));
        main.onBackPressed();
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof MainFragment));
        Taps.tap(SignedIn.mine(main).heightText);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof EditFragment));
        main.onBackPressed();
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof MainFragment));
        Taps.tap(SignedIn.mine(main).diamondCount);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof DiamondFragment));
    }
}
