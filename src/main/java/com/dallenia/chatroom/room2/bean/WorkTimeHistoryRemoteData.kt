/*
 * Wraps a work-time history list that defaults to null rather than an empty list.
 */
package com.dallenia.chatroom.room2.bean

data class WorkTimeHistoryRemoteData(
    var list: MutableList<WorkTimeHistoryItem>? = null
)
