/*
 * Sends billing calls through one PaymentApi service. Methods that post data build a JSONObject
 * from their arguments, turn it into a UTF-8 JSON request body and pass it to a single PaymentApi
 * call. The query methods pass their arguments straight through. Most unwrap the response's data
 * field, while verifyPurchase and getPayRecords return the whole LudoRemoteData wrapper. The
 * methods share only the service and need no call order, but as suspend functions they must run
 * inside a coroutine.
 */
package com.dallenia.star.billing.request

import app.api.ServiceApi
import app.payment.api.*
import com.common.data.game.data.PaymentData
import com.common.data.game.data.RechargeDialogInfo
import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import com.common.net.base.BaseRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class BillingRequest : BaseRequest() {
    
    /**
     * Looked up on first use, then reused by every method of this instance.
     */
    private val billInterface: PaymentApi by lazy { ServiceApi.instance().getService(PaymentApi::class.java) }
    
    /**
     * With org.json's put, a null orderId or purchaseToken removes that key, so the body can carry
     * fewer than two fields.
     */
    suspend fun verifyPurchase(orderId: String?, purchaseToken: String?): LudoRemoteData<CommonRemoteData> {
        val requestBodyJsonObj = JSONObject()
        requestBodyJsonObj.put("orderId", orderId)
        requestBodyJsonObj.put("purchaseToken", purchaseToken)
        val requestBodyJson = requestBodyJsonObj.toString()
        val requestBody = requestBodyJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        return billInterface.authPayResult(requestBody)
    }
    
    /**
     * Sends all seven arguments to createPayssionOrder and returns only the redirectUrl from the
     * response data. The integer fields are always present, while null strings drop out of the
     * body.
     */
    suspend fun createNativeOrder(payPlatform: Int, productId: String?, pmId: String?, platformId: Int, amount: String?, currency: String?, h5OrNative: Int): String {
        val requestBodyJsonObj = JSONObject()
        requestBodyJsonObj.put("payPlatform", payPlatform)
        requestBodyJsonObj.put("productId", productId)
        requestBodyJsonObj.put("pmId", pmId)
        requestBodyJsonObj.put("platformId", platformId)
        requestBodyJsonObj.put("amount", amount)
        requestBodyJsonObj.put("currency", currency)
        requestBodyJsonObj.put("h5OrNative", h5OrNative)
        val requestBodyJson = requestBodyJsonObj.toString()
        val requestBody = requestBodyJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        val remoteData = billInterface.createPayssionOrder(requestBody)
        return remoteData.data.redirectUrl
    }
    
    /**
     * Follows the same steps as createNativeOrder, but with four fields and the
     * createCheckoutOrder call.
     */
    suspend fun createNativeOrder2(payPlatform: Int, productId: String?, amount: String?, currency: String?): String {
        val requestBodyJsonObj = JSONObject()
        requestBodyJsonObj.put("payPlatform", payPlatform)
        requestBodyJsonObj.put("productId", productId)
        requestBodyJsonObj.put("amount", amount)
        requestBodyJsonObj.put("currency", currency)
        val requestBodyJson = requestBodyJsonObj.toString()
        val requestBody = requestBodyJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        val remoteData = billInterface.createCheckoutOrder(requestBody)
        return remoteData.data.redirectUrl
    }
    
    suspend fun createOrder(payPlatform: Int, productId: String?, abId: String?): String {
        val requestBodyJsonObj = JSONObject()
        requestBodyJsonObj.put("payPlatform", payPlatform)
        requestBodyJsonObj.put("productId", productId)
        // abId is added only when non-null: createOrder(1, "p", null) sends just payPlatform and
        // productId.
        abId?.let { requestBodyJsonObj.put("abId", it) }
        val requestBodyJson = requestBodyJsonObj.toString()
        val requestBody = requestBodyJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        val orderData = billInterface.createOrder(requestBody)
        return orderData.data.orderId
    }
    
    suspend fun getPaymentList(code: String?, platform: Int): List<PaymentMethodData> {
        val remoteData = billInterface.getPlatformList(code, platform)
        return remoteData.data
    }
    
    suspend fun getProductList(payPlatform: Int, productType: Int, abId: Int?): List<PaymentData> {
        // A null abId is sent as 0 rather than left out, so the query always carries this
        // parameter.
        val remoteData = billInterface.getProductList(payPlatform, productType, abId ?: 0)
        return remoteData.data
    }
    
    /**
     * Passes type, lastId and pageSize through unchanged and leaves unwrapping the response to the
     * caller.
     */
    suspend fun getPayRecords(type: Int, lastId: String?, pageSize: Int): LudoRemoteData<PayRecordRemoteData> {
        return billInterface.getBalanceDetailList(type, lastId, pageSize)
    }
    
    suspend fun requestRechargeDialogInfo(): RechargeDialogInfo {
        val remoteData = billInterface.getRechargeAbList()
        return remoteData.data
    }
}
