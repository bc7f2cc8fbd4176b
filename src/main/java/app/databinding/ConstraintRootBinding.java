/*
 * Binds a layout that is only a ConstraintLayout root, with no child views mapped and no data, and
 * exposes that root as a field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ConstraintRootBinding extends PlaceholderBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * A null map means no view is looked up by id; only the root is found, through its tag.
     */
    public static final SparseIntArray viewsWithIds = null;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public ConstraintRootBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 1: the array holds only the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    public ConstraintRootBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives no views, only the component, root and observed-field count.
        super(bindingComponent, root, 0
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so a rebind only resets the flags to zero.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Sets bit 0x1 and requests a rebind, whose executeBindings clears the bit again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
