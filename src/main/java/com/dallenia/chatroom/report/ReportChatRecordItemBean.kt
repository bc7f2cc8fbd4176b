package com.dallenia.chatroom.report

import java.io.Serializable

//举报消息条目，字段标识是否勾选
data class ReportChatRecordItemBean(
    var isCheck: Boolean = false,
    var content: Any? = null
) : Serializable
