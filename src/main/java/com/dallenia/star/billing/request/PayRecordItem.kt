/*
 * One record with an item id, name, numeric time and gold-coin count, all mutable.
 */
package com.dallenia.star.billing.request

data class PayRecordItem(
    var itemId: String,
    var name: String,
    var time: Long,
    var goldCoins: Int
)
