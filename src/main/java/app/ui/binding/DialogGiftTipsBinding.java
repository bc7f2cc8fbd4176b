/*
 * Holds the views of the gift-tips dialog layout and its two variables, a click handler and a view
 * model, and inflates that layout. Both inflate methods end in inflateInternal with no parent and
 * attachToRoot false, so the caller gets a detached view tree and must attach it itself. The two
 * setters are implemented by a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.game.dialog.ConfirmDialog;
import com.dallenia.star.R;

public abstract class DialogGiftTipsBinding extends ViewDataBinding {
  public final TextView action;

  public final ImageView badge;

  public final ImageView icon;

  public final ImageView image;

  public final RelativeLayout root;

  public final TextView subtitle;

  public final TextView title;

  public ConfirmDialog.Builder clickHandler;

  public ConfirmDialog viewModel;

  public DialogGiftTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, ImageView icon, ImageView image, ImageView badge, TextView title,
      TextView subtitle, TextView action) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.image = image;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
    this.action = action;
  }

  /**
   * Uses the default component registered with DataBindingUtil, which is null when none was set.
   */
  public static DialogGiftTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   */
  @Deprecated
  public static DialogGiftTipsBinding inflate(LayoutInflater inflater, Object component) {
    // The cast holds only if the layout resolves to a subclass of this type; otherwise a
    // ClassCastException is thrown.
    return ((DialogGiftTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gift_tips, null, false, component));
  }

  public abstract void setClickHandler(ConfirmDialog.Builder clickHandler);

  public abstract void setViewModel(ConfirmDialog viewModel);
}
