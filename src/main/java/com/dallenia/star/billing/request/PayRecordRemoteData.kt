/*
 * Holds one page of pay record items; the list may be null.
 */
package com.dallenia.star.billing.request

data class PayRecordRemoteData(
    var list: ArrayList<PayRecordItem>? = null
)
