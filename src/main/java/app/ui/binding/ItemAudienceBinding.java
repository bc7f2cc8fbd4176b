/*
 * Abstract binding for a layout with an avatar and a name view, bound to a single GameUserInfo
 * variable set through setUserInfo.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.GameUserInfo;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemAudienceBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView nameText;

  /**
   * Holds the value given to setUserInfo for the concrete subclass.
   */
  public GameUserInfo mUserInfo;

  public ItemAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
  }

  /**
   * Implemented by a concrete subclass; null is accepted.
   */
  public abstract void setUserInfo(@Nullable GameUserInfo userInfo);
}
