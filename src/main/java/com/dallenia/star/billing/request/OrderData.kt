/*
 * Holds one orderId string, the kind of value BillingRequest.createOrder returns.
 */
package com.dallenia.star.billing.request

data class OrderData(val orderId: String)
