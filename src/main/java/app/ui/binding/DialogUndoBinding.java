/*
 * Binds an eleven-view layout to a PlacementDialog and its PlacementBuilder. The builder's count
 * and expireTime observables are shown as text in two labels. They stay registered in local-field
 * slots 0 and 1, so their changes reach onFieldChange, set a bit and trigger a rebind. Two
 * position listeners are created once, attached on the full pass, and both forward clicks to the
 * dialog. Dirty bits are viewModel 0x1, callback 0x2, full pass 0x4, count change 0x8 and
 * expireTime change 0x10.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.game.dialog.PlacementDialog;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogUndoBinding extends BaseDetailBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    public DialogUndoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DialogUndoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local-field count: one slot each for the count and expireTime observables
        // registered in executeBindings.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // Index 0 is also passed to the base class, so mboundView0 and the first ConstraintLayout
        // are the same view.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        ((android.view.View) bindings[4]).setTag(null);
        ((android.view.View) bindings[5]).setTag(null);
        ((android.view.View) bindings[6]).setTag(null);
        ((android.view.View) bindings[7]).setTag(null);
        ((android.view.View) bindings[8]).setTag(null);
        ((android.view.View) bindings[9]).setTag(null);
        ((android.view.View) bindings[10]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        // Both listeners exist before invalidateAll, whose full pass hands them to
        // setDebouncedClick; positions 1 and 2 come back as sourceId in onItemClick.
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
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
        if (app.BR.viewModel == variableId) {
            setViewModel((PlacementDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlacementDialog viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.viewModel);
        // No mask in executeBindings includes 0x1. The viewModel is read in onItemClick when a
        // click arrives, so a new one takes effect on the next click.
        super.requestRebind();
    }

    @Override
    public void setViewModelCallback(@Nullable PlacementDialog.PlacementBuilder viewModelCallback) {
        this.mViewModelCallback = viewModelCallback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Unlike setViewModel, no property notification is sent; the 0x2 bit makes the next pass
        // re-read both observables.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a BR._all notice counts. For slot 0 (count) it sets 0x8 and returns true;
                // any other field id returns false and sets no bit.
                if (fieldId == app.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == app.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlacementDialog.PlacementBuilder viewModelCallback = mViewModelCallback;
        androidx.databinding.ObservableInt viewModelCallbackCount = null;
        androidx.databinding.ObservableLong viewModelCallbackExpireTime = null;
        java.lang.String countText = null;
        java.lang.String balanceText = null;

        // 0x1e covers the callback, the full pass and both observable bits, so any of them
        // re-reads the observables and rebuilds both strings.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (viewModelCallback != null) {
                // read viewModelCallback.count, viewModelCallback.expireTime (the balance)
                viewModelCallbackCount = viewModelCallback.getCount();
                viewModelCallbackExpireTime = viewModelCallback.getExpireTime();
            }
            // Registration runs even when the callback is null; passing null drops whatever
            // listener the slot held, so an old builder's observables stop triggering rebinds.
            updateRegistration(0, viewModelCallbackCount);
            updateRegistration(1, viewModelCallbackExpireTime);
            if (viewModelCallbackCount != null) {
                countText = java.lang.String.valueOf(viewModelCallbackCount.get());
            }
            if (viewModelCallbackExpireTime != null) {
                // valueOf writes the long in decimal, for example 1500 gives "1500"; a missing
                // observable leaves the text null.
                balanceText = java.lang.String.valueOf(viewModelCallbackExpireTime.get());
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // 0xe is the callback, a full pass or a count change. Example: count changes,
            // onFieldChange sets 0x8, 0x8 & 0x1e re-reads both values, 0x8 & 0xe updates this
            // label, and 0x8 & 0x16 = 0 leaves labelView3 unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView2, countText);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // 0x16 is the callback, a full pass or an expireTime change (0x10).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView3, balanceText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Clicks are attached only on a full pass, so later passes never replace these
            // listeners.
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.labelView4, mCallback1);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.labelView5, mCallback2);
        }
    }
    // callback impls: positive_btn (recharge) and the cancel text run viewModel::onClick
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        PlacementDialog viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked, so both positions make the same call; a click while no
        // viewModel is set does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
