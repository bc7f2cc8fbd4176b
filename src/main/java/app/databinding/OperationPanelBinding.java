/*
 * Binds an operation panel layout whose ConstraintLayout root sits in slot 0, with slots 1 to 4
 * found by id. The one-argument constructor collects all five views with mapBindings. It passes
 * four of them to OperationPanelBaseBinding and keeps the root here. No data reaches the views:
 * invalidateAll sets one dirty bit and schedules a rebind, and executeBindings only clears that
 * bit under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class OperationPanelBinding extends OperationPanelBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout operationLayout;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_operation_panel_bg, 1);
        sViewsWithIds.put(R.id.ll_operation_panel, 2);
        sViewsWithIds.put(R.id.tv_edit, 3);
        sViewsWithIds.put(R.id.tv_drop, 4);
    }

    public OperationPanelBinding(DataBindingComponent DataBindingComponent, View view) {
        // Five slots: the root plus the four ids above.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 5, sIncludes, sViewsWithIds));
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit; hasPendingBindings stays true until the next executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public OperationPanelBinding(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        // Slot 2 (ll_operation_panel) becomes rootLayout, slot 1 (ll_operation_panel_bg) iconView,
        // slot 4 (tv_drop) titleText and slot 3 (tv_edit) editText.
        super(DataBindingComponent, view, 0, (LinearLayout) bindings[2], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        // invalidateAll, the constructor's last call, overwrites -1 with 1.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.operationLayout = constraintLayout;
        // Clears the tag mapBindings used to find the root, before setRootTag links the binding.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and stores nothing.
            return variableSet;
    }
}
