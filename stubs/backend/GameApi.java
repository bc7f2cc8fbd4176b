package backend;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in endpoints of the games: the ludo game package offered by the app config ("hu") and its download. */
public final class GameApi {
    private GameApi() {}

    /** The published ludo package: its version and zip bytes (none until set). */
    static volatile String ludoVersion;

    /** Web pages the server refuses to open (url prefix -> the refusal shown, and where it sends the user). */
    public static final Map<String, String[]> refusedPages = new java.util.concurrent.ConcurrentHashMap<>();

    /** The last heartbeat of each signed-in user: {time ms, background (1 foreground, 2 background)}. */
    public static final Map<String, long[]> heartbeats = new java.util.concurrent.ConcurrentHashMap<>();

    /** The H5 games of the Game tab (HomeGameConfig fields: cover, url, name, type, schema), by list type. */
    public static final Map<Integer, java.util.List<Map<String, Object>>> homeGames = new java.util.concurrent.ConcurrentHashMap<>();

    static void register(Backend b) {
        b.rest("ludo/home/du/config", c -> homeGames.getOrDefault(Integer.parseInt(c.q("type") == null ? "0" : c.q("type")), java.util.List.of()));
        // The app's heartbeat keeps the user online; a heartbeat for another user is refused.
        Rpc.on(b, "zalrivo.system.userheartbeat", com.zalrivo.model.pb.System.UserHeartBeatReq.PARSER, (req, user) -> {
            if (!String.valueOf(req.getUid()).equals(user.userId)) throw new Backend.Fail(403, "not your heartbeat");
            heartbeats.put(user.userId, new long[]{System.currentTimeMillis(), req.getBackground()});
            return com.google.protobuf.Empty.getDefaultInstance();
        });
        // An H5 page asks whether the user may see it; refused pages answer code 1 with a message and a link.
        b.rest("game/privilege", c -> {
            String url = c.json().has("url") ? c.json().get("url").getAsString() : "";
            for (Map.Entry<String, String[]> e : refusedPages.entrySet()) {
                if (url.startsWith(e.getKey())) return Map.of("code", 1, "message", e.getValue()[0], "text", "", "schema", e.getValue()[1]);
            }
            return Map.of("code", 0, "message", "", "text", "", "schema", "");
        });
    }

    /** Publishes a ludo package; it is served at games/ludo_<version>.zip. */
    public static void publish(Backend b, String version, byte[] zip) {
        ludoVersion = version;
        b.files.put("games/ludo_" + version + ".zip", zip);
    }

    /** The config's "hu": an update only when the published version is newer than the app's (query vs). */
    static Map<String, Object> hu(Backend b, Backend.Call c) throws Exception {
        String v = ludoVersion;
        Map<String, Object> m = new LinkedHashMap<>();
        boolean newer = v != null && compare(v, c.q("vs") == null ? "" : c.q("vs")) > 0;
        m.put("vs", newer ? v : "");
        m.put("hus", newer);
        m.put("md", newer ? md5(b.files.get("games/ludo_" + v + ".zip")) : "");
        m.put("huu", newer ? b.url() + "games/ludo_" + v + ".zip" : "");
        m.put("fileName", "");
        return m;
    }

    /** Dotted versions compared part by part as numbers: 0.4.0.17 > 0.4.0.16, 0.4.1 > 0.4.0.99. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte d : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", d));
        return sb.toString();
    }
}
