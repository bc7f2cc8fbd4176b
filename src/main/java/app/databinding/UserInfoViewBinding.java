/*
 * Abstract binding holding an avatar view, a level view and a name view, plus two variables,
 * userInfo and level. A subclass implements the setters that change those variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrivo.model.pb.User;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public abstract class UserInfoViewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LevelTextView levelView;

  @NonNull
  public final NameTextView nameView;

  /**
   * Public variable fields; no code here writes them, since the setters below are left to
   * subclasses.
   */
  public User.UserInfo mUserInfo;

  public Integer mLevel;

  public UserInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, LevelTextView levelView, NameTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.levelView = levelView;
    this.nameView = nameView;
  }

  /**
   * Both setters accept null.
   */
  public abstract void setUserInfo(@Nullable User.UserInfo userInfo);

  public abstract void setLevel(@Nullable Integer level);
}
