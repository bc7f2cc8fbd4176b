package backend;

import com.zalrivo.model.pb.Vip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the game server's profile endpoints: VIP level and
 * privileges from each user's VIP exp, and each user's coin records. State in memory.
 */
public final class ProfileApi {
    /** VIP exp per user; level L starts at LEVELS[L]. */
    public static final Map<Backend.User, Long> vipExp = new ConcurrentHashMap<>();
    static final long[] LEVELS = {0, 1000, 5000, 20000, 50000};
    /** Privileges: {code, level needed}; a privilege is available from its level on. */
    public static final int[][] PRIVILEGES = {{1, 1}, {2, 2}, {3, 3}, {4, 4}};
    /** Coin records per user, newest first: itemId, name, time, goldCoins (+ recharge, - spending). */
    public static final Map<Backend.User, List<Map<String, Object>>> coinRecords = new ConcurrentHashMap<>();
    private static long nextRecord = 1;

    private ProfileApi() {
    }

    public static synchronized void addCoinRecord(Backend.User u, String name, int coins) {
        coinRecords.computeIfAbsent(u, k -> new CopyOnWriteArrayList<>())
                .add(0, Map.of("itemId", String.valueOf(nextRecord++), "name", name, "time", System.currentTimeMillis(), "goldCoins", coins));
    }

    static void register(Backend b) {
        Rpc.on(b, "zalrivo.vip.privilegeList", Vip.GetVipPrivilegeReq.PARSER, (req, me) -> {
            Backend.User u = b.users.get(String.valueOf(req.getUid()));
            if (u == null) return Rpc.error(Vip.GetVipPrivilegeRsp.newBuilder(), 2, "no such user");
            long exp = vipExp.getOrDefault(u, 0L);
            int level = 0;
            while (level + 1 < LEVELS.length && exp >= LEVELS[level + 1]) level++;
            long next = level + 1 < LEVELS.length ? LEVELS[level + 1] : LEVELS[level];
            Vip.GetVipPrivilegeRsp.Builder rsp = Vip.GetVipPrivilegeRsp.newBuilder().setRetCode(0).setVipLevel(level)
                    .setTotalUserExp((int) exp).setNextLevelExp((int) Math.max(0, next - exp)).setTotalExp((int) (next - LEVELS[level]));
            for (int[] p : PRIVILEGES) {
                rsp.addPrivilege(Vip.VipPrivilege.newBuilder().setCode(p[0]).setName("privilege " + p[0])
                        .setDescription("VIP" + p[1] + " privilege").setIcon("").setNeedLevel(p[1]).setIsAvailable(level >= p[1]));
            }
            return rsp.build();
        });
        // type 1: recharges (coins in), -1: spendings; a page of size after the record itemId (none: from the newest).
        b.rest("ludo/user/balance/detail/list", c -> {
            Backend.User u = MoneyApi.signedIn(c);
            int type = Integer.parseInt(c.q("type"));
            String after = c.q("itemId");
            int size = Integer.parseInt(c.q("size"));
            List<Map<String, Object>> page = new ArrayList<>();
            boolean on = after == null || after.isEmpty();
            for (Map<String, Object> r : coinRecords.getOrDefault(u, List.of())) {
                if (on && page.size() < size && Integer.signum((Integer) r.get("goldCoins")) == type) page.add(r);
                if (r.get("itemId").equals(after)) on = true;
            }
            return Map.of("list", page);
        });
    }
}
