/*
 * Declares the views of the room exit dialog and one bindable variable, the RoomExitDialog itself.
 * Callers get an instance through inflate, which builds the dialog_room_exit layout and returns
 * the subclass instance the data binding library chose for it. setDialog is left to that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.RoomExitDialog;

public abstract class RoomExitDialogBinding extends ViewDataBinding {
  /**
   * Public and nullable; writing the field directly bypasses setDialog.
   */
  @Bindable
  public RoomExitDialog mDialog;

  public final ConstraintLayout rootLayout;

  public final SimpleDraweeView bgImage;

  public final ImageView closeIcon;

  public final ImageView shareIcon;

  public final Space spacer;

  public final TextView titleText;

  public final TextView contentText;

  public final TextView confirmText;

  public final TextView cancelText;

  /**
   * Stores the views as given, with no null checks; spacer is a Space and draws nothing.
   */
  public RoomExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SimpleDraweeView bgImage, ImageView closeIcon,
      ImageView shareIcon, Space spacer, TextView titleText, TextView contentText,
      TextView confirmText, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.spacer = spacer;
    this.titleText = titleText;
    this.contentText = contentText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  public abstract void setDialog(@Nullable RoomExitDialog dialog);

  @NonNull
  public static RoomExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and not attached, so the root's XML layout params are not applied
    // and the caller must add getRoot() itself.
    return ViewDataBinding.<RoomExitDialogBinding>inflateInternal(inflater, R.layout.dialog_room_exit, null, false, bindingComponent);
  }
}
