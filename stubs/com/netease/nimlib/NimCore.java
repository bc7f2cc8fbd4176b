// Stand-in core of the NetEase NIM SDK: one in-process IM client of the IM server stand-in
// (backend.ImServer). NIMClient.getService(X) answers with a proxy of X: observeXxx(observer, register)
// methods keep observers under the event name "Xxx" (emit() hands them events on the main thread);
// other methods go to the handler object registered with handle(X, handler) by name and argument
// count, else they do nothing (null, false, 0, or a future that never completes). A login hands on the
// custom notifications the IM server stand-in (backend.ImChat) kept for the account while it was signed out.
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.ImChat;
import backend.ImServer;

public final class NimCore {
    public static volatile StatusCode status = StatusCode.UNLOGIN;
    public static volatile String account;
    public static Context context;
    private static final Map<Class<?>, Object> handlers = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> proxies = new ConcurrentHashMap<>();
    private static final Map<String, List<Observer<Object>>> observers = new ConcurrentHashMap<>();

    static {
        handle(AuthService.class, new Auth());
        MsgCore.install();
        handle(com.netease.nimlib.sdk.team.TeamService.class, new TeamCore());
    }

    private NimCore() {
    }

    public static void init(Context c, LoginInfo info, SDKOptions options) {
        // the device's message store lives in the app's data: another app (a new install) starts without it
        if (context != c.getApplicationContext()) MsgCore.local.clear();
        context = c.getApplicationContext();
        if (info != null) {
            new Auth().login(info);
        }
    }

    /** Registers the object whose public methods serve the service interface's methods. */
    public static void handle(Class<?> service, Object handler) {
        handlers.put(service, handler);
    }

    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> service) {
        return (T) proxies.computeIfAbsent(service, s -> Proxy.newProxyInstance(s.getClassLoader(), new Class<?>[]{s}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : s.getName();
            }
            if (m.getName().startsWith("observe") && args != null && args.length == 2 && args[0] instanceof Observer) {
                List<Observer<Object>> list = observers.computeIfAbsent((s.getSimpleName().startsWith("ChatRoom") ? "ChatRoom" : "") + m.getName().substring(7), k -> new CopyOnWriteArrayList<>());
                if ((Boolean) args[1]) list.add((Observer<Object>) args[0]); else list.remove(args[0]);
                return null;
            }
            Object h = handlers.get(s);
            int n = args == null ? 0 : args.length;
            if (h != null) {
                for (Method hm : h.getClass().getMethods()) {
                    if (hm.getName().equals(m.getName()) && hm.getParameterCount() == n) {
                        return hm.invoke(h, args);
                    }
                }
            }
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class || r == long.class || r == short.class || r == byte.class) return r == long.class ? (Object) 0L : r == int.class ? (Object) 0 : r == short.class ? (Object) (short) 0 : (Object) (byte) 0;
            if (r == float.class || r == double.class) return r == float.class ? (Object) 0f : (Object) 0d;
            if (r != Object.class && r.isAssignableFrom(Future.class)) return new Future<>();
            return null;
        }));
    }

    /** Hands an event to the observers of "Xxx" (registered through observeXxx) on the main thread. */
    public static void emit(String event, Object value) {
        List<Observer<Object>> list = observers.get(event);
        if (list != null) {
            for (Observer<Object> o : list) {
                // each observer gets its own copy of a list (one that filters it in place takes nothing from the others)
                Object v = value instanceof List ? new java.util.ArrayList<>((List<?>) value) : value;
                post(() -> o.onEvent(v));
            }
        }
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs r on the main thread after delayMillis (an answer that comes back over the network). */
    public static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** A request's result, handed to its callback on the main thread, then the follow-up runs. */
    public static final class Future<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean done, ok;
        private int code;
        private T result;
        private Runnable then;

        public synchronized void success(T value, Runnable after) {
            done = true;
            ok = true;
            result = value;
            then = after;
            deliver();
        }

        public synchronized void fail(int failCode) {
            done = true;
            code = failCode;
            deliver();
        }

        @Override
        public synchronized void setCallback(RequestCallback<T> cb) {
            callback = cb;
            deliver();
        }

        @Override
        public boolean abort() {
            return false;
        }

        private void deliver() {
            if (!done) return;
            RequestCallback<T> cb = callback;
            Runnable after = then;
            post(() -> {
                if (cb != null) {
                    if (ok) cb.onSuccess(result); else cb.onFailed(code);
                }
                if (after != null) after.run();
            });
            then = null;
        }
    }

    /** AuthService: login checks the account and token with the IM server stand-in. */
    public static final class Auth {
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            Future<LoginInfo> f = new Future<>();
            status = StatusCode.LOGINING;
            if (ImServer.check(info.getAccount(), info.getToken())) {
                account = info.getAccount();
                status = StatusCode.LOGINED;
                f.success(info, () -> {
                    emit("OnlineStatus", StatusCode.LOGINED);
                    emit("LoginSyncDataStatus", LoginSyncStatus.BEGIN_SYNC);
                    emit("LoginSyncDataStatus", LoginSyncStatus.SYNC_COMPLETED);
                    // the custom notifications the server kept while the account was not signed in
                    for (CustomNotification n : ImChat.takeNotifications(info.getAccount())) emit("CustomNotification", n);
                });
            } else {
                status = StatusCode.PWD_ERROR;
                f.fail(302);
            }
            return f;
        }

        public void logout() {
            account = null;
            status = StatusCode.UNLOGIN;
            emit("OnlineStatus", StatusCode.UNLOGIN);
        }
    }
}
