/*
 * Groups a purchaseId with an integer price, Long duration and integer amount.
 */
package com.dallenia.star.game.data

data class GameStorePriceItem(
        var purchaseId: String,
        var price: Int,
        var duration: Long,
        var amount: Int
)
