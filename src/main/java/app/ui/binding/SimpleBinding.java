/*
 * Binds a layout that is only a root ConstraintLayout, with no variables, child views or
 * expressions. Its rebind cycle sets one dirty bit in invalidateAll and clears it in
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleBinding extends EmptyBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Null because no child view is looked up, and mapBindings is asked for a single slot, the root.
   */
  public static final SparseIntArray viewIdMap = null;

  public final ConstraintLayout rootView;

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1, and hasPendingBindings only tests
   * it against zero.
   */
  public long dirtyFlags = -1L;

  public SimpleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
  }

  public SimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are registered.
    super(bindingComponent, root, 0);
    this.rootView = (ConstraintLayout) bindings[0];
    // Clears the root's binding tag, then setRootTag records this binding on the root.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return false | dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int fieldId, Object object, int field) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
