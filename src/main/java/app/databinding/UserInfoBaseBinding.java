/*
 * Holds a user row's views (two image views, an AvatarView, and name and level texts) plus the
 * userInfo and position variables that a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.AvatarView;

public abstract class UserInfoBaseBinding extends ViewDataBinding {
  // views
  public final SimpleDraweeView frameView;
  public final TextView levelText;
  public final TextView nameText;
  public final SimpleDraweeView avatarView;

  /**
   * Kept alongside avatarView: frame goes to frameView, avatar to avatarView and wAvatar to this
   * field.
   */
  public final AvatarView avatarWidget;

  // variables
  public User.UserInfo userInfo;
  /**
   * Boxed, so it can be null until it is set.
   */
  public Integer position;

  public UserInfoBaseBinding(Object component, View root, int localFieldCount,
      SimpleDraweeView frame, SimpleDraweeView avatar, AvatarView wAvatar, TextView tvName,
      TextView tvLevel) {
    super(component, root, localFieldCount);
    this.frameView = frame;
    this.avatarView = avatar;
    this.avatarWidget = wAvatar;
    this.nameText = tvName;
    this.levelText = tvLevel;
  }
}
