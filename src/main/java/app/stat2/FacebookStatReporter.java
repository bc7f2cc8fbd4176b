/*
 * Forwards analytics events and purchases to the Facebook SDK as one of StatManager's reporters.
 * The constructor starts SDK initialization on a background executor, and once it completes,
 * activateApp disables automatic event logging and activates the app. Because initialization is
 * asynchronous, trackEvent drops events that arrive before the SDK reports itself initialized.
 * Revenue events map to the SDK's add-to-cart, subscribe and purchase calls.
 */
package app.stat2;

import android.app.Application;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.dallenia.stat.StatEntity;

import app.thread.ExecutorHolder;

import com.facebook.FacebookSdk;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FacebookStatReporter implements StatReporter {
    public final Application application;

    public FacebookStatReporter(Application context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.application = context;
        // These are the same names as the Adjust reporter's token keys. hasEvent accepts only
        // these, so StatManager forwards nothing else here.
        this.eventNames = CollectionsKt.listOf(new String[]{"home_show", "add_to_cart", "purchase", "coins_click", "sign_in_success", "sign_up_success", "day1_active", "fb_voicelist_room_join", "fb_voiceroom_staytime", "fb_voiceroom_speaktime"});

        final FacebookStatReporter f = FacebookStatReporter.this;
        ExecutorHolder.getExecutor().execute(() -> initSdk(f));

    }

    public final List<String> eventNames;

    public static final void initSdk(FacebookStatReporter f) {
        // activateApp runs as the initialization callback, so it never runs before the SDK is
        // ready.
        FacebookSdk.sdkInitialize(f.application, () -> activateApp(f));
    }


    public static final void activateApp(FacebookStatReporter f) {
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        AppEventsLogger.Companion.activateApp(f.application);
    }

    @Override
    public void trackRevenue(String eventId, double revenue, String productId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(productId, "productId");
        // Every revenue call carries USD as the currency and the product ID as the content ID.
        Bundle param = new Bundle();
        param.putString("fb_currency", "USD");
        param.putString("fb_content_id", productId);
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(this.application);
        // Switches on hashCode, then confirms with equals because different strings can share a
        // hash. Unmatched IDs log nothing.
        switch (eventId.hashCode()) {
            case 164161734:
                if (eventId.equals("add_to_cart")) {
                    logger.logEvent("fb_mobile_add_to_cart", revenue, param);
                    break;
                }
                break;
            case 514841930:
                if (eventId.equals("subscribe")) {
                    logger.logEvent("Subscribe", revenue, param);
                    break;
                }
                break;
            case 1743324417:
                if (eventId.equals("purchase")) {
                    // Example: revenue 4.99 becomes BigDecimal 4.99, logged with the USD currency
                    // and the shared parameters.
                    BigDecimal bigDecimal = BigDecimal.valueOf(revenue);
                    Currency instance = Currency.getInstance("USD");

                    logger.logPurchase(bigDecimal, instance, param);
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasEvent(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.eventNames.contains(key);
    }

    @Override
    public void trackEvent(String eventId, StatEntity entity, HashMap<String, String> params) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        if (!FacebookSdk.isInitialized()) {
            return;
        }
        Bundle param = new Bundle();
        if (params != null) {

            // Each params entry becomes a string in the Bundle, and the StatEntity argument is not
            // read.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                param.putString(key, value);
            }
        }
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(this.application);
        logger.logEvent(eventId, param);
        // day1_active is logged both under its own name and as a second, parameterless Schedule
        // event.
        if (Intrinsics.areEqual("day1_active", eventId)) {
            logger.logEvent("Schedule");
        }
    }


    @Override
    public void flush() {
    }


    @Override
    public void setUserAttribute(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
