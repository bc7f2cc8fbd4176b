/*
 * Wraps a nullable gift record list, empty by default, plus total and current values.
 */
package com.dallenia.chatroom.room2.bean

data class GiftRecordRemoteData(
    var list: MutableList<GiftRecordItem>? = mutableListOf(),
    var total: Long,
    var current: Int
)
