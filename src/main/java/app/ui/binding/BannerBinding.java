/*
 * Holds final references to the banner layout's views so code that shows the banner reaches them
 * without lookups: two constraint layouts, an image, a page indicator, a pager and two text views.
 * A subclass hands the views to the constructor, which sets up the base binding first and then
 * stores each one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.RVPIndicator;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RVPIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Parameters come in a different order from the field declarations. The two ConstraintLayout
   * parameters share a type, as do the two TextView parameters, so swapping contentLayout with
   * rootLayout, or titleView with subtitleView, would compile yet store the wrong views.
   */
  public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout rootLayout, ImageView imageView,
      RVPIndicator indicator, TextView titleView,TextView subtitleView, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.indicator = indicator;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.pager = pager;
  }
}
