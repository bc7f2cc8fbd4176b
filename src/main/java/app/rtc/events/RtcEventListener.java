/*
 * Lists the callbacks RtcEventDispatcher forwards to listeners, carrying only uids or the speakers
 * array.
 */
package app.rtc.events;

import io.agora.rtc.IRtcEngineEventHandler;

public interface RtcEventListener {
    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers);

    void onConnectionLost();

    void onJoinChannelSuccess(int uid);

    void onLeaveChannel();

    void onUserJoined(int uid);

    void onUserOffline(int uid);
}
