/*
 * Binds a recharge dialog's layout to a SafeRechargeDialog. The dialog itself becomes the click
 * listener of the title text and the image. setItem stores the dialog and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings reattaches both listeners whenever either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.dialog.SafeRechargeDialog;

public class DialogBindRechargeBinding extends ItemSelectBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public DialogBindRechargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, with no id or include lookup tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogBindRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // There is no separate mboundView0 here: slot 0 is the base's rootLayout, so its tag is
        // cleared through that field.
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the flags become 0x2 and the first pass binds
        // the listeners.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A non-SafeRechargeDialog object for BR.item throws ClassCastException. Any other id
            // returns false.
            setItem((SafeRechargeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SafeRechargeDialog item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // The bit is set under the lock before requesting the rebind, so the next executeBindings
        // picks up the new item.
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
        SafeRechargeDialog item = mItem;
        // Example: setItem alone leaves the flags at 0x1, and 0x1 & 0x3 = 0x1, so both views are
        // rebound to the new item.
        if ((dirtyFlags & 0x3L) != 0) {
            // the dialog handles its taps (onClick): recharge, cancel
            this.titleText.setOnClickListener(item);
            // A null item removes the listeners from both views.
            this.imageView.setOnClickListener(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
