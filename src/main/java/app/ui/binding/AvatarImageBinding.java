/*
 * Declares the avatar and badge image views and the item variable of an avatar binding; the
 * constructor stores the views passed in, and subclasses implement setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.avatar.AvatarItem;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AvatarImageBinding extends ViewDataBinding {
  public final SimpleDraweeView avatar;

  public final ImageView badge;

  public AvatarItem item;

  public AvatarImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
  }

  public abstract void setItem(AvatarItem item);
}
