package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.adapter2.CommonBindingAdapters;
import xiaofei.library.hermes.R;

/**
 * Binds click handling of middleTopLayout and topIcon to the item model; rootFrame is the
 * outermost view.
 */
public class StoreDetailBinding extends ItemCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Indices 0 to 2 have no id entry and are found by binding tag. R.id.tv_title comes from a
        // library R class, while the other ids are literal.
        sViewsWithIds.put(2131297151, 3);
        sViewsWithIds.put(2131296976, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(2131296649, 6);
        sViewsWithIds.put(2131297016, 7);
        sViewsWithIds.put(2131297017, 8);
        sViewsWithIds.put(2131297971, 9);
        sViewsWithIds.put(2131297013, 10);
        sViewsWithIds.put(2131297014, 11);
        sViewsWithIds.put(2131298090, 12);
        sViewsWithIds.put(2131296651, 13);
        sViewsWithIds.put(2131298222, 14);
        sViewsWithIds.put(2131298223, 15);
        sViewsWithIds.put(2131297773, 16);
        sViewsWithIds.put(2131297534, 17);
        sViewsWithIds.put(2131298282, 18);
        sViewsWithIds.put(2131296490, 19);
        sViewsWithIds.put(2131298200, 20);
        sViewsWithIds.put(2131298172, 21);
    }

    public final FrameLayout rootFrame;

    public long dirtyFlags = -1;

    public StoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is the array size, covering indices 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public StoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Space) bindings[19], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[13], (ImageView) bindings[4], (SimpleDraweeView) bindings[10],
                (Space) bindings[11], (SimpleDraweeView) bindings[7], (Space) bindings[8],
                (ConstraintLayout) bindings[3], (RelativeLayout) bindings[17], (Space) bindings[16],
                (TextView) bindings[9], (ImageView) bindings[2], (TextView) bindings[12], (TextView) bindings[21],
                (TextView) bindings[20], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[18],
                (TextView) bindings[5]);

        this.middleLayout.setTag(null);
        // rootFrame is not passed to the superclass, so it is assigned here, after super, from
        // index 0.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.badgeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so bits set during binding survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        app.gift.popup.RechargeDialog itemModel = this.itemModel;
        // Bit 1 is set by setItemModel and bit 4 by invalidateAll. Either one rebinds both clicks
        // with whatever itemModel holds at that moment, including null.
        if ((dirtyFlags & 5L) != 0) {
            // common binding
            CommonBindingAdapters.setDebouncedClick(this.middleLayout, itemModel);
            // common binding
            CommonBindingAdapters.setDebouncedClick(this.badgeIcon, itemModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough, since any value holding bit 4 passes the mask
            // 5 check.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItemModel(app.gift.popup.RechargeDialog ItemModel) {
        this.itemModel = ItemModel;
        // The bit is set before requestRebind so the scheduled pass sees it.
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setItemListener(app.gift.popup.RechargeDialog.Builder ItemListener) {
        this.itemListener = ItemListener;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.itemModel == variableId) {
            setItemModel((app.gift.popup.RechargeDialog) variable);
        }
        else if (app.BR.itemListener == variableId) {
            setItemListener((app.gift.popup.RechargeDialog.Builder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
