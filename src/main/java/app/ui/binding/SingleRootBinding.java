/*
 * Concrete binding for a layout whose only mapped view is a root ConstraintLayout, with no
 * variables or observable fields. A single dirty flag gives the data-binding framework one pending
 * pass after creation or invalidateAll. executeBindings clears that pass without touching any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleRootBinding extends BaseBinding {

    public static final SparseIntArray viewsWithIds = null;

    public static final ViewDataBinding.IncludedLayouts includes = null;

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so hasPendingBindings reports true before the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public SingleRootBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans root for one bound view. With no includes and no id table, index 0
        // holds the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    public SingleRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's binding tag from the view once it has been mapped.
        rootLayout.setTag(null);


        // Stores this binding on root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();

    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * True while dirtyFlags is nonzero: -1 after construction, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to 1 before requestRebind, so the scheduled pass sees pending work and
     * executeBindings resets it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }


    /**
     * No observable fields are registered, so no change ever needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
