/*
 * Receives Adjust attribution updates and keeps the normalized tracker name and the Adjust device
 * ID in shared AppViewModel state. It also persists the tracker name and reports an attribution
 * event through StatManager.
 */
package app.stat2;

import android.text.TextUtils;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.common.data.AppViewModel;
import com.dallenia.stat.StatEntity;

import app.context.Logger;
import app.context.SpUtils;
import app.context.StringUtils;


public final class AttributionListener implements OnAttributionChangedListener {

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        Logger.debug("adjust", "onAttributionChanged " + (attribution == null ? null : attribution.trackerName));
        String trackerName = StringUtils.normalizeSource(attribution == null ? null : attribution.trackerName);
        if (!TextUtils.isEmpty(trackerName)) {
            AppViewModel.Companion.setUserToken(trackerName);
            // AppInfoProvider.getLanguage reads this key back when the in-memory value is empty,
            // so the source survives restarts.
            SpUtils.getNamed("ludo_config").putString("adjust_from", trackerName);

        }
        if (!TextUtils.isEmpty(attribution == null ? null : attribution.adid)) {
            AppViewModel.Companion.setGameVersion(attribution == null ? null : attribution.adid);
        }

        // Reported even when attribution is null or the tracker name is empty. StatManager
        // delivers it only to reporters whose hasEvent accepts the name.
        StatManager.INSTANCE.trackEvent("adjust_attr", new StatEntity(trackerName, (attribution != null) ? attribution.adid : null, null, null, null, null, null, null, null, 508, null));
    }
}
