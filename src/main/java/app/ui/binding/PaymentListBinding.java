/*
 * Holds a single RecyclerView and a bindable PayClickHandler taken from PaymentMFragment.
 * setPaymentItem is abstract, so a concrete subclass decides how the handler is applied, and no
 * getter or factory method is declared here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.billing.page.PaymentMFragment;

public abstract class PaymentListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView paymentList;
    @Bindable
    public PaymentMFragment.PayClickHandler paymentItem;

    public PaymentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView paymentList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentList = paymentList;
    }

    public abstract void setPaymentItem(@Nullable PaymentMFragment.PayClickHandler payClickHandler);
}
