/*
 * Abstract binding for a user info block. It holds a plain TextView, AvatarView, LevelTextView and
 * NameTextView widgets, and the GameUserInfo they display; subclasses implement setUserInfo.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.GameUserInfo;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public abstract class UserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LevelTextView levelView;

  @NonNull
  public final NameTextView nameView;

  /**
   * Null until assigned; the field is public and this class declares no getter for it.
   */
  public GameUserInfo mUserInfo;

  public UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, AvatarView avatarView, LevelTextView levelView, NameTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarView = avatarView;
    this.levelView = levelView;
    this.nameView = nameView;
  }

  /**
   * Accepts null, so an implementation has to handle absent user info.
   */
  public abstract void setUserInfo(@Nullable GameUserInfo userInfo);
}
