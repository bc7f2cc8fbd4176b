/*
 * Shows a dialog builder's texts and the dialog's click handler on a six-view layout. Setters
 * store their object, set a dirty bit under the binding's lock (0x1 builder, 0x2 dialog, 0x4
 * everything) and request a rebind; executeBindings clears the bits and rewrites the views from
 * whatever is set.
 */
package app.base.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.ui.base.CommonDialog;

public class CommonDialogLayoutBinding extends ProfileLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    public CommonDialogLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has six bound views, indices 0 to 5, which the next constructor casts by
        // position; there are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CommonDialogLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootView.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        // Field initialisers run after the super call, so this replaces the all-ones start value
        // with 0x4 and queues the first bind.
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
        // Only the dialog can be set by id; the builder is reachable only through setLiveData, and
        // a value of another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CommonDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveData(@Nullable CommonDialog.CommonDialogBuilder liveData) {
        this.liveData = liveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommonDialog viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is watched, so a builder changed after setLiveData shows only on the next
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared but not tested, so every call rebinds both objects whichever
            // setter ran.
            mDirtyFlags = 0;
        }
        // The builder's texts (title, content, confirm, cancel) and the dialog's click handler.
        if (liveData != null) {
            // A null builder leaves the previous texts in place rather than clearing them.
            this.fourthText.setText(liveData.title);
            this.thirdText.setText(liveData.content);
            this.secondText.setText(liveData.positiveText);
            this.firstText.setText(liveData.negativeText);
        }
        if (viewModel != null) {
            // Both buttons share one listener, so the dialog must tell them apart by the clicked
            // view; a null dialog keeps any earlier listener.
            this.firstText.setOnClickListener(viewModel);
            this.secondText.setOnClickListener(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
