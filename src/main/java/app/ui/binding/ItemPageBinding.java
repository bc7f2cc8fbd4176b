/*
 * Binds a panel layout with five LinearLayout and TextView pairs under a ConstraintLayout, none of
 * which takes a bound value. The eleven views are found by id into slots 1 to 11 and handed to the
 * base class, while rootLayout9 keeps the root from slot 0. A rebind only clears the one-flag
 * dirty mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.dallenia.star.R;

public class ItemPageBinding extends LinearGroupBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout rootLayout9;

    static {
        // Each LinearLayout and its TextView sit in adjacent slots, such as 2 and 3 for the first
        // pair; the constructor's casts depend on these numbers.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_operation_panel, 1);
        sViewsWithIds.put(R.id.ll_cocaptain, 2);
        sViewsWithIds.put(R.id.tv_cocaptain, 3);
        sViewsWithIds.put(R.id.ll_admin, 4);
        sViewsWithIds.put(R.id.tv_admin, 5);
        sViewsWithIds.put(R.id.ll_host, 6);
        sViewsWithIds.put(R.id.tv_host, 7);
        sViewsWithIds.put(R.id.ll_member, 8);
        sViewsWithIds.put(R.id.tv_member, 9);
        sViewsWithIds.put(R.id.ll_remove, 10);
        sViewsWithIds.put(R.id.tv_remove, 11);
    }

    public ItemPageBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots hold the root plus the eleven views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ItemPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 4 comes first and
        // the ConstraintLayout in slot 1 is fifth.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[8], (ConstraintLayout) bindings[1], (LinearLayout) bindings[10], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[11]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout9 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Resets the mask to its single flag and schedules an empty pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
