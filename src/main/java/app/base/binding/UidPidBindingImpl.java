/*
 * Implements UidPidBinding for a layout with no bound variables. The constructor pulls the views
 * out of the inflated layout by id. Dirty flags only record whether a rebind is pending, and
 * executeBindings clears them without touching any view.
 */
package app.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.star.baselib.R;
import com.dallenia.star.baselib.ui.view.CopyTextView;

public class UidPidBindingImpl extends UidPidBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array that the second constructor casts from.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public UidPidBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots: slot 0 is the root layout, and slots 1 to 3 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public UidPidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 3 to ivPid, 0 to rootLayout, 2 to tvPid and 1 to tvUid, matching the static
        // id table.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RelativeLayout) bindings[0], (CopyTextView) bindings[2], (CopyTextView) bindings[1]);
        // -1 sets every bit; invalidateAll right after narrows it to 1 and schedules a rebind.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_uid, 1);
        sViewsWithIds.put(R.id.tv_pid, 2);
        sViewsWithIds.put(R.id.iv_pid, 3);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Reports any variable id as accepted without storing the value.
            return variableSet;
    }
}
