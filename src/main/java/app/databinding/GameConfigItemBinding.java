/*
 * Abstract binding for a game configuration list item: a root ConstraintLayout, a Group, a cover
 * image, a Space and three text views. The static inflate methods inflate that item layout into a
 * concrete binding that fills these fields through the constructor. The views are fixed once the
 * binding exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;

public abstract class GameConfigItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView checkedText;

  @NonNull
  public final TextView circleText;

  @NonNull
  public final TextView nameText;

  /**
   * Parameter order matches the field order; ItemGameConfigBinding passes slots 0, 6, 1, 3, 4, 2,
   * 5 in that order.
   */
  public GameConfigItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Group group, SimpleDraweeView coverImage, Space space,
      TextView checkedText, TextView circleText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.group = group;
    this.coverImage = coverImage;
    this.space = space;
    this.checkedText = checkedText;
    this.circleText = circleText;
    this.nameText = nameText;
  }

  @NonNull
  public static GameConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil when the caller supplies
    // none.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item layout into root, attaching it only if attachToRoot is true, and returns
    // the binding created for that layout.
    return ViewDataBinding.<GameConfigItemBinding>inflateInternal(inflater, R.layout.item_game_config, root, attachToRoot, component);
  }
}
