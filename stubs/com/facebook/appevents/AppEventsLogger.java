// Stand-in for Facebook App Events (com.facebook.appevents): events are kept in memory (LOGGED) and
// written to the log instead of being sent to Facebook. Called members only.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.List;
import java.util.Currency;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppEventsLogger {
    public static final Companion Companion = new Companion();
    public static final List<String> LOGGED = new CopyOnWriteArrayList<>();

    private AppEventsLogger() {
    }

    public static final class Companion {
        public void activateApp(Application application) {
            LOGGED.add("fb_mobile_activate_app");
        }

        public AppEventsLogger newLogger(Context context) {
            return new AppEventsLogger();
        }
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        LOGGED.add(eventName);
        Log.d("AppEventsLogger", eventName + " " + parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        LOGGED.add(eventName);
        Log.d("AppEventsLogger", eventName + " " + valueToSum + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        LOGGED.add("fb_mobile_purchase");
        Log.d("AppEventsLogger", "purchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}
