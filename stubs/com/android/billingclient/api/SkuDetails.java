/*
 * Reads each detail from the store's JSON; takes a parsed JSONObject, where Play Billing's public
 * constructor parses a JSON string.
 */
package com.android.billingclient.api;

import org.json.JSONObject;

/** Stand-in for Play Billing's SkuDetails (see {@link PlayStore}): a product's details as the store answers them. */
public final class SkuDetails {
    private final JSONObject json;

    SkuDetails(JSONObject json) {
        this.json = json;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String getDescription() {
        return json.optString("description");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SkuDetails && json.toString().equals(((SkuDetails) o).json.toString());
    }

    @Override
    public int hashCode() {
        return json.toString().hashCode();
    }

    @Override
    public String toString() {
        return "SkuDetails: " + json;
    }
}
