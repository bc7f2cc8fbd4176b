package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in endpoints of the start: sign-in with password, app config, open-screen config. */
final class StartApi {
    private StartApi() {}

    static void register(Backend b) {
        b.rest("ludo/user/login", c -> {
            JsonObject j = c.json();
            if (j.has("originToken")) return AccountApi.thirdPartyLogin(b, j);
            String account = str(j, "userId").isEmpty() ? str(j, "email") : str(j, "userId");
            Backend.User u = b.findUser(account);
            if (u == null || !u.password.equals(Backend.decryptPop(str(j, "pop")))) {
                throw new Backend.Fail(400, "wrong account or password");
            }
            u.userToken = UUID.randomUUID().toString();
            return userInfo(u);
        });
        b.rest("ludo/home/config", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uc", Map.of("su", false, "fu", false, "uc", ""));
            m.put("hu", GameApi.hu(b, c));
            m.put("gameTab", false);
            m.put("ludoGameGuide", 0);
            m.put("customerEmail", "");
            // Phone binding is offered (AccountSecurityFragment shows its phone row for authGray 1).
            m.put("authGray", 1);
            // No A/B experiments run: an empty list (MainFragment reports each one it gets).
            m.put("exp", java.util.List.of());
            return m;
        });
        // No open-screen ad unless one is set in Backend.splash.
        b.rest("ludo/home/openscreen/config", c -> b.splash);
        b.rest("ludo/home/start/pause", c -> Map.of("msg", "success"));
        b.rest("ludo/room/player/status/check", c -> Map.of("roomId", "", "status", 0));
        // Temporary credentials of the stat log upload (the log service is a stand-in too).
        b.rest("ludo/stat/token", c -> Map.of("logstore", "app", "logProject", "star", "endpoint", "localhost",
                "serverTimestamp", System.currentTimeMillis(), "credentials", Map.of("accessKeyId", "stand-in",
                        "accessKeySecret", "stand-in", "securityToken", "stand-in", "expiration", "2099-01-01T00:00:00Z")));
    }

    static Map<String, Object> userInfo(Backend.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("userToken", u.userToken);
        m.put("yunXinAccount", u.yunXinAccount);
        m.put("yunXinToken", u.yunXinToken);
        m.put("nickname", u.nickname);
        m.put("gender", u.gender);
        m.put("email", u.email);
        m.put("goldenCoin", u.goldenCoin);
        m.put("registered", true);
        m.put("myself", true);
        return m;
    }

    private static String str(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }
}
