package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects kept by key in memory and on disk (SharedPreferences "object_cache", as the value's class
 * and its JSON), so a cached value such as the signed-in user survives a restart of the app.
 */
public final class ObjectCache {
    private static ObjectCache instance;
    private static final Map<String, Object> memory = new ConcurrentHashMap<>();
    private static final Gson gson = new Gson();
    private final Context app;
    private final SharedPreferences prefs;

    private ObjectCache(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("object_cache", Context.MODE_PRIVATE);
    }

    public static synchronized ObjectCache getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new ObjectCache(context);
        }
        return instance;
    }

    /** Loads the stored entries into memory; entries whose class is gone are dropped. */
    public void init() {
        memory.clear();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String stored = String.valueOf(e.getValue());
            int split = stored.indexOf('\n');
            try {
                memory.put(e.getKey(), gson.fromJson(stored.substring(split + 1), Class.forName(stored.substring(0, split))));
            } catch (Exception ex) {
                prefs.edit().remove(e.getKey()).apply();
            }
        }
    }

    /** A null value removes the key. */
    public static void put(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        memory.put(key, value);
        if (instance != null) {
            instance.prefs.edit().putString(key, value.getClass().getName() + "\n" + gson.toJson(value)).apply();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = memory.get(key);
        return value != null ? (T) value : defaultValue;
    }

    public static <T> T getObject(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    public static Object get(String key) {
        return memory.get(key);
    }

    public static boolean contains(String key) {
        return memory.containsKey(key);
    }

    public static void remove(String key) {
        memory.remove(key);
        if (instance != null) {
            instance.prefs.edit().remove(key).apply();
        }
    }
}
