/*
 * Declares the views and the inviteDialog variable of the family invite dialog layout, and
 * inflates that layout into a binding. Both inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.dialog_user_family_invite, no parent and no
 * attachment, so the caller must add the root view itself. setInviteDialog is left to a subclass
 * to implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.UserFamilyInviteDialog;
import com.dallenia.chatroom.widget.FamilyTagLayout;

public abstract class UserFamilyInviteDialogBinding extends ViewDataBinding {
  // views
  public final TextView inviteText;
  public final FamilyTagLayout familyTag;
  public final TextView levelText;
  public final TextView idText;
  public final ConstraintLayout contentLayout;
  public final TextView nameText;
  public final SimpleDraweeView avatarView;
  public final ConstraintLayout rootLayout;
  public final TextView cancelText;
  public final TextView tagText;
  // variables
  public UserFamilyInviteDialog inviteDialog;

  /**
   * Parameter order differs from field order: clRoot, first, goes to rootLayout, and tvInvite,
   * near the end, goes to inviteText.
   */
  public UserFamilyInviteDialogBinding(Object component, View root, int localFieldCount,
      ConstraintLayout clRoot, ConstraintLayout clContent, SimpleDraweeView avatar,
      TextView tvName, TextView tvId, TextView tvLevel, TextView tvTag, FamilyTagLayout ftlTag,
      TextView tvInvite, TextView tvCancel) {
    super(component, root, localFieldCount);
    this.inviteText = tvInvite;
    this.familyTag = ftlTag;
    this.levelText = tvLevel;
    this.idText = tvId;
    this.contentLayout = clContent;
    this.nameText = tvName;
    this.avatarView = avatar;
    this.rootLayout = clRoot;
    this.cancelText = tvCancel;
    this.tagText = tvTag;
  }
  public static UserFamilyInviteDialogBinding inflate(LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null unless one was set application-wide.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static UserFamilyInviteDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    return (UserFamilyInviteDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_user_family_invite, null, false, component);
  }
  public abstract void setInviteDialog(UserFamilyInviteDialog inviteDialog);
}
