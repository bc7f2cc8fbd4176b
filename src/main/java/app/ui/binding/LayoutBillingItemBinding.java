/*
 * Binds a twelve-slot billing item to a title string and a PaymentData object. Each setter stores
 * its value, sets its own dirty bit (0x1 for the title, 0x2 for the payment data) and requests a
 * rebind; invalidateAll sets 0x4. executeBindings copies the flags and clears them under the lock.
 * It then writes the title to the bonus text when bit 0x1 or 0x4 is set, and writes the payment's
 * price and gold to the price and coin texts when bit 0x2 or 0x4 is set. Views whose bits are
 * clear keep their current text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.common.data.game.data.PaymentData;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.databinding.DataBindingComponent;

public class LayoutBillingItemBinding extends PaymentItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public LayoutBillingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 is the root, and slots 1 to 11 go to the parent constructor in
        // index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LayoutBillingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (SVGAImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Each mapped view has its lookup tag cleared: the root here, and slots 1 to 11 below by
        // index.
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: it marks a full rebind with bit 0x4 and replaces
                // any pending setter bits. Nothing is lost, because 0x4 passes both masks in
                // executeBindings.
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
    public void setPaymentTitle(@Nullable String paymentTitle) {
        this.mPaymentTitle = paymentTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPaymentData(@Nullable PaymentData paymentData) {
        this.mPaymentData = paymentData;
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
            // Copying and clearing under one lock means a setter that runs during this pass sets a
            // fresh bit and requests another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paymentTitle = mPaymentTitle;
        com.common.data.game.data.PaymentData paymentData = mPaymentData;
        java.lang.String paymentDataMPrice = null;
        java.lang.String paymentDataMGold = null;
        // 0x6 covers payment data (0x2) and full rebind (0x4). Example: flags of 0x1 from
        // setPaymentTitle alone give 0x1 & 0x6 = 0, so the payment getters are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // With null payment data both strings stay null, and null is then written to the price
            // and coin texts below.
            if (paymentData != null) {
                // the store's price and coins (PaymentViewModel.applyPrices)
                paymentDataMPrice = paymentData.getMPrice();
                paymentDataMGold = paymentData.getMGold();
            }
        }
        // 0x5 covers title (0x1) and full rebind (0x4). With 0x2 alone, 0x2 & 0x5 = 0, so the
        // bonus text is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            // The title is written to bonusText, and a null title is passed through unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusText, paymentTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both texts are written together, since they come from the same payment object.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, paymentDataMPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinText, paymentDataMGold);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
