package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for Google Play's billing service, the store side of Play Billing (there is no store here). It holds
 * the products it is given, answers their details, and records a purchase each time an app launches one. A
 * purchase starts unpaid (pending): the buyer never pays here; only code among the tests marks one paid. The backend stand-in verifies a
 * purchase token with {@link #purchase} as the game server would ask Google.
 */
public final class PlayStore {
    /** Products on sale, by sku: their details as Play answers them. */
    private static final Map<String, JSONObject> products = new ConcurrentHashMap<>();
    /** Every purchase made, by purchase token. */
    private static final Map<String, Purchase> purchases = new ConcurrentHashMap<>();
    /** The clients that launched purchases, told of their updates. */
    static final List<BillingClient.Impl> clients = new CopyOnWriteArrayList<>();
    private static final AtomicLong nextToken = new AtomicLong(1);

    private PlayStore() {
    }

    /** Puts a product on sale: its sku, title, description and price (in micros of currency). */
    public static void offer(String sku, String title, String description, long priceMicros, String currency) {
        try {
            products.put(sku, new JSONObject().put("productId", sku).put("type", BillingClient.SkuType.INAPP)
                    .put("title", title).put("description", description).put("price_amount_micros", priceMicros)
                    .put("price_currency_code", currency)
                    .put("price", String.format(java.util.Locale.US, "%s%.2f", "USD".equals(currency) ? "$" : currency + " ", priceMicros / 1e6)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Takes every product off sale and forgets every purchase. */
    public static void clear() {
        products.clear();
        purchases.clear();
    }

    /** The purchase with this token, or null. */
    public static Purchase purchase(String token) {
        return purchases.get(token);
    }

    /** The purchases made so far, oldest first. */
    public static List<Purchase> purchases() {
        List<Purchase> all = new ArrayList<>(purchases.values());
        all.sort((a, b) -> Long.compare(a.time, b.time));
        return all;
    }

    static List<SkuDetails> details(List<String> skus, String type) {
        List<SkuDetails> out = new ArrayList<>();
        for (String sku : skus) {
            JSONObject d = products.get(sku);
            if (d != null && type.equals(d.optString("type"))) out.add(new SkuDetails(d));
        }
        return out;
    }

    /** A new purchase of the product, unpaid, for the account and order the app gave. */
    static Purchase start(BillingClient.Impl client, SkuDetails sku, String accountId, String profileId) {
        Purchase p = new Purchase(sku.getSku(), "token-" + nextToken.getAndIncrement(), new AccountIdentifiers(accountId, profileId));
        p.client = client;
        p.type = sku.getType();
        p.time = System.nanoTime();
        purchases.put(p.getPurchaseToken(), p);
        return p;
    }

    /** The purchases of the type still owned (not consumed). */
    static List<Purchase> owned(String type) {
        List<Purchase> out = new ArrayList<>();
        for (Purchase p : purchases()) if (!p.consumed && type.equals(p.type)) out.add(p);
        return out;
    }
}
