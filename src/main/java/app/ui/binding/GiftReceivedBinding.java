/*
 * Abstract binding for a layout holding an avatar and two text views, bound to one Gift.Received
 * value that a concrete subclass supplies through setReceived.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Gift;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GiftReceivedBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView messageText;

  /**
   * Holds the value given to setReceived, for the concrete subclass to read when binding.
   */
  public Gift.Received mReceived;

  public GiftReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView nameText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.messageText = messageText;
  }

  /**
   * Implemented by a concrete subclass; null is accepted.
   */
  public abstract void setReceived(@Nullable Gift.Received received);
}
