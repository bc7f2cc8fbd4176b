/*
 * Concrete ProfileInfoBinding that finds the layout's views by id and tracks a single dirty flag.
 * It binds no variables, so a binding pass only clears the flag. Construction maps views into a
 * six-slot array, hands them to the base class, sets the root tag, then invalidates so one rebind
 * is scheduled.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.R;

public class ProfileInfoBindingImpl extends ProfileInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the array built by mapBindings. Slot 0 is the root, so ids
        // use 1 to 5, and the constructor's casts must use the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_v, 1);
        sViewsWithIds.put(R.id.v_barrier, 2);
        sViewsWithIds.put(R.id.tv_age, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.barrier, 5);
    }
    // views
    public final ConstraintLayout rootView;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    public long dirtyFlags = -1L;

    public ProfileInfoBindingImpl(DataBindingComponent _componentRoot, View view) {
        // 6 is the slot count: the root plus five ids.
        this(_componentRoot, view,
            ViewDataBinding.mapBindings(_componentRoot, view, 6, sIncludes, sViewsWithIds));
    }

    public ProfileInfoBindingImpl(DataBindingComponent _bindingComponent, View _root,
        Object[] _bindings) {
        super(_bindingComponent, _root, 0, (androidx.constraintlayout.widget.Barrier) _bindings[5], (android.widget.TextView) _bindings[3], (android.widget.TextView) _bindings[4], (com.dallenia.chatroomsignal.widgets.VTextView) _bindings[1], (androidx.constraintlayout.widget.Barrier) _bindings[2]
        );
        // initialize
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.rootView.setTag(null);
        // setRootTag
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no variables or expressions, so a pass only resets the flag, under the
            // same lock that invalidateAll and hasPendingBindings use.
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
        // Setting the flag to 1 marks one pending pass; requestRebind is called outside the lock.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object variable, final int variableId) {
        // No observable fields exist (local field count 0), so no change ever triggers a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
