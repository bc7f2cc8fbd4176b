/*
 * Base binding for the item_invite_family layout. It holds eight views, the ConstraintLayout root
 * among them, as final fields. Static inflate helpers build the binding from that layout resource.
 * Subclass constructors supply views already found in the inflated tree.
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
import com.dallenia.chatroom.widget.FamilyTagLayout;

import androidx.databinding.DataBindingUtil;

public abstract class ItemInviteFamilyBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final Group checkedGroup;

  public final SimpleDraweeView avatarView;

  public final Space space;

  public final TextView tvChecked;

  public final TextView tvCircle;

  public final TextView tvName;

  public final FamilyTagLayout tagLayout;

  /**
   * The root view is stored here with the children, so subclasses use this field rather than
   * keeping their own.
   */
  public ItemInviteFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Group checkedGroup, SimpleDraweeView avatarView, Space space,
      TextView tvChecked, TextView tvCircle, TextView tvName, FamilyTagLayout tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.checkedGroup = checkedGroup;
    this.avatarView = avatarView;
    this.space = space;
    this.tvChecked = tvChecked;
    this.tvCircle = tvCircle;
    this.tvName = tvName;
    this.tagLayout = tagLayout;
  }

  @NonNull
  public static ItemInviteFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInviteFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns whatever binding inflateInternal creates for item_invite_family. When attachToRoot
    // is true and root is non-null, the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_invite_family, root, attachToRoot, component);
  }
}
