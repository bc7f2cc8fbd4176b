/*
 * Binds a row with two icons, a divider and a value text, and shows one string, itemText, in the
 * value text. setItemText stores the string, sets bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings clears the flags and sets the text when either bit is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutSignItemBinding extends ProfileItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public LayoutSignItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are collected: the root in slot 0 and four views in slots 1 to 4, passed on
        // in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutSignItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.divider.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full rebind, while 0x1 is kept for itemText alone.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No id is recognised here, so itemText can be set only through setItemText and never
        // through setVariable.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setItemText(@Nullable String itemText) {
        this.itemText = itemText;
        synchronized(this) {
            // Unlike a setter that also notifies property observers, this one only marks the bit
            // and queues the rebind.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change made while binding sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = this.itemText;

        // Either bit makes the mask match, so the text is set on the first full bind and after
        // each setItemText call.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
