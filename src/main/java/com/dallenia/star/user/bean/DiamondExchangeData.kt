/*
 * Groups diamond, goldenCoin and bonus as mutable Long values, each defaulting to zero.
 */
package com.dallenia.star.user.bean

data class DiamondExchangeData(
    var diamond: Long = 0L,
    var goldenCoin: Long = 0L,
    var bonus: Long = 0L
)
