package app.gift2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dallenia.relationship.ui.FanListActivity;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;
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
        Fragment home = Host.current(main);
        // the bottom bar's Mine tap turns the pager to page 4
        Host.find(home.getView(), ViewPager2.class).setCurrentItem(3, false);
        MineFragment[] mine = new MineFragment[1];
        assertTrue(Host.waitFor(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments())
                if (f instanceof MineFragment && f.isResumed()) mine[0] = (MineFragment) f;
            return mine[0] != null;
        }));
        MineBinding screen = DataBindingUtil.getBinding(mine[0].requireView());
        assertTrue(Host.waitFor(() -> me.nickname.equals(screen.nickname.getText().toString())));

        screen.clickHandler.onFansClick();
        Intent fans = Host.nextStarted();
        assertEquals(FanListActivity.class.getName(), fans.getComponent().getClassName());
        screen.clickHandler.onDiamondClick();
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof DiamondFragment));
    }
}
