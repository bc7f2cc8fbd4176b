/*
 * Exposes an image view and two text views of one inflated layout as final fields, set once when a
 * subclass passes in the views it found.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GiftInviteBinding extends ViewDataBinding {

  public final SimpleDraweeView giftIcon;

  public final TextView countText;

  public final TextView inviteText;

  /**
   * No null checks are made on the views.
   */
  public GiftInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView giftIcon, TextView countText, TextView inviteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIcon = giftIcon;
    this.countText = countText;
    this.inviteText = inviteText;
  }
}
