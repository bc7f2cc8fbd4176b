/*
 * Binds a nine-view layout to a SignInDialog, which becomes the click listener of the close button
 * and the count view. Setters store a value, set a dirty bit and request a rebind. executeBindings
 * reads and clears the bits under the lock, and re-attaches both listeners when the data bit 0x2
 * or the full-pass bit 0x4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.dialog.SignInDialog;

public class DialogSignListBinding extends ItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public DialogSignListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots match bindings[0] through bindings[8] read below; the casts must follow
        // ItemBinding's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DialogSignListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton.setTag(null);
        this.avatarView.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.listView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first pass is a full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only BR.data is accepted here; setDataItem cannot be reached through setVariable.
        if (BR.data == variableId) {
            setData((SignInDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataItem(@Nullable SignInDialog.SignInDialogBuilder dataItem) {
        this.dataItem = dataItem;
        synchronized(this) {
            // Sets 0x1 and, unlike setData, sends no property notification.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable SignInDialog data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of BR.data are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.data);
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
            // Copying and then zeroing under the lock means a bit set by a setter during a pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignInDialog data = this.data;

        // 0x6 is data (0x2) or a full pass (0x4). After setData alone the flags are 0x2, and 0x2 &
        // 0x6 = 2, so both listeners are replaced; a null data removes them.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.closeButton.setOnClickListener(data);
            this.countView.setOnClickListener(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
