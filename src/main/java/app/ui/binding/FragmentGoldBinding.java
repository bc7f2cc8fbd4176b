/*
 * Binds a coins screen whose five clickable views each get, on a full rebind, a debounced listener
 * with a source id from 1 to 5. A tap returns through onItemClick, which reads the current actions
 * item and maps the id to one of its methods. Setting the item only records a dirty bit, and no
 * view content is bound from it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.coins.ui.CoinsFragment;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Implements the item-click callback that all five listeners report to.
 */
public class FragmentGoldBinding extends TitleRecyclerBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    // listeners: 1 history, 2 help center, 3 promoted offer (picture), 4 promoted offer (button), 5 refresh balance
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Twelve slots hold the root at 0 and eleven child views at 1 to 11. All are found by layout
     * tag, since no id map is given.
     */
    public FragmentGoldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentGoldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the count of observed local fields, and onFieldChange here always
        // returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (CommonTitleLayout) bindings[4]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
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
        ((android.view.View) bindings[11]).setTag(null);
        setRootTag(root);
        // Ids 1 to 5 are the values onItemClick switches on. They are created before invalidateAll
        // so the first full rebind can attach them.
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        mCallback3 = new app.ui.click.PositionClickListener(this, 3);
        mCallback4 = new app.ui.click.PositionClickListener(this, 4);
        mCallback5 = new app.ui.click.PositionClickListener(this, 5);
        invalidateAll();
    }

    /**
     * Bit 0x2 is the full-rebind bit and the only bit executeBindings tests. It replaces any
     * pending bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit waits for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only app.BR.item is accepted. Other ids return false and change nothing, and a value of
     * another type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.item == variableId) {
            setItem((CoinsFragment.CoinsActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Records bit 0x1 and schedules a rebind, but executeBindings never tests 0x1. The item
     * matters only when onItemClick reads it on a tap.
     */
    @Override
    public void setItem(@Nullable CoinsFragment.CoinsActions item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock, so bits set by a concurrent
        // setter survive to the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Wiring happens only on a full rebind: shareButton gets id 1, leftText 2, backButton 3,
        // rightText 4 and moreButton 5.
        if ((dirtyFlags & 0x2L) != 0) {
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.shareButton, mCallback1);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.leftText, mCallback2);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.backButton, mCallback3);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.rightText, mCallback4);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.moreButton, mCallback5);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // the item (CoinsFragment.CoinsActions) is read at click time; without one a tap does nothing
        CoinsFragment.CoinsActions item = mItem;
        if (item == null) {
            return;
        }
        // Ids 3 and 4 both call openBanner, so backButton and rightText act the same. An id
        // outside 1 to 5 does nothing.
        switch(sourceId) {
            case 1: {
                item.openHistory();
                break;
            }
            case 2: {
                item.openHelpCenter();
                break;
            }
            case 3:
            case 4: {
                item.openBanner();
                break;
            }
            case 5: {
                item.onSettingChangedAction();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
