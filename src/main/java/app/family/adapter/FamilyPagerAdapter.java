/*
 * Pages a fixed list of fragments, with getCount and getItem read straight from the public
 * fragments list handed to the constructor. That list must not be null, and a position past its
 * end throws from List.get.
 */
package app.family.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FamilyPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public FamilyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
