package com.dallenia.imlib.chat.message

import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.Serializable

/**
 * One row of a chat: the NIM message with what the list shows around it (time mark, transfer
 * progress, its adapter position, the sender's name for a report).
 */
class IMsgItem(
    var imMessage: IMMessage,
    var isHistory: Boolean = false,
    var reverseMsg: Boolean = false
) : Serializable {
    var showTime = false
    var progress = 0
    var position = 0
    var fromNickName: String = ""
    var statShow = false
    var unSupport = false
    /** A message that arrived while the chat was open, not one loaded from history. */
    val isNewMessage: Boolean get() = !isHistory
}
