/*
 * Summarises revenue for one date: total profit, game and people counts, plus the revenue entries.
 */
package com.dallenia.chatroom.room2.bean

data class GameRevenueBean(
    var date: String = "",
    var totalProfit: Int = 0,
    var gameCount: String = "",
    var peopleCount: String = "",
    var itemArray: MutableList<RevenueItem> = mutableListOf()
)
