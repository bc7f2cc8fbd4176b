/*
 * Wraps a nullable list of monthly gift items, empty by default.
 */
package com.dallenia.chatroom.room2.bean

data class GiftDataRemoteData(
    var list: MutableList<GiftDataItem>? = mutableListOf()
)
