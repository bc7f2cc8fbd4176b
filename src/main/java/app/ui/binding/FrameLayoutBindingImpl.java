/*
 * Binds a layout whose only mapped view is its root FrameLayout: with no ids or includes to look
 * up, the bindings array has a single slot. It declares no variables and writes to no views;
 * invalidateAll sets bit 0x1 and executeBindings simply clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This class is created for individual data-binding attributes from
 * layout XML.
 */
public class FrameLayoutBindingImpl extends ActivityGamePropsBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no views are found by id; mapBindings then fills only slot 0 with the root.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public final FrameLayout root;

  public long mDirtyFlags = -1L;

  public FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot: the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.root = ((FrameLayout) bindings[0]);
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
      // Bit 0x1 is the only flag this binding uses; any nonzero value makes hasPendingBindings
      // true.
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
