/*
 * Declares the views of the anchor family invite dialog layout and its one bindable variable, a
 * click proxy from AnchorFamilyInviteDialogFragment. The constructor only stores the view
 * references it is handed. A subclass supplies setClickProxy and the binding logic. Callers get an
 * instance through bind, which passes an already inflated view to the data binding library for the
 * dialog_anchor_family_invite layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.AnchorFamilyInviteDialogFragment;

public abstract class AnchorFamilyInviteBinding extends ViewDataBinding {
  /**
   * AnchorFamilyInviteBindingImpl reads this at click time, so while it is null the close and OK
   * taps do nothing.
   */
  @Bindable
  public AnchorFamilyInviteDialogFragment.ClickProxy mClickProxy;

  public final ConstraintLayout mainLayout;

  public final RecyclerView membersRecycler;

  public final RecyclerView familyRecycler;

  public final TextView closeText;

  public final TextView familyCircle;

  public final TextView familyTile;

  public final TextView membersCircle;

  public final TextView membersTile;

  public final TextView okText;

  public final TextView tile;

  /**
   * Stores each view as passed, with no null checks; the subclass decides which inflated view
   * fills each parameter.
   */
  public AnchorFamilyInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainLayout, RecyclerView membersRecycler, RecyclerView familyRecycler,
      TextView closeText, TextView familyCircle, TextView familyTile, TextView membersCircle,
      TextView membersTile, TextView okText, TextView tile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.membersRecycler = membersRecycler;
    this.familyRecycler = familyRecycler;
    this.closeText = closeText;
    this.familyCircle = familyCircle;
    this.familyTile = familyTile;
    this.membersCircle = membersCircle;
    this.membersTile = membersTile;
    this.okText = okText;
    this.tile = tile;
  }

  /**
   * AnchorFamilyInviteBindingImpl implements this by storing the proxy and then requesting a
   * rebind.
   */
  public abstract void setClickProxy(@Nullable AnchorFamilyInviteDialogFragment.ClickProxy clickProxy);

  @Nullable
  public AnchorFamilyInviteDialogFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  /**
   * Uses the library's default binding component, which is null unless the app has set one.
   */
  public static AnchorFamilyInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from dialog_anchor_family_invite, since the library
   * picks the binding class from that layout id.
   */
  @Deprecated
  public static AnchorFamilyInviteBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AnchorFamilyInviteBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_anchor_family_invite);
  }
}
