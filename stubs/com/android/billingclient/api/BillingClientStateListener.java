package com.android.billingclient.api;

/** Stand-in for Play Billing's listener of the same name (see {@link PlayStore}). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
