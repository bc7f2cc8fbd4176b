/*
 * Holds the views of the item_invite_member layout: avatar, name, level, circle and checked texts,
 * a spacer, and a Group for the checked state. It also inflates that layout into a given parent.
 * The layout declares no variables, so the binding only gives typed access to views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public abstract class InviteMemberBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * A ConstraintLayout Group; changing its visibility changes every view it references at once.
   */
  public final androidx.constraintlayout.widget.Group checkedGroup;
  public final com.facebook.drawee.view.SimpleDraweeView avatar;
  public final android.widget.TextView circleText;
  public final com.dallenia.chatroomsignal.widgets.rank.LevelTextView levelText;
  public final android.widget.Space spacer;
  public final android.widget.TextView nameText;
  public final android.widget.TextView checkedText;

  /**
   * The parameter order differs from the field order, and a subclass must pass views in this
   * parameter order.
   */
  public InviteMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
    androidx.constraintlayout.widget.ConstraintLayout rootLayout,
    androidx.constraintlayout.widget.Group checkedGroup,
    com.facebook.drawee.view.SimpleDraweeView avatar, android.widget.Space spacer,
    android.widget.TextView checkedText, android.widget.TextView circleText,
    com.dallenia.chatroomsignal.widgets.rank.LevelTextView levelText,
    android.widget.TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.checkedGroup = checkedGroup;
    this.avatar = avatar;
    this.spacer = spacer;
    this.checkedText = checkedText;
    this.circleText = circleText;
    this.levelText = levelText;
    this.nameText = nameText;
  }

  public static InviteMemberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * This version is deprecated.
   */
  @Deprecated
  public static InviteMemberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
    // layout parameters for the item's root view.
    return (InviteMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_invite_member, root, attachToRoot, component);
  }
}
