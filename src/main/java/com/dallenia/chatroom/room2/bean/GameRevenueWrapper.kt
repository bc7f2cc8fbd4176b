/*
 * Holds one row that carries either a summary or a history item, chosen by type.
 */
package com.dallenia.chatroom.room2.bean

data class GameRevenueWrapper(
    var type: Int = 0,
    var topItem: GameRevenueBean? = null,
    var historyItem: RevenueItem? = null
)
