package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dallenia.star.R;

import app.context.AppContext;

/**
 * Connectivity receiver of NetworkStateManager: when the network goes away it tells the user.
 */
public class VoiceMatchInfoDescriptor extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // the sticky broadcast delivered on registration is not a change
        if (!isInitialStickyBroadcast() && !AppContext.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.error_toast_network, Toast.LENGTH_SHORT).show();
        }
    }
}
