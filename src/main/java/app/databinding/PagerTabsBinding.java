/*
 * Abstract holder for a screen with a ViewPager2, a back icon and two text tabs. The concrete
 * subclass supplies all four views from the mapped layout, and this class only stores them as
 * final fields for callers to wire up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerTabsBinding extends ViewDataBinding {
  public final ViewPager2 viewPager;

  public final ImageView ivBack;

  public final TextView tabFollow;

  public final TextView tabRecent;

  public PagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager, ImageView ivBack, TextView tabFollow, TextView tabRecent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.ivBack = ivBack;
    this.tabFollow = tabFollow;
    this.tabRecent = tabRecent;
  }
}
