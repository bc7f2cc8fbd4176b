/*
 * Declares the view fields and bindable variables of a kick-out dialog layout. The views are an
 * avatar, a close icon, a content container, a confirm text and a hint text; the variables are a
 * builder and the dialog itself. A concrete subclass supplies the setters and the binding pass,
 * and inflate builds that subclass from the layout resource and returns it as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.game.dialog.KickoutDialog;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class KickoutDialogBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView hintView;

  @Bindable
  protected KickoutDialog.Builder builder;

  @Bindable
  protected KickoutDialog dialog;

  /**
   * Stores the view references in the order the subclass passes them, and every caller must keep
   * that same order.
   */
  protected KickoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, ImageView closeButton, ConstraintLayout contentLayout,
      TextView confirmButton, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
    this.hintView = hintView;
  }

  public abstract void setBuilder(@Nullable KickoutDialog.Builder builder);

  public abstract void setDialog(@Nullable KickoutDialog dialog);

  @NonNull
  public static KickoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KickoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the returned root is detached and gets
    // no layout params from a parent.
    return ViewDataBinding.<KickoutDialogBinding>inflateInternal(inflater, com.dallenia.star.R.layout.dialog_game_kick, null, false, component);
  }
}
