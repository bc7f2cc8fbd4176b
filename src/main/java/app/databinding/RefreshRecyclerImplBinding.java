/*
 * Maps the layout's root, swipe layout and list into a 3-slot array and passes the last two to
 * RefreshRecyclerBinding. It has no variables, so mDirtyFlags only reports the initial pass as
 * pending until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RefreshRecyclerImplBinding extends RefreshRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;

    public RefreshRecyclerImplBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: index 0 is the root, 1 is swipeLayout and 2 is rl_data.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views to update; only the flags are cleared.
            mDirtyFlags = 0;
        }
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
            // Any nonzero value marks a pass as pending; 0x1 is the only bit used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public RefreshRecyclerImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2], rl_data, is passed as the RecyclerView and bindings[1], swipeLayout, as the
        // SwipeRefreshLayout.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's binding tag is cleared after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dallenia.chatroom.R.id.swipeLayout, 1);
        viewIdMap.put(com.dallenia.chatroom.R.id.rl_data, 2);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
