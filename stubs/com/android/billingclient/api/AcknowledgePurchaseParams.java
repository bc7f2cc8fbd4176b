/*
 * Unlike Play Billing, build accepts a missing purchase token.
 */
package com.android.billingclient.api;

/** Stand-in for Play Billing's AcknowledgePurchaseParams (see {@link PlayStore}): the purchase token. */
public final class AcknowledgePurchaseParams {
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
