/*
 * Declares the views of the dialog_sign_success layout and two variables, a SignInDialog and its
 * builder, with abstract setters for a subclass to implement. Both inflate overloads build the
 * layout with no parent and without attaching it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

import signin.dialog.SignInDialog;

public abstract class SignSuccessBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.ImageView icon;
  public final android.view.View divider;
  public final com.facebook.drawee.view.SimpleDraweeView avatar;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView amountText;
  public final android.widget.TextView hintText;
  public final android.widget.TextView actionText;

    /**
     * Holds the value given to setSignRecord, typed as the SignInDialog itself.
     */
    public SignInDialog mSignRecord;
    /**
     * Holds the value given to setSignItem, typed as the dialog's builder.
     */
    public SignInDialog.SignInDialogBuilder mSignItem;

  /**
   * The view parameters arrive in the same order as the fields and are stored as given.
   */
  public SignSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
    android.widget.ImageView icon, android.view.View divider,
    com.facebook.drawee.view.SimpleDraweeView avatar,
    androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView titleText,
    android.widget.TextView subtitleText, android.widget.TextView amountText,
    android.widget.TextView hintText, android.widget.TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.avatar = avatar;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.hintText = hintText;
    this.actionText = actionText;
  }

  public abstract void setSignRecord(SignInDialog signRecord);

  public abstract void setSignItem(SignInDialog.SignInDialogBuilder signItem);

  /**
   * Uses DataBindingUtil's default component, which is null unless the app sets one.
   */
  public static SignSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * This version is deprecated.
   */
  @Deprecated
  public static SignSuccessBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent, the root's layout attributes from XML are not applied. The cast assumes
    // the layout maps to a SignSuccessBinding subclass.
    return (SignSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sign_success, null, false, component);
  }
}
