/*
 * Binds one bag item row: slot 0 is the root and slots 1 to 4 hold the icon and three texts.
 * setSelected and setBagInfo each set their own dirty bit, invalidateAll sets a third, and each
 * asks for a rebind. executeBindings takes and clears the bits under the lock, then reads both
 * values once. It updates only the views whose bit group is set, so a selection change leaves the
 * image and texts alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.BagInfo;

public class ItemBagBinding extends BagItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public ItemBagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, 0 through 4, all found by their binding tags since no id table is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemBagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the redraw-all bit and is part of both masks used by executeBindings.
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
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            // 0x1 marks only the selection. A later 0x2 from setBagInfo is ORed in, so both
            // changes survive until the next pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setBagInfo(@Nullable BagInfo bagInfo) {
        this.mBagInfo = bagInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            mDirtyFlags = 0;
        }
        // Both values are read after the lock is released. A setter running during this pass sets
        // its bit again after the clear, which causes another pass.
        java.lang.Boolean selected = mSelected;
        BagInfo bagInfo = mBagInfo;
        java.lang.String bagInfoImg = null;
        java.lang.String bagInfoName = null;
        java.lang.String bagInfoAmount = null;
        java.lang.String bagInfoCoins = null;
        // 0x6 is bagInfo or redraw-all. With a null bagInfo the four strings stay null and are
        // still passed as null to all four setters below.
        if ((dirtyFlags & 0x6L) != 0 && bagInfo != null) {
            // read bagInfo.img, bagInfo.name, bagInfo.amount, bagInfo.coins
            bagInfoImg = bagInfo.getImg();
            bagInfoName = bagInfo.getName();
            // An amount of 3 shows as "x3", and coins of 120 show as "120".
            bagInfoAmount = "x" + bagInfo.getAmount();
            bagInfoCoins = java.lang.String.valueOf(bagInfo.getCoins());
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 is selection or redraw-all. safeUnbox turns a null Boolean into false, so an
            // unset selection is drawn as not selected.
            app.ui.adapter2.CommonBindingAdapters.setSelectedState(this.mboundView0, androidx.databinding.ViewDataBinding.safeUnbox(selected));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.ui.adapter2.CommonBindingAdapters.setImageUri(this.iconView, bagInfoImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, bagInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, bagInfoAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, bagInfoCoins);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
