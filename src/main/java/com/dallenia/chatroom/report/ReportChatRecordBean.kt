/*
 * Serializable carrier of chat record contents plus an extra string, sent through an intent.
 */
package com.dallenia.chatroom.report

import java.io.Serializable

data class ReportChatRecordBean @JvmOverloads constructor(var contentList: List<Any>? = null, var extra: String = "") :
        Serializable
