package app.party.room.sysevent;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import e.q.a.sysevent.SystemEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the room's audio route while a room screen is open: a Bluetooth headset connecting is
 * posted as SystemEvent(2) on the EventBus (RoomActivity then routes the voice over SCO).
 */
public final class AudioHelper extends BroadcastReceiver {

    public static AudioHelper create(Context context) {
        AudioHelper helper = new AudioHelper();
        context.registerReceiver(helper, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        return helper;
    }

    public static void release(Context context, AudioHelper helper) {
        context.unregisterReceiver(helper);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) == BluetoothProfile.STATE_CONNECTED) {
            EventBus.getDefault().post(new SystemEvent(2));
        }
    }
}
