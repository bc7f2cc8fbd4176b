/*
 * Feeds a fixed list of Fragments to a ViewPager; the list passed in is kept by reference, not
 * copied, so changing it changes the pages.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public FragmentListPagerAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = (List<Fragment>) fragments;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages; getItem has no such guard.
        return fragments == null || fragments.isEmpty() ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

}
