/*
 * Concrete BlockListBinding for a screen with a title layout and a RecyclerView under a
 * ConstraintLayout root. The view-tree constructor maps three slots. The second constructor passes
 * slots 1 and 2 to the parent and keeps slot 0 as rootLayout. Only the handler variable is
 * accepted, and it is stored without touching dirtyFlags. executeBindings does nothing but clear
 * the flags, so no bound value ever reaches a view from here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.BlockListFragment;

public class FragmentBlockBinding extends BlockListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 2.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public FragmentBlockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots are needed: index 0 for the root plus the two id-mapped views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentBlockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CommonTitleLayout) bindings[1], (RecyclerView) bindings[2]);

        // The root is not in the id table, so it is taken from slot 0 and its tag is cleared
        // before setRootTag ties the root to this binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expression reads any variable, so clearing the flags is the whole bind step.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(BlockListFragment.BlockListActions Handler) {
        // This only stores the value; it sets no dirty bit and requests no rebind, because nothing
        // in executeBindings uses the handler.
        this.handler = Handler;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (app.BR.handler == variableId) {
            setHandler((BlockListFragment.BlockListActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
