package com.dallenia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the home shell shows MainFragment's bottom bar over the four tab pages, and a tab tap switches the page. */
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
}
