/*
 * Binds a mount info's background URL into iconView, one of nine mapped views. setMountInfo stores
 * the info, sets bit 0x1 and requests a rebind, and invalidateAll sets the full-rebind bit 0x2.
 * executeBindings reads and clears the flags under the lock and reloads that one image when either
 * bit was set. The other views, bgView among them, are mapped and untagged but not set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Syvinex;

public class ItemBackpackMountItemBinding extends MountInfoBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public ItemBackpackMountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8, all found by tag because there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemBackpackMountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is kept in this class; the superclass gets slots 1 to 8.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.bgView.setTag(null);
        this.infoLayout.setTag(null);
        this.priceText.setTag(null);
        this.daysText.setTag(null);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, replacing any pending bit as well as the field's all-ones
                // starting value.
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
        variableSet = false;
            // No id is matched, so mount info can only be set by calling setMountInfo.
            return variableSet;
    }

    @Override
    public void setMountInfo(@Nullable Syvinex.UserMountInfo mountInfo) {
        this.mountInfo = mountInfo;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask that executeBindings tests.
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
            // Read and reset happen under one lock, so a setter call made while the view is
            // updating marks a fresh bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrivo.model.pb.Syvinex.UserMountInfo item = mountInfo;
        java.lang.String value0 = null;
        // Mask 0x3 is bit 0x1 or 0x2; after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the image reloads.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null info leaves the URL null, and iconView is still given that null.
            if (item != null) {
                value0 = item.getMountBgUrl();
            }
            // The background URL is loaded into iconView, while bgView is not touched.
            this.iconView.setImageURI(value0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
