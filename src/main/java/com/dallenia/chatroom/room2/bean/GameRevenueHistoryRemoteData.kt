/*
 * Carries the remote revenue history list, which is null when absent.
 */
package com.dallenia.chatroom.room2.bean

data class GameRevenueHistoryRemoteData(
    var list: List<RevenueItem>? = null
)
