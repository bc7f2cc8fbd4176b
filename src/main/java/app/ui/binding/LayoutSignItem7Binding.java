/*
 * Binds an icon, a divider and a title text, and shows one string variable, content, in the title.
 * setContent and setVariable store the string, set bit 0x1 and request a rebind, and invalidateAll
 * sets bit 0x2. executeBindings clears the flags and puts content into the title whenever either
 * bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;

public class LayoutSignItem7Binding extends ImageTextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public LayoutSignItem7Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are collected: the root in slot 0 and the three views in slots 1 to 3, in the
        // order the superclass expects them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutSignItem7Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, and it is kept apart from 0x1 so that the 0x3 mask
                // in executeBindings catches both cases.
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
        // Only BR.content is accepted, and its value is cast to String, so passing another type
        // for this id throws ClassCastException. Every other id returns false.
        if (BR.content == variableId) {
            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String content) {
        this.content = content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the content property changed before the rebind is
        // queued.
        notifyPropertyChanged(BR.content);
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
            // The flags are read and reset together under the lock, so a setContent made during
            // the bind is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is copied into a local once, so this pass binds one consistent value.
        java.lang.String content = this.content;

        // Example: a new content string sets 0x1 and a full invalidate sets 0x2, and both AND with
        // 0x3 to a non-zero value, so either one updates the title.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
