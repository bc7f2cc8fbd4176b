/*
 * Abstract binding for a room list screen built around a collapsing app bar, three constraint
 * panels, three icons, a ViewPager2 and many text labels and tabs. Its one variable is a click
 * handler whose setter is abstract, so how the handler reaches the views is left to the concrete
 * subclass. No inflate or bind helpers are declared, and the constructor just stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dallenia.star.home.RoomListFragmentNew;

public abstract class RoomListBinding extends ViewDataBinding {

    public final AppBarLayout mAppBar;
    public final TextView mBadgeText;
    /**
     * Left null by the constructor, with no getter here.
     */
    public RoomListFragmentNew.ClickHandler mHandler;
    public final TextView mLabelOne;
    public final TextView mLabelThree;
    public final TextView mLabelTwo;
    public final TextView mSubtitleText;
    public final TextView mTitleText;
    public final TextView mTabOne;
    public final TextView mTabThree;
    public final TextView mTabTwo;
    public final ConstraintLayout mBottomPanel;
    public final CollapsingToolbarLayout mCollapsingToolbar;
    public final ImageView mIconCenter;
    public final ImageView mIconLeft;
    public final ImageView mIconRight;
    public final ViewPager2 mPager;
    public final ConstraintLayout mMiddlePanel;
    public final ConstraintLayout mTopPanel;

    public abstract void setHandler(RoomListFragmentNew.ClickHandler clickHandler);

    /**
     * Argument order is not field order: the three ConstraintLayouts become the top, middle and
     * bottom panels and the three ImageViews the left, center and right icons. The first three
     * TextViews become tabs one to three, and the six TextViews after the collapsing toolbar
     * become title, subtitle, three labels and badge.
     */
    public RoomListBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView2, ImageView imageView3, ViewPager2 viewPager2, TextView textView, TextView textView2, TextView textView3, CollapsingToolbarLayout collapsingToolbarLayout, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        super(bindingComponent, view, localFieldCount);
        this.mAppBar = appBarLayout;
        this.mTopPanel = constraintLayout;
        this.mMiddlePanel = constraintLayout2;
        this.mBottomPanel = constraintLayout3;
        this.mIconLeft = imageView;
        this.mIconCenter = imageView2;
        this.mIconRight = imageView3;
        this.mPager = viewPager2;
        this.mTabOne = textView;
        this.mTabTwo = textView2;
        this.mTabThree = textView3;
        this.mCollapsingToolbar = collapsingToolbarLayout;
        this.mTitleText = textView4;
        this.mSubtitleText = textView5;
        this.mLabelOne = textView6;
        this.mLabelTwo = textView7;
        this.mLabelThree = textView8;
        this.mBadgeText = textView9;
    }
}
