package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the account part: third-party sign-in, profile (detail, update, avatars,
 * upload), password ("pop"), Facebook and phone binding with SMS codes, invite codes, language,
 * account deletion. Per-user account state is kept here next to Backend.User.
 */
public final class AccountApi {
    /** What the server keeps of an account beyond Backend.User. */
    public static final class Account {
        public String profilePhoto = "", birth = "", country = "", bindFB = "", bindPhone = "", inviteCode, invitedBy, lang = "";
        /** Accounts made with a password have one; a third-party account has none until the user sets it. */
        public boolean passwordSet = true;
        public boolean fresh, deleted;
        /** Growth score: level L is reached at 500*L*(L+1) points. */
        public long score;
        /** Game records (GameData fields: gameId, level, badge, score, rounds, victory), first the one the Game tab shows. */
        public List<Map<String, Object>> gameData = new ArrayList<>();
    }

    public static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Third-party identities ("2:<facebook id>", "4:<google id>") to user ids. */
    public static final Map<String, String> origins = new ConcurrentHashMap<>();
    /** The SMS gateway's outbox: the last code sent to each phone number. */
    public static final Map<String, String> smsOutbox = new ConcurrentHashMap<>();
    /** Uploaded files by key (PUT to a signed URL). */
    public static final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    private AccountApi() {
    }

    public static Account account(Backend.User u) {
        return accounts.computeIfAbsent(u.userId, k -> new Account());
    }

    static void register(Backend b) {
        b.rest("ludo/user/detail", c -> {
            Backend.User u = b.users.get(String.valueOf(c.q("detailUserId")));
            if (u == null || account(u).deleted) throw new Backend.Fail(404, "user not found");
            Map<String, Object> m = userInfo(u);
            m.put("myself", c.user == u);
            if (c.user != u) m.remove("userToken");
            return m;
        });
        b.rest("ludo/user/update", c -> {
            Backend.User u = signedIn(c);
            JsonObject j = c.json();
            String name = str(j, "nickName").trim();
            if (name.isEmpty()) throw new Backend.Fail(400, "nickname can't be empty");
            if (name.length() > 30) throw new Backend.Fail(400, "nickname is too long");
            Account a = account(u);
            u.nickname = name;
            ImServer.names.put(u.yunXinAccount, name);
            if (j.has("gender")) u.gender = j.get("gender").getAsInt();
            if (!str(j, "profilePhoto").isEmpty()) a.profilePhoto = str(j, "profilePhoto");
            if (!str(j, "birth").isEmpty()) a.birth = str(j, "birth");
            if (!str(j, "country").isEmpty()) a.country = str(j, "country");
            a.fresh = false;
            return Map.of("msg", "success");
        });
        b.rest("ludo/user/profile", c -> Map.of("profile", avatars(b, "1".equals(c.q("gender")) ? "man" : "fem").get(0)));
        b.rest("ludo/user/profiles", c -> Map.of("profileMan", avatars(b, "man"), "profileOth", new ArrayList<>(), "profileFem", avatars(b, "fem")));
        b.rest("ludo/media/s3/signed/url", c -> {
            signedIn(c);
            String key = UUID.randomUUID().toString();
            return List.of(Map.of("signedUrl", b.url() + "ludo/media/upload?key=" + key, "realUrl", b.url() + "ludo/media/file?key=" + key));
        });
        b.rest("ludo/media/upload", c -> {
            if (!"PUT".equals(c.method) || c.q("key") == null) throw new Backend.Fail(405, "PUT a file to a signed URL");
            media.put(c.q("key"), c.body);
            return null;
        });
        b.rest("ludo/user/check/register", c -> Map.of("registered", b.findUser(str(c.json(), "email")) != null));
        b.rest("ludo/user/register", c -> {
            JsonObject j = c.json();
            String email = str(j, "email"), name = str(j, "nickName").trim(), pop = Backend.decryptPop(str(j, "pop"));
            if (name.isEmpty()) throw new Backend.Fail(400, "nickname can't be empty");
            if (email.isEmpty() || b.findUser(email) != null) throw new Backend.Fail(400, "e-mail already registered");
            if (pop == null || pop.length() < 6) throw new Backend.Fail(400, "password too short");
            Backend.User u = b.addUser(email, pop, name);
            if (j.has("gender")) u.gender = j.get("gender").getAsInt();
            account(u).profilePhoto = str(j, "profilePhoto");
            u.userToken = UUID.randomUUID().toString();
            return userInfo(u);
        });
        b.rest("ludo/user/pop", c -> {
            Backend.User u = signedIn(c);
            JsonObject j = c.json();
            String pop = Backend.decryptPop(str(j, "pop"));
            int opt = j.has("opt") ? j.get("opt").getAsInt() : 0;
            if (opt == 1) {
                // opt 1 checks the password (before the charge centre)
                return Map.of("msg", account(u).passwordSet && u.password.equals(pop) ? "success" : "wrong password");
            }
            if (pop == null || pop.length() < 6 || pop.length() > 20) return Map.of("msg", "password must have 6 to 20 characters");
            u.password = pop;
            account(u).passwordSet = true;
            return Map.of("msg", "success");
        });
        b.rest("ludo/auth/fb", c -> {
            Backend.User u = signedIn(c);
            JsonObject j = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
            String id = str(j, "id");
            if (id.isEmpty()) throw new Backend.Fail(400, "facebook authorization failed");
            String owner = origins.get("2:" + id);
            if (owner != null && !owner.equals(u.userId)) throw new Backend.Fail(400, "this facebook account is bound to another user");
            if (!account(u).bindFB.isEmpty()) throw new Backend.Fail(400, "a facebook account is already bound");
            origins.put("2:" + id, u.userId);
            account(u).bindFB = str(j, "name");
            return Map.of("giftId", "", "giftUrl", "", "staySeconds", 5);
        });
        b.rest("ludo/auth/t/s", c -> {
            signedIn(c);
            String tel = decodeTel(c.q("tel"));
            if (tel.length() < 5) throw new Backend.Fail(400, "invalid phone number");
            smsOutbox.put(tel, String.format("%06d", random.nextInt(1000000)));
            return Map.of("msg", "success");
        });
        b.rest("ludo/auth/tel", c -> {
            Backend.User u = signedIn(c);
            JsonObject j = c.json();
            String tel = decodeTel(str(j, "tel"));
            String code = smsOutbox.get(tel);
            if (code == null || !code.equals(str(j, "code"))) throw new Backend.Fail(400, "verification code is wrong");
            for (Account a : accounts.values()) {
                if (tel.equals(a.bindPhone)) throw new Backend.Fail(400, "this phone number is bound to another user");
            }
            smsOutbox.remove(tel);
            account(u).bindPhone = tel;
            return Map.of("giftId", "", "giftUrl", "", "staySeconds", 5);
        });
        b.rest("ludo/invite/code", c -> {
            Backend.User u = signedIn(c);
            Account a = account(u);
            if (a.inviteCode == null) a.inviteCode = "Go-" + u.userId;
            return Map.of("inviteCode", a.inviteCode, "dLink", b.url() + "invite?code=" + a.inviteCode, "month", 1, "day", 1);
        });
        b.rest("ludo/invite/set", c -> {
            Backend.User u = signedIn(c);
            String code = str(c.json(), "code");
            Account a = account(u);
            if (a.invitedBy != null) throw new Backend.Fail(400, "an invite code is already set");
            for (Map.Entry<String, Account> e : accounts.entrySet()) {
                if (code.equals(e.getValue().inviteCode)) {
                    if (e.getKey().equals(u.userId)) throw new Backend.Fail(400, "this is your own invite code");
                    a.invitedBy = code;
                    return Map.of("msg", "success");
                }
            }
            throw new Backend.Fail(400, "invite code does not exist");
        });
        b.rest("ludo/user/edit/lang", c -> {
            signedIn(c);
            return Map.of("msg", "success");
        });
        // "delete account" of the settings screen
        b.rest("ludo/user/mission/complete", c -> {
            Backend.User u = signedIn(c);
            account(u).deleted = true;
            u.userToken = null;
            return Map.of("msg", "success");
        });
        b.rest("ludo/user/balance", c -> Map.of("goldenCoin", signedIn(c).goldenCoin));
    }

    /** ludo/user/login with a third-party token (StartApi's handler hands these over). */
    static Object thirdPartyLogin(Backend b, JsonObject j) throws Backend.Fail {
        String uid = str(j, "originUserId"), token = str(j, "originToken"), type = str(j, "loginType");
        if (uid.isEmpty() || token.isEmpty()) throw new Backend.Fail(400, "third-party authorization failed");
        String key = type + ":" + uid;
        Backend.User u = b.users.get(String.valueOf(origins.get(key)));
        if (u == null || account(u).deleted) {
            String name = str(j, "nickName").isEmpty() ? "user" + uid : str(j, "nickName");
            u = b.addUser(("2".equals(type) ? "fb_" : "gg_") + uid, UUID.randomUUID().toString(), name);
            u.email = str(j, "email");
            Account a = account(u);
            a.fresh = true;
            a.passwordSet = false;
            a.profilePhoto = str(j, "avatar");
            if ("2".equals(type)) a.bindFB = name;
            origins.put(key, u.userId);
        }
        u.userToken = UUID.randomUUID().toString();
        return userInfo(u);
    }

    static Map<String, Object> userInfo(Backend.User u) {
        Map<String, Object> m = new LinkedHashMap<>(StartApi.userInfo(u));
        Account a = account(u);
        m.put("profilePhoto", a.profilePhoto);
        m.put("hdAvatar", a.profilePhoto);
        m.put("birth", a.birth);
        m.put("bindFB", a.bindFB);
        m.put("bindPhone", a.bindPhone);
        m.put("ironMan", a.passwordSet);
        m.put("fresh", a.fresh);
        m.put("inviteCode", a.invitedBy);
        m.put("fresh1", true);
        m.put("orest", 1);
        m.put("gameData", a.gameData);
        if (!a.country.isEmpty()) m.put("countryInfo", Map.of("code", a.country));
        int level = 0;
        while (a.score >= 500L * (level + 1) * (level + 2)) level++;
        m.put("growth", Map.of("level", level, "nextLevel", level + 1, "score", a.score, "nextLevelScore", 500L * (level + 1) * (level + 2)));
        return m;
    }

    private static List<String> avatars(Backend b, String kind) {
        List<String> l = new ArrayList<>();
        for (int i = 1; i <= 4; i++) l.add(b.url() + "ludo/media/file?key=avatar_" + kind + i);
        return l;
    }

    private static String decodeTel(String tel) {
        try {
            return new String(Base64.getDecoder().decode(tel == null ? "" : tel.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static Backend.User signedIn(Backend.Call c) throws Backend.Fail {
        if (c.user == null) throw new Backend.Fail(401, "token expired");
        return c.user;
    }

    private static String str(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }
}
