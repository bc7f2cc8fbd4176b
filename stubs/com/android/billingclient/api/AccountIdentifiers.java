package com.android.billingclient.api;

/** Stand-in for Play Billing's AccountIdentifiers (see {@link PlayStore}): the ids the app gave its purchase. */
public final class AccountIdentifiers {
    private final String obfuscatedAccountId, obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
