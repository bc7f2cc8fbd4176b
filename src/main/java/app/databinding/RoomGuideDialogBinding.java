/*
 * Declares the views of the room guide dialog and two bindable variables taken from RoomGuideItem:
 * a click proxy, and the item itself held in a field named mDialog. inflate builds the
 * dialog_room_guide layout and returns the library's subclass for it, which implements the two
 * abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.room2.RoomGuideItem;

import com.dallenia.chatroom.R;

public abstract class RoomGuideDialogBinding extends ViewDataBinding {
  /**
   * Nullable and public, so it can be read or written without the setter.
   */
  @Bindable
  public RoomGuideItem.RoomGuideClickProxy mClickProxy;

  @Bindable
  public RoomGuideItem mDialog;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView confirmText;

  public RoomGuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView closeIcon, ImageView iconView, RelativeLayout rootLayout,
      TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.confirmText = confirmText;
  }

  public abstract void setClickProxy(@Nullable RoomGuideItem.RoomGuideClickProxy clickProxy);

  public abstract void setDialog(@Nullable RoomGuideItem dialog);

  @NonNull
  public static RoomGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and not attached, so the caller must place getRoot() itself, and the
    // root's XML layout params are not applied.
    return ViewDataBinding.<RoomGuideDialogBinding>inflateInternal(inflater, R.layout.dialog_room_guide, null, false, bindingComponent);
  }
}
