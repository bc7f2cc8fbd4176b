/*
 * Abstract binding for a confirmation dialog layout with cancel, confirm and content text views,
 * plus two variables for the dialog and its builder. A concrete subclass implements the setters
 * and decides how the variables reach the views. The static inflate methods create the binding
 * without a parent view, so the caller attaches the root itself, for example as the dialog's
 * content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.NoActionDialog;

public abstract class NoActionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentText;

  /**
   * Backing field for the builder variable; the abstract setter is the intended way to change it.
   */
  public NoActionDialog.NoActionDialogDialogBuilder mDialogBuilder;

  public NoActionDialog mDialog;

  public NoActionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView confirmButton, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
  }

  /**
   * Subclasses store the builder and decide which views to refresh; null is allowed.
   */
  public abstract void setDialogBuilder(@Nullable NoActionDialog.NoActionDialogDialogBuilder dialogBuilder);

  @NonNull
  public static NoActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so layout parameters from the parent are not applied
    // until the caller adds the root somewhere.
    return ViewDataBinding.<NoActionDialogBinding>inflateInternal(inflater, R.layout.dialog_noaction_layout, null, false, component);
  }

  public abstract void setDialog(@Nullable NoActionDialog dialog);
}
