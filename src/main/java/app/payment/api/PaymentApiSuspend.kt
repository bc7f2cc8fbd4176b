/*
 * Opens PaymentApi's product, platform, order and balance-history requests to coroutines. Every
 * wrapper forwards its arguments in order, appends the current continuation, and takes the call's
 * return value as the finished result unless it is the suspension marker; then the coroutine waits
 * until the continuation resumes with a value or an exception.
 */
package app.payment.api

import com.common.data.game.data.PaymentData
import com.common.data.game.data.RechargeDialogInfo
import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import com.dallenia.star.billing.request.NativeOrderData
import com.dallenia.star.billing.request.OrderData
import com.dallenia.star.billing.request.PayRecordRemoteData
import com.dallenia.star.billing.request.PaymentMethodData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody

// PaymentApi is declared in its Java form (a Continuation last); these are its calls as suspend functions.
suspend fun PaymentApi.getProductList(payPlatform: Int, productType: Int, displayLocation: Int): LudoRemoteData<List<PaymentData>> = suspendCoroutineUninterceptedOrReturn { getProductList(payPlatform, productType, displayLocation, it) }
suspend fun PaymentApi.authPayResult(body: RequestBody?): LudoRemoteData<CommonRemoteData> = suspendCoroutineUninterceptedOrReturn { authPayResult(body, it) }
/**
 * isSubscribe is an Int rather than a Boolean and goes through unchanged, as does a null
 * timeZoneId.
 */
suspend fun PaymentApi.getPlatformList(timeZoneId: String?, isSubscribe: Int): LudoRemoteData<List<PaymentMethodData>> = suspendCoroutineUninterceptedOrReturn { getPlatformList(timeZoneId, isSubscribe, it) }
/**
 * This and the next call both return NativeOrderData; createOrder returns OrderData instead.
 */
suspend fun PaymentApi.createPayssionOrder(body: RequestBody?): LudoRemoteData<NativeOrderData> = suspendCoroutineUninterceptedOrReturn { createPayssionOrder(body, it) }
suspend fun PaymentApi.createCheckoutOrder(body: RequestBody?): LudoRemoteData<NativeOrderData> = suspendCoroutineUninterceptedOrReturn { createCheckoutOrder(body, it) }
suspend fun PaymentApi.createOrder(body: RequestBody?): LudoRemoteData<OrderData> = suspendCoroutineUninterceptedOrReturn { createOrder(body, it) }
/**
 * The only call here taking nothing but the continuation.
 */
suspend fun PaymentApi.getRechargeAbList(): LudoRemoteData<RechargeDialogInfo> = suspendCoroutineUninterceptedOrReturn { getRechargeAbList(it) }
suspend fun PaymentApi.getBalanceDetailList(type: Int, itemId: String?, size: Int): LudoRemoteData<PayRecordRemoteData> = suspendCoroutineUninterceptedOrReturn { getBalanceDetailList(type, itemId, size, it) }
