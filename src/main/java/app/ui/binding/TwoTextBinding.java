/*
 * Holds a title text, a subtitle text and a divider view for a two-line row. It has no variables
 * and no helpers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fields are declared with dividerView first, but the constructor takes it last.
 */
public abstract class TwoTextBinding extends ViewDataBinding {

  // fields
  @NonNull
  public final View dividerView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  /**
   * The order is titleText, subtitleText, dividerView. Passing the two TextViews the other way
   * round would compile but swap them.
   */
  public TwoTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull TextView titleText
    , @NonNull TextView subtitleText
    , @NonNull View dividerView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
  }

}
