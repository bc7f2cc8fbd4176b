/*
 * Binds an eight-slot billing item, a root, an icon, a container and five text views, to a title
 * and a PaymentData object. setTitle sets dirty bit 0x1 and setPayment sets 0x2, and each requests
 * a rebind. setTitle also notifies observers of the title property, and setVariable routes only
 * the title id. executeBindings snapshots and clears the flags, then writes the title to titleText
 * and the payment's price and gold to priceText and bonusText. Each write happens only when its
 * own bit or the full-rebind bit 0x4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.common.data.game.data.PaymentData;

public class LayoutBillingItemNewBinding extends LayoutBillingItemNewBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public LayoutBillingItemNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root, and slots 1 to 7 follow the parent constructor's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutBillingItemNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.goldText.setTag(null);
        this.bonusText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both masks in executeBindings, so a full rebind rewrites the
                // title and the payment texts.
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
        // Only the title id is handled. Any other id, including one for payment, returns false and
        // changes nothing.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding are told of the title change, while setPayment
        // sends no such notice.
        notifyPropertyChanged(BR.title);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear, so bits set during this pass trigger another pass rather than
            // being lost.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        PaymentData payment = mPayment;
        java.lang.String paymentMPrice = null;
        java.lang.String paymentMGold = null;
        // Example: after setPayment alone the flags are 0x2. Then 0x2 & 0x6 = 0x2, so the payment
        // is read, while 0x2 & 0x5 = 0, so titleText is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null payment leaves both strings null, and null is then written to the price and
            // bonus texts.
            if (payment != null) {
                // the store's price and coins (PaymentViewModel.applyPrices)
                paymentMPrice = payment.getMPrice();
                paymentMGold = payment.getMGold();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, paymentMPrice);
            // The gold value goes to bonusText, and goldText is not written in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusText, paymentMGold);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
