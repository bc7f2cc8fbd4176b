/*
 * Unlike Play Billing, build accepts a missing purchase token.
 */
package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeParams (see {@link PlayStore}): the purchase token. */
public final class ConsumeParams {
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return params;
        }
    }
}
