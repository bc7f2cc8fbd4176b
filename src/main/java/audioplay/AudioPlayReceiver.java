/*
 * Listens for the app's own action.PLAY_VOICE broadcasts and updates the RTC audio status from
 * them. Constructing it registers it on the application context at once, and unregister removes
 * it.
 */
package audioplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dallenia.chatroomsignal.agora.RtcSdkManager;

import app.context.AppContext;

public class AudioPlayReceiver extends BroadcastReceiver {

    public final String tag = "AudioMessagePlayReceiver";

    public AudioPlayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.PLAY_VOICE");
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver
        // this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.getContext().registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.getContext().registerReceiver(this, filter);
        }
    }

    public void unregister() {
        AppContext.getContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action.PLAY_VOICE".equals(intent.getAction())) {
            // The flag is inverted: a play state of true sets audio status false, and a missing
            // extra defaults to false, which sets it true.
            boolean playStatus = intent.getBooleanExtra("extra_play_state", false);
            RtcSdkManager.INSTANCE.setAudioStatus(!playStatus);
        }
    }
}
