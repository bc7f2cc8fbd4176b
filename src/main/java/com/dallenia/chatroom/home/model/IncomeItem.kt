/*
 * Pairs a coin count with the day string it belongs to.
 */
package com.dallenia.chatroom.home.model

data class IncomeItem(
    var coins: Long,
    var day: String,
)
