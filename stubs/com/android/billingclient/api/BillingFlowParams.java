/*
 * Unlike Play Billing, build accepts missing SkuDetails, which then throws in launchBillingFlow.
 */
package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingFlowParams (see {@link PlayStore}): the product to buy and the app's ids. */
public final class BillingFlowParams {
    SkuDetails skuDetails;
    String accountId, profileId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String id) {
            params.accountId = id;
            return this;
        }

        public Builder setObfuscatedProfileId(String id) {
            params.profileId = id;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
