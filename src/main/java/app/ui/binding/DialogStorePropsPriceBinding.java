/*
 * Binds a four-view layout to a PropPriceDialog and a ListAdapter: the dialog becomes the click
 * listener of the root-level view and the adapter feeds the RecyclerView. Each setter stores its
 * value, sets its own dirty bit (dialog 0x1, viewModel 0x2), notifies observers and requests a
 * rebind. invalidateAll sets 0x4, and executeBindings applies only the parts whose bits are set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.PropPriceDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import androidx.databinding.DataBindingComponent;

public class DialogStorePropsPriceBinding extends DialogStorePropsPriceBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public DialogStorePropsPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root-level view, and 1 to 3 are the avatar, the list and the
        // title, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DialogStorePropsPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4, so the first pass applies both the
        // listener and the adapter.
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
        // The two ids are tested in turn; any other id returns false and changes nothing.
        if (app.BR.dialog == variableId) {
            setDialog((PropPriceDialog) variable);
        }
        else if (app.BR.viewModel == variableId) {
            setViewModel((androidx.recyclerview.widget.ListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable PropPriceDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.dialog);
        // The new dialog reaches the view only in the scheduled pass, not here.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable androidx.recyclerview.widget.ListAdapter viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.BR.viewModel);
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing together under the lock means a setter called mid-pass is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        PropPriceDialog dialog = mDialog;
        androidx.recyclerview.widget.ListAdapter viewModel = mViewModel;
        // 0x5 is dialog (0x1) or a full pass (0x4). After setViewModel alone the flags are 0x2,
        // and 0x2 & 0x5 = 0, so the listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            // the dialog is its own click handler (android:onClick="@{dialog}")
            this.mboundView0.setOnClickListener(dialog);
        }
        // 0x6 is viewModel (0x2) or a full pass (0x4). With flags 0x2, 0x2 & 0x6 = 2, so the
        // adapter is set, possibly to null.
        if ((dirtyFlags & 0x6L) != 0) {
            // the duration prices list (adapter "@{viewModel}")
            this.recyclerView.setAdapter(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
