/*
 * Holds a time label with its total coins and total amount.
 */
package com.dallenia.chatroom.home.model

data class IncomeTitleItem(
    var time: String,
    var totalCoins: Long,
    var totalAmount: Long
)
