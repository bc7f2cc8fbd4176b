/*
 * Binds a price-list row of three views, a RelativeLayout root and two text views, to one
 * ItemDurationPrice value. setItemDurationPrice stores the value, sets dirty bit 0x1 and requests
 * a rebind. invalidateAll sets bit 0x2. executeBindings clears every bit, and hasPendingBindings
 * reports whether any bit is still set. Every read and write of the dirty flags happens under the
 * binding's own lock, so a setter on one thread and a binding pass on another see a consistent
 * value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Syvinex;

public class ItemStorePropsPriceListBinding extends DurationPriceBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public ItemStorePropsPriceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root and slots 1 and 2 are the text views. With no id map,
        // the views are found only through their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemStorePropsPriceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate each view, so each tag slot is free
        // again.
        this.root.setTag(null);
        this.priceText.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 from setItemDurationPrice is
                // replaced. The constructor relies on this to overwrite the all-ones initial
                // value.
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
        // Returns false for every id, so this binding takes its value only through
        // setItemDurationPrice.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setItemDurationPrice(@Nullable Syvinex.ItemDurationPrice itemDurationPrice) {
        this.itemDurationPrice = itemDurationPrice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules the binding pass rather than running it, so several setter calls
        // in a row can be handled by one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit without touching the views. hasPendingBindings stays false until
            // the next setter call or invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
