/*
 * Binds an eight-view billing row, a root, an icon, two plain views and four text views, to a
 * price string and a PaymentData object. setPrice sets bit 0x1, setPayment sets bit 0x2 and
 * invalidateAll sets bit 0x4, and each then requests a rebind. executeBindings clears all bits
 * under the lock without reading either value, so the views keep the content they were inflated
 * with.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.PaymentData;

public class LayoutBillingItem2Binding extends PaymentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public LayoutBillingItem2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root, and slots 1 to 7 go to the parent constructor in index
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutBillingItem2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root is not one of the parent's fields, so this class keeps its own reference to it.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.lineTop.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.lineBottom.setTag(null);
        this.statusText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies above both setter bits, so it marks a full rebind apart from the
                // two single-value bits. Because this is an assignment, any pending 0x1 or 0x2 is
                // dropped.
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
            // Returns false for every id, so price and payment are set only through their typed
            // setters.
            return variableSet;
    }

    @Override
    public void setPrice(@Nullable String price) {
        this.mPrice = price;
        synchronized(this) {
            // Example: calling setPrice and then setPayment leaves 0x1 | 0x2 = 0x3 before the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPayment(@Nullable PaymentData payment) {
        this.mPayment = payment;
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
        synchronized(this) {
            // Resets every bit, after which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
