package app.rtc.events;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * No-op implementation of every callback, so a listener can override only the events it needs.
 */
public class RtcEventAdapter implements RtcEventListener{

    @Override
    public void onUserOffline(int uid) {

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {

    }

    @Override
    public void onUserJoined(int uid) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onJoinChannelSuccess(int uid) {

    }
}
