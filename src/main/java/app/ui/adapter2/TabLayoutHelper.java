/*
 * Links a TabLayout to a ViewPager found by id in the same view hierarchy, using the tabs' own
 * texts as page titles.
 */
package app.ui.adapter2;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.star.baselib.R;

/**
 * TabLayout helpers
 */
public class TabLayoutHelper {
    
    public static void setupTabsWithPager(TabLayout tabLayout, boolean titles) {
        String[] pagerTitles = new String[tabLayout.getTabCount()];
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getText() != null) {
                // A tab without text leaves a null title at its index.
                pagerTitles[i] = tab.getText().toString();
            }
        }
        ViewPager viewPager = (ViewPager) tabLayout.getRootView().findViewById(R.id.pager);
        if (viewPager != null) {
            // Titles are captured first because setupWithViewPager rebuilds the tabs from the
            // adapter's page titles.
            viewPager.setAdapter(new SimplePagerAdapter(tabLayout.getTabCount(),
                    false, pagerTitles));
            tabLayout.setupWithViewPager(viewPager);
        }
    }
    
    public static void setOffscreenLimit(ViewPager pager, int limit) {
        pager.setOffscreenPageLimit(limit);
    }
}
