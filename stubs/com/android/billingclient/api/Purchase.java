/*
 * Unlike Play Billing's Purchase, which is parsed from purchase JSON and a signature, this keeps
 * its state, acknowledgement and consumption in package fields that PlayStore and BillingClient
 * change in place.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's Purchase (see {@link PlayStore}): one purchase of one product, unpaid until paid. */
public final class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String sku, purchaseToken;
    private final AccountIdentifiers accountIdentifiers;
    int state = PurchaseState.PENDING;
    boolean acknowledged, consumed;
    String type;
    long time;
    BillingClient.Impl client;

    Purchase(String sku, String purchaseToken, AccountIdentifiers accountIdentifiers) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.accountIdentifiers = accountIdentifiers;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(List.of(sku));
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return state;
    }

    public boolean isAcknowledged() {
        return acknowledged || consumed;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    @Override
    public String toString() {
        return "Purchase(" + sku + ", " + purchaseToken + ", state " + state + ")";
    }

    public static final class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return result.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
