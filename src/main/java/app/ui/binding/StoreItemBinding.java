/*
 * Abstract binding over an avatar image, a LinearLayout container, an icon image, and title, price
 * and name text views. The three-argument inflate delegates with the default binding component.
 * The deprecated four-argument form creates the binding from one fixed layout resource through
 * inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class StoreItemBinding extends ViewDataBinding {
  public final SimpleDraweeView avatarView;

  public final LinearLayout container;

  public final TextView titleView;

  public final SimpleDraweeView iconView;

  public final TextView priceView;

  public final TextView nameView;

  public StoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, LinearLayout container, TextView titleView,
      SimpleDraweeView iconView, TextView priceView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.container = container;
    this.titleView = titleView;
    this.iconView = iconView;
    this.priceView = priceView;
    this.nameView = nameView;
  }

  public static StoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This passes the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters and the caller must add the view itself.
    return inflateInternal(inflater, R.layout.item_chat_other_room_share, root, attachToRoot, component);
  }
}
