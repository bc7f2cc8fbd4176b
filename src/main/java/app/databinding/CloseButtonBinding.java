/*
 * Binds a close-button layout: a root LinearLayout in slot 0 and the view with id iv_close in slot
 * 1. The one-argument constructor gathers both views through mapBindings and hands them to the
 * array constructor. That constructor passes them to CloseLayoutBaseBinding and requests a first
 * rebind. No variable is stored and no field is observed, so executeBindings only clears
 * dirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class CloseButtonBinding extends CloseLayoutBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only slot 1 is keyed by id; slot 0, the root, is not listed here.
        sparseIntArray.put(R.id.iv_close, 1);
    }

    public CloseButtonBinding(DataBindingComponent DataBindingComponent, View view) {
        // A size of 2 covers the root and the close icon.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 2, sIncludes, sViewsWithIds));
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
            // This is the only dirty bit; hasPendingBindings reports true until executeBindings
            // resets it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public CloseButtonBinding(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        super(DataBindingComponent, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[0]);
        // -1 marks every bit dirty until invalidateAll, the last call, replaces it with 1.
        this.dirtyFlags = -1;
        // Clears the tag that mapBindings used to find the root, before setRootTag links this
        // binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the 0 passed as localFieldCount.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }
}
