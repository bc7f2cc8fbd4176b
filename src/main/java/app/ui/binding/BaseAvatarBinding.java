/*
 * Holds four views of an avatar item layout for a generated subclass to fill in: a constraint
 * Group, a drawee image, an icon and a name text. It also offers static inflate helpers. Both
 * overloads end in inflateInternal with the same layout resource, so the returned object is
 * whatever binding the data-binding library builds for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseAvatarBinding extends ViewDataBinding {
  public final Group group;

  public final SimpleDraweeView avatarImage;

  public final ImageView iconImage;

  public final TextView nameText;

  /**
   * The views arrive already looked up by the subclass. The local field count tells
   * ViewDataBinding how many observables to reserve registration slots for.
   */
  public BaseAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group group, SimpleDraweeView avatarImage, ImageView iconImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  public static BaseAvatarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseAvatarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<BaseAvatarBinding>inflateInternal(inflater, R.layout.item_chat_system_notify, root, attachToRoot, component);
  }
}
