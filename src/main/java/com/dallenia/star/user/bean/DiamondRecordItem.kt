/*
 * One record entry with a Long diamond, the strings name and value, and a Long ts, all defaulted.
 */
package com.dallenia.star.user.bean

data class DiamondRecordItem(
    var diamond: Long = 0L,
    var name: String = "",
    var value: String = "",
    var ts: Long = 0L
)
