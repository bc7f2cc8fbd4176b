/*
 * Pairs defaulted title and content strings with a DiamondExchangeData list that has no default
 * and must always be supplied.
 */
package com.dallenia.star.user.bean

data class DiamondRuleRemoteData(
    var title: String = "",
    var content: String = "",
    var list: ArrayList<DiamondExchangeData>
)
