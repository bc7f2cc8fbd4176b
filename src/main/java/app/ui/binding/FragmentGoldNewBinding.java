/*
 * Binds a coins screen with an animated SVGA view, a list, and several icons and texts to a
 * coins-actions object. On a full rebind four views get debounced listeners with source ids 1 to
 * 4. onItemClick maps each id to a method of the list item read at tap time. setVariable accepts
 * no id, so the list item reaches this binding only through setListItem.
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
import app.coins.ui.CoinsFragment.CoinsActions;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.databinding.DataBindingComponent;

/**
 * Implements the item-click callback that the four listeners report to.
 */
public class FragmentGoldNewBinding extends GameListBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    public final android.view.View mboundView0;
    /**
     * Thirteen slots hold the root at 0 and twelve child views at 1 to 12, all found by layout
     * tag.
     */
    public FragmentGoldNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentGoldNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed as a plain View. The leading 0 is the count of observed local fields,
        // matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (SVGAImageView) bindings[4]
            , (View) bindings[5]
            , (CommonTitleLayout) bindings[6]
            , (ProgressBar) bindings[7]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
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
        ((android.view.View) bindings[12]).setTag(null);
        setRootTag(root);
        // Ids 1 to 4 are the cases in onItemClick. They are made before invalidateAll so the first
        // full rebind can attach them.
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        mCallback3 = new app.ui.click.PositionClickListener(this, 3);
        mCallback4 = new app.ui.click.PositionClickListener(this, 4);
        invalidateAll();
    }

    /**
     * Bit 0x2 is the full-rebind bit and the only one executeBindings tests. It replaces any
     * pending bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for every id and stores nothing, whatever the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    /**
     * Records bit 0x1 and schedules a rebind without a property notification. executeBindings
     * ignores 0x1, so the new item is used only by later taps.
     */
    @Override
    public void setListItem(@Nullable CoinsActions coinsActions) {
        this.listItem = coinsActions;
        synchronized(this) {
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
        // Bits are copied and cleared under the lock, so bits set during this pass are kept for
        // the next.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only on a full rebind: backIcon gets id 1, actionText 2, svgaView 3 and closeIcon 4.
        if ((dirtyFlags & 0x2L) != 0) {
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.backIcon, mCallback1);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.actionText, mCallback2);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.svgaView, mCallback3);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.closeIcon, mCallback4);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // the listItem is read at click time; without one a tap does nothing
        CoinsActions listItem = this.listItem;
        if (listItem == null) {
            return;
        }
        // Each id from 1 to 4 calls a different method on the list item. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                listItem.openHistory();
                break;
            }
            case 2: {
                listItem.openHelpCenter();
                break;
            }
            case 3: {
                listItem.openBanner();
                break;
            }
            case 4: {
                listItem.onSettingChangedAction();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
