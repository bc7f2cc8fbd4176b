/*
 * Abstract binding that holds nine view fields: an avatar, three images, a level view, a name view
 * and three text views. It has no variables or inflate helpers, so a concrete subclass creates it
 * and callers set the views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public abstract class MemberCardBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LevelTextView levelText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final NameTextView nameText;

  /**
   * Each field is assigned once from the subclass's arguments and never changes afterward.
   */
  public MemberCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, ImageView badge, ImageView icon, LevelTextView levelText,
      TextView nicknameText, TextView subText, ImageView statusIcon, TextView detailText,
      NameTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
    this.icon = icon;
    this.levelText = levelText;
    this.nicknameText = nicknameText;
    this.subText = subText;
    this.statusIcon = statusIcon;
    this.detailText = detailText;
    this.nameText = nameText;
  }
}
