// Stand-in for Hermes IPC (xiaofei.library.hermes): all processes are this one, so a registered
// class is looked up and called directly; connect() marks the service connected and tells the listener.
package xiaofei.library.hermes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Hermes {
    private static final List<Class<?>> registered = new CopyOnWriteArrayList<>();
    private static final Set<Class<? extends HermesService>> connected = ConcurrentHashMap.newKeySet();
    private static HermesListener listener;

    /**
     * Does nothing in this stub, unlike real Hermes, which keeps the application context for later
     * binding.
     */
    public static void init(Context context) {
    }

    public static void register(Class<?> clazz) {
        if (!registered.contains(clazz)) {
            registered.add(clazz);
        }
    }

    public static void connect(Context context, Class<? extends HermesService> service) {
        if (!connected.add(service)) {
            return; // already bound: real Hermes neither binds nor calls back again
        }
        HermesListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            HermesListener now = listener != null ? listener : l;
            if (now != null) {
                now.onHermesConnected(service);
            }
        });
    }

    public static void disconnect(Context context, Class<? extends HermesService> service) {
        if (connected.remove(service) && listener != null) {
            listener.onHermesDisconnected(service);
        }
    }

    public static boolean isConnected() {
        return isConnected(HermesService.HermesService0.class);
    }

    public static boolean isConnected(Class<? extends HermesService> service) {
        return connected.contains(service);
    }

    public static void setHermesListener(HermesListener hermesListener) {
        listener = hermesListener;
    }

    public static <T> T getInstance(Class<T> clazz, Object... parameters) {
        return getInstanceInService(HermesService.HermesService0.class, clazz, parameters);
    }

    /** The registered class implementing clazz, through its static getInstance(parameters). */
    public static <T> T getInstanceInService(Class<? extends HermesService> service, Class<T> clazz, Object... parameters) {
        if (!isConnected(service)) {
            throw new IllegalStateException("Service Unavailable: " + service.getSimpleName());
        }
        Class<?> impl = find(clazz);
        for (Method m : impl.getMethods()) {
            if (m.getName().equals("getInstance") && m.getParameterCount() == parameters.length
                    && java.lang.reflect.Modifier.isStatic(m.getModifiers())) {
                try {
                    // Returns the registered class's own object, unlike real Hermes, which returns
                    // a dynamic proxy that forwards each call to the other process.
                    return clazz.cast(m.invoke(null, parameters));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no getInstance in " + impl.getName());
    }

    public static <T> T newInstance(Class<T> clazz, Object... parameters) {
        if (!isConnected()) {
            throw new IllegalStateException("Service Unavailable");
        }
        Class<?> impl = find(clazz);
        for (java.lang.reflect.Constructor<?> c : impl.getConstructors()) {
            if (c.getParameterCount() == parameters.length) {
                try {
                    // Returns the constructed object itself rather than a proxy, and uses the
                    // first public constructor whose parameter count matches, without comparing
                    // parameter types.
                    return clazz.cast(c.newInstance(parameters));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no constructor in " + impl.getName());
    }

    private static Class<?> find(Class<?> clazz) {
        for (Class<?> c : registered) {
            if (clazz.isAssignableFrom(c)) {
                return c;
            }
        }
        throw new IllegalStateException("Class not registered: " + clazz.getName());
    }
}
