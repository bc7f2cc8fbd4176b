/*
 * Holds nine view references for a chat pack item and inflates that item layout under an optional
 * parent. The views are stored once in the constructor and never reassigned, and no binding
 * variables are declared. Inflation passes the caller's parent and attach flag to inflateInternal,
 * so when attachToRoot is false the parent only supplies layout parameters and the caller adds the
 * view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemChatMePackBaseBinding extends ViewDataBinding {
  public final SimpleDraweeView avatar;

  public final SimpleDraweeView banner;

  public final TextView chargeAmount;

  public final LinearLayout container;

  public final TextView giftAmount;

  public final TextView label;

  public final TextView nameText;

  public final TextView infoText;

  public final TextView hintText;

  /**
   * Parameter order differs from the field declarations, with container before chargeAmount;
   * callers must pass views in this order.
   */
  public ItemChatMePackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, SimpleDraweeView banner, LinearLayout container,
      TextView chargeAmount, TextView giftAmount, TextView label, TextView nameText,
      TextView infoText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.banner = banner;
    this.container = container;
    this.chargeAmount = chargeAmount;
    this.giftAmount = giftAmount;
    this.label = label;
    this.nameText = nameText;
    this.infoText = infoText;
    this.hintText = hintText;
  }

  public static ItemChatMePackBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Defaults the component to the one registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   */
  @Deprecated
  public static ItemChatMePackBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the layout maps to a subclass of this type.
    return ((ItemChatMePackBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_me_pack, root, attachToRoot, component));
  }
}
