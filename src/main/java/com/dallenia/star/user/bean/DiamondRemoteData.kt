/*
 * Carries Long diamond and goldenCoin amounts plus a usd String, each with a default.
 */
package com.dallenia.star.user.bean

data class DiamondRemoteData(
    var diamond: Long = 0L,
    var goldenCoin: Long = 0L,
    var usd: String = ""
)
