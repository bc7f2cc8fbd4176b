/*
 * Holds one month's work summary; every field has a default, so it can be built with no arguments.
 */
package com.dallenia.chatroom.room2.bean

data class WorkTimeHistoryItem(
    var month: String = "",
    var workingDays: Int = 0,
    var wheatTime: String = "",
    var gameDuration: String = ""
)
