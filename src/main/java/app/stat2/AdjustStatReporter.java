/*
 * Sends analytics events and revenue to the Adjust SDK as one of the reporters StatManager fans
 * out to. The constructor configures and starts the SDK and attaches the deep-link and attribution
 * listeners. trackEvent and trackRevenue translate app event names into Adjust event tokens. Pause
 * and resume callbacks are forwarded to the SDK for session tracking, while the other lifecycle
 * hooks use the StatLifecycle defaults.
 */
package app.stat2;

import android.app.Activity;
import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.dallenia.stat.StatEntity;

import app.context.Logger;
import app.context.StatLifecycle;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class AdjustStatReporter implements StatReporter, StatLifecycle {

    /**
     * Maps app event names to Adjust event tokens. These keys are also exactly what hasEvent
     * accepts, so StatManager forwards only these names here.
     */
    public final Map<String, String> eventTokens = MapsKt.mapOf(
            new Pair<String, String>("home_show", "o0vg2n"),
            new Pair<String, String>("add_to_cart", "42rhfv"),
            new Pair<String, String>("purchase", "s0kgri"),
            new Pair<String, String>("coins_click", "ghk6h6"),
            new Pair<String, String>("sign_in_success", "tirfmc"),
            new Pair<String, String>("sign_up_success", "qimtjs"),
            new Pair<String, String>("day1_active", "jtgnw1"),
            new Pair<String, String>("fb_voicelist_room_join", "fu403s"),
            new Pair<String, String>("fb_voiceroom_staytime", "j6pry5"),
            new Pair<String, String>("fb_voiceroom_speaktime", "ylgt56")
    );

    public AdjustStatReporter(Application context, boolean isFormal, boolean useDefaultTracker) {
        Intrinsics.checkNotNullParameter(context, "context");
        // isFormal selects the production environment. Otherwise the sandbox environment is used
        // and verbose SDK logging is turned on below.
        String env = isFormal ?
                AdjustConfig.ENVIRONMENT_PRODUCTION :
                AdjustConfig.ENVIRONMENT_SANDBOX;
        AdjustConfig config = new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", env);
        if (useDefaultTracker) {
            config.setDefaultTracker("z5vnpfr");
        }
        // Both listeners are attached before Adjust.onCreate because the SDK takes its settings
        // from this config when it starts.
        config.setOnDeeplinkResponseListener(new DeeplinkListener());
        config.setOnAttributionChangedListener(new AttributionListener());
        if (!isFormal) {
            config.setLogLevel(LogLevel.VERBOSE);
        }
        Adjust.onCreate(config);
        Logger.debug("adjust", "AdjustStatEngine init isFormal=" + isFormal);
    }

    @Override
    public void trackRevenue(String eventId, double revenue, String productId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Logger.debug("adjust", "onRevenue " + eventId);
        // The token comes from eventTokens. Revenue is always sent in USD, and productId is only
        // checked for null, never attached to the event.
        AdjustEvent event = new AdjustEvent(eventTokens.get(eventId));
        event.setRevenue(revenue, "USD");
        Adjust.trackEvent(event);
    }

    @Override
    public boolean hasEvent(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return eventTokens.containsKey(key);
    }

    @Override
    public void onFocusChanged(Activity activity, boolean hasFocus) {
        StatLifecycle.DefaultImpls.onFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        StatLifecycle.DefaultImpls.onActivityCreated(this, activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        StatLifecycle.DefaultImpls.onActivityDestroyed(this, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger.debug("adjust", "onActivityPaused");
        // Adjust counts sessions from these pause and resume calls, so removing them breaks
        // session tracking.
        Adjust.onPause();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger.debug("adjust", "onActivityResumed");
        Adjust.onResume();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        StatLifecycle.DefaultImpls.onActivityStarted(this, activity);
    }


    @Override
    public void trackEvent(String eventId, StatEntity entity, HashMap<String, String> params) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Logger.debug("adjust", "onEvent " + eventId);
        // Each params entry becomes an Adjust callback parameter, and the StatEntity itself is not
        // read. With null params the event is sent with no parameters.
        AdjustEvent event = new AdjustEvent(eventTokens.get(eventId));
        if (params != null) {

            for (Map.Entry<String, String> entry : params.entrySet()) {
                event.addCallbackParameter(entry.getKey(), entry.getValue());
            }
        }
        Adjust.trackEvent(event);
    }

    @Override
    public void flush() {
    }

    @Override
    public void setUserAttribute(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
