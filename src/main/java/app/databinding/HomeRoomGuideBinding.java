/*
 * Declares the view references and the two variables, dialog and builder, of the
 * dialog_home_room_guide layout, and inflates that layout. The constructor only stores views that
 * a subclass hands over. setDialog and setBuilder are left to a subclass; in this document that is
 * HomeRoomGuideBindingImpl. Both inflate overloads produce a tree with no parent that is not
 * attached, ready to be used as a dialog's content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.HomeRoomGuideDialog;

public abstract class HomeRoomGuideBinding extends androidx.databinding.ViewDataBinding {
  public final com.facebook.drawee.view.SimpleDraweeView topImage;
  public final com.facebook.drawee.view.SimpleDraweeView leftImage;
  public final com.facebook.drawee.view.SimpleDraweeView rightImage;
  public final android.widget.ImageView closeIcon;
  public final android.widget.FrameLayout container;
  public final TextView titleText;
  public final TextView contentText;
  public final TextView leftButtonText;
  public final android.widget.TextView rightButtonText;

    /**
     * This holds the last value passed to setDialog. The subclass's executeBindings passes it as
     * the click target for six views.
     */
    public HomeRoomGuideDialog mDialog;
    /**
     * This holds the last value passed to setBuilder. Its ObservableField getters supply the image
     * URLs and texts.
     */
    public HomeRoomGuideDialog.HomeRoomGuideDialogBuilder mBuilder;

  public HomeRoomGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
    com.facebook.drawee.view.SimpleDraweeView topImage,
    com.facebook.drawee.view.SimpleDraweeView leftImage,
    com.facebook.drawee.view.SimpleDraweeView rightImage,
    android.widget.ImageView closeIcon, android.widget.FrameLayout container,
    TextView titleText, TextView contentText, android.widget.TextView leftButtonText,
    android.widget.TextView rightButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.closeIcon = closeIcon;
    this.container = container;
    this.titleText = titleText;
    this.contentText = contentText;
    this.leftButtonText = leftButtonText;
    this.rightButtonText = rightButtonText;
  }

  public abstract void setDialog(HomeRoomGuideDialog dialog);

  public abstract void setBuilder(HomeRoomGuideDialog.HomeRoomGuideDialogBuilder builder);

  /**
   * Uses DataBindingUtil's default binding component, which stays null unless the app installs
   * one.
   */
  public static HomeRoomGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * This version is deprecated.
   */
  @Deprecated
  public static HomeRoomGuideBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false gives a detached root. The cast assumes this layout
    // maps to a HomeRoomGuideBinding subclass.
    return (HomeRoomGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_home_room_guide, null, false, component);
  }
}
