/*
 * Concrete TaskDialogBinding whose root is a LinearLayout. It maps five views with ids into slots,
 * passes them to the base class, and tracks a single dirty flag. Since no variables exist, binding
 * passes only clear that flag.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.R;

public class TaskDialogBindingImpl extends TaskDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 hold, in order: the inner ConstraintLayout, the top background, the task
        // list, the title image and the title text. Slot 0 is the LinearLayout root, and the
        // constructor's casts must use the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.sdv_top_bg, 2);
        sViewsWithIds.put(R.id.rcv_task, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.textView, 5);
    }
    // views
    public final LinearLayout rootView;

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first binding pass.
     */
    public long dirtyFlags = -1L;

    public TaskDialogBindingImpl(DataBindingComponent _componentRoot, View view) {
        // 6 slots: the root plus five ids.
        this(_componentRoot, view, ViewDataBinding.mapBindings(_componentRoot, view, 6, sIncludes, sViewsWithIds));
    }

    public TaskDialogBindingImpl(DataBindingComponent _bindingComponent, View _root,
        Object[] _bindings) {
        // Arguments follow the base constructor's order, not slot order: slots 1, 4, 3, 2, 5.
        super(_bindingComponent, _root, 0, (androidx.constraintlayout.widget.ConstraintLayout) _bindings[1], (android.widget.ImageView) _bindings[4], (androidx.recyclerview.widget.RecyclerView) _bindings[3], (com.facebook.drawee.view.SimpleDraweeView) _bindings[2], (android.widget.TextView) _bindings[5]
        );
        // initialize
        this.rootView = (android.widget.LinearLayout) _bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.rootView.setTag(null);
        // setRootTag
        setRootTag(_root);
        // Marks the binding dirty and requests one rebind once construction is done.
        invalidateAll();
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
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object variable, final int variableId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any variable id is accepted and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }
}
