/*
 * Holds direct references to the views of an anchor info screen with a tab strip and a pager, plus
 * an untyped sheet variable. AnchorInfoTabImplBinding supplies the views from the inflated layout
 * through the constructor, and callers then read the public final fields, which never change after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

public abstract class AnchorInfoTabBinding extends ViewDataBinding {
    public final SimpleDraweeView anchorHeadImage;
    public final ConstraintLayout anchorInfoLayout;
    public final TextView anchorNameText;
    public final TextView anchorIdText;
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    /** The layout's `sheet` variable (its AnchorWorkDataSheet); no expression reads it. */
    public Object mSheet;

    public Object getSheet() {
        return mSheet;
    }

    /**
     * Stores the value only. It marks nothing dirty and requests no rebind, and the
     * implementation's setVariable never routes here.
     */
    public void setSheet(Object sheet) {
        mSheet = sheet;
    }

    /**
     * Forwards the component, root and local field count to ViewDataBinding and keeps each view.
     * The arguments arrive in an order that differs from the field order, so a caller must match
     * parameter positions, not field positions.
     */
    public AnchorInfoTabBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView,
            ConstraintLayout anchorInfoLayout, ConstraintLayout contentLayout,
            SimpleDraweeView anchorHeadImage, TabLayout tabLayout,
            TextView anchorNameText, TextView anchorIdText, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.anchorInfoLayout = anchorInfoLayout;
        this.contentLayout = contentLayout;
        this.anchorHeadImage = anchorHeadImage;
        this.tabLayout = tabLayout;
        this.anchorNameText = anchorNameText;
        this.anchorIdText = anchorIdText;
        this.viewPager = viewPager;
    }
}
