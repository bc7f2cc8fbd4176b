/*
 * Concrete binding for ImageButtonsBinding's dialog layout that wires debounced clicks on the
 * icon, action view and root frame to the dialog model. setModel records bit 1 in mDirtyFlags and
 * invalidateAll records bit 4, and each then requests a rebind. executeBindings takes and clears
 * the flags under the lock and reapplies the clicks when either bit is set. setListener only
 * stores the builder, so it never triggers a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import app.dialog.ConfirmDialog;

public class ImageFrameBinding extends ImageButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so every slot comes from a tagged view: the constructor reads slot 0 as
     * the frame and slots 1 and 2 as the image views.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1;
    public final FrameLayout mFrame;

    @Override
    public void setListener(ConfirmDialog.Builder builder) {
        this.mListener = builder;
    }

    @Override
    public void setModel(ConfirmDialog confirmDialog) {
        this.mModel = confirmDialog;
        synchronized (this) {
            // Bit 1 marks the model as changed; executeBindings tests it together with the
            // invalidate-all bit 4 through mask 5.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying then clearing under the lock means a setModel arriving during the bind sets
            // a fresh bit and leads to another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        ConfirmDialog confirmDialog = this.mModel;
        // rebind when the model changed or everything was invalidated
        if ((5 & dirtyFlags) != 0) {
            // For example, after setModel alone dirtyFlags is 1 and 1 & 5 = 1, so all three views
            // get the handler; a null model is handed to setDebouncedClick unchanged.
            CommonBindingAdapters.setDebouncedClick(this.mIconView, confirmDialog);
            CommonBindingAdapters.setDebouncedClick(this.mActionView, confirmDialog);
            CommonBindingAdapters.setDebouncedClick(this.mFrame, confirmDialog);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone carries the next executeBindings through the mask-5 test even when no
            // model change is recorded.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public ImageFrameBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public ImageFrameBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // bindings[2] is the icon and bindings[1] the action view. The frame root in slot 0 is
        // assigned here because the superclass has no field for it.
        super(component, view, 0, (ImageView) bindings[2], (ImageView) bindings[1]);
        this.mIconView.setTag(null);
        this.mActionView.setTag(null);
        this.mFrame = (FrameLayout) bindings[0];
        this.mFrame.setTag(null);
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
        if (app.BR.listener == variableId) {
            setListener((ConfirmDialog.Builder) variable);
        }
        else if (app.BR.model == variableId) {
            setModel((ConfirmDialog) variable);
        }
        else {
            // Any other id is left unhandled and reported as false.
            variableSet = false;
        }
            return variableSet;
    }
}
