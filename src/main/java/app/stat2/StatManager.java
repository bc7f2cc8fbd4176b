/*
 * Fans analytics calls out to a list of StatReporter engines, set through init together with a
 * StatConfig. Every event, revenue, flush and attribute call is dropped while the enabled flag is
 * off. Event and revenue calls reach only the reporters whose hasEvent accepts the event name.
 * Event parameters are filtered to a fixed allow-list before forwarding. It also resolves and
 * caches a device ID from the advertising ID, falling back to a hash of the Android ID.
 */
package app.stat2;

import android.app.Activity;
import android.text.TextUtils;

import com.adjust.sdk.AndroidIdUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.dallenia.stat.StatEntity;

import app.abtest.AppBuildConfig;
import app.context.AppContext;
import app.context.Logger;
import app.context.Md5;
import app.context.StatLifecycle;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class StatManager implements StatLifecycle {

    /**
     * All state is static, so every instance shares the same reporters, config, flag and cached
     * device ID.
     */
    public static final StatManager INSTANCE = new StatManager();
    public static boolean enabled = true;
    /**
     * Cache filled by fetchDeviceId. An empty string means the ID is not yet resolved.
     */
    public static String deviceId = "";

    public StatConfig getConfig() {
        return config;
    }

    public static List<? extends StatReporter> reporters;
    public static StatConfig config;

    // Only these entity params are forwarded to the reporters.
    public final static List<String> paramKeys = CollectionsKt.listOf(new String[]{"action", "label", "refer", "extra", "extra1", "extra2", "extra3", "extra4"});

    /**
     * Until this runs, reporters is null and every forwarding call does nothing.
     */
    public void init(List<? extends StatReporter> statReporters, StatConfig statConfigCallback) {
        Intrinsics.checkNotNullParameter(statReporters, "statReporters");
        Intrinsics.checkNotNullParameter(statConfigCallback, "statConfigCallback");
        reporters = statReporters;
        config = statConfigCallback;

    }

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }


    public String getDeviceId() {
        return deviceId;
    }


    // Default-argument bridge: bit 2 of the mask marks the entity argument as omitted.
    public static void trackEvent$default(StatManager manager, String eventId, StatEntity entity, int mask, Object marker) {
        manager.trackEvent(eventId, (mask & 2) != 0 ? null : entity);
    }


    public void trackEvent(String eventId, StatEntity entity) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        if (!enabled) {
            return;
        }
        HashMap<String, String> params = null;
        // Only allow-listed keys are copied: for example, params {action=open, page=home} become
        // {action=open}. With a null entity or null entity params, reporters receive null params.
        if (entity != null) {
            HashMap<String, String> entityParams = entity.getParams();
            if (entityParams != null) {
                HashMap<String, String> p = (HashMap) new HashMap();

                for (String it : paramKeys) {

                    if (entityParams.containsKey(it)) {
                        String v = entityParams.get(it);
                        // A listed key mapped to a null value fails this check and throws instead
                        // of being skipped.
                        Intrinsics.checkNotNull(v);
                        Intrinsics.checkNotNullExpressionValue(v, "it[params]!!");
                        p.put(it, v);
                    }
                }
                params = p;
            }
        }
        if (reporters != null && !reporters.isEmpty()) {
            List sames = reporters;
            Intrinsics.checkNotNull(sames);
            for (StatReporter reporter : (Iterable<StatReporter>)sames) {
                if (reporter.hasEvent(eventId)) {
                    // Each accepting reporter gets the whole entity as well as the filtered map.
                    reporter.trackEvent(eventId, entity, params);
                }
            }
        }
    }


    public void flush() {
        if (!enabled) {
            return;
        }
        if (reporters != null && !reporters.isEmpty()) {
            List sames = reporters;
            Intrinsics.checkNotNull(sames);

            // Flush reaches every reporter, without the hasEvent filter used for events and
            // revenue.
            for (StatReporter statEngine : (Iterable<StatReporter>) sames) {
                statEngine.flush();
            }
        }
    }


    public void trackRevenue(String eventId, double amount, String productId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(productId, "productId");
        if (!enabled) {
            return;
        }
        if (reporters != null && !reporters.isEmpty()) {
            List sames = reporters;
            Intrinsics.checkNotNull(sames);

            for (StatReporter statEngine : (Iterable<StatReporter>) sames) {
                if (statEngine.hasEvent(eventId)) {
                    statEngine.trackRevenue(eventId, amount, productId);
                }
            }
        }

    }

    public void setUserAttribute(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!enabled) {
            return;
        }
        if (reporters != null && !reporters.isEmpty()) {
            List sames = reporters;
            Intrinsics.checkNotNull(sames);

            // Like flush, attributes go to every reporter regardless of hasEvent.
            for (StatReporter statEngine : (Iterable<StatReporter>) sames) {
                statEngine.setUserAttribute(key, value);
            }
        }

    }

    /**
     * Returns one character of the dash-free device ID, counting index from 1 and treating 0 like
     * 1. Example: ID a1-b2 becomes a1b2. Index 3 gives b, index 0 or 1 gives a, and index 5 or any
     * negative index gives an empty string.
     */
    public String getDeviceIdChar(int index) {
        String dm5ID = fetchDeviceId();
        if (TextUtils.isEmpty(dm5ID)) {
            return "";
        }
        String id = StringsKt.replace(dm5ID, "-", "", true);
        if (index < 0 || id.length() < index) {

            return "";
        } else if (index == 0) {
            String substring = id.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            return substring;
        } else {
            String substring = id.substring(index - 1, index);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            return substring;
        }


    }

    /**
     * Returns the cached ID if present. Otherwise it queries the advertising ID, which Play
     * services rejects on the main thread, so a main-thread call lands in the catch block and
     * returns an empty string.
     */
    public String fetchDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.get());
            deviceId = info == null ? null : info.getId();
            deviceId = deviceId == null ? "" : deviceId;

            // A null or empty advertising ID falls back to an MD5 hash of the Android ID.
            if (TextUtils.isEmpty(deviceId)) {
                String md5 = Md5.md5(AndroidIdUtil.getAndroidId(AppContext.get()));
                Intrinsics.checkNotNullExpressionValue(md5, "md5(AndroidIdUtil.getAndroidId(Utils.getApp()))");
                deviceId = md5;
            }
            // Publishing the resolved ID keeps AppBuildConfig in step with the cache, since
            // AppInfoProvider copies it there only once at construction.
            AppBuildConfig.deviceId = deviceId;
            Logger.debug("dlmu", Intrinsics.stringPlus("getM2 = ", deviceId));
            return deviceId;
        } catch (Exception e) {
            Logger.debug("dlmu", Intrinsics.stringPlus("getM2 ", e.getMessage()));
        }

        // Reached only after an exception. A later call retries as long as the cache is still
        // empty.
        return "";
    }


    @Override
    public void onActivityCreated(Activity activity) {
        StatLifecycle.DefaultImpls.onActivityCreated(this, activity);
    }


    @Override
    public void onActivityResumed(Activity activity) {
        StatLifecycle.DefaultImpls.onActivityResumed(this, activity);
    }


    @Override
    public void onActivityPaused(Activity activity) {
        StatLifecycle.DefaultImpls.onActivityPaused(this, activity);
    }


    @Override
    public void onActivityStarted(Activity activity) {
        StatLifecycle.DefaultImpls.onActivityStarted(this, activity);
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        StatLifecycle.DefaultImpls.onActivityDestroyed(this, activity);
    }


    @Override
    public void onFocusChanged(Activity activity, boolean hasFocus) {
        StatLifecycle.DefaultImpls.onFocusChanged(this, activity, hasFocus);
    }
}
