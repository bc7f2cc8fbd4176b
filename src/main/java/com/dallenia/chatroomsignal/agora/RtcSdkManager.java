/*
 * Wraps one lazily created Agora RtcEngine for voice-room audio: joining and leaving a channel,
 * switching between broadcaster and audience, muting capture or remote streams, and mixing
 * background music. State lives in the enum singleton. channelId stops a repeat join of the same
 * channel. localMute, remoteMute and mute hold the last mute request, and muteAllLoacation decides
 * the BGM playout volume. Volume reports from the engine's event handler go out to every
 * registered AudioVolumeListener and to one optional single callback. Most engine-facing methods
 * do nothing, or return a fallback value, until init or joinChannel has created the engine.
 */
package com.dallenia.chatroomsignal.agora;

import android.text.TextUtils;
import android.util.Log;

import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmManager;

import app.util.ToastUtils;
import app.context.AppContext;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;

public enum RtcSdkManager {
    INSTANCE;
    /**
     * Listeners are only appended by setCallback and only removed all together by clear, so a
     * listener added twice is called twice per report.
     */
    public ArrayList<AudioVolumeListener> list = new ArrayList<>();
    /**
     * Id of the joined channel; null or empty means none, and joinChannel compares against it to
     * skip joining the same channel again.
     */
    private String channelId;
    private RtcEngine rtcEngine = null;
    /**
     * In the code here this is only written, and cleared, when the media relay reaches state 3 in
     * the handler.
     */
    private String pkTargetChannel; // pk 对手的channelId
    private String TAG = RtcSdkManager.class.getSimpleName();
    private AudioVolumeListener singleIndicationCallback;
    /**
     * While true, changeBgmVolume forces BGM playout to 0 but leaves the publish volume at the
     * requested value.
     */
    private boolean muteAllLoacation = false;
    /**
     * Set by mute(): true when either the local or the remote flag is set.
     */
    public boolean mute = false; // 当前是否是闭麦状态
    // 是否本地麦位闭麦
    public boolean localMute = false;
    // 是否PK对端主动闭麦
    public boolean remoteMute = false;

    public void changeBgmVolume(int volume) {
        // Volume is only adjusted while RoomBgmManager reports playing, so a change made while
        // stopped is not kept by the engine.
        if (rtcEngine == null || !RoomBgmManager.getInstance().isPlaying()) {
            return;
        }
        if (muteAllLoacation) {
            // Playout is what this device hears and publish is what the channel hears; e.g. volume
            // 50 with mute-all on gives playout 0 and publish 50.
            rtcEngine.adjustAudioMixingPlayoutVolume(0);
        } else {
            rtcEngine.adjustAudioMixingPlayoutVolume(volume);
        }
        rtcEngine.adjustAudioMixingPublishVolume(volume);
    }


    /**
     * Removes only the list listeners; the single indication callback stays set.
     */
    public void clear() {
        list.clear();
    }

    /**
     * 获取背景音乐当前播放点
     */
    public int getRoomBgmPosition() {
        // Without an engine this returns 0, the same value as a track at its start.
        if (rtcEngine != null) {
            return rtcEngine.getAudioMixingCurrentPosition();
        }
        return 0;
    }

    public void init() {

        Log.d(TAG, "RtcSdkManager init  rtcEngine:" + rtcEngine);
        // The engine is created once; later calls only log. If create throws, the engine stays
        // null and setup is skipped, so a later call tries again.
        if (rtcEngine == null) {
            try {
                rtcEngine = RtcEngine.create(AppContext.getContext(), "YOUR_AGORA_APP_ID", handler);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            rtcEngine.setChannelProfile(1);
            rtcEngine.setAudioProfile(4, 3);
            rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            // Enables the reporting of users' volume indication
            rtcEngine.enableAudioVolumeIndication(800, 3, true);
            // 关闭视频
            rtcEngine.disableVideo();

            // 开启本地音频采集
            rtcEngine.enableLocalAudio(true);
        }
    }

    public boolean isLocalMute() {
        return localMute;
    }

    public boolean isMuteAllLoacation() {
        return muteAllLoacation;
    }

    public boolean isRemoteMute() {
        return remoteMute;
    }

    public void joinChannel(String voiceChannelId, long optionalUid) {
        Log.d(TAG, "voiceChannelId ： " + voiceChannelId + " optionalUid: " + optionalUid);
        if (rtcEngine == null) {
            init();
        }

        //已经加入了当前的频道
        if (TextUtils.equals(channelId, voiceChannelId)) {
            return;
        }
        // The id is stored before the join call and cleared again if the join call fails.
        channelId = voiceChannelId;
        // Any current channel is left first so only one is joined, then profile, capture gain 130
        // and playback gain 190 are applied before the join.
        rtcEngine.leaveChannel();
        rtcEngine.setAudioProfile(4, 3);
        // 调节录音采集的信号音量
        rtcEngine.adjustRecordingSignalVolume(130);
        // 调节本地播放的所有远端用户的混音后的信号音量
        rtcEngine.adjustPlaybackSignalVolume(190);
        rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        // 默认关闭全员闭麦
        muteAllLocation(false);
        // The uid is cast to int for the engine, so only its low 32 bits are passed.
        int result = rtcEngine.joinChannel(null, voiceChannelId, "Extra Optional Data", (int) optionalUid);
        Log.d(TAG, "joinChannel result : " + result);
        if (result < 0) {
            channelId = "";
        }
        // joinChannel后默认为观众身份
        setClientRole(false);
    }

    public void leaveChannel() {
        // channelId is reset only when an engine exists; the mute-all reset and BGM stop below run
        // either way.
        if (rtcEngine != null) {
            int result = rtcEngine.leaveChannel();
            Log.d(TAG, "leaveChannel result： " + result);
            channelId = "";
        }
        // 离开频道，置全员闭麦=false
        muteAllLocation(false);
        // 离开频道停止播放bgm
        RoomBgmManager.getInstance().stopPlayer(true, true);
    }

    /**
     * 闭麦或开麦
     * @param isLocalMute 本地是否闭麦
     * @param isRemoteMute 远端是否闭麦
     */
    public void mute(boolean isLocalMute, boolean isRemoteMute) {
        if (rtcEngine == null) {
            return;
        }
        // Flags are stored before the volume change so setClientRole and the relay handler read
        // the latest request.
        localMute = isLocalMute;
        remoteMute = isRemoteMute;

        // 调节录音音量
        if (!isLocalMute && !isRemoteMute) {
            rtcEngine.adjustRecordingSignalVolume(130);
            mute = false;
        } else {
            // Any mute lowers capture gain to 0 instead of disabling the microphone; e.g.
            // mute(true, false) gives capture 0 and mute true with BGM still playing, while
            // mute(false, true) also stops BGM.
            rtcEngine.adjustRecordingSignalVolume(0);
            if (remoteMute) { // pk对端主动闭麦
                RoomBgmManager.getInstance().stopPlayer(false, true);
            }
            mute = true;
        }
    }

    public void muteAllLocation(boolean muted) {
        if (rtcEngine == null) {
            return;
        }
        // Mutes or restores playback of every remote stream, then reapplies the stored BGM volume
        // so playout follows the mute-all state.
        this.muteAllLoacation = muted;
        rtcEngine.muteAllRemoteAudioStreams(muted);

        // bgm音量 跟随闭麦修改
        changeBgmVolume(RoomBgmManager.getInstance().getVolumeData());
    }

    /**
     * 闭某个远端麦位
     * @param muted 是否闭麦
     */
    public void muteRemoteUser(long userId, boolean muted) {
        if (rtcEngine == null) {
            return;
        }
        // The user id is cast to int, as in joinChannel.
        rtcEngine.muteRemoteAudioStream((int) userId, muted);
    }

    public int pauseBgm() {
        if (rtcEngine != null) {
            // Returns the engine's result, or -10000 when no engine exists; stopBgm and resumeBgm
            // follow the same pattern.
            return rtcEngine.pauseAudioMixing();
        }
        return -10000;
    }

    /**
     * 播放bgm
     * @param path string
     */
    public int playBgm(String path, int seek, int microphoneOperationStatus) {
        if (rtcEngine != null) {
            // Mixing starts with loopback and replace off and cycle 1; the third argument of this
            // method is used as the volume, and volume and seek are only applied when the start
            // succeeds.
            int result = rtcEngine.startAudioMixing(path, false, false, 1);
            if (result >= 0){
                changeBgmVolume(microphoneOperationStatus);
                rtcEngine.setAudioMixingPosition(seek);
            }
            return result;
        }
        return -10000;
    }

    public int resumeBgm() {
        if (rtcEngine != null) {
            return rtcEngine.resumeAudioMixing();
        }
        return -10000;
    }

    /**
     * 开启或关闭频道语音
     * @param status 是否开始语音 true 开始 false 取消
     */
    public int setAudioStatus(boolean status) {
        if (rtcEngine != null) {
            int result;
            if (status) {
                result = rtcEngine.enableAudio();
                // After audio is re-enabled, a track that RoomBgmManager still reports as playing
                // is started again through it. The fallback here is -1, not -10000.
                if (result >= 0 && RoomBgmManager.getInstance().isPlaying()) {
                    RoomBgmManager.getInstance().playBgm(null, true, true);
                }
            } else {
                result = rtcEngine.disableAudio();
            }

            return result;
        }
        return -1;
    }
    // 获取所有麦位声浪大小
    public void setCallback(AudioVolumeListener listener) {
        // Each call appends, even if the same listener is already in the list.
        list.add(listener);
    }

    /**
     * 切换主播或者观众
     * @param broadCaster 是否是主播 true 主播 false 观众
     */
    public boolean setClientRole(boolean broadCaster) {
        if (rtcEngine != null) {
            // The side effects below run whatever the engine returns; the method returns true only
            // for result 0.
            int result = rtcEngine.setClientRole(broadCaster ? IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER : IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);

            Log.d(TAG, "setClientRole : " + result + " isBroadcaster： " + broadCaster);
            if (broadCaster) {
                // 如果是主播，根据本地闭麦和远端闭麦状态维持闭麦状态
                RoomUserStatus roomUserStatus = RoomUserStatus.INSTANCE;
                // Not speaking counts as muted, so the broadcaster's capture gain follows both
                // RoomUserStatus flags.
                mute(!roomUserStatus.isSpeak(), !roomUserStatus.remoteIsSpeak());
            } else {
                // 如果是观众，停止播放bgm
                RoomBgmManager.getInstance().stopPlayer(false, true);
            }
            if (result == 0){
                return true;
            }
        }
        return false;
    }

    public void setClientRoleAudience() {
        if (rtcEngine != null) {
            // Unlike setClientRole(false), this neither stops BGM nor touches the mute state.
            rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        }
    }

    /**
     * 仅获取本地的声浪回调
     */
    public void setSingleIndicationCallback(AudioVolumeListener singleIndicationCallback) {
        // Only one such callback is held; a new one replaces the old and null removes it.
        this.singleIndicationCallback = singleIndicationCallback;
    }

    public int stopBgm() {
        if (rtcEngine != null) {
            return rtcEngine.stopAudioMixing();
        }
        return -10000;
    }

    private IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Listeners are only called for a non-empty speakers array, but the single callback
            // below is also called with null or empty arrays.
            if (list != null && list.size() > 0 && speakers != null && speakers.length > 0) {
                for (AudioVolumeListener s : list
                ) {
                    s.onAudioVolume(speakers, totalVolume);
                }
            }

            if (singleIndicationCallback != null) {
                singleIndicationCallback.onAudioVolume(speakers, totalVolume);
            }
            super.onAudioVolumeIndication(speakers, totalVolume);
        }

        @Override
        public void onChannelMediaRelayEvent(int i) {
            super.onChannelMediaRelayEvent(i);
            Log.d(TAG, "onChannelMediaRelayEvent： " + i);
        }

        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            super.onChannelMediaRelayStateChanged(state, code);
            Log.d(TAG, "onChannelMediaRelayStateChanged 状态码： " + state + " 事件码： " + code);
            if (state == 3) {
                // 清空pkTarget channelId信息
                pkTargetChannel = "";
                // Capture is restored to 130 only while localMute is false; localMute, remoteMute and
                // mute are left unchanged.
                if (!localMute){ // 本地未闭麦时恢复本地采集音量
                    int result = rtcEngine.adjustRecordingSignalVolume(130);
                    if (result != 0) {
                        ToastUtils.showText("RtcSdk error");
                    }
                }
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.d(TAG, "RtcSdkManger onJoinChannelSuccess channel " + channel + "uid : " + uid);
        }

        @Override
        public void onLocalAudioStats(LocalAudioStats i) {
            super.onLocalAudioStats(i);
        }


        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.d(TAG, "RtcSdkManger onRejoinChannelSuccess channel " + channel);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            Log.d(TAG, "onUserOffline：userId:  " + uid + "  " + reason);
        }
    };

    /**
     * Called from the engine's volume report with per-speaker data and the total volume.
     */
    public interface AudioVolumeListener {
        void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);
    }
}
