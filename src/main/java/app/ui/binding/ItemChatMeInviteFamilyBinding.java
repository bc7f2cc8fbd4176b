/*
 * Declares five view fields of the item_chat_me_invite_family layout and the inflate factories
 * that build its binding. It has no bound variables, so callers fill the views themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemChatMeInviteFamilyBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView subtitleText;

  /**
   * Each view is stored once from the subclass's arguments; the fields are final.
   */
  public ItemChatMeInviteFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, LinearLayout container, TextView titleText,
      SimpleDraweeView icon, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.titleText = titleText;
    this.icon = icon;
    this.subtitleText = subtitleText;
  }

  /**
   * Shorthand that uses the default binding component for the three-argument inflate.
   */
  @NonNull
  public static ItemChatMeInviteFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMeInviteFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so the return type comes from this method, and a layout bound to
    // another class fails only with a ClassCastException at runtime.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_me_invite_family, root, attachToRoot, component);
  }
}
