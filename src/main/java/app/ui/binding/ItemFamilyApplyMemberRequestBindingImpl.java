/*
 * Maps the join-request row layout onto its base type: mapBindings gathers the root and five views
 * found by id into a six-slot array, and the constructor passes slots 1, 3, 4, 5 and 2 to the
 * superclass. No values are bound, so the dirty flag set by invalidateAll is simply cleared in
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.star.R;

/**
 * This class is created for individual data-binding attributes from
 * layout XML.
 */
public class ItemFamilyApplyMemberRequestBindingImpl extends ItemFamilyApplyMemberRequestBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots by id: avatar 1, name view 2, then three text views 3 to 5; slot 0 is the root.
    sViewsWithIds.put(R.id.iv_avatar, 1);
    sViewsWithIds.put(R.id.view_name, 2);
    sViewsWithIds.put(R.id.tv_date, 3);
    sViewsWithIds.put(R.id.tv_no, 4);
    sViewsWithIds.put(R.id.tv_yes, 5);
  }

  public final ConstraintLayout root;

  public long mDirtyFlags = -1L;

  public ItemFamilyApplyMemberRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ItemFamilyApplyMemberRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots to fields: 1 avatar, 3 level, 4 location, 5 nickname, 2 nameTag; so level holds the
    // view whose id was mapped to slot 3.
    super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (NameTextView) bindings[2]);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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
      // Single flag; any nonzero value makes hasPendingBindings true.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
