package backend;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the game server's money endpoints (issue 13): diamonds and their exchange for coins,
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
    private static final Map<Backend.User, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    /** Coin products on sale (ludo/product/list), as the test or operator puts them: productId, name, price, goldenCoin. */
    public static final List<Map<String, Object>> products = new java.util.concurrent.CopyOnWriteArrayList<>();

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
        b.rest("ludo/user/diamond/exchange/record/list", c -> Map.of("list", records.getOrDefault(signedIn(c), List.of())));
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

    static Backend.User signedIn(Backend.Call c) throws Backend.Fail {
        if (c.user == null) throw new Backend.Fail(401, "token expired");
        return c.user;
    }
}
