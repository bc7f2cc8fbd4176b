/*
 * Binds a layout of a ProgressBar, a RecyclerView and five TextViews, and turns taps on two of the
 * texts into calls on a CoinsActions presenter. The constructor takes the views from the inflated
 * tree, builds two numbered click listeners and requests a full pass, and the first
 * executeBindings attaches those listeners. The presenter is read only when a tap arrives, so
 * setting or replacing it changes no view. Dirty state lives in mDirtyFlags and is only touched
 * while holding the binding's own monitor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.coins.ui.CoinsFragment.CoinsActions;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentBottomGoldBinding extends RecyclerProgressBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    public final android.view.View mboundView0;
    public FragmentBottomGoldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slot 0 for the root and slots 1 to 7 for the seven views the next
        // constructor casts; with both tables null, no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentBottomGoldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Tags are cleared once each view sits in its slot, so no view keeps the marker the layout
        // used to find it.
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        ((android.view.View) bindings[4]).setTag(null);
        ((android.view.View) bindings[5]).setTag(null);
        ((android.view.View) bindings[6]).setTag(null);
        ((android.view.View) bindings[7]).setTag(null);
        setRootTag(root);
        // The numbers are the sourceId values onItemClick switches on: 1 calls openHistory and 2
        // calls openHelpCenter.
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit and 0x1 the presenter bit; assigning instead of
                // OR-ing replaces the all-ones start value, so after construction only 0x2 is
                // pending.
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
        if (app.BR.presenter == variableId) {
            setPresenter((CoinsActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CoinsActions presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so the pass this schedules only clears
            // it; the new presenter is used from the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.presenter);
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
            // Copying and zeroing under the lock means a bit set by a setter during this pass
            // triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only a full rebind attaches the listeners: subtitleText gets id 1 and actionText
            // gets id 2.
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.subtitleText, mCallback1);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.actionText, mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // the presenter is read at click time; without one a tap does nothing
        CoinsActions presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        // Any other sourceId matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                presenter.openHistory();
                break;
            }
            case 2: {
                presenter.openHelpCenter();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
