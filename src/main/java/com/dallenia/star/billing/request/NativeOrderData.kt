/*
 * Holds a single redirectUrl string, fixed once the object is built.
 */
package com.dallenia.star.billing.request

data class NativeOrderData(val redirectUrl: String)
