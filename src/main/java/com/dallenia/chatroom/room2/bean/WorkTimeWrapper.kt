/*
 * Data holder pairing an integer type with two optional work-time history items.
 */
package com.dallenia.chatroom.room2.bean

data class WorkTimeWrapper(
    var type: Int = 0,
    var monthItem: WorkTimeHistoryItem? = null,
    var historyItem: WorkTimeHistoryItem? = null
)
