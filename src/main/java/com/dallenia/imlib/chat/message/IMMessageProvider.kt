/*
 * Loads a session's message history page by page, first from the local store and then from the
 * server once a local page comes back short. loadPage suspends and parks its continuation in a
 * field. MessageCallback resumes it through onMessagesLoaded, which turns visible messages into
 * IMsgItems, marks timestamps and appends them to messages. Each query is anchored on the last
 * item of messages, so loadPage must not be called again before the previous call resumes.
 */
package com.dallenia.imlib.chat.message

import android.text.TextUtils
import app.chat.remote.MessageRemoteData
import app.context.Logger
import com.dallenia.imlib.IMAssistant
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class IMMessageProvider(
    private val sessionId: String,
    private val sessionType: SessionTypeEnum
) {
    val messages = mutableListOf<IMsgItem>()
    val unreadCounter = AtomicInteger()
    private var lastShowMessage: IMMessage? = null
    private var firstLoad = true
    private var useRemote = false
    private var continuation: Continuation<MessageRemoteData>? = null
    private var pageSize = 0
    private var endReached = false
    private val callback: MessageCallback by lazy {
        MessageCallback()
    }

    @Volatile
    private var isLoading = false

    /**
     * Drops nulls and invisible messages. Only when isHistory is false does it increment
     * unreadCounter, once for each item that IMAssistant.isOutgoing reports true for.
     */
    private fun buildItems(list: List<IMMessage?>, isHistory: Boolean): MutableList<IMsgItem> {
        return list.mapNotNull {
            if (it == null || !isVisibleMessage(it)) return@mapNotNull null
            IMsgItem(it, isHistory = isHistory).also { _ ->
                if (!isHistory) {
                    if (IMAssistant.isOutgoing(it)) {
                        unreadCounter.incrementAndGet()
                    }
                }
            }
        }.toMutableList()
    }

    private fun isNotification(message: IMMessage) = message.msgType == MsgTypeEnum.notification

    private fun isVisibleMessage(message: IMMessage): Boolean {
        // Non-notification messages always show. Notifications show only for the listed team
        // membership types, and their attachment is cast to NotificationAttachment.
        return (message.msgType != MsgTypeEnum.notification) || when ((message.attachment as NotificationAttachment).type) {
            NotificationType.LeaveTeam,  // leave member
            NotificationType.KickMember,
            NotificationType.AcceptInvite,
            NotificationType.InviteMember,
            NotificationType.PassTeamApply,  // join
            NotificationType.DismissTeam -> true  // dismiss group
            else -> false
        }
    }

    /**
     * Anchor for the next query: the last appended item, or an empty message built with time 0
     * when nothing is loaded yet.
     */
    private fun getLastMessage(): IMMessage {
        return if (messages.isEmpty()) MessageBuilder.createEmptyMessage(sessionId,
                sessionType, 0) else messages[messages.size - 1].imMessage
    }

    private fun loadLocalHistory() {
        NIMClient.getService(MsgService::class.java)
                .queryMessageListEx(getLastMessage(), QueryDirectionEnum.QUERY_OLD, pageSize, false)
                .setCallback(callback as RequestCallback<List<IMMessage>>)
    }

    private fun loadRemoteHistory() {
        useRemote = true
        NIMClient.getService(MsgService::class.java)
                .pullMessageHistory(getLastMessage(), pageSize, true)
                .setCallback(callback as RequestCallback<List<IMMessage>>)
    }

    suspend fun loadPage(pageSize: Int): MessageRemoteData {
        return suspendCoroutine {
            continuation = it
            this.pageSize = pageSize
            if (useRemote) {
                loadRemoteHistory()
            } else {
                loadLocalHistory()
            }
        }
    }

    private fun onMessagesLoaded(list: List<IMMessage>) {
        var localItems: MutableList<IMsgItem>? = null
        if (list.isNotEmpty()) {
            localItems = buildItems(list, isHistory = false)
            // isHistory is true only for the first loaded page, so only that page's last
            // time-marked message is kept in lastShowMessage for prependMessages.
            markShowTime(localItems, clear = true, isHistory = firstLoad)
            messages.addAll(localItems)
        }
        firstLoad = false
        //loadend or loadremote
        if (list.size < pageSize) {
            if (!useRemote) {
                Logger.loge("imchat", "local end, start to load from remote")
                useRemote = true
            } else {
                endReached = true
            }
        } else {
            endReached = false
        }
        continuation?.apply {
            resume(MessageRemoteData(localItems ?: mutableListOf(), endReached))
        }
    }

    private fun markShowTime(
        items: MutableList<IMsgItem>,
        clear: Boolean,
        isHistory: Boolean
    ) {
        // Starting from null makes the first visible non-notification item always show its time.
        var lastTempShowMessage: IMMessage? = if (clear) null else lastShowMessage
        items.forEach {
            if (shouldShowTime(it.imMessage, lastTempShowMessage)) {
                lastTempShowMessage = it.imMessage
                it.showTime = true
            }
        }
        if (isHistory) {
            lastShowMessage = lastTempShowMessage
        }
    }

    /**
     * Returns true when the last marked message is at least 300000 ms later than current. For
     * example, last 1000000 with current 690000 gives 310000, which is true, while current 800000
     * gives 200000, which is false. Equal times return true and also overwrite lastShowMessage.
     */
    private fun shouldShowTime(current: IMMessage, last: IMMessage?): Boolean {
        if (isNotification(current)) {
            return false
        }
        if (last == null) {
            return true
        }
        val delta = last.time - current.time
        if (delta != 0L) {
            // five minutes
            return delta >= 300000L
        } else {
            lastShowMessage = current
        }
        return true
    }

    /**
     * Linear scan from the start that returns the first uuid match, or null on an empty list or no
     * match.
     */
    private fun findItem(uuid: String): IMsgItem? {
        var index = 0
        val lastIndex = messages.size - 1
        if(lastIndex < 0) return null
        while (index <= lastIndex) {
            val item = messages[index]
            if (TextUtils.equals(item.imMessage.uuid, uuid)) return item
            index++
        }
        return null
    }

    fun removeMessage(iMsgItem: IMsgItem) {
        val item = findItem(iMsgItem.imMessage.uuid)
        if (item != null) {
            messages.remove(item)
        }
    }

    fun updateProgress(uid: String, progress: Int): IMsgItem? {
        val item = findItem(uid)
        item?.progress = progress
        return item
    }

    fun updateMessage(message: IMMessage): IMsgItem? {
        val item = findItem(message.uuid)
        item?.imMessage = message
        return item
    }

    fun prependMessages(data: List<IMMessage>) {
        // Does nothing until the first page has loaded. New items go to index 0, continue time
        // marking from lastShowMessage and leave unreadCounter unchanged.
        if (firstLoad) return
        val items = buildItems(data, isHistory = true)
        markShowTime(items, clear = false, isHistory = true)
        messages.addAll(0, items)
    }

    inner class MessageCallback : RequestCallbackWrapper<List<IMMessage>>() {
        /**
         * Any non-success code, exception or null result resumes loadPage with that exception, or
         * a generic one if none was given.
         */
        override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
            isLoading = false
            if (code != ResponseCode.RES_SUCCESS.toInt() || exception != null || result == null) {
                continuation?.resumeWithException(exception ?: Exception("Load data error"))
                return
            }
            onMessagesLoaded(result)
        }

    }
}
