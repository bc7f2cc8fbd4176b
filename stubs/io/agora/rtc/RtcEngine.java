// Stand-in for Agora RTC SDK 3.x (io.agora.rtc.RtcEngine): no audio device or network here. Channels
// live in this process: engines that join the same channel name see each other join and leave, the
// client role and mute calls set what a user sends (the recording volume while a broadcaster that
// publishes, else 0), and every change of that is reported through onAudioVolumeIndication to the
// engines of the channel once volume indication is on (to the user's own engine only while it sends).
// Audio mixing plays a local file by the clock.
// Callbacks run on the main thread. channel(name) shows what a channel's far side would hear.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RtcEngine {
    private static final Map<String, Map<Integer, RtcEngine>> CHANNELS = new ConcurrentHashMap<>();
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean audioEnabled = true, localAudio = true, localMuted, allRemoteMuted, indication;
    private int recordingVolume = 100;
    private String mixingPath;
    private long mixingStart, mixingPausedAt = -1;
    private int mixingSeek, mixingPlayout = 100, mixingPublish = 100;

    RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId");
        }
        if (instance == null) {
            instance = new RtcEngine(handler) {
            };
        }
        return instance;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        return create(config.mContext, config.mAppId, config.mEventHandler);
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    /** uid -> the volume the far side hears from that user, for the named channel. */
    public static Map<Integer, Integer> channel(String name) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        Map<Integer, RtcEngine> users = CHANNELS.get(name);
        if (users != null) {
            for (Map.Entry<Integer, RtcEngine> e : users.entrySet()) {
                out.put(e.getKey(), e.getValue().sendVolume());
            }
        }
        return Collections.unmodifiableMap(out);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private boolean sending() {
        // Only a broadcaster ever sends here, even under CHANNEL_PROFILE_COMMUNICATION, because
        // setChannelProfile is ignored; in Agora's communication profile every user sends.
        return channel != null && audioEnabled && localAudio && !localMuted && role == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private int sendVolume() {
        return sending() ? Math.min(255, recordingVolume) : 0;
    }

    private void changed() {
        if (channel == null) {
            return;
        }
        Map<Integer, RtcEngine> users = CHANNELS.get(channel);
        if (users == null) {
            return;
        }
        int v = sendVolume();
        for (RtcEngine e : users.values()) {
            // the local user's own report (uid 0) comes only while it sends: Agora stops it for an audience or a muted user
            if (e.indication && e.handler != null && (e != this || sending())) {
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = e == this ? 0 : uid;
                info.volume = e == this || !e.allRemoteMuted ? v : 0;
                info.vad = v > 0 ? 1 : 0;
                info.channelId = channel;
                IRtcEngineEventHandler h = e.handler;
                post(() -> h.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{info}, info.volume));
            }
        }
    }

    /**
     * This call, setAudioProfile, setDefaultAudioRoutetoSpeakerphone and disableVideo change
     * nothing in this stub and return 0, where Agora applies them to the engine.
     */
    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean vad) {
        // Only whether interval is positive counts here; Agora reports every interval
        // milliseconds, while this stub reports only when a send volume may change.
        indication = interval > 0;
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        changed();
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        changed();
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudio = enabled;
        changed();
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        if (channel != null) {
            return -17; // ERR_JOIN_CHANNEL_REJECTED: already in a channel
        }
        Map<Integer, RtcEngine> users = CHANNELS.computeIfAbsent(channelName, k -> new ConcurrentHashMap<>());
        int id = optionalUid != 0 ? optionalUid : (int) (Math.random() * Integer.MAX_VALUE) + 1;
        channel = channelName;
        uid = id;
        List<RtcEngine> others = new ArrayList<>(users.values());
        users.put(id, this);
        if (handler != null) {
            post(() -> handler.onJoinChannelSuccess(channelName, id, 0));
            // Every user already in the channel is reported, whatever its role, while in Agora's
            // live broadcasting profile only hosts trigger onUserJoined.
            for (RtcEngine o : others) {
                post(() -> handler.onUserJoined(o.uid, 0));
            }
        }
        for (RtcEngine o : others) {
            if (o.handler != null) {
                post(() -> o.handler.onUserJoined(id, 0));
            }
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        Map<Integer, RtcEngine> users = CHANNELS.get(channel);
        if (users != null) {
            users.remove(uid);
            for (RtcEngine o : users.values()) {
                if (o.handler != null) {
                    int gone = uid;
                    post(() -> o.handler.onUserOffline(gone, 0));
                }
            }
            if (users.isEmpty()) {
                CHANNELS.remove(channel);
            }
        }
        channel = null;
        stopAudioMixing();
        if (handler != null) {
            post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        }
        return 0;
    }

    public int setClientRole(int clientRole) {
        if (clientRole != Constants.CLIENT_ROLE_BROADCASTER && clientRole != Constants.CLIENT_ROLE_AUDIENCE) {
            return -2;
        }
        // No onClientRoleChanged callback follows here, unlike Agora, which reports a role change
        // made in a channel through that callback.
        role = clientRole;
        changed();
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -2;
        }
        recordingVolume = volume;
        changed();
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return volume < 0 || volume > 400 ? -2 : 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localMuted = muted;
        changed();
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || !new File(filePath).isFile()) {
            return -701; // ERR_AUDIO_MIXING_OPEN_ERROR
        }
        // loopback, replace and cycle are ignored, no mixing callbacks come, and the position
        // grows with the clock past the file's end, where Agora stops or loops by cycle.
        mixingPath = filePath;
        mixingStart = SystemClock.uptimeMillis();
        mixingSeek = 0;
        mixingPausedAt = -1;
        return 0;
    }

    public int stopAudioMixing() {
        mixingPath = null;
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingPath == null) {
            return -3;
        }
        if (mixingPausedAt < 0) {
            mixingPausedAt = SystemClock.uptimeMillis();
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingPath == null) {
            return -3;
        }
        if (mixingPausedAt >= 0) {
            mixingStart += SystemClock.uptimeMillis() - mixingPausedAt;
            mixingPausedAt = -1;
        }
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        if (mixingPath == null) {
            return 0;
        }
        long now = mixingPausedAt >= 0 ? mixingPausedAt : SystemClock.uptimeMillis();
        return (int) (mixingSeek + now - mixingStart);
    }

    public int setAudioMixingPosition(int pos) {
        if (mixingPath == null) {
            return -3;
        }
        mixingSeek = Math.max(0, pos);
        mixingStart = mixingPausedAt >= 0 ? mixingPausedAt : SystemClock.uptimeMillis();
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        // Both mixing volumes are only stored here and change nothing heard or sent, unlike Agora.
        mixingPlayout = volume;
        return 0;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        mixingPublish = volume;
        return 0;
    }
}
