/*
 * Concrete binding for a three-view layout on ImageRecyclerBinding. The ids iv_triangle and
 * rv_anchor fill slots 1 and 2, and the root ConstraintLayout in slot 0 is held in its own field.
 * No variables exist, so the dirty-flag cycle only marks and clears one initial pass and never
 * changes a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

public class ImageRecyclerBindingImpl extends ImageRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 becomes the ImageView and slot 2 the RecyclerView passed to the parent.
        sViewsWithIds.put(R.id.iv_triangle, 1);
        sViewsWithIds.put(R.id.rv_anchor, 2);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ImageRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots are allocated. Slot 0 has no id entry and is found through the root's
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ImageRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The parent constructor has no root parameter, so slot 0 is kept here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1, replacing the -1L initial value, and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the only tracked state, the initial pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass, since nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts every id as set without storing a value.
        boolean variableSet = true;
            return variableSet;
    }
}
