/*
 * No service is bound and no purchase screen appears, so launchBillingFlow returns at once after
 * posting OK with a new pending purchase to the PurchasesUpdatedListener.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient (the called members only): it talks to {@link PlayStore}, the
 * stand-in of Google Play's billing service, in this process. Callbacks run on the main thread, as Play's do.
 */
public abstract class BillingClient {
    /** Response codes, as Play Billing numbers them. */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignored here; Play Billing's build throws unless this was called, while this build
         * checks only the listener.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new Impl(listener);
        }
    }

    static final class Impl extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private boolean connected;

        Impl(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Setup always succeeds here, and onBillingServiceDisconnected is never called.
            connected = true;
            main.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            if (!connected) {
                main.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
                return;
            }
            List<SkuDetails> details = PlayStore.details(params.skus, params.type);
            main.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!connected) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
            if (PlayStore.details(List.of(params.skuDetails.getSku()), params.skuDetails.getType()).isEmpty()) {
                return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
            }
            if (!PlayStore.clients.contains(this)) PlayStore.clients.add(this);
            // the purchase is started and answered unpaid: the buyer has not paid it
            Purchase p = PlayStore.start(this, params.skuDetails, params.accountId, params.profileId);
            updated(BillingResponseCode.OK, p);
            return new BillingResult(BillingResponseCode.OK);
        }

        void updated(int code, Purchase p) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(code), List.of(p)));
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            if (!connected) return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), PlayStore.owned(skuType));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            // Neither this nor acknowledgePurchase checks the connection, unlike Play Billing,
            // which answers SERVICE_DISCONNECTED before setup.
            Purchase p = PlayStore.purchase(params.purchaseToken);
            // only a paid purchase still owned can be consumed
            int code = p == null || p.consumed || p.state != Purchase.PurchaseState.PURCHASED ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK;
            if (code == BillingResponseCode.OK) p.consumed = true;
            main.post(() -> listener.onConsumeResponse(new BillingResult(code), params.purchaseToken));
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            Purchase p = PlayStore.purchase(params.purchaseToken);
            int code = p == null || p.state != Purchase.PurchaseState.PURCHASED ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK;
            if (code == BillingResponseCode.OK) p.acknowledged = true;
            main.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(code)));
        }
    }
}
