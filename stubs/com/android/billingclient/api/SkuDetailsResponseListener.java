package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's listener of the same name (see {@link PlayStore}). */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
