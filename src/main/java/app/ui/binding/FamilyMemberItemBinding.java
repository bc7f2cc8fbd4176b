/*
 * Declares the fifteen view fields of the layout_chat_contacts_item layout and static factories
 * that inflate it. A concrete subclass hands the views to the constructor, and inflate obtains
 * that subclass through the data binding runtime. No variables or bind logic live here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.widget.FamilyTagLayout;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.SwipeRevealLayout;

public abstract class FamilyMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final FamilyTagLayout tagLayout;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * Each field is assigned once; they are final and marked NonNull, so the subclass is expected to
   * pass non-null views.
   */
  public FamilyMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, CheckBox checkBox, ConstraintLayout rootLayout, TextView titleText,
      View divider, FamilyTagLayout tagLayout, ImageView badgeIcon, ImageView arrowIcon,
      TextView nameText, Space spacer, SwipeRevealLayout swipeLayout, TextView actionText,
      TextView subtitleText, TextView timeText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.tagLayout = tagLayout;
    this.badgeIcon = badgeIcon;
    this.arrowIcon = arrowIcon;
    this.nameText = nameText;
    this.spacer = spacer;
    this.swipeLayout = swipeLayout;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
  }

  /**
   * Shorthand that uses the default binding component; attachToRoot has the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic and returns whatever binding the runtime builds for this layout,
    // so a layout bound to another class fails only with a ClassCastException at runtime.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_contacts_item, root, attachToRoot, component);
  }
}
