/*
 * Lists the available payment methods, with a badge marking the selected one. Row taps go to an
 * optional listener along with the tapped method and its position. The adapter keeps the very list
 * it was given, so the caller's later changes to it show once the adapter is notified.
 */
package app.payment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.billing.request.PaymentMethodData;

import app.ui.adapter.BaseBindingAdapter;
import app.ui.binding.LayoutPaymentMethodItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.MethodHolder> {
    public BaseBindingAdapter.OnItemClickListener<PaymentMethodData> itemClickListener;
    /**
     * The same list object passed to the constructor; the item count and binding both read it
     * directly.
     */
    public final List<PaymentMethodData> methods;

    public PaymentMethodAdapter(List<PaymentMethodData> list) {
        Intrinsics.checkNotNullParameter(list, "methods");
        this.methods = list;
    }

    public final void setOnItemClickListener(BaseBindingAdapter.OnItemClickListener<PaymentMethodData> onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        itemClickListener = onItemClickListener;
    }

    @Override
    public MethodHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutPaymentMethodItemBinding binding = LayoutPaymentMethodItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return new MethodHolder(binding);
    }

    @Override
    public void onBindViewHolder(MethodHolder methodHolder, int position) {
        Intrinsics.checkNotNullParameter(methodHolder, "holder");
        // -1 is NO_POSITION, and nothing is bound for it.
        if (position != -1) {
            methodHolder.bind(methods.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return methods.size();
    }

    public final class MethodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LayoutPaymentMethodItemBinding binding;
        /**
         * Set by bind, and null until the first bind; onClick ignores taps until then.
         */
        public PaymentMethodData method;

        public final LayoutPaymentMethodItemBinding getBinding() {
            return this.binding;
        }

        public MethodHolder(LayoutPaymentMethodItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.itemView.setOnClickListener(this);
        }

        public final void bind(PaymentMethodData paymentMethodData) {
            Intrinsics.checkNotNullParameter(paymentMethodData, "method");
            this.method = paymentMethodData;
            LayoutPaymentMethodItemBinding itemBinding = getBinding();
            // raw drawable resource ids for the selected and unselected states
            getBinding().badge.setImageResource(paymentMethodData.getSelected() ? 2131231143 : 2131231141);
            itemBinding.frame.setImageURI(paymentMethodData.getPictureUrl());
            itemBinding.avatar.setImageURI(paymentMethodData.getDiscountIcon());
            // Applies pending data-binding updates immediately.
            itemBinding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            // There is no debounce here: every tap is reported once a listener is set and a method
            // is bound.
            BaseBindingAdapter.OnItemClickListener clickListener = PaymentMethodAdapter.this.itemClickListener;
            if (clickListener != null) {
                PaymentMethodData paymentMethodData = this.method;
                if (paymentMethodData != null) {
                    clickListener.onItemClick(paymentMethodData, getBindingAdapterPosition());
                }
            }
        }
    }
}
