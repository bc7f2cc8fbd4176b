/*
 * Receives RTC engine callbacks and forwards a subset to registered RtcEventListener objects in
 * registration order, passing only uid or speaker arguments. Warnings, errors and connection-state
 * changes are logged or ignored but not forwarded. Each forwarded callback walks the ArrayList
 * with its fail-fast iterator. Listeners must therefore not be added or removed from inside a
 * callback, or iteration throws ConcurrentModificationException.
 */
package app.rtc.events;

import android.util.Log;

import app.context.Logger;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Iterator;

public final class RtcEventDispatcher extends IRtcEngineEventHandler {

    public ArrayList<RtcEventListener> listeners = new ArrayList<>();

    @Override
    public void onWarning(int warn) {
    }

    public RtcEventDispatcher() {
    }

    public final void addListener( RtcEventListener eventHandler) {
        // contains compares with equals, so registering the same listener twice keeps a single
        // entry.
        if (!listeners.contains(eventHandler)) {
            listeners.add(eventHandler);
        }
    }

    public final void removeListener( RtcEventListener eventHandler) {
        listeners.remove(eventHandler);
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            RtcEventListener handler = (RtcEventListener) iterator.next();
            handler.onAudioVolumeIndication(speakers);
        }
    }

    @Override
    public void onConnectionLost() {
        Logger.d("rtm", "rtc onConnectionLost");
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            RtcEventListener handler = (RtcEventListener) iterator.next();
            handler.onConnectionLost();
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        // Only passes the state change to the engine base class; listeners are not told.
        super.onConnectionStateChanged(state, reason);
    }

    @Override
    public void onError(int err) {
        // Errors are logged and go no further.
        Logger.d("rtm", "rtc onError " + err);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.d("rtm", "rtc onJoinChannelSuccess channel=" + channel + " uid=" + uid);

        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            RtcEventListener handler = (RtcEventListener) iterator.next();
            handler.onJoinChannelSuccess(uid);
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        Logger.d("rtm", "rtc onLeaveChannel");
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            RtcEventListener handler = (RtcEventListener) iterator.next();
            handler.onLeaveChannel();
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Logger.d("rtm", "rtc onUserJoined " + uid);
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            RtcEventListener handler = (RtcEventListener) iterator.next();
            handler.onUserJoined(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Logger.d("rtm", "rtc onUserOffline " + uid);
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            RtcEventListener handler = (RtcEventListener) iterator.next();
            Log.e("rtm","rtc onUserOffline.....");
            handler.onUserOffline(uid);
        }
    }
}
