/*
 * Groups overall and monthly coin and amount totals, a current month label, and an optional list
 * of IncomeItem entries.
 */
package com.dallenia.chatroom.home.model

data class IncomeRemoteData(
    var totalCoins: Long,
    var totalAmount: Long,
    var totalMonthCoins: Long,
    var totalMonthAmount: Long,
    var currentMonth: String,
    var list: ArrayList<IncomeItem>?,
)
