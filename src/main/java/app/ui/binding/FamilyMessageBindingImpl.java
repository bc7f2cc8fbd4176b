/*
 * Concrete binding for the family message layout. It maps four views, hands three of them to
 * FamilyMessageBinding and keeps the ConstraintLayout root as root0. The layout has no binding
 * expressions, so executeBindings only resets the dirty flags. setHandler just stores the
 * presenter and schedules no rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.refresh.view.PagingRefreshLayout;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.family.FamilyMessageActivity;

public class FamilyMessageBindingImpl extends FamilyMessageBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the array mapBindings fills. Slot 0 is the root, so the three ids
   * take slots 1 to 3.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.empty_text, 3);
  }

  @NonNull
  public final ConstraintLayout root0;
  public long mDirtyFlags = -1;

  public FamilyMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // An array size of 4 covers the root plus the three views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void setHandler(@Nullable FamilyMessageActivity.PagePresenter handler) {
    this.mHandler = handler;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns a single bit instead of OR-ing, which replaces any pending flags. executeBindings
      // then sees a nonzero value and clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass is given zero local fields, so no observable ever calls this method with a
    // change.
    return false;
  }

  public FamilyMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order differs from slot order: title is slot 1, empty_text is slot 3 and
    // refresh_layout is slot 2, as the static map sets.
    super(bindingComponent, root, 0, (CommonTitleLayout) bindings[1], (TextView) bindings[3],
        (PagingRefreshLayout) bindings[2]);
    this.root0 = (ConstraintLayout) bindings[0];
    this.root0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (app.BR.handler == variableId) {
      setHandler((FamilyMessageActivity.PagePresenter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
