package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Avatar item binding with no bound variables and no static bind or inflate helper. Being
 * abstract, instances come only from a subclass constructor.
 */
public abstract class ItemAvatarBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameText;

  public ItemAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, ConstraintLayout rootLayout, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
  }
}
