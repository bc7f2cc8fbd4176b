package com.dallenia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.dallenia.star.ui.page.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.gift2.MineFragment;
import app.ui.binding.MineBinding;

/** The home shell shows MainFragment's bottom bar over the four tab pages, and a tab tap switches the page. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Test
    public void homeShellShowsFourTabs() throws Exception {
        SignedIn.store(Host.backend(), Host.ACCOUNT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof MainFragment));
        MainFragment home = (MainFragment) Host.current(main);
        BottomNavigationBar bar = Host.find(home.getView(), BottomNavigationBar.class);
        assertNotNull(bar);
        // The bar's items sit in its item container, one view per tab.
        ViewGroup items = (ViewGroup) bar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        assertEquals(4, items.getChildCount());
        ViewPager2 pager = Host.find(home.getView(), ViewPager2.class);
        assertEquals(4, pager.getAdapter().getItemCount());
        // The pages take the screen above the bar.
        assertTrue(pager.isShown() && pager.getHeight() > main.getWindow().getDecorView().getHeight() / 2);
        // A tap on the Mine tab turns the pager to the Mine page.
        assertTrue(items.getChildAt(3).isShown() && items.getChildAt(3).getWidth() > 0);
        items.getChildAt(3).performClick();
        assertTrue(Host.waitFor(() -> pager.getCurrentItem() == 3));
        assertTrue(Host.waitFor(() -> home.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.gift2.MineFragment && f.isResumed())));
    }

    /** Back from a page the Mine tab opened (here Settings), the Mine tab shows the Mine page. */
    @Test
    public void mineTabShowsMineAfterBackFromItsPage() throws Exception {
        MainActivity main = SignedIn.home(Host.backend(), Host.ACCOUNT);
        Taps.tap(tab(main, 3));
        MineFragment[] mine = new MineFragment[1];
        assertTrue(Host.waitFor(() -> (mine[0] = shownMine(main)) != null));
        Taps.tap(((MineBinding) DataBindingUtil.getBinding(mine[0].requireView())).weightText);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof SettingFragment));
        main.onBackPressed();
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof MainFragment && Host.current(main).isResumed()));
        Taps.tap(tab(main, 3));
        assertTrue(Host.waitFor(() -> shownMine(main) != null));
        assertEquals(3, Host.find(Host.current(main).getView(), BottomNavigationBar.class).getCurrentSelectedPosition());
    }

    /** The bottom bar's tab at position, as shown now. */
    private static View tab(MainActivity main, int position) {
        BottomNavigationBar bar = Host.find(Host.current(main).getView(), BottomNavigationBar.class);
        return ((ViewGroup) bar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)).getChildAt(position);
    }

    /** The Mine page the home shell shows on screen, or null. */
    private static MineFragment shownMine(MainActivity main) {
        for (Fragment f : Host.current(main).getChildFragmentManager().getFragments())
            if (f instanceof MineFragment && f.isResumed() && f.getView().isShown() && f.getView().getWidth() > 0) return (MineFragment) f;
        return null;
    }
}
