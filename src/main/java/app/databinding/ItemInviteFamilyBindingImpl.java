/*
 * Concrete ItemInviteFamilyBinding. The constructor walks the inflated tree once, finds the root
 * and seven child views by id, passes all eight to the base class and requests a first binding
 * pass. There are no variables or observed fields, so executeBindings only clears the dirty flags
 * that hasPendingBindings reports, and setVariable accepts any id without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

import androidx.databinding.DataBindingComponent;

public class ItemInviteFamilyBindingImpl extends ItemInviteFamilyBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The constructor reads these slots out of listed order, for example group_checked from 7 and
    // tv_checked from 4. Changing a number here means changing the matching cast below.
    sViewsWithIds.put(R.id.iv_avatar, 1);
    sViewsWithIds.put(R.id.tv_circle, 2);
    sViewsWithIds.put(R.id.space, 3);
    sViewsWithIds.put(R.id.tv_checked, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.tv_tag, 6);
    sViewsWithIds.put(R.id.group_checked, 7);
  }

  public ItemInviteFamilyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root in 0 plus seven ids.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ItemInviteFamilyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (Group) bindings[7],
        (SimpleDraweeView) bindings[1], (Space) bindings[3], (TextView) bindings[4],
        (TextView) bindings[2], (TextView) bindings[5], (FamilyTagLayout) bindings[6]);
    // Only the root's inflation tag is cleared; the children were found by id, not by tag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after super has set rootLayout, replacing the all-ones flags with 0x1 and requesting
    // the rebind.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
