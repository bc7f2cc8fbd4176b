/*
 * Abstract binding that holds typed, final references to the views of item_room_share_avatar: an
 * avatar image, a constraint root, a Group, two Space views and five TextViews. A concrete
 * subclass supplies the views through the constructor. Callers get an instance from inflate, which
 * goes through ViewDataBinding.inflateInternal with that layout id and casts the result to this
 * type.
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

public abstract class ItemRoomShareAvatarBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Space rightSpace;

  /**
   * The parameter order differs from the field order: rightSpace comes straight after leftSpace
   * and before titleText. Subclasses must pass their views in this parameter order, or the views
   * land in the wrong fields.
   */
  public ItemRoomShareAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, ConstraintLayout rootLayout, Group group, Space leftSpace,
      Space rightSpace, TextView titleText, TextView subtitleText, TextView tagText,
      TextView countText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.rootLayout = rootLayout;
    this.group = group;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tagText = tagText;
    this.countText = countText;
    this.statusText = statusText;
  }

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static ItemRoomShareAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. When attachToRoot is true, the inflated view is added to root.
   */
  @Deprecated
  @NonNull
  public static ItemRoomShareAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while item_room_share_avatar maps to a subclass of this type.
    return (ItemRoomShareAvatarBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_room_share_avatar, root, attachToRoot, bindingComponent);
  }
}
