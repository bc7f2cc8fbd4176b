/*
 * Abstract holder for a banner layout with a ViewPager2, an image and title and subtitle text
 * views; a subclass supplies all four through the constructor and the fields stay fixed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order is pager, image, title, subtitle, which differs from the field declaration
   * order.
   */
  public PagerBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager, ImageView image, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
