/*
 * Binds a fragment layout holding one RecyclerView, passed up as
 * PrivilegeListBinding.recyclerView, plus its ConstraintLayout root. No expressions are evaluated.
 * The binding only tracks whether a rebind is pending through mDirtyFlags, which invalidateAll
 * sets and executeBindings clears under the instance lock. Because this class never reads
 * mFragment, setFragment on the parent has no effect on the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class FragmentPrivilegeDescriptionBinding extends PrivilegeListBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The list is the only mapped id at slot 1; the root takes slot 0, so two slots are requested.
    sViewsWithIds.put(R.id.rv_privilege, 1);
  }

  /**
   * Initial value -1 marks everything dirty until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentPrivilegeDescriptionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FragmentPrivilegeDescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is cast to RecyclerView and stored by the parent; 0 local fields means nothing is
    // observed.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's lookup tag after mapBindings has used it to fill slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
