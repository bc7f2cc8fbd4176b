/*
 * Exposes the avatar image view and the badge image view of a layout; the constructor only stores
 * the views it is given, and no variables are declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ImageOnlyBinding extends ViewDataBinding {
  public final SimpleDraweeView avatar;

  public final ImageView badge;

  public ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
  }
}
