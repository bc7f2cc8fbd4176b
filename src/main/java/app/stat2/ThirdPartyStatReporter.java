/*
 * Starts the Flurry analytics agent but passes it no events. hasEvent returns false for every
 * name, so StatManager never forwards events or revenue here, and the event, flush and attribute
 * methods do no work.
 */
package app.stat2;

import android.content.Context;

import com.dallenia.stat.StatEntity;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ThirdPartyStatReporter implements StatReporter {
    public ThirdPartyStatReporter(Context context, boolean isDebug) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Crash capture is on only when isDebug is true. Background sessions are counted and all
        // performance metrics are collected.
        new FlurryAgent.Builder()
                .withDataSaleOptOut(false)
                .withCaptureUncaughtExceptions(isDebug)
                .withIncludeBackgroundSessionsInMetrics(true)
                .withLogLevel(6)
                .withPerformanceMetrics(FlurryPerformance.ALL)
                .build(context, "YOUR_ANALYTICS_API_KEY");
        FlurryAgent.setReportLocation(true);

    }

    @Override
    public void trackRevenue(String eventId, double revenue, String productId) {
        // Delegates to the interface default, which only null-checks eventId and productId.
        StatReporter.DefaultImpls.trackRevenue(this, eventId, revenue, productId);
    }

    @Override
    public void trackEvent(String eventId, StatEntity entity, HashMap<String, String> params) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");

    }


    @Override
    public void flush() {
    }

    @Override
    public boolean hasEvent(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return false;
    }

    @Override
    public void setUserAttribute(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
    }

}
