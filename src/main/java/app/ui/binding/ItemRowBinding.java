/*
 * Holds final references to a row layout's image, its left and right containers, and its title,
 * subtitle and value texts. It also carries two bindable variables, a PlaceholderDialog and its
 * state object. It declares no setters or inflate methods; a subclass passes views in through the
 * constructor, which stores each one after the base binding is initialised.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dialog.PlaceholderDialog;

public abstract class ItemRowBinding extends ViewDataBinding {
  @Bindable
  public PlaceholderDialog presenter;

  @Bindable
  public PlaceholderDialog.PlaceholderState presenterListener;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * Two RelativeLayouts and three TextViews share types, so subclasses must pass left before right
   * and title, subtitle, value in exactly this order.
   */
  public ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout leftLayout, RelativeLayout rightLayout,
      TextView titleText, TextView subtitleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
