/*
 * Displays purchasable coin products in a RecyclerView, with one row layout chosen for the whole
 * adapter by itemViewType. Rows come from the items list, which appendPayments grows and
 * removeItem shrinks, each followed by a full redraw. New-customer offers with a positive expire
 * value share one ExpireCountDown: the first row that needs it creates it, and any row bound later
 * takes over its display. cancelCountDown has to run before a new offer can start a fresh timer.
 * promoMode picks how offer rows are decorated, and row clicks reach the listener through a 500 ms
 * debounce shared by all rows.
 */
package app.payment.ui;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.data.AppViewModel;
import com.common.data.game.data.PaymentData;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.util.DateUtils;
import app.ui.adapter.BaseBindingAdapter;
import app.context.AppContext;
import app.context.Logger;
import app.ui.binding.PaymentItemBinding;
import app.ui.binding.LayoutBillingItemNewBaseBinding;
import com.opensource.svgaplayer.SVGADrawable;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The holders are inner classes, so they read listener, promoMode, lastClickTime, svgaParser and
 * countDownTimer straight from this adapter instance.
 */
public final class GoldCenterAdapter extends RecyclerView.Adapter<GoldCenterAdapter.BasePaymentHolder> {
    public BaseBindingAdapter.OnItemClickListener<PaymentData> listener;
    public final List<PaymentData> items = new ArrayList<>();
    /**
     * Returned for every position, so all rows use one layout: 1 selects the product layout, and
     * any other value selects the gold layout.
     */
    public int itemViewType;
    /**
     * Epoch milliseconds of the last accepted click, shared by every holder, so a tap on another
     * row within the window is also ignored.
     */
    public long lastClickTime;
    /**
     * Created on first use in promo mode "2", then reused for every later row.
     */
    public SVGAParser svgaParser;
    public ExpireCountDown countDownTimer;
    /**
     * The holders compare it only against "0", "1" and "2". The setter does not notify, so rows
     * already bound keep their old decoration until they are rebound.
     */
    public String promoMode = "0";

    public final String getPromoMode() {
        return promoMode;
    }

    public final void setPromoMode(String mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        promoMode = mode;
    }

    public final void setItemViewType(int viewType) {
        itemViewType = viewType;
    }

    public final void setOnItemClickListener(BaseBindingAdapter.OnItemClickListener<PaymentData> onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        listener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @Override
    public BasePaymentHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // viewType comes from getItemViewType, so it equals itemViewType for every row.
        if (viewType == 1) {
            LayoutBillingItemNewBaseBinding binding = LayoutBillingItemNewBaseBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
            return new ProductItemHolder(binding);
        }
        PaymentItemBinding binding = PaymentItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return new GoldItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(BasePaymentHolder basePaymentHolder, int position) {
        Intrinsics.checkNotNullParameter(basePaymentHolder, "holder");
        // -1 is RecyclerView's NO_POSITION, and nothing is bound for it.
        if (position != -1) {
            basePaymentHolder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the stored item with the same product id and reports it to the listener with its
     * index, as if it were tapped, bypassing the click debounce. Only the first match counts, no
     * match does nothing, and a match with no listener set throws. For example, with ids A, B, B
     * and an argument with id B, index 1 is reported.
     */
    public final void refreshItem(PaymentData paymentData) {
        Intrinsics.checkNotNullParameter(paymentData, "item");
        int size = items.size();
        if (size > 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                if (Intrinsics.areEqual(paymentData.getProductId(), items.get(i).getProductId())) {
                    BaseBindingAdapter.OnItemClickListener<PaymentData> onItemClickListener = listener;
                    Intrinsics.checkNotNull(onItemClickListener);
                    onItemClickListener.onItemClick(items.get(i), i);
                    return;
                } else if (next >= size) {
                    return;
                } else {
                    i = next;
                }
            }
        }
    }

    // Only one countdown runs per adapter; later calls move its display to the given view until it
    // is cancelled.
    public final void showCountDown(PaymentData paymentData, TextView textView) {
        if (countDownTimer == null) {
            // expire is in seconds and becomes milliseconds here, with an update once a second;
            // for example, expire 90 gives a 90000 ms timer.
            ExpireCountDown expireCountDown = new ExpireCountDown(paymentData.getExpire() * 1000L, 1000L);
            countDownTimer = expireCountDown;
            Intrinsics.checkNotNull(expireCountDown);
            // The view has to be bound before start, because onTick reads textView and throws if
            // it was never set.
            expireCountDown.bindTextView(textView);
            CountDownTimer timer = countDownTimer;
            Intrinsics.checkNotNull(timer);
            timer.start();
            textView.setVisibility(View.VISIBLE);
        } else {
            // The running timer keeps its own deadline, so the paymentData passed in is not used
            // on this path.
            countDownTimer.bindTextView(textView);
            // Fills the newly bound view at once from the last tick, so it does not show blank or
            // leftover text for up to a second.
            textView.setText(DateUtils.formatDuration(countDownTimer.secondsLeft * 1000L));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the shared timer and drops it, so the next showCountDown builds a new one from that
     * item's current expire. With no timer running, the call does nothing.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            CountDownTimer timer = countDownTimer;
            Intrinsics.checkNotNull(timer);
            timer.cancel();
            ExpireCountDown expireCountDown = countDownTimer;
            Intrinsics.checkNotNull(expireCountDown);
            expireCountDown.setSecondsLeft(0);
            countDownTimer = null;
        }
    }

    public final void appendPayments(List<PaymentData> list) {
        Intrinsics.checkNotNullParameter(list, "payments");
        // An empty list changes nothing and triggers no redraw. Otherwise the new items go after
        // the existing ones rather than replacing them.
        if (!list.isEmpty()) {
            Logger.d("billing", "payments size:" + list.size());
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first item whose product id equals sku. With no match, the list and the
     * views stay untouched.
     */
    public final void removeItem(String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        int size = items.size();
        if (size > 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                if (Intrinsics.areEqual(items.get(i).getProductId(), sku)) {
                    items.remove(i);
                    notifyDataSetChanged();
                    return;
                } else if (next < size) {
                    i = next;
                } else {
                    return;
                }
            }
        }
    }

    // Shows the remaining time of a limited offer in a weakly held TextView.
    public static final class ExpireCountDown extends CountDownTimer {
        /**
         * Whole seconds left, truncated from the last tick; for example, 5999 ms left gives 5.
         * showCountDown reads it when it moves the display to another view.
         */
        public long secondsLeft;
        /**
         * Held weakly, so the timer does not keep a detached row view alive. It stays unset until
         * bindTextView is called.
         */
        public WeakReference<TextView> textView;

        public final void setSecondsLeft(long seconds) {
            secondsLeft = seconds;
        }

        /**
         * Throws if bindTextView has never been called.
         */
        public final WeakReference<TextView> getTextView() {
            WeakReference<TextView> weakReference = textView;
            if (weakReference != null) {
                return weakReference;
            }
            Intrinsics.throwUninitializedPropertyAccessException("textView");
            throw null;
        }

        public final void setTextView(WeakReference<TextView> weakReference) {
            Intrinsics.checkNotNullParameter(weakReference, "<set-?>");
            textView = weakReference;
        }

        public final void bindTextView(TextView tv) {
            Intrinsics.checkNotNullParameter(tv, "tv");
            setTextView(new WeakReference<>(tv));
        }

        @Override
        public void onFinish() {
            secondsLeft = 0;
            // If the view has been collected, the timer stops itself. A destroyed context only
            // skips the text update, and the timer keeps running.
            if (getTextView().get() == null) {
                cancel();
            } else if (!AppContext.isDestroyed(getTextView().get().getContext())) {
                getTextView().get().setText("00:00:00");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            secondsLeft = millisUntilFinished / 1000;
            if (getTextView().get() == null) {
                cancel();
            } else if (!AppContext.isDestroyed(getTextView().get().getContext())) {
                String formatDuration = DateUtils.formatDuration(millisUntilFinished);
                getTextView().get().setText(formatDuration);
            }
        }

        public ExpireCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }

    /**
     * Keeps the bound item so onClick can report it, which is why each subclass calls setPayment
     * in bind.
     */
    public abstract class BasePaymentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PaymentData payment;

        public abstract void bind(PaymentData paymentData);

        public final PaymentData getPayment() {
            return payment;
        }

        public final void setPayment(PaymentData paymentData) {
            payment = paymentData;
        }

        public BasePaymentHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }

        @Override
        public void onClick(View view) {
            // The listener is read at click time, so one set after the holders were created still
            // receives clicks.
            BaseBindingAdapter.OnItemClickListener clickListener = GoldCenterAdapter.this.listener;
            if (clickListener != null) {
                GoldCenterAdapter adapter = GoldCenterAdapter.this;
                long currentTimeMillis = System.currentTimeMillis();
                // ignore clicks within 500 ms of the previous one
                if (currentTimeMillis - adapter.lastClickTime >= 500) {
                    adapter.lastClickTime = currentTimeMillis;
                    PaymentData clicked = getPayment();
                    if (clicked != null) {
                        // The reported position is the holder's current adapter position, which
                        // can be -1 while an update is still pending.
                        clickListener.onItemClick(clicked, getBindingAdapterPosition());
                    }
                }
            }
        }
    }

    public final class GoldItemHolder extends BasePaymentHolder {
        public final PaymentItemBinding binding;
        /**
         * Captured when the holder is created and restored for regular products, because a
         * recycled view may still carry a promo background.
         */
        private final Drawable defaultBg;

        public GoldItemHolder(PaymentItemBinding paymentItemBinding) {
            super(paymentItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(paymentItemBinding, "binding");
            this.binding = paymentItemBinding;
            this.defaultBg = paymentItemBinding.bgImage.getBackground();
            paymentItemBinding.getRoot().setOnClickListener(this);
        }

        @Override
        public void bind(PaymentData paymentData) {
            Intrinsics.checkNotNullParameter(paymentData, "payment");
            setPayment(paymentData);
            // the promo decoration is skipped only for regular products
            boolean showPromo = true;
            this.binding.setPaymentData(paymentData);
            this.binding.setPaymentTitle("+" + paymentData.getBonusGoldenCoin());
            this.binding.executePendingBindings();
            // There are three cases. A new-customer product with no positive expire shows the tag,
            // one with a positive expire shows the countdown, and every other product resets all
            // promo views.
            if (paymentData.getNewCustomerProduct() && paymentData.getExpire() <= 0) {
                if (!Intrinsics.areEqual(GoldCenterAdapter.this.getPromoMode(), "0")) {
                    this.binding.tagText.setVisibility(View.VISIBLE);
                    this.binding.discountText.setVisibility(View.GONE);
                }
            } else if (paymentData.getNewCustomerProduct() && paymentData.getExpire() > 0) {
                if (!Intrinsics.areEqual(GoldCenterAdapter.this.getPromoMode(), "0")) {
                    this.binding.tagText.setVisibility(View.GONE);
                    this.binding.discountText.setVisibility(View.VISIBLE);
                    GoldCenterAdapter adapter = GoldCenterAdapter.this;
                    TextView textView = this.binding.discountText;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTimer");
                    // Each bind of such a row moves the one shared timer's display to this row's
                    // view.
                    adapter.showCountDown(paymentData, textView);
                }
            } else {
                this.binding.tagText.setVisibility(View.GONE);
                this.binding.discountText.setVisibility(View.GONE);
                this.binding.logoImage.setVisibility(View.GONE);
                this.binding.iconImage.setVisibility(View.GONE);
                this.binding.bgImage.setBackground(defaultBg);
                this.binding.effectView.stopAnimation();
                this.binding.effectView.setVisibility(View.GONE);
                showPromo = false;
            }
            if (showPromo) {
                // Mode "1" adds a logo and "2" an animated effect. Any other value, including "0",
                // sets the icon and promo background.
                if (Intrinsics.areEqual(GoldCenterAdapter.this.getPromoMode(), "1")) {
                    this.binding.logoImage.setVisibility(View.VISIBLE);
                } else if (Intrinsics.areEqual(GoldCenterAdapter.this.getPromoMode(), "2")) {
                    // Built with the context of the first row bound in mode "2" and kept from then
                    // on.
                    if (GoldCenterAdapter.this.svgaParser == null) {
                        GoldCenterAdapter.this.svgaParser = new SVGAParser(this.binding.getRoot().getContext());
                    }
                    SVGAParser parser = GoldCenterAdapter.this.svgaParser;
                    Intrinsics.checkNotNull(parser);
                    // Decoding starts again on every bind. onComplete can arrive after the holder
                    // has been rebound to another item, and a failed decode leaves effectView as
                    // it was.
                    parser.decodeFromAssets("anim/gold_item_gift.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            Intrinsics.checkNotNullParameter(videoItem, "videoItem");
                            binding.effectView.setVisibility(View.VISIBLE);
                            SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                            binding.effectView.setImageDrawable(svgaDrawable);
                            binding.effectView.setLoops(-1);
                            binding.effectView.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    }, null);
                } else {
                    // raw drawable resource ids
                    this.binding.iconImage.setImageResource(2131231254);
                    this.binding.iconImage.setVisibility(View.VISIBLE);
                    this.binding.bgImage.setBackgroundResource(2131231256);
                }
            }
        }
    }

    public final class ProductItemHolder extends BasePaymentHolder {
        public final LayoutBillingItemNewBaseBinding binding;

        public ProductItemHolder(LayoutBillingItemNewBaseBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void bind(PaymentData paymentData) {
            Intrinsics.checkNotNullParameter(paymentData, "payment");
            setPayment(paymentData);
            this.binding.setPayment(paymentData);
            // The title line appears only with a positive bonus; for example, 50 shows "+50" and 0
            // hides the line.
            if (paymentData.getBonusGoldenCoin() > 0) {
                this.binding.setTitle("+" + paymentData.getBonusGoldenCoin());
                this.binding.titleText.setVisibility(View.VISIBLE);
            } else {
                this.binding.titleText.setVisibility(View.GONE);
            }
            // Pushes the new payment and title into the views immediately rather than on the next
            // frame, before the visibility changes below.
            this.binding.executePendingBindings();
            // A new-customer product with no positive expire shows the gold label. A
            // non-new-customer product hides all extras. A new-customer product with a positive
            // expire shows the countdown unless promoMode is "0".
            if (paymentData.getNewCustomerProduct() && paymentData.getExpire() <= 0) {
                this.binding.goldText.setVisibility(View.VISIBLE);
                this.binding.container.setVisibility(View.GONE);
                this.binding.icon.setVisibility(View.GONE);
                if (Intrinsics.areEqual(AppViewModel.Companion.getLanguage(), "ar")) {
                    this.binding.goldText.setRotation(10.0f);
                }
            } else if (!paymentData.getNewCustomerProduct() || paymentData.getExpire() <= 0) {
                this.binding.goldText.setVisibility(View.GONE);
                this.binding.container.setVisibility(View.GONE);
                this.binding.icon.setVisibility(View.GONE);
            } else if (!Intrinsics.areEqual(GoldCenterAdapter.this.getPromoMode(), "0")) {
                this.binding.goldText.setVisibility(View.GONE);
                this.binding.icon.setVisibility(View.VISIBLE);
                this.binding.container.setVisibility(View.VISIBLE);
                GoldCenterAdapter adapter = GoldCenterAdapter.this;
                TextView textView = this.binding.tagText;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTimer");
                // On this layout the countdown is drawn into tagText.
                adapter.showCountDown(paymentData, textView);
            }
        }
    }
}
