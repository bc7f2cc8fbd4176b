/*
 * Pages a ViewPager over views that already exist as children of the container: instantiateItem
 * hands back the child at the page index instead of creating one, and isViewFromObject matches by
 * identity. Count and titles are fixed at construction. When removeOnDestroy is false, destroyed
 * pages stay in the container so later instantiateItem calls find them again.
 */
package app.ui.adapter2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class SimplePagerAdapter extends PagerAdapter {
    
    public final int count;
    public final boolean removeOnDestroy;
    public final String[] titles;
    
    public SimplePagerAdapter(final int count, final boolean removeOnDestroy, final String[]
            titles) {
        this.count = count;
        this.removeOnDestroy = removeOnDestroy;
        this.titles = titles;
    }
    
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object
            object) {
        if (removeOnDestroy) {
            container.removeView((View) object);
        }
    }
    
    @Override
    public int getCount() {
        return count;
    }
    
    @Override
    public CharSequence getPageTitle(final int position) {
        // titles needs at least count entries, or this throws for the higher positions; an entry
        // may be null.
        return titles[position];
    }
    
    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }
    
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        return container.getChildAt(position);
    }
}
