/*
 * Wraps one Agora RTM client and at most one channel behind a lazily created singleton. initClient
 * creates the client once, reloginWith stores credentials and logs in, and createAndJoinChannel
 * creates or reuses the channel and joins it. sendChannelMessage sends text out and convertMessage
 * decodes incoming messages. Two listener lists receive client events and channel events, and a
 * main-looper Handler carries the event posts and the delayed login retry.
 */
package com.dallenia.room.manager

import android.os.Handler
import android.os.Looper
import app.context.AppContext
import app.context.Logger
import app.rtc.events.RtmChannelEventListener
import app.rtc.events.RtmClientEventListener
import app.rtm.codec.RtmMessageCodec
import common.chat.message.base.model.BaseParcelableModel
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The game room's Agora RTM client: login, one channel (the room), its messages. Login success is
 * reported as onLoginResult(true), login failure as onPeerOffline(error code); channel join success as
 * onMuteChanged(false), join failure as onMemberCountChanged(error code). The SDK calls back on its own
 * thread; connection changes, messages and members are handed to the listeners on the main thread.
 */
class RtmManager {
    companion object {
        /**
         * Built on first use under a lock, so concurrent first callers share one instance.
         */
        val instance: RtmManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RtmManager() }
    }

    val converter = RtmMessageCodec()
    private var client: RtmClient? = null
    private var channel: RtmChannel? = null
    private var token = ""
    private var uid = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write lists let the SDK thread and the main thread iterate while listeners are added
     * or removed; each iteration sees a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<RtmClientEventListener>()
    private val channelListeners = CopyOnWriteArrayList<RtmChannelEventListener>()

    fun initClient(isOnline: Boolean) {
        // Only the first call creates the client; later calls are ignored, whatever isOnline says.
        if (client != null) return
        try {
            val appId = if (isOnline) "YOUR_AGORA_APP_ID" else "YOUR_TEST_AGORA_APP_ID"
            client = RtmClient.createInstance(AppContext.getContext(), appId, object : RtmClientListener {
                override fun onConnectionStateChanged(state: Int, reason: Int) {
                    handler.post { listeners.forEach { it.onConnectionStateChanged(state, reason) } }
                }

                override fun onMessageReceived(message: RtmMessage, peerId: String) {
                    handler.post { listeners.forEach { it.onMessageReceived(message, peerId) } }
                }
            })
        } catch (e: Exception) {
            // On failure client stays null, and every later call that reaches it through client?
            // or client ?: does nothing.
            Logger.d("rtm", e.toString())
        }
    }

    fun reloginWith(token: String, uid: String) {
        // Stored so scheduleLoginRetry can log in again with the same credentials.
        this.token = token
        this.uid = uid
        login()
    }

    private fun login() {
        client?.login(token, uid, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                // Login and join results are not posted, so these listeners run on the SDK's
                // callback thread.
                listeners.forEach { it.onLoginResult(true) }
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                listeners.forEach { it.onPeerOffline(errorInfo.errorCode) }
            }
        })
    }

    fun scheduleLoginRetry() {
        // Runs login on the main thread after 1000 ms. Each call queues another attempt, and
        // release cancels the pending ones.
        handler.postDelayed({ login() }, 1000)
    }

    fun createAndJoinChannel(channelId: String) {
        // The same id keeps the existing channel and only joins again; a new id releases the old
        // channel first. With no client the channel becomes null and the join does nothing.
        if (channel?.id != channelId) {
            channel?.release()
            channel = client?.createChannel(channelId, object : RtmChannelListener {
                // Member count updates are dropped here.
                override fun onMemberCountUpdated(memberCount: Int) {}

                override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
                    handler.post { channelListeners.forEach { it.onMessageReceived(message, fromMember) } }
                }

                override fun onMemberJoined(member: RtmChannelMember) {
                    handler.post { channelListeners.forEach { it.onMemberJoined(member) } }
                }

                override fun onMemberLeft(member: RtmChannelMember) {
                    handler.post { channelListeners.forEach { it.onMemberLeft(member) } }
                }
            })
        }
        retryJoin()
    }

    fun retryJoin() {
        channel?.join(object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                channelListeners.forEach { it.onMuteChanged(false) }
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                channelListeners.forEach { it.onMemberCountChanged(errorInfo.errorCode) }
            }
        })
    }

    fun sendChannelMessage(text: String) {
        val c = client ?: return
        // Does nothing without a client or channel; with a null callback, send results are not
        // reported.
        channel?.sendMessage(c.createMessage(text), null)
    }

    fun convertMessage(message: RtmMessage): BaseParcelableModel? = converter.decodeMessage(message)

    /**
     * addIfAbsent drops duplicates and returns whether the listener was added.
     */
    fun addListener(listener: RtmClientEventListener) = listeners.addIfAbsent(listener)

    fun removeListener(listener: RtmClientEventListener) = listeners.remove(listener)

    fun addChannelListener(listener: RtmChannelEventListener) = channelListeners.addIfAbsent(listener)

    fun removeChannelListener(listener: RtmChannelEventListener) = channelListeners.remove(listener)

    fun leaveChannel() {
        channel?.leave(null)
        channel?.release()
        // Cleared so the next createAndJoinChannel builds a new channel, even for the same id.
        channel = null
    }

    fun release() {
        // Drops every queued post: events not yet delivered and any pending login retry.
        handler.removeCallbacksAndMessages(null)
        // The client is kept, so initClient will not create a new one, and login reuses this
        // client.
        client?.logout(null)
    }
}
