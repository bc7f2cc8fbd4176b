/*
 * Wraps one Agora RtcEngine for a voice room. init creates the engine once in the audience role,
 * and joinChannel and leaveChannel store and clear the token, channel and uid. A non-empty token
 * marks being in a channel, which onPause and onResume check before muting or restoring audio.
 * init must run first, because joinChannel and onVoicePermissionGranted dereference the engine
 * unconditionally.
 */
package com.dallenia.room.manager

import android.Manifest
import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.context.AppContext
import app.context.Logger
import app.rtc.events.RtcEventDispatcher
import app.rtc.events.RtcEventListener
import app.permission.PermissionChecker
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import kotlin.LazyThreadSafetyMode

class RtcManager {
    companion object {
        /**
         * Created on first access under a lock, so concurrent first reads get the same object.
         */
        val instance: RtcManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RtcManager() }
    }

    private var engine: RtcEngine? = null
    /**
     * Holds the user's own mute choice, and pause and resume leave local audio alone while it is
     * true.
     */
    private var muted = false
    /**
     * False after construction or leaveChannel, which makes the next onResume a no-op.
     */
    private var resumeSkipped = false
    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Handed to the engine as its event handler, and addEventHandler and removeEventHandler
     * register listeners on it.
     */
    private val eventDispatcher: RtcEventDispatcher = RtcEventDispatcher()

    private var voicePermitted = true

    private var token = ""
    private var channelName = ""
    private var uid = ""

    fun addEventHandler(eventHandler: RtcEventListener) {
        eventDispatcher.addListener(eventHandler)
    }

    fun enableVolumeIndication() {
        Logger.d("rtm", "enableSpeaker")
        engine?.enableAudioVolumeIndication(1000, 3, false)
    }

    fun isVoicePermitted(): Boolean {
        return voicePermitted
    }

    fun init(context: Context, isTestMode: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Rechecked on every call, even when the engine already exists; below Android M it
            // stays true.
            voicePermitted = PermissionChecker.hasPermissions(context, permissions)
        }

        if (engine != null) {
            return
        }

        // A failure is only logged, so if create threw, engine stays null and the later null-safe
        // calls do nothing.
        try {
            val appId = if (isTestMode) "YOUR_TEST_AGORA_APP_ID" else "YOUR_AGORA_APP_ID"
            engine = RtcEngine.create(RtcEngineConfig().apply {
                mAppId = appId
                mContext = AppContext.getContext()
                mEventHandler = eventDispatcher
            })
            engine!!.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            // audio profile 1, audio scenario 5
            engine!!.setAudioProfile(1, 5)
            engine!!.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)

            // Without the record permission, local capture stays off until
            // onVoicePermissionGranted turns it on.
            if (!voicePermitted) {
                engine!!.enableLocalAudio(false)
            }

        } catch (e: Exception) {
            Logger.d("rtc", e.toString())
        }

    }

    fun joinChannel(token: String?, channelName: String?, uid: String?) {
        // A null or empty argument makes the call return without joining.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(channelName) || TextUtils.isEmpty(uid)) {
            return
        }

        this.token = token!!
        this.channelName = channelName!!
        this.uid = uid!!

        // uid must parse as an Int, or toInt throws NumberFormatException.
        engine!!.joinChannel(token, channelName, "", uid.toInt())
    }

    fun leaveChannel() {
        engine?.leaveChannel()

        // Clearing token turns later onPause and onResume calls into no-ops.
        token = ""
        channelName = ""
        uid = ""


        resumeSkipped = false
    }

    fun muteLocalAudio(mute: Boolean) {
        muted = mute
        engine?.muteLocalAudioStream(mute)
    }

    fun onResume() {
        // The first resume after leaving a channel only arms the flag
        if (!resumeSkipped) {
            resumeSkipped = true
            return
        }

        if (voicePermitted && !TextUtils.isEmpty(token)) {
            Logger.d("rtc", " onResume................." + muted)
            engine?.muteAllRemoteAudioStreams(false)
            // For example, if the user muted before pausing, muted is true and local audio stays
            // muted here.
            if (!muted) {
                engine?.muteLocalAudioStream(false)
            }
        }
    }

    fun onPause() {
        if (voicePermitted && !TextUtils.isEmpty(token)) {
            engine?.muteAllRemoteAudioStreams(true)
            // Mutes only local audio the user left on, so onResume reverses exactly this.
            if (!muted) {
                engine?.muteLocalAudioStream(true)
            }
        }
    }

    fun onVoicePermissionGranted() {
        Logger.d("rtm", "onVoicePermissionGranted")
        voicePermitted = true
        engine!!.enableLocalAudio(true)
        engine?.muteLocalAudioStream(false)
    }

    fun removeEventHandler(eventHandler: RtcEventListener) {
        eventDispatcher.removeListener(eventHandler)
    }

    fun switchClientRole(isBroadcaster: Boolean) {
        Logger.d("rtm", "setClientRole " + isBroadcaster)
        if (isBroadcaster) {
            engine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        } else {
            engine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        }
    }


}
