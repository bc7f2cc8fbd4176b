package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's own game server (a plain stand-in, state in memory): a JDK HTTP server on
 * a free localhost port. REST paths `ludo/...` answer the JSON envelope {data, head:{code,status,time,msg}};
 * RPC paths `client/` + command with dots as slashes answer raw protobuf (handlers mounted with rpc()).
 * Each part adds its endpoints in its own file `XxxApi.java` with `static void register(Backend b)`,
 * called from {@link #start}.
 */
public final class Backend {
    /** A REST handler returns the envelope's data; it throws {@link Fail} for a non-success head. */
    public interface Rest { Object handle(Call c) throws Exception; }
    /** An RPC handler returns the response message bytes. */
    public interface Rpc { byte[] handle(Call c) throws Exception; }

    public static final class Fail extends Exception {
        public final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    public static final class Call {
        public String method, path;
        public Map<String, String> query = new LinkedHashMap<>();
        public byte[] body;
        public User user; // the signed-in caller, from the userId/userToken headers
        public JsonObject json() {
            JsonElement e = body == null || body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        public String q(String k) { return query.get(k); }
    }

    public static final class User {
        public String userId, account, email, password, nickname, userToken, yunXinAccount, yunXinToken;
        public int gender = 1;
        public long goldenCoin;
    }

    public static final Gson GSON = new Gson();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The open-screen ad served by ludo/home/openscreen/config (SplashRemoteData fields), none when null. */
    public volatile Map<String, Object> splash;
    /** The paths asked so far, in order. */
    public final java.util.List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Plain files served as they are (e.g. game packages), by path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Rest> rest = new ConcurrentHashMap<>();
    private final Map<String, Rpc> rpc = new ConcurrentHashMap<>();
    private final HttpServer server;
    private long nextId = 100001;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
    }

    /** Starts on a free port with accounts given as "account:password[:nickname]" (account with '@' is an e-mail). */
    public static Backend start(String... accounts) throws IOException {
        Backend b = new Backend();
        for (String a : accounts) {
            String[] p = a.split(":");
            b.addUser(p[0], p[1], p.length > 2 ? p[2] : p[0]);
        }
        // the official account, whose chats the app opens as any user's
        b.addUser("7777777", "official", java.util.UUID.randomUUID().toString(), "Ludo Team");
        StartApi.register(b);
        AccountApi.register(b);
        ChatApi.register(b);
        RoomApi.register(b);
        GiftApi.register(b);
        RoomPlusApi.register(b);
        HomeApi.register(b);
        GameApi.register(b);
        MoneyApi.register(b);
        ProfileApi.register(b);
        FamilyApi.register(b);
        RestApi.register(b);
        GameRoomApi.register(b);
        StoreApi.register(b);
        RoomShareApi.register(b);
        RoomGuideApi.register(b);
        RevenueApi.register(b);
        OrderApi.register(b);
        RoomToolsApi.register(b);
        PkPageApi.register(b);
        EmojiApi.register(b);
        RoomEnterApi.register(b);
        // parts add their line here: XxxApi.register(b);
        b.server.start();
        return b;
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    public void rest(String path, Rest h) { rest.put(path, h); }

    /** Mounts an RPC command, e.g. "zalrivo.room.getroom", served at client/zalrivo/room/getroom. */
    public void rpc(String command, Rpc h) { rpc.put("client/" + command.replace('.', '/'), h); }

    public synchronized User addUser(String account, String password, String nickname) {
        return addUser(String.valueOf(nextId++), account, password, nickname);
    }

    /** A user under a given id, as the app's official account (IMAssistant's service uid). */
    public User addUser(String userId, String account, String password, String nickname) {
        User u = new User();
        u.userId = userId;
        u.account = account.contains("@") ? u.userId : account;
        u.email = account.contains("@") ? account : "";
        u.password = password;
        u.nickname = nickname;
        u.yunXinAccount = "ludo_" + u.userId;
        u.yunXinToken = "yxt" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        ImServer.addAccount(u.yunXinAccount, u.yunXinToken, nickname);
        users.put(u.userId, u);
        return u;
    }

    public User findUser(String account) {
        for (User u : users.values()) {
            if (account != null && !account.isEmpty() && (account.equals(u.account) || account.equals(u.userId) || account.equalsIgnoreCase(u.email))) {
                return u;
            }
        }
        return null;
    }

    /** The app sends the password as AES/ECB/PKCS5 with its key, Base64 (AesHelper.encrypt). */
    public static String decryptPop(String pop) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(pop)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod();
        c.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String rq = ex.getRequestURI().getRawQuery();
        if (rq != null) {
            for (String kv : rq.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) c.query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        c.body = readAll(ex.getRequestBody());
        calls.add(c.path);
        User u = users.get(String.valueOf(ex.getRequestHeaders().getFirst("userId")));
        c.user = u != null && u.userToken != null && u.userToken.equals(ex.getRequestHeaders().getFirst("userToken")) ? u : null;
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Rpc r = rpc.get(c.path);
            Rest h = rest.get(c.path);
            if (files.containsKey(c.path)) {
                out = files.get(c.path);
                type = "application/octet-stream";
            } else if (r != null) {
                if (c.user == null) throw new Fail(401, "token expired");
                out = r.handle(c);
                type = "application/octet-stream";
            } else if (h != null) {
                // a handler's byte[] is a file it made (an export), sent as it is
                Object d = h.handle(c);
                out = d instanceof byte[] ? (byte[]) d : envelope(d, 200, 0, "success");
            } else {
                status = 404;
                out = envelope(null, 404, 1, "no such path: " + c.path);
            }
        } catch (Fail f) {
            if (rpc.containsKey(c.path)) status = f.code;
            out = envelope(null, f.code, 0, f.getMessage());
        } catch (Exception e) {
            status = 500;
            out = envelope(null, 500, 1, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] envelope(Object data, int code, int status, String msg) {
        JsonObject head = new JsonObject();
        head.addProperty("code", code);
        head.addProperty("status", status);
        head.addProperty("time", System.currentTimeMillis());
        head.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("data", GSON.toJsonTree(data));
        o.add("head", head);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** Runs the stand-in alone: {@code java backend.Backend account:password ...}. */
    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? args : new String[]{"demo:demo123"});
        System.out.println(b.url());
    }
}
