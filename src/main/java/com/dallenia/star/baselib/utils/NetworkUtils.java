/*
 * Answers connection queries from the active NetworkInfo of the app context's ConnectivityManager,
 * and passes default-network changes on to registered listeners. Each query reads the current
 * state afresh, with nothing cached. All listeners share one static NetworkCallback, which is
 * created when a listener is registered while none exists and is removed when the last listener
 * goes. Its events are reposted through MainThreadPoster, and an availability event recomputes the
 * type with getNetworkType for each listener. Registering and unregistering are synchronized on
 * the class, so the list and the callback field change together.
 */
package com.dallenia.star.baselib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.context.AppContext;
import app.util.MainThreadPoster;

/**
 * Connection state and type, and listeners told when the default network comes and goes.
 */
public final class NetworkUtils {
    public enum NetworkType {
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    public interface NetworkListener {
        void onNetworkAvailable(NetworkType networkType);

        void onNetworkUnavailable();
    }

    /**
     * Copy-on-write, so a posted loop can iterate while another thread adds or removes a listener.
     */
    private static final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set when the callback is registered with the system and cleared when it is unregistered, and
     * guarded by the class lock.
     */
    private static ConnectivityManager.NetworkCallback callback;

    private static ConnectivityManager manager() {
        return (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = manager();
        // Null when the system service is unavailable, and every query then reports no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = activeInfo();
        // A missing or not-yet-connected network is NETWORK_NO before any type is checked.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_ETHERNET;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        // Any type other than ethernet, Wi-Fi or mobile, such as VPN or Bluetooth, is reported as
        // NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE here.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NetworkType.NETWORK_UNKNOWN;
            // Every other mobile subtype, for example UMTS or HSPA, falls back to 3G, and so does
            // any subtype not listed.
            default:
                return NetworkType.NETWORK_3G;
        }
    }

    public static synchronized void registerListener(NetworkListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called once per
        // event.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // Only a registration that finds no callback creates one. If the service is missing, the
        // listener stays in the list but gets no events until a later registration creates the
        // callback.
        if (callback == null && manager() != null) {
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    MainThreadPoster.post(() -> {
                        for (NetworkListener l : listeners) {
                            // getNetworkType runs when the post runs on the main thread, so it
                            // reports the active network at that moment, not necessarily the
                            // network passed in.
                            l.onNetworkAvailable(getNetworkType());
                        }
                    });
                }

                @Override
                public void onLost(Network network) {
                    MainThreadPoster.post(() -> {
                        for (NetworkListener l : listeners) {
                            l.onNetworkUnavailable();
                        }
                    });
                }
            };
            manager().registerDefaultNetworkCallback(callback);
        }
    }

    public static synchronized void unregisterListener(NetworkListener listener) {
        listeners.remove(listener);
        // The system callback is dropped only once the list is empty. While other listeners
        // remain, removing one leaves it in place.
        if (listeners.isEmpty() && callback != null) {
            manager().unregisterNetworkCallback(callback);
            callback = null;
        }
    }
}
