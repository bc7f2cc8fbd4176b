/*
 * Pairs profile fields and an integer coin amount with WorkData gift givers.
 */
package com.dallenia.star.mine.bean

data class GiftAnchor(
    val avatar: String,
    val coinAmount: Int,
    val giftGivers: List<WorkData>,
    val nikeName: String,
    val uid: String
)
