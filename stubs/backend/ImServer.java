package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for NetEase's IM server (the NIM stand-in's far end, com.netease.nimlib.NimCore): the IM
 * accounts and tokens the app server creates for its users, and their display names.
 */
public final class ImServer {
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    public static final Map<String, String> names = new ConcurrentHashMap<>();

    private ImServer() {
    }

    public static void addAccount(String account, String token, String name) {
        tokens.put(account, token);
        names.put(account, name);
    }

    public static boolean check(String account, String token) {
        return token != null && token.equals(tokens.get(account));
    }
}
