/*
 * Binds the already inflated fragment_main layout. It gives typed access to its
 * BottomNavigationBar, an ImageView and a ViewPager2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.dallenia.star.R;

public abstract class MainTabBinding extends ViewDataBinding {
    public final BottomNavigationBar bottomNavigation;

    public final ImageView avatarImage;

    public final ViewPager2 pager;

    public MainTabBinding(Object component, View root, int fieldCount, BottomNavigationBar bottomNavigation, ImageView avatarImage, ViewPager2 pager) {
        super(component, root, fieldCount);
        this.bottomNavigation = bottomNavigation;
        this.avatarImage = avatarImage;
        this.pager = pager;
    }

    /**
     * Wraps an existing root rather than inflating one, using the default binding component. The
     * root must be inflated from fragment_main for the lookup by that layout id to fit.
     */
    public static MainTabBinding inflate(View root) {
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the binding registered for fragment_main over root and casts it to this type.
     */
    @Deprecated
    public static MainTabBinding inflate(View root, Object component) {
        return (MainTabBinding) ViewDataBinding.bind(component, root, R.layout.fragment_main);
    }
}
