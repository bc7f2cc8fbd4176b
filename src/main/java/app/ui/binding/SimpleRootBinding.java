/*
 * Concrete binding for a layout whose only mapped view is the root ConstraintLayout. It uses no id
 * lookups, includes or variables. The constructor clears the root tag, attaches itself with
 * setRootTag and calls invalidateAll. The rebind that follows only resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleRootBinding extends ActivitySplashBinding {

    /**
     * Null because the root is the only view and needs no id entry, so mapBindings has nothing to
     * look up by id.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public SimpleRootBinding(DataBindingComponent bindingComponent, View root) {
        // A single slot, holding the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so this only clears the flag that invalidateAll set.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. It keeps hasPendingBindings true until the next
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public SimpleRootBinding(
             DataBindingComponent bindingComponent_, View root_,
            Object[] values) {
        // The local field count is 0, so no observable is registered and onFieldChange has nothing
        // to handle.
        super(bindingComponent_, root_, 0
                );
        this.rootLayout = (ConstraintLayout) values[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
