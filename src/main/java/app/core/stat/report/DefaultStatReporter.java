/*
 * Sends each stat operation as an Intent broadcast limited to this app's package. Events carry a
 * StatEntity extra, flush and user attributes use their own actions, and revenue is turned into an
 * ordinary event.
 */
package app.core.stat.report;

import android.content.Intent;

import com.dallenia.stat.StatEntity;

import app.context.AppContext;
import app.stat2.StatReporter;

import java.util.HashMap;

/**
 * The app's own reporter: every event goes, as a broadcast inside the app, to StatReportReceiver
 * in the main process, which uploads it to the log service.
 */
public final class DefaultStatReporter implements StatReporter {

    @Override
    public boolean hasEvent(String key) {
        // Every key reports true, so no caller skips an event because of this reporter.
        return true;
    }

    @Override
    public void trackEvent(String eventId, StatEntity entity, HashMap<String, String> params) {
        // A null entity is replaced, so the event id always has an entity to be stored in.
        StatEntity statEntity = entity != null ? entity : new StatEntity();
        statEntity.putParam(eventId);
        send(new Intent("com.dallenia.star.stat").putExtra("statEntity", statEntity));
    }

    @Override
    public void flush() {
        send(new Intent("com.dallenia.star.stat.report"));
    }

    @Override
    public void setUserAttribute(String key, String value) {
        send(new Intent("com.dallenia.star.stat.common.param").putExtra("key", key).putExtra("value", value));
    }

    @Override
    public void trackRevenue(String eventId, double revenue, String productId) {
        // Revenue becomes text; for example, 4.99 gives "4.99". Params is null, which is harmless
        // because trackEvent never reads it.
        trackEvent(eventId, new StatEntity(productId, String.valueOf(revenue)), null);
    }

    private static void send(Intent intent) {
        intent.setPackage(AppContext.getApp().getPackageName());
        AppContext.getApp().sendBroadcast(intent);
    }
}
