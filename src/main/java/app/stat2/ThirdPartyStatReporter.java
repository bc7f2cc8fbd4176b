package app.stat2;

import android.content.Context;

import com.dallenia.stat.StatEntity;

import e.m.a.b_2;
import e.m.a.e_2;

import g.x.c.Intrinsics;

import java.util.HashMap;

/**
 * Only configures the SDK. hasEvent always returns false, so StatManager never routes events or
 * revenue here.
 */
public final class ThirdPartyStatReporter implements StatReporter {
    public ThirdPartyStatReporter(Context context, boolean isDebug) {
        Intrinsics.e(context, "context");
        // Of these builder settings, only isDebug comes from the caller; the rest are fixed.
        new b_2.a()
                .c(false)
                .b(isDebug)
                .d(true)
                .e(6)
                .f(e_2.d)
                .a(context, "YOUR_ANALYTICS_API_KEY");
        b_2.g(true);

    }

    @Override
    public void trackRevenue(String eventId, double revenue, String productId) {
        StatReporter.DefaultImpls.trackRevenue(this, eventId, revenue, productId);
    }

    @Override
    public void trackEvent(String eventId, StatEntity entity, HashMap<String, String> params) {
        Intrinsics.e(eventId, "eventId");

    }


    @Override
    public void flush() {
    }

    @Override
    public boolean hasEvent(String key) {
        Intrinsics.e(key, "key");
        return false;
    }

    @Override
    public void setUserAttribute(String key, String value) {
        Intrinsics.e(key, "key");
    }

}
