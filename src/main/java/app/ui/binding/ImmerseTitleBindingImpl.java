/*
 * Concrete binding for a title-bar-plus-content layout whose root is an ImmerseConstraintLayout,
 * and it fills in the two views of the abstract CommonTitleFrameBinding. It defines no variables
 * or expressions. The constructor maps a three-slot view array, clears the root's binding tag,
 * registers itself on the root and schedules one pass, and that pass only resets the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseConstraintLayout;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

public class ImmerseTitleBindingImpl extends CommonTitleFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title bar and content frame carry no binding tags, so they are located by id into
        // slots 1 and 2. Slot 0 is the tagged root.
        sViewsWithIds.put(R.id.ctl_title, 1);
        sViewsWithIds.put(R.id.ll_main, 2);
    }

    private final ImmerseConstraintLayout container;

    public ImmerseTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ImmerseTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes titleLayout and slot 2 becomes contentFrame, matching the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (CommonTitleLayout) bindings[1]
            , (FrameLayout) bindings[2]
            );
        this.container = (ImmerseConstraintLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only tag cleared here.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the initial pass. hasPendingBindings stays true until
                // executeBindings runs.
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
        // No observable fields are registered, so a field change is never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
