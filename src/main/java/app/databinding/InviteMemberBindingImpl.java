/*
 * Fills InviteMemberBinding from a tree of eight slots: the root ConstraintLayout at 0 and seven
 * views found by id at 1 to 7. There are no variables or observed fields, so executeBindings only
 * clears the single pending bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class InviteMemberBindingImpl extends InviteMemberBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets the slot that the second constructor reads; for example, tv_checked is slot 4
    // and is passed as checkedText.
    sViewsWithIds.put(R.id.iv_avatar, 1);
    sViewsWithIds.put(R.id.tv_circle, 2);
    sViewsWithIds.put(R.id.space, 3);
    sViewsWithIds.put(R.id.tv_checked, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.tv_level, 6);
    sViewsWithIds.put(R.id.group_checked, 7);
  }

  public InviteMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public InviteMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's parameter order, not slot order: slot 7 (group_checked) comes
    // second and slot 3 (space) fourth.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (android.widget.Space) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (com.dallenia.chatroomsignal.widgets.rank.LevelTextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    // Only the root's tag is cleared here; the other seven views are mapped through their ids.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the single pending bit, so hasPendingBindings reports true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
