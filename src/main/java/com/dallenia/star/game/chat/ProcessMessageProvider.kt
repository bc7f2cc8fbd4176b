/*
 * Keeps the message items for one session. The list is filled by paging through older messages
 * from the NIM MsgService, and newer ones are inserted at the front. loadHistory queries from the
 * last held item, or from an empty anchor message when nothing is held. HistoryCallback passes
 * results to handleLoaded, which wraps, time-tags and appends them, then tells the listener
 * whether a short page arrived. prependMessages does nothing until a history load has succeeded
 * once, and reset returns to that state.
 */
package com.dallenia.star.game.chat

import android.text.TextUtils
import app.chat.remote.MessageRemoteData
import com.dallenia.imlib.IMAssistant
import com.dallenia.imlib.chat.message.IMsgItem
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import app.context.Logger
import java.util.concurrent.atomic.AtomicInteger

class ProcessMessageProvider(
    private var sessionId: String,
    private val sessionType: SessionTypeEnum
) {
    /**
     * Appended history goes to the end and prepended items go to index 0, so the last element is
     * the anchor for the next QUERY_OLD request.
     */
    private var messages: MutableList<IMsgItem> = mutableListOf()
    /**
     * This is kept so handleLoaded can compare the reply size with the size that was asked for.
     */
    private var pageSize: Int = 0
    private var noMoreData: Boolean = false
    private var listener: MessageLoadListener? = null
    /**
     * This is the reference time for tagging prepended items. It is updated by assignTimeTags when
     * init is true, and by needsTimeShow when two times are equal.
     */
    private var lastMessage: IMMessage? = null
    /**
     * This counts outgoing messages that came through non-reversed conversion. reset does not
     * clear it.
     */
    private val newCount = AtomicInteger()
    @Volatile
    private var loading = false
    /**
     * This stays true until the first successful handleLoaded. While it is true, prependMessages
     * is blocked and the page's tagging updates lastMessage.
     */
    private var initial = true

    /**
     * Every query reuses this one instance, and getCallback returns the same object.
     */
    private val historyCallback: HistoryCallback by lazy {
        HistoryCallback()
    }

    /**
     * Null entries are skipped. Only non-reversed (history) items add to newCount.
     */
    fun toMsgItems(messages: List<IMMessage?>, reverseMsg: Boolean): List<IMsgItem> {
        val items = mutableListOf<IMsgItem>()
        for (msg in messages) {
            if (msg == null) continue
            items.add(IMsgItem(msg, reverseMsg = reverseMsg))
            if (!reverseMsg && IMAssistant.isOutgoing(msg)) {
                newCount.incrementAndGet()
            }
        }
        return items
    }

    inner class HistoryCallback : RequestCallbackWrapper<List<IMMessage>>() {
        override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
            // This is cleared before branching, so both success and failure release it.
            loading = false
            // Any code other than 200, an exception or a null result sends only a generic error.
            // Nothing is appended, and initial stays unchanged.
            if (code == 200 && exception == null && result != null) {
                handleLoaded(result)
            } else {
                listener?.onMessageLoadError("Load data error")

            }
        }
    }


    fun loadHistory(pageSize: Int) {
        // This is stored before the query so that handleLoaded judges noMoreData against this
        // request.
        this.pageSize = pageSize
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(
                getLastMessage(),
                QueryDirectionEnum.QUERY_OLD,
                this.pageSize,
                false
            )
            .setCallback(historyCallback)
    }

    /**
     * Each query continues from the last held item. The empty anchor is built from the current
     * sessionId.
     */
    fun getLastMessage(): IMMessage {
        if (messages.isEmpty()) {
            return MessageBuilder.createEmptyMessage(sessionId, sessionType, 0)
        }
        return messages[messages.count() - 1].imMessage
    }

    fun handleLoaded(data: List<IMMessage>) {
        // This local variable shadows the field. With empty data, the listener gets an empty list.
        var messages: List<IMsgItem>? = null
        if (!data.isEmpty()) {
            messages = toMsgItems(data, false)
            assignTimeTags(messages, true, initial)
            this.messages.addAll(messages)
        }

        initial = false
        // Example: pageSize 20 and 13 results gives true. Exactly 20 gives false, so the next call
        // may return 0 results and only then report true.
        noMoreData = data.size < pageSize
        listener?.onMessageLoaded(
            MessageRemoteData(messages ?: mutableListOf(), noMoreData)
        )
    }

    fun reset() {
        Logger.d("nim", "ProcessMessageProvider reset")
        noMoreData = false
        loading = false
        initial = true
        messages.clear()
    }

    fun isNotification(message: IMMessage): Boolean {
        return when (message.msgType) {
            MsgTypeEnum.notification -> true
            else -> false
        }
    }

    /**
     * For history, tagging starts with no reference, so the first non-notification item is always
     * tagged. Prepended items start from lastMessage. Each tagged item becomes the new reference,
     * so spacing is measured from the previous tag, not the previous message.
     */
    fun assignTimeTags(msgs: List<IMsgItem>, ascend: Boolean, init: Boolean) {
        // 消息按时间升序（降序）
        var last: IMMessage? = if (ascend) null else lastMessage
        for (item in msgs) {
            if (needsTimeShow(item.imMessage, last)) {
                last = item.imMessage
                item.showTime = true
            }
        }
        if (init) {
            lastMessage = last
        }
    }

    fun getCallback(): HistoryCallback = historyCallback

    fun getNewCount(): AtomicInteger = newCount

    /**
     * This returns the backing list itself, so later additions and removals show through.
     */
    fun getMessages(): List<IMsgItem> = messages

    fun setListener(listener: MessageLoadListener?) {
        this.listener = listener
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }
    fun findItem(uid: String): IMsgItem? {
        // Linear search by uuid that returns the first match, or null.
        return messages.find { TextUtils.equals(it.imMessage.uuid, uid) }
    }

    fun updateItem(message: IMMessage): IMsgItem? {
        val item = findItem(message.uuid)
        item?.imMessage = message
        return item
    }

    /**
     * Example: last.time 1,000,000 and message.time 700,000 differ by 300,000, which is
     * FIVE_MINUTES, so the result is true. At 800,000 the result is false. Equal times return true
     * and also move lastMessage.
     */
    fun needsTimeShow(message: IMMessage, last: IMMessage?): Boolean {
        if (isNotification(message)) {
            return false
        }
        if (last == null) {
            return true
        }
        var result = true
        val time = last.time
        if (message.time - time == 0L) {
            lastMessage = message
        } else {
            result = last.time - message.time >= FIVE_MINUTES
        }
        return result
    }

    fun updateProgress(uid: String, progress: Int): IMsgItem? {
        val item = findItem(uid)
        item?.progress = progress
        return item
    }

    fun prependMessages(messages: List<IMMessage>) {
        // Checked first so that new messages are not put in front of an empty list before history
        // exists.
        if (initial) {
            // 必须等历史记录加载完成后才能更新
            return
        }
        val msgs = toMsgItems(messages, true)
        // The tags continue from lastMessage, and init true moves lastMessage to the last tagged
        // item.
        assignTimeTags(msgs, false, true)
        this.messages.addAll(0, msgs)
    }

    interface MessageLoadListener {
        fun onMessageLoaded(messageRemoteData: MessageRemoteData)
        fun onMessageLoadError(msg: String)
    }

    companion object {
        /**
         * 300,000 milliseconds.
         */
        val FIVE_MINUTES = (5 * 60 * 1000).toLong()
    }

}
