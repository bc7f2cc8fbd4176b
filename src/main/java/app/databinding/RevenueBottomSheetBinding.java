/*
 * Declares the views of the revenue bottom sheet and its one bindable variable, a
 * RevenueBottomSheet.ClickProxy. Besides the fields, it offers getters that return the same view
 * objects under other names, so callers can use either form.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dallenia.chatroom.room2.view.RevenueBottomSheet;

public abstract class RevenueBottomSheetBinding extends ViewDataBinding {
  /**
   * Read back by getClickProxy. It is set through the abstract setClickProxy, or directly, since
   * the field is public.
   */
  @Bindable
  public RevenueBottomSheet.ClickProxy mClickProxy;

  public final ViewPager2 pager;

  public final ImageView closeIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView confirmText;

  /**
   * Stores each view as given, with no null checks.
   */
  public RevenueBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager, ImageView closeIcon, TextView titleText, TextView subtitleText,
      TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmText = confirmText;
  }

  public abstract void setClickProxy(@Nullable RevenueBottomSheet.ClickProxy clickProxy);

  /** The sheet's names for the pager and its income, today and total tabs. */
  public ViewPager2 getViewPager() { return pager; }
  /**
   * Returns titleText itself, so a change made through this getter shows on that field.
   */
  public TextView getIncomeTab() { return titleText; }
  /**
   * Returns subtitleText.
   */
  public TextView getRecentTab() { return subtitleText; }
  /**
   * Returns confirmText, the same view the field holds.
   */
  public TextView getTotalTab() { return confirmText; }

  @Nullable
  public RevenueBottomSheet.ClickProxy getClickProxy() {
    return mClickProxy;
  }
}
