/*
 * Abstract binding for the dialog_matching_retaim layout. It exposes six views and a dialog
 * variable that a subclass sets through setDialog. inflate always inflates with no parent and
 * without attaching, so the caller receives a detached view and places it wherever it needs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.MatchingRetainDialog;

public abstract class MatchingRetainDialogBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView avatarView;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subText;

  /**
   * Stores the dialog set through setDialog; the concrete binding reads it during executeBindings.
   */
  public MatchingRetainDialog mDialog;

  /**
   * The parameter order differs from the field order: contentLayout comes first and contentText
   * fourth. Subclasses must match this parameter order.
   */
  public MatchingRetainDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      com.facebook.drawee.view.SimpleDraweeView avatarView, Space spaceView, TextView contentText,
      TextView titleText, TextView subText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.spaceView = spaceView;
    this.contentText = contentText;
    this.titleText = titleText;
    this.subText = subText;
  }

  /**
   * The concrete binding stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setDialog(@Nullable MatchingRetainDialog dialog);

  @NonNull
  public static MatchingRetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchingRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false returns a view with no parent and no layout params taken
    // from a parent.
    return (MatchingRetainDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_matching_retaim, null, false, bindingComponent);
  }
}
