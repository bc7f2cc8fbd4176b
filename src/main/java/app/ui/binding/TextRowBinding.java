/*
 * Concrete binding for a text row with a ConstraintLayout root and three id-mapped text views,
 * extending ThreeTextBinding and declaring no variables. The two-argument constructor maps four
 * slots and hands them to the three-argument one, which forwards the texts, keeps the root and
 * invalidates. executeBindings only clears mDirtyFlags, so rebinding applies no data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dallenia.star.R;

public class TextRowBinding extends ThreeTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.text_extra, 2);
        sViewsWithIds.put(R.id.text_left, 3);
    }

    public final ConstraintLayout mRoot;
    /**
     * Starts at -1 so a binding is pending from creation; invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1;

    public TextRowBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Four slots: slot 0 for the root, and slots 1 to 3 mapped from tv_name, text_extra and
        // text_left.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public TextRowBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 (text_left) goes first, then slot 1 (tv_name) and slot 2 (text_extra), in the
        // order the superclass constructor takes them rather than slot order.
        super(component, view, 0, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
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
            return variableSet;
    }
}
