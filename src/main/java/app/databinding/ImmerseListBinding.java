/*
 * Binds a three-view list layout. mapBindings finds the ImmerseLinearLayout root by its tag at
 * slot 0, and the iv_back image and rcv recycler by id at slots 1 and 2. The image and recycler go
 * to ImageRecyclerBinding, while the root is kept here as rootLayout. With no variables, the
 * binding only tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseLinearLayout;

public class ImmerseListBinding extends ImageRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rcv, 2);
    }
    public long mDirtyFlags = -1L;
    // views
    public final ImmerseLinearLayout rootLayout;

    public ImmerseListBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is one slot for the root plus the two id-mapped views, so it must stay above the
        // largest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ImmerseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ImageRecyclerBinding's constructor order; swapping the two slots would
        // fail the casts, since an ImageView is not a RecyclerView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (ImmerseLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
