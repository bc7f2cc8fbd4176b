/*
 * Describes one payment method; position and selected sit outside the constructor, so equals,
 * hashCode and copy ignore them.
 */
package com.dallenia.star.billing.request

data class PaymentMethodData(
    val description: String,
    var url: String?,
    val pictureUrl: String,
    val discountIcon: String? = "",
    var isDefault: Int = 0,
    val platformId: Int = 0,
    val payPlatform: Int = 0,
    val h5OrNative: Int = 0,
    val pmId: String = ""
) {
    var position = 0
    var selected = false
}
