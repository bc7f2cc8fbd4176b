/*
 * Holds a ViewPager with its TabLayout, a title text and a close image for a tabbed screen.
 * Subclasses pass the inflated views through the constructor, and as final fields they never
 * change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * ViewPager TabLayout binding
 */
public abstract class TabPagerBinding extends ViewDataBinding {

    public final ImageView closeImage;

    public final TabLayout tabLayout;

    public final TextView titleText;

    public final ViewPager viewPager;

    public TabPagerBinding(Object bindingComponent, View root, int localFieldCount,
            ViewPager viewPager, ImageView closeImage, TabLayout tabLayout,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.closeImage = closeImage;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }


}
