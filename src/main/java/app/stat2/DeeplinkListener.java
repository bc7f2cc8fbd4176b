/*
 * Handles deferred deep links delivered by Adjust and always reports a delay_link event. For a
 * link that has a host, it extracts the campaign label, stores it in shared state and preferences,
 * and reports a deeplink event.
 */
package app.stat2;

import android.net.Uri;
import android.text.TextUtils;

import com.adjust.sdk.OnDeeplinkResponseListener;
import com.common.data.AppViewModel;
import com.dallenia.stat.StatEntity;

import app.context.SpUtils;

public final class DeeplinkListener implements OnDeeplinkResponseListener {

    @Override
    public boolean launchReceivedDeeplink(Uri uri) {


        if (uri == null) {
            StatManager.INSTANCE.trackEvent("delay_link", new StatEntity("", null, null, null, null, null, null, null, null, 510, null));
            return false;
        }
        StatManager.INSTANCE.trackEvent("delay_link", new StatEntity(uri.toString(), null, null, null, null, null, null, null, null, 510, null));

        if (!TextUtils.isEmpty(uri.getHost())) {

            String adj_label = uri.getQueryParameter("adj_label");
            String adj_t = uri.getQueryParameter("adj_t");

            // The adj_label parameter wins and from is only the fallback. A link with neither
            // stores an empty string.
            if (TextUtils.isEmpty(adj_label)) {
                adj_label = uri.getQueryParameter("from");
            }
            AppViewModel.Companion.setAppVersion(adj_label == null ? "" : adj_label);

            SpUtils.getNamed("ludo_config").putString("deeplink", AppViewModel.Companion.getAppVersion());
            String adjustRefTag = uri.getQueryParameter("adjust_reftag");
            StatManager.INSTANCE.trackEvent("deeplink", new StatEntity(uri.getHost(), adj_label, adj_t, adjustRefTag, null, null, null, null, null, 496, null));
        }
        // Returning false tells the Adjust SDK not to open the link itself.
        return false;
    }
}
