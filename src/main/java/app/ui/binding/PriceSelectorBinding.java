/*
 * Abstract binding over an icon, a container, and title, subtitle and value text views. It carries
 * a ChoiceDialog.Builder option and a ChoiceDialog item, which subclasses must set through
 * setOption and setItem. Its static inflate methods create the binding from one fixed layout
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.game.dialog.ChoiceDialog;
import com.dallenia.star.R;

public abstract class PriceSelectorBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final RelativeLayout container;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView valueView;

  /**
   * The option and item fields are public and unguarded; setOption and setItem are left abstract
   * for the subclass that assigns them.
   */
  public ChoiceDialog.Builder selectedOption;

  public ChoiceDialog selectedItem;

  public PriceSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, RelativeLayout container, TextView titleView, TextView subtitleView,
      TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  public abstract void setOption(ChoiceDialog.Builder selectedOption);

  public abstract void setItem(ChoiceDialog selectedItem);

  public static PriceSelectorBinding inflate(LayoutInflater inflater) {
    // This passes the default binding component from DataBindingUtil, so callers need not supply
    // one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceSelectorBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is null and attachToRoot is false, so the inflated view is added to no ViewGroup
    // and the caller must attach the binding's root view itself.
    return inflateInternal(inflater, R.layout.layout_leave_room, null, false, component);
  }
}
