/*
 * Contract for one analytics engine behind StatManager. hasEvent decides which event and revenue
 * calls the engine receives. DefaultImpls.trackRevenue gives engines without revenue support a
 * body that only null-checks its arguments.
 */
package app.stat2;

import com.dallenia.stat.StatEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public interface StatReporter {
    final class DefaultImpls {
        public static void trackRevenue(StatReporter $this, String eventId, double revenue, String productId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Intrinsics.checkNotNullParameter(productId, "productId");
        }
    }

    boolean hasEvent(String key);

    void flush();

    void setUserAttribute(String key, String value);

    void trackEvent(String eventId, StatEntity entity, HashMap<String, String> params);

    void trackRevenue(String eventId, double revenue, String productId);
}
