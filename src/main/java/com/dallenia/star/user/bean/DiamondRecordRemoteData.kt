/*
 * Wraps a nullable list of DiamondRecordItem entries, and the list defaults to null, not empty, so
 * readers must handle null.
 */
package com.dallenia.star.user.bean

data class DiamondRecordRemoteData(
    var list: ArrayList<DiamondRecordItem>? = null
)
