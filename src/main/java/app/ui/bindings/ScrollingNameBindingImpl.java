/*
 * Concrete ScrollingNameBinding that maps three view slots by id and keeps one dirty flag. With no
 * variables, a binding pass only clears the flag. Construction ends by scheduling one rebind.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.R;

public class ScrollingNameBindingImpl extends ScrollingNameBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; tv_desc takes slot 1 and iv_v slot 2. The casts below use the same
        // numbers, so both places must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc, 1);
        sViewsWithIds.put(R.id.iv_v, 2);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ScrollingNameBindingImpl(DataBindingComponent _componentRoot, View view) {
        // 3 is the slot count: the root plus two ids.
        this(_componentRoot, view,
            ViewDataBinding.mapBindings(_componentRoot, view, 3, sIncludes, sViewsWithIds));
    }

    public ScrollingNameBindingImpl(DataBindingComponent _bindingComponent, View _root,
        Object[] _bindings) {
        // Slot 0, the root, is passed as rootLayout rather than kept in a separate field, so the
        // tag below is cleared through that field.
        super(_bindingComponent, _root, 0, (com.facebook.drawee.view.SimpleDraweeView) _bindings[2], (android.widget.RelativeLayout) _bindings[0], (com.dallenia.chatroomsignal.widgets.ScrollingTextView) _bindings[1]
        );
        // initialize
        this.rootLayout.setTag(null);
        // setRootTag
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flag under the same lock invalidateAll uses.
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
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any variable id and discards the value.
        boolean variableSet = true;
            return variableSet;
    }
}
