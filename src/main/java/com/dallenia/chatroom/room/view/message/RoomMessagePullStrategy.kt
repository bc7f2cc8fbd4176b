/*
 * Loads recent chat room messages through the NIM ChatRoomService and passes each one, converted
 * by RoomMessageFactory, to the RoomPullCallback. Construction queues message 0x11 on
 * StrategyHandler, whose disposeMessage calls fetchData on the strategy that weakReference still
 * returns. release removes that message if it has not been handled yet. lastMsgSeq is kept so that
 * getLastSeq can return it.
 */
package com.dallenia.chatroom.room.view.message

import android.os.Message

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

import app.chatroom.mic.base.WeakHandler
import app.util.Logger
import app.util.AppUtilsKt
import chatroom.message.RoomMessageFactory
import e.q.a.y.roompull.PullStrategy
import e.q.a.y.roompull.PullViewModel
import e.q.a.y.roompull.RoomPullCallback

class RoomMessagePullStrategy(
    val roomId: Long,
    val conferenceId: Long,
    var lastMsgSeq: Long,
    val owner: Fragment
) : PullStrategy {

    private val mHandler: StrategyHandler

    private val roomPullModel by lazy {
        ViewModelProvider(owner)[PullViewModel::class.java]
    }

    init {
        mHandler = StrategyHandler(this)
        // Only this one 0x11 message is sent, and neither disposeMessage nor fetchData sends
        // another, so each instance triggers at most one fetch.
        mHandler.sendEmptyMessage(0x11)
    }

    private var messageCallback: RoomPullCallback? = null

    override fun fetchData() {
        Logger.logDefault("请求循环请求 getRoomMessageListSync lastMsgSeq = $lastMsgSeq")
        this.run {
            // The query starts from the current server time and reads older messages, at most
            // LIMIT (10) of them; lastMsgSeq is only logged, not used in the query.
            NIMClient.getService(ChatRoomService::class.java).pullMessageHistoryEx(
                conferenceId.toString(), AppUtilsKt.getServerTime(),
                LIMIT, QueryDirectionEnum.QUERY_OLD
            ).setCallback(object : RequestCallback<List<ChatRoomMessage?>> {
                override fun onSuccess(param: List<ChatRoomMessage?>?) {
                    // Each message is parsed with true as the factory's third argument and passed
                    // on with false as onMessage's second argument. Results that arrive while no
                    // callback is set are dropped, so setCallback has to be called before the
                    // fetch completes.
                    if (param != null) {
                        for (msg in param) {
                            messageCallback?.onMessage(
                                RoomMessageFactory.parsePushMessage(
                                    msg,
                                    roomId,
                                    true
                                ),
                                false
                            )
                        }
                    }
                }

                override fun onFailed(p0: Int) {
                    Logger.logConcat("RoomMessagePullStrategy fetchData onFailed:%s", p0)
                }

                override fun onException(p0: Throwable?) {
                    Logger.logInternal(
                        "RoomMessagePullStrategy fetchData onException:%s",
                        p0?.toString()
                    )
                }
            })
        }
    }

    override fun getLastSeq(): Long {
        return lastMsgSeq
    }

    override fun release() {
        mHandler.removeMessages(0x11)
    }

    override fun setCallback(messageCallback: RoomPullCallback?) {
        this.messageCallback = messageCallback
    }

    class StrategyHandler(strategy: RoomMessagePullStrategy) :
        WeakHandler<RoomMessagePullStrategy>(strategy) {
        override fun disposeMessage(msg: Message) {
            when (msg.what) {
                0x11 -> {
                    // When weakReference returns null, the fetch is skipped.
                    weakReference.get()?.fetchData()
                }
            }
        }
    }

    companion object {
        const val LIMIT = 10
    }
}
