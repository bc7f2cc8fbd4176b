package app.gift2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallenia.relationship.ui.FanListActivity;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.ui.page.DiamondFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.ui.binding.MineBinding;
import backend.Backend;

/** Job 49: the Mine tab shows the signed-in user, and its shortcuts open their pages (diamonds, fans). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Test
    public void mineTabShowsTheUserAndOpensShortcuts() throws Exception {
        Backend b = Host.backend();
        Backend.User me = b.findUser(Host.ACCOUNT);
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        MineBinding screen = SignedIn.mine(main);
        assertTrue(Host.waitFor(() -> me.nickname.equals(screen.nickname.getText().toString())));

        Taps.tap(screen.fansLayout);
        Intent fans = Host.nextStarted();
        assertEquals(FanListActivity.class.getName(), fans.getComponent().getClassName());
        Taps.tap(screen.diamondCount);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof DiamondFragment));
    }
}
