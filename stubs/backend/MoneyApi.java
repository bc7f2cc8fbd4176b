package backend;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the game server's money endpoints: diamonds and their exchange for coins,
 * the withdraw config. State in memory: each user's diamonds, exchange records and past withdrawals.
 */
public final class MoneyApi {
    /** Server code for "not enough diamonds" (ErrorToaster: diamond_conversion_toast_noenough). */
    static final int NO_DIAMONDS = 471;
    /** Diamonds held, per user. */
    public static final Map<Backend.User, Long> diamonds = new ConcurrentHashMap<>();
    /** Exchange offers: {diamonds, coins, bonus coins}. */
    public static final long[][] RULES = {{100, 100, 0}, {500, 500, 20}, {1000, 1000, 60}};
    /** Past withdrawals shown on the withdraw page: {name, coin}. */
    public static final List<Object[]> withdrawals = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Each user's exchange records, newest first. */
    public static final Map<Backend.User, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    /** Coin products on sale (ludo/product/list), as the test or operator puts them: productId, name, price, goldenCoin. */
    public static final List<Map<String, Object>> products = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A host's data rows (host/agency statistics, /ludo/proxy/streamer/*): work time by "month" (yyyy-MM), game and
     *  gift revenue by "day" (yyyy-MM-dd); the other keys are the fields the app shows. */
    public static final Map<Backend.User, List<Map<String, Object>>> workTime = new ConcurrentHashMap<>();
    public static final Map<Backend.User, List<Map<String, Object>>> gameRevenue = new ConcurrentHashMap<>();
    public static final Map<Backend.User, List<Map<String, Object>>> giftRevenue = new ConcurrentHashMap<>();

    /** Other pay methods offered (ludo/pay/platform/list), as the operator sets them: description, url, pictureUrl,
     *  isDefault, platformId, payPlatform, h5OrNative (2 = Payssion page, 3 = Checkout), pmId. */
    public static final List<Map<String, Object>> payMethods = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Google Play orders made (ludo/order/create), by id: uid, productId, and the purchase token once credited. */
    public static final Map<String, Map<String, Object>> googleOrders = new ConcurrentHashMap<>();
    /** Web-pay orders made (Payssion, Checkout), by id; they stay unpaid until the pay page is paid (never here). */
    public static final Map<String, Map<String, Object>> webOrders = new ConcurrentHashMap<>();

    private MoneyApi() {
    }

    static void register(Backend b) {
        // Products of a pay platform and type; only a signed-in user sees them.
        b.rest("ludo/product/list", c -> {
            signedIn(c);
            return new ArrayList<>(products);
        });
        b.rest("ludo/user/diamond", c -> diamondInfo(signedIn(c)));
        b.rest("ludo/user/diamond/exchange/rule", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long[] r : RULES) list.add(Map.of("diamond", r[0], "goldenCoin", r[1], "bonus", r[2]));
            return Map.of("title", "Diamond exchange", "content", "Diamonds turn into coins.", "list", list);
        });
        b.rest("ludo/user/diamond/exchange/goldenCoin", c -> {
            Backend.User u = signedIn(c);
            long want = c.json().get("diamond").getAsLong();
            long[] rule = null;
            for (long[] r : RULES) if (r[0] == want) rule = r;
            if (rule == null) throw new Backend.Fail(400, "no such exchange");
            synchronized (u) {
                long held = diamonds.getOrDefault(u, 0L);
                if (want > held) throw new Backend.Fail(NO_DIAMONDS, "not enough diamonds");
                diamonds.put(u, held - want);
                long coins = rule[1] + rule[2];
                u.goldenCoin += coins;
                records.computeIfAbsent(u, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                        .add(0, Map.of("diamond", want, "name", "exchange", "value", "+" + coins, "ts", System.currentTimeMillis()));
                return Map.of("diamond", want, "goldenCoin", coins, "usd", "");
            }
        });
        b.rest("ludo/user/diamond/exchange/record/list", c -> {
            // newest first, page by page (page from 1); past the last page the list is empty
            List<Map<String, Object>> all = records.getOrDefault(signedIn(c), List.of());
            int size = c.q("pageSize") == null ? all.size() : Integer.parseInt(c.q("pageSize"));
            int from = Math.min(all.size(), (c.q("page") == null ? 0 : Integer.parseInt(c.q("page")) - 1) * size);
            return Map.of("list", all.subList(from, Math.min(all.size(), from + size)));
        });
        // host data: only a signed-in host's own rows, in the asked month or day range, a page at a time
        b.rest("ludo/proxy/streamer/work/time", c -> page(c, rows(workTime, c, "month", c.q("month"), c.q("month"))));
        b.rest("ludo/proxy/streamer/game/revenue", c -> page(c, rows(gameRevenue, c, "day", c.q("startTime"), c.q("finishTime"))));
        b.rest("ludo/proxy/streamer/gift/revenue", c -> page(c, rows(giftRevenue, c, "day", c.q("startTime"), c.q("finishTime"))));
        b.rest("ludo/proxy/streamer/work/time/export", c -> csv(rows(workTime, c, "month", c.q("month"), c.q("month"))));
        b.rest("ludo/proxy/streamer/game/revenue/export", c -> csv(rows(gameRevenue, c, "day", c.q("startTime"), c.q("finishTime"))));
        b.rest("ludo/proxy/streamer/gift/revenue/export", c -> csv(rows(giftRevenue, c, "day", c.q("startTime"), c.q("finishTime"))));
        // the agency's hosts: each host its work-time rows name, once
        b.rest("ludo/proxy/streamer/list", c -> {
            Map<String, Map<String, Object>> hosts = new java.util.LinkedHashMap<>();
            for (Map<String, Object> r : workTime.getOrDefault(signedIn(c), List.of())) {
                String uid = String.valueOf(r.get("uid"));
                hosts.putIfAbsent(uid, Map.of("uid", uid, "nickname", String.valueOf(r.get("nikeName")), "headUrl", String.valueOf(r.getOrDefault("avatar", ""))));
            }
            return new ArrayList<>(hosts.values());
        });
        b.rest("ludo/proxy/streamer/week", c -> {
            signedIn(c);
            // the year's weeks, Monday to Sunday, oldest first
            List<Map<String, Object>> weeks = new ArrayList<>();
            int year = Integer.parseInt(c.q("year"));
            for (java.time.LocalDate d = java.time.LocalDate.of(year, 1, 1).with(java.time.DayOfWeek.MONDAY); d.getYear() <= year; d = d.plusWeeks(1)) {
                weeks.add(Map.of("startTime", d.toString(), "finishTime", d.plusDays(6).toString()));
            }
            return weeks;
        });
        b.rest("ludo/pay/platform/list", c -> {
            signedIn(c);
            return new ArrayList<>(payMethods);
        });
        // an order for a coin product on sale, made before the store's purchase starts
        b.rest("ludo/order/create", c -> {
            Backend.User u = signedIn(c);
            String product = c.json().has("productId") ? c.json().get("productId").getAsString() : null;
            if (products.stream().noneMatch(p -> String.valueOf(p.get("productId")).equals(product))) throw new Backend.Fail(400, "no such product");
            String id = "google-" + (googleOrders.size() + 1);
            googleOrders.put(id, new ConcurrentHashMap<>(Map.of("uid", u.userId, "productId", product)));
            return Map.of("orderId", id);
        });
        // the store's purchase of the user's order, checked with the store: a paid one credits the product's coins, once
        b.rest("ludo/pay/google/authPayResult", c -> {
            Backend.User u = signedIn(c);
            com.google.gson.JsonObject req = c.json();
            Map<String, Object> order = req.has("orderId") ? googleOrders.get(req.get("orderId").getAsString()) : null;
            if (order == null || !u.userId.equals(order.get("uid"))) throw new Backend.Fail(400, "no such order");
            String token = req.has("purchaseToken") ? req.get("purchaseToken").getAsString() : "";
            com.android.billingclient.api.Purchase bought = com.android.billingclient.api.PlayStore.purchase(token);
            if (bought == null || !bought.getSkus().contains(order.get("productId"))) return Map.of("msg", "no such purchase");
            if (bought.getPurchaseState() != com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) return Map.of("msg", "not paid");
            synchronized (googleOrders) {
                // a purchase credits one order, one time; its order asked again is answered as done
                for (Map<String, Object> o : googleOrders.values()) {
                    if (token.equals(o.get("purchaseToken"))) return Map.of("msg", o == order ? "success" : "purchase used by another order");
                }
                if (order.containsKey("purchaseToken")) return Map.of("msg", "order already paid");
                order.put("purchaseToken", token);
                for (Map<String, Object> p : products) {
                    if (String.valueOf(p.get("productId")).equals(order.get("productId"))) u.goldenCoin += ((Number) p.get("goldenCoin")).longValue();
                }
                return Map.of("msg", "success");
            }
        });
        b.rest("ludo/payssion/order/create", c -> webOrder(b, c, "payssion"));
        b.rest("ludo/checkout/order/create", c -> webOrder(b, c, "checkout"));
        b.rest("ludo/home/withdraw/config", c -> {
            Backend.User u = signedIn(c);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] w : withdrawals) list.add(Map.of("name", w[0], "coin", w[1]));
            return Map.of("goldenCoin", u.goldenCoin, "withdrawList", list);
        });
    }

    private static Map<String, Object> diamondInfo(Backend.User u) {
        long d = diamonds.getOrDefault(u, 0L);
        // 100 diamonds are worth one dollar.
        return Map.of("diamond", d, "goldenCoin", u.goldenCoin, "usd", String.format(java.util.Locale.US, "%.2f", d / 100.0));
    }

    /** An order for a coin product on sale, by a pay platform offered; its pay page is where the buyer pays. */
    private static Map<String, Object> webOrder(Backend b, Backend.Call c, String platform) throws Backend.Fail {
        Backend.User u = signedIn(c);
        com.google.gson.JsonObject req = c.json();
        String product = req.has("productId") ? req.get("productId").getAsString() : null;
        if (products.stream().noneMatch(p -> String.valueOf(p.get("productId")).equals(product))) throw new Backend.Fail(400, "no such product");
        if (payMethods.stream().noneMatch(m -> String.valueOf(m.get("payPlatform")).equals(req.get("payPlatform").getAsString()))) {
            throw new Backend.Fail(400, "pay platform not offered");
        }
        String id = platform + "-" + (webOrders.size() + 1);
        webOrders.put(id, Map.of("uid", u.userId, "productId", product, "platform", platform, "paid", false));
        return Map.of("orderId", id, "redirectUrl", b.url() + "pay/" + platform + "?orderId=" + id);
    }

    /** The caller's rows whose key (month or day) lies in [from, to]; with a uid, that host's rows only. */
    private static List<Map<String, Object>> rows(Map<Backend.User, List<Map<String, Object>>> data, Backend.Call c, String key,
                                                  String from, String to) throws Backend.Fail {
        Backend.User u = signedIn(c);
        if (from == null || to == null) throw new Backend.Fail(400, "no time range");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : data.getOrDefault(u, List.of())) {
            String at = String.valueOf(r.get(key));
            if (at.compareTo(from) >= 0 && at.compareTo(to) <= 0 && (c.q("uid") == null || c.q("uid").equals(String.valueOf(r.get("uid"))))) {
                out.add(r);
            }
        }
        return out;
    }

    /** One page of rows from nextFrom (an index; empty = the first), pageSize long; nextFrom is "" after the last. */
    private static Map<String, Object> page(Backend.Call c, List<Map<String, Object>> all) {
        int from = c.q("nextFrom") == null || c.q("nextFrom").isEmpty() ? 0 : Integer.parseInt(c.q("nextFrom"));
        int size = c.q("pageSize") == null ? all.size() : Integer.parseInt(c.q("pageSize"));
        int to = Math.min(all.size(), from + size);
        return Map.of("list", all.subList(Math.min(from, to), to), "nextFrom", to < all.size() ? String.valueOf(to) : "");
    }

    /** The rows as CSV: a header of their keys, then one line a row. */
    private static byte[] csv(List<Map<String, Object>> all) {
        StringBuilder sb = new StringBuilder();
        List<String> keys = all.isEmpty() ? List.of() : new ArrayList<>(new java.util.TreeMap<>(all.get(0)).keySet());
        sb.append(String.join(",", keys)).append('\n');
        for (Map<String, Object> r : all) {
            List<String> cells = new ArrayList<>();
            for (String k : keys) cells.add(String.valueOf(r.get(k)));
            sb.append(String.join(",", cells)).append('\n');
        }
        return sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    static Backend.User signedIn(Backend.Call c) throws Backend.Fail {
        if (c.user == null) throw new Backend.Fail(401, "token expired");
        return c.user;
    }
}
