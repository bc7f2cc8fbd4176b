/*
 * Binds a gift item: the root view's selected state follows a nullable Boolean, and a gift's
 * image, name and coin count fill an icon and two text views. Each typed setter stores its value,
 * ORs in its own dirty bit and requests a rebind. executeBindings takes and clears the bits under
 * the lock, then updates only the views whose bits are set. invalidateAll sets a third bit that
 * every mask includes, which forces a full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.GiftInfo;

public class ItemGiftBinding extends GiftItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public ItemGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root and 1 to 3 are the icon, name and price views. With no id map,
        // all four are found by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.giftIcon.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It replaces the flags instead of ORing, so earlier
                // setter bits are dropped, but both masks in executeBindings still match.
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
        // No variable id is accepted here, so this returns false. The selection and the gift are
        // set through their typed setters.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setGiftInfo(@Nullable GiftInfo giftInfo) {
        this.mGiftInfo = giftInfo;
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
        // Copying and then zeroing the flags under the lock means a setter that runs during this
        // pass marks a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        GiftInfo giftInfo = mGiftInfo;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelected = false;
        java.lang.String giftInfoImg = null;
        java.lang.String giftInfoName = null;
        java.lang.String stringValueOfGiftInfoCoins = null;

        // 0x5 is the isSelected bit 0x1 plus the full-rebind bit 0x4. safeUnbox makes a null
        // isSelected count as false.
        if ((dirtyFlags & 0x5L) != 0) {
                // safeUnbox(isSelected)
                androidxDatabindingViewDataBindingSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
        }
        // 0x6 is the giftInfo bit 0x2 plus 0x4. With a null gift, all three strings stay null and
        // are still passed below.
        if ((dirtyFlags & 0x6L) != 0) {
                if (giftInfo != null) {
                    // read giftInfo.img, giftInfo.name, giftInfo.coins
                    giftInfoImg = giftInfo.getImg();
                    giftInfoName = giftInfo.getName();
                    stringValueOfGiftInfoCoins = java.lang.String.valueOf(giftInfo.getCoins());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            app.ui.adapter2.CommonBindingAdapters.setSelectedState(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxIsSelected);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.ui.adapter2.CommonBindingAdapters.setImageUri(this.giftIcon, giftInfoImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, giftInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, stringValueOfGiftInfoCoins);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
