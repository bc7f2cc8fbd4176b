/*
 * Binds a label layout: a FrameLayout root in slot 0 and the TextView with id tv_label in slot 1.
 * The one-argument constructor gathers both through mapBindings. It hands the label to
 * LabelBaseBinding and keeps the root itself. Nothing is bound from data: executeBindings only
 * clears dirtyFlags, onFieldChange reports no change and setVariable stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class LabelTextBinding extends LabelBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final FrameLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_label, 1);
    }

    public LabelTextBinding(DataBindingComponent DataBindingComponent, View view) {
        // A size of 2 covers slot 0 and slot 1.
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
            // This is the only bit; executeBindings clears it again without touching any view.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public LabelTextBinding(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        super(DataBindingComponent, view, 0, (TextView) bindings[1]);
        // -1 lasts only until invalidateAll, the final call, sets 1.
        this.dirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        // Clears the tag mapBindings used to find the root, before setRootTag attaches this
        // binding to the view.
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, which matches the 0 given to the base constructor.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every id as set, though no value is kept.
            return variableSet;
    }
}
