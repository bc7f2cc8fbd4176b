/*
 * Holds a list of GiftAnchor entries together with a nextFrom string.
 */
package com.dallenia.star.mine.bean

data class GiftDataBean(
    val list: List<GiftAnchor>,
    val nextFrom: String
)
