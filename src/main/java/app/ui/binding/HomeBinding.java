/*
 * Binding for the fragment_home layout, holding a ViewPager2 and a bottom bar of five tab icons,
 * three tab labels and two dividers, plus a bindable tab-switch handler. inflate(View) binds an
 * already inflated tree by passing the default component to the deprecated two-argument form. That
 * form binds the tree against fragment_home and casts the result. How setting the handler reaches
 * the views is left to the abstract setter's concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dallenia.star.R;

import com.dallenia.star.home.HomeFragment;

public abstract class HomeBinding extends ViewDataBinding {
  @Bindable
  public HomeFragment.TabSwitchListener handler;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView tabIcon1;

  @NonNull
  public final ImageView tabIcon2;

  @NonNull
  public final ImageView tabIcon3;

  @NonNull
  public final TextView tabText1;

  @NonNull
  public final ImageView tabIcon4;

  @NonNull
  public final TextView tabText2;

  @NonNull
  public final ImageView tabIcon5;

  @NonNull
  public final TextView tabText3;

  @NonNull
  public final View dividerBottom;

  /**
   * Parameters run in a different order from the fields. Five ImageViews, three TextViews and two
   * Views share types, so a misordered argument compiles but swaps tabs or dividers.
   */
  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager, ImageView tabIcon1, ImageView tabIcon2, ImageView tabIcon3,
      ImageView tabIcon4, ImageView tabIcon5, View dividerTop, View dividerBottom, TextView tabText1,
      TextView tabText2, TextView tabText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabIcon1 = tabIcon1;
    this.tabIcon2 = tabIcon2;
    this.tabIcon3 = tabIcon3;
    this.tabIcon4 = tabIcon4;
    this.tabIcon5 = tabIcon5;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
    this.tabText3 = tabText3;
  }

  public abstract void setHandler(@Nullable HomeFragment.TabSwitchListener handler);

  /**
   * The parameter is a View, not an inflater: the tree must already exist, and this only binds it.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull View inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(View)} instead.
   */
  @Deprecated
  @NonNull
  public static HomeBinding inflate(@NonNull View inflater, @Nullable Object component) {
    return (HomeBinding)ViewDataBinding.bind(component, inflater, R.layout.fragment_home);
  }
}
