package com.android.billingclient.api;

/** Test code only: the buyer of a pending purchase pays it in the store, which tells the client that launched it. */
public final class StoreBuyer {
    private StoreBuyer() {
    }

    public static void pay(String token) {
        Purchase p = PlayStore.purchase(token);
        p.state = Purchase.PurchaseState.PURCHASED;
        for (BillingClient.Impl c : PlayStore.clients) {
            if (c == p.client) c.updated(BillingClient.BillingResponseCode.OK, p);
        }
    }
}
