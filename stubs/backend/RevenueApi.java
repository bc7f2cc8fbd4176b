package backend;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in endpoints of a room's revenue and contribution rankings: the coins
 * given in a room (who gave, to which streamer, when) make today's, this week's (from Monday) and
 * the all-time ranking of givers, and the room's income by day and month (UTC days).
 */
public final class RevenueApi {
    private static final Map<Backend, RevenueApi> APIS = new ConcurrentHashMap<>();

    public static final class Contribution {
        public long roomId, streamerId, fromUid, coins, time;
    }

    /** Every gift's coins given in a room, in order. */
    public final List<Contribution> contributions = new CopyOnWriteArrayList<>();
    /** What one coin of income is worth, in cents. */
    public volatile long centsPerCoin = 1;
    private final Backend b;

    private RevenueApi(Backend b) {
        this.b = b;
    }

    public static RevenueApi of(Backend b) {
        return APIS.get(b);
    }

    public void give(long roomId, long streamerId, Backend.User from, long coins, long time) {
        Contribution c = new Contribution();
        c.roomId = roomId;
        c.streamerId = streamerId;
        c.fromUid = Long.parseLong(from.userId);
        c.coins = coins;
        c.time = time;
        contributions.add(c);
    }

    private static LocalDate day(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC).toLocalDate();
    }

    /** The givers of the room (to streamerId when > 0) since the day from (null: ever), most coins first. */
    private List<Map<String, Object>> rank(long roomId, long streamerId, LocalDate from) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (Contribution c : contributions) {
            if (c.roomId != roomId || (streamerId > 0 && c.streamerId != streamerId)) continue;
            if (from != null && day(c.time).isBefore(from)) continue;
            sums.merge(c.fromUid, c.coins, Long::sum);
        }
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sorted) {
            Backend.User u = b.users.get(String.valueOf(e.getKey()));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", String.valueOf(e.getKey()));
            item.put("nickname", u == null ? "" : u.nickname);
            item.put("rank", list.size() + 1);
            item.put("avatar", "");
            item.put("level", 0);
            item.put("coins", e.getValue());
            list.add(item);
        }
        return list;
    }

    private static long num(String s) {
        return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
    }

    static void register(Backend b) {
        RevenueApi api = new RevenueApi(b);
        APIS.put(b, api);
        b.rest("ludo/hall/contribute/today/list", c -> Map.of("list",
                api.rank(num(c.q("roomId")), 0, LocalDate.now(ZoneOffset.UTC))));
        b.rest("ludo/hall/contribute/week/list", c -> Map.of("list", api.rank(num(c.q("roomId")), num(c.q("streamerId")),
                LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)))));
        b.rest("ludo/hall/contribute/history/list", c -> Map.of("list",
                api.rank(num(c.q("roomId")), num(c.q("streamerId")), null)));
        // the month asked for (yyyy-MM; none: this month) pages backwards: a month given answers the one before it
        b.rest("ludo/hall/revenue/list", c -> {
            long roomId = num(c.q("roomId"));
            String m = c.q("month");
            YearMonth month = m == null || m.isEmpty() ? YearMonth.now(ZoneOffset.UTC) : YearMonth.parse(m).minusMonths(1);
            long total = 0, monthTotal = 0;
            TreeMap<LocalDate, Long> days = new TreeMap<>(java.util.Comparator.reverseOrder());
            for (Contribution x : api.contributions) {
                if (x.roomId != roomId) continue;
                total += x.coins;
                if (YearMonth.from(day(x.time)).equals(month)) {
                    monthTotal += x.coins;
                    days.merge(day(x.time), x.coins, Long::sum);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            days.forEach((d, coins) -> list.add(Map.<String, Object>of("coins", coins, "day", d.toString())));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalCoins", total);
            data.put("totalAmount", total * api.centsPerCoin);
            data.put("totalMonthCoins", monthTotal);
            data.put("totalMonthAmount", monthTotal * api.centsPerCoin);
            data.put("currentMonth", month.toString());
            data.put("list", list);
            return data;
        });
    }
}
