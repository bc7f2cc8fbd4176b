/*
 * Binds a game-equipment info's image and name into a layout of seven mapped views.
 * setEquipmentInfo keeps the info in mEquipmentInfo, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets the full-rebind bit 0x2. executeBindings reads and clears the flags under the
 * lock and, when either bit is set, loads the image into mAvatarView and the name into mLevelText.
 * The other views are mapped and untagged but not set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Syvinex;

public class ItemBackpackDiceItemBinding extends EquipmentInfoBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public ItemBackpackDiceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, found by tag because there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemBackpackDiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 stays in this class; slots 1 to 6 go to the superclass constructor.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mAvatarView.setTag(null);
        this.mContainer.setTag(null);
        this.mNameText.setTag(null);
        this.mLevelText.setTag(null);
        this.mPriceText.setTag(null);
        this.mDescText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, which also replaces the field's all-ones
                // starting value during construction.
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
        // No id is recognised, so the equipment info reaches this binding only through
        // setEquipmentInfo.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setEquipmentInfo(@Nullable Syvinex.UserGameEquipmentInfo userGameEquipmentInfo) {
        this.mEquipmentInfo = userGameEquipmentInfo;
        synchronized(this) {
            // The set bit keeps hasPendingBindings true until executeBindings runs.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset share one lock, so a setter call made while views are being
            // updated is not cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrivo.model.pb.Syvinex.UserGameEquipmentInfo item = mEquipmentInfo;
        java.lang.String value0 = null;
        java.lang.String value1 = null;
        // Mask 0x3 joins the info bit 0x1 and the full-rebind bit 0x2; flags 0x1 give 0x1 & 0x3 =
        // 1, so both views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null info both values stay null and are applied as null, clearing the image
            // and the text.
            if (item != null) {
                value0 = item.getImg();
                value1 = item.getName();
            }
            this.mAvatarView.setImageURI(value0);
            // The name is shown in mLevelText, not in mNameText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLevelText, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
