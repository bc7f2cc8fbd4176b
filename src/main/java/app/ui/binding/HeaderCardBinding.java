/*
 * Concrete binding for a header card layout, extending AvatarItemBinding and declaring no
 * variables. The two-argument constructor maps the inflated view tree into six slots using
 * sViewsWithIds and hands them to the three-argument constructor, which passes slots to the
 * superclass, keeps the root and requests a first rebind. executeBindings only clears the dirty
 * flag, so a rebind applies no data; the flag just drives hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.R;

public class HeaderCardBinding extends AvatarItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Slot numbers here must match the bindings indices cast in the three-argument constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_wrap_layout, 1);
        sViewsWithIds.put(R.id.avatar_border, 2);
        sViewsWithIds.put(R.id.item_content_wrap, 3);
        sViewsWithIds.put(R.id.arrow_view, 4);
        sViewsWithIds.put(R.id.hint_view, 5);
    }

    public final ConstraintLayout mRoot;
    /**
     * Starts at -1, every bit set, so hasPendingBindings is true from creation; the constructor's
     * invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1;

    public HeaderCardBinding(androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings fills six slots: slot 0 holds the root, cast below to mRoot, and slots 1 to
        // 5 come from sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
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

    public HeaderCardBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not slot order: 2, 3, 1, 4, 5.
        super(component, view, 0, (SimpleDraweeView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[1], (SimpleDraweeView) bindings[4], (TextView) bindings[5]);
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
            // Accepts any variable id: it stores nothing and returns true.
            return variableSet;
    }
}
