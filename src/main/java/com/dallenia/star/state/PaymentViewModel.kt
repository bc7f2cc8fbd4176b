/*
 * Runs the coin and subscription purchase flow on top of BillingViewModel, which supplies store
 * queries, purchase launching and shared LiveData such as showLoading and inappSkuDetails.
 * getGoldProductList loads backend products into paymentDataList, applyPrices merges store prices
 * into them, and selectSku or selectProduct records the user's pick in selectedItem.
 * getPaymentMethodList then either starts a store purchase or publishes payment methods with URLs
 * built from the selected SKU. The order methods post URLs on urlEvent, and results come back
 * through onPurchaseResult or onActivityResult, which refresh the balance and send stats. Nearly
 * every flow reads selectedItem, so a product must be selected first.
 */
package com.dallenia.star.state

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import app.coins.ui.PaymentItem
import app.base.livedata.NoObserveLiveData
import app.context.Logger
import app.link.LinkFactory
import app.link.SendCallback
import app.stat2.StatManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.zalrivo.model.pb.Im
import com.common.data.AppViewModel
import com.common.data.game.data.PaymentData
import com.common.data.net.simple.simpleSafeLaunchWithToast
import com.common.data.user.data.UserInfo
import com.common.data.user.request.BaseUserInfoRequest
import com.common.net.base.safeLaunch
import com.common.net.error.ExceptionHandler
import com.dallenia.chatroomsignal.link.PacketData
import com.dallenia.star.billing.request.BillingRequest
import com.dallenia.star.billing.request.PaymentMethodData
import com.dallenia.star.billing.state.BillingViewModel
import com.dallenia.stat.StatEntity
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The base class gets the user id once, from userInfoLiveData at construction; if that LiveData
 * holds no value yet, null is passed.
 */
class PaymentViewModel(
    activity: ComponentActivity,
    private val userInfoLiveData: MutableLiveData<UserInfo>
) : BillingViewModel(activity, userInfoLiveData.value?.userId) {
    /**
     * Created on first use and then reused by every order, product-list and payment-list call.
     */
    private val paymentRequest by lazy {
        BillingRequest()
    }

    private val userInfoRequest by lazy {
        BaseUserInfoRequest()
    }

    /**
     * selectProduct stores positions that index into this list, and getPaymentDataFor and
     * reportPurchase read rows by that index.
     */
    var paymentDataList: List<PaymentData>? = null
    /**
     * Posted by syncGoldCoin with the value returned by requestBalance.
     */
    val goldCoinLiveData = MutableLiveData<Long>()

    val paymentMethodsLiveData = MutableLiveData<List<PaymentMethodData>>()
    /**
     * When true, the SKU label in purchase stats gets a _popup suffix.
     */
    var popupMode: Boolean = false
    var popupShown: Boolean = false
    var paymentList = ArrayList<PaymentData>()
    var abId: String? = null
    /** The signed-in user who opened the service chat from the recharge dialog (GoldFragmentNew). */
    var userId: Long = 0

    /**
     * Shared by ordering, purchase and stat code; its position is -1 when set by selectSku, so no
     * PaymentData row is found for it.
     */
    var selectedItem: PaymentItem? = null

    var source: String = ""
    var sourceId: String = ""
    var sourceType: String = ""

    /**
     * Receives the SKU of each successful non-subscription purchase.
     */
    val purchasedSkuLiveData = MutableLiveData<String>()
    /**
     * A successful subscription only calls reportPurchaseDone; a successful in-app purchase posts
     * the SKU and refreshes the balance with revenue reporting; a failure posts false. Every call,
     * success or not, then sends a vip or coins stat event.
     */
    override fun onPurchaseResult(
        sku: String, isSubs: Boolean, success: Boolean,
        extra1: Int, channel: String, token: String?
    ) {
        if (success) {
            if (isSubs) {
                reportPurchaseDone()
            } else {
                purchasedSkuLiveData.postValue(sku)
                syncGoldCoin(true)
            }
        } else {
            purchaseSuccessLiveData.postValue(false)
        }
        Logger.d("billing", "onPurchaseResult extra1=$extra1 extra2=$channel")
        with(StatManager) {
            // If currentSku were c100 in popup mode the label would be c100_popup; when no
            // PaymentData matches, the price field is the text null, because toString is called on
            // a nullable value.
            trackEvent(
                if (isSubs) "vip" else "coins",
                StatEntity(
                    if (success) "success" else "fail",
                    currentSku + if (popupMode) "_popup" else "", extra1.toString(),
                    selectedItem?.skuDetails?.sku,channel, getPaymentDataFor(isSubs)?.price.toString(),token,statChannel
                )
            )
        }
    }

    /**
     * Reuses the existing PaymentItem when there is one rather than replacing it.
     */
    fun selectSku(skuDetails: SkuDetails) {
        selectedItem?.let { item ->
            item.skuDetails = skuDetails
            item.position = -1
        } ?: run {
            selectedItem = PaymentItem(skuDetails, -1)
        }
    }

    /**
     * For each store SKU, the first PaymentData with an equal productId gets the store price in
     * mPrice and the store description in mGold; unmatched SKUs are ignored, and so is a null
     * paymentDataList.
     */
    fun applyPrices(skuList: List<SkuDetails>) {
        paymentDataList?.let { list ->
            skuList.forEach { d ->
                list.firstOrNull { pd ->
                    pd.productId == d.sku
                }?.apply {
                    mPrice = d.price
                    mGold = d.description
                }
            }
        }
    }

    /**
     * Looks the product up in the store details already loaded into inappSkuDetails; if none match
     * or none are loaded, selectedItem stays as it was.
     */
    fun selectProduct(data: PaymentData, position: Int) {
        inappSkuDetails.value?.firstOrNull { d ->
            d.sku == data.productId
        }?.apply {
            selectedItem?.let { item ->
                item.skuDetails = this
                item.position = position
            } ?: run {
                selectedItem = PaymentItem(this, position)
            }
        }
    }

    val purchaseSuccessLiveData = MutableLiveData<Boolean>()


    /**
     * Adds the product, currency, amount and desc parameters, with & when the URL already has a
     * query and ? otherwise, so a URL ending in ?a=1 gets &productId=...; a null desc is written
     * as the text null.
     */
    private fun buildPayUrl(url: String, skuDetails: SkuDetails, desc: String?): String {
        return if (url.contains("?")) {
            url + "&productId=${skuDetails.sku}&currency=${skuDetails.priceCurrencyCode}&amount=${skuDetails.price}&desc=${desc}"
        } else {
            url + "?productId=${skuDetails.sku}&currency=${skuDetails.priceCurrencyCode}&amount=${skuDetails.price}&desc=${desc}"
        }
    }

    /**
     * Asks the backend for an order URL for the selected item and method and posts any result on
     * urlEvent, an empty one included. An empty result also reports a failed purchase with code
     * 102 and the method description as channel. On an exception the same failure is reported, but
     * with pmId in the SKU slot.
     */
    fun createOrderByNative(pmd: PaymentMethodData) {
        selectedItem?.let { item ->
            val subs = item.skuDetails.type == BillingClient.SkuType.SUBS
            safeLaunch({
                showLoading.postValue(true)
                val res = paymentRequest.createNativeOrder(
                    pmd.payPlatform,
                    item.skuDetails.sku,
                    pmd.pmId,
                    pmd.platformId,
                    item.skuDetails.price,
                    item.skuDetails.priceCurrencyCode,
                    pmd.h5OrNative
                )
                if (TextUtils.isEmpty(res)){
                    urlEvent.postValue("")
                }else{
                    urlEvent.postValue(res)
                }
                if (TextUtils.isEmpty(res)) {
                    onPurchaseResult(item.skuDetails.sku, subs, false, 102,pmd.description)
                }
                showLoading.postValue(false)
            }, {
                urlEvent.postValue("")
                onPurchaseResult(pmd.pmId, subs, false,102,pmd.description)
                showLoading.value = false
            })
        }
    }

    /**
     * Same flow as createOrderByNative, but the request sends only platform, SKU, price and
     * currency, without pmId, platformId or h5OrNative.
     */
    fun createOrderByNative2(pmd: PaymentMethodData) {
        selectedItem?.let { item ->
            val subs = item.skuDetails.type == BillingClient.SkuType.SUBS
            safeLaunch({
                showLoading.postValue(true)
                val res = paymentRequest.createNativeOrder2(
                    pmd.payPlatform,
                    item.skuDetails.sku,
                    item.skuDetails.price,
                    item.skuDetails.priceCurrencyCode
                )
                if (TextUtils.isEmpty(res)){
                    urlEvent.postValue("")
                }else{
                    urlEvent.postValue(res)
                }
                if (TextUtils.isEmpty(res)) {
                    onPurchaseResult(item.skuDetails.sku, subs, false,102,pmd.description)
                }
                showLoading.postValue(false)
            }, {
                urlEvent.postValue("")
                onPurchaseResult(pmd.pmId, subs, false, 102,pmd.description)
                showLoading.value = false
            })
        }
    }

    /**
     * Does nothing when no SKU is selected.
     */
    fun purchaseSelected(abPlatform:String?) {
        selectedItem?.skuDetails?.let {
            purchase(it,abPlatform)
        }
    }

    /**
     * Returns a new list that keeps backend order and is empty when paymentDataList is null.
     */
    fun getNewCustomerProducts(): ArrayList<PaymentData> {
        val list = arrayListOf<PaymentData>()
        paymentDataList?.let {
            for (data in it) {
                if (data.newCustomerProduct) {
                    list.add(data)
                }
            }
        }
        return list
    }

    /**
     * Passes a null abPlatform, which reaches purchase if the lookup falls through to the store.
     */
    fun refreshPaymentMethods(){//刷新支付方式
        getPaymentMethodList(null)
    }

    /**
     * Fetches products with the fixed arguments 2 and 2 plus the display location. On the main
     * thread it starts the store query for all product IDs and then stores the list. On failure it
     * clears inappSkuDetails and sends a coin_pricenotshow stat with the response code for
     * ResponseException, or the message otherwise.
     */
    fun getGoldProductList(displayLocation: Int? = 0) {
        showLoading.value = true
        safeLaunch({
            with(paymentRequest.getProductList(2, 2, displayLocation)) {
                val skuList = map { it.productId }
                withContext(Dispatchers.Main) {
                    querySkuDetails(skuList, false, null)
                    paymentDataList = this@with
                }
            }
        }, {
            showLoading.value = false
            inappSkuDetails.value = null
            var msg = it.message
            if (it is ExceptionHandler.ResponseException) {
                msg = it.code?.toString()
            }
            StatManager.trackEvent(
                "coin_pricenotshow",
                StatEntity(
                    currentSku,
                    "ludo",
                    msg
                )
            )
        })
    }

    /**
     * Always null for subscriptions; otherwise it returns the row at the selected position when
     * that position is in range. With a 3-item list, positions 3 and -1 both give null.
     */
    fun getPaymentDataFor(isSubs: Boolean): PaymentData? {
        selectedItem?.let { item ->
            if (isSubs) {
                return null
            }
            paymentDataList?.let { list ->
                if (item.position in 0 until list.size) {
                    return list[item.position]
                }
            }
        }
        return null
    }

    /**
     * Queries store details for a single product ID, with the same error handling as
     * getGoldProductList.
     */
    fun getSkuDetail(productId: String) {
        safeLaunch({
            with(arrayListOf<String>()) {
                add(productId)
                querySkuDetails(this, false, null)
            }
        }, {
            showLoading.value = false
            inappSkuDetails.value = null
            var msg = it.message
            if (it is ExceptionHandler.ResponseException) {
                msg = it.code?.toString()
            }
            StatManager.trackEvent(
                "coin_pricenotshow",
                StatEntity(
                    currentSku,
                    "ludo",
                    msg
                )
            )
        })
    }

    /**
     * A streamerTier above zero skips method choice and purchases at once. Otherwise a page_click
     * stat is sent and the method list is fetched for the device time zone, with 1 for
     * subscriptions and 0 otherwise.
     */
    fun getPaymentMethodList(abPlatform: String?) {
        selectedItem?.skuDetails?.let { skuDetails ->
            val subs = skuDetails.type == BillingClient.SkuType.SUBS
            if(AppViewModel.streamerTier > 0){
                purchaseSelected(abPlatform)
                return
            }
            with(StatManager) {
                trackEvent(
                    if (subs) "vip" else "coins",
                    StatEntity(
                        "page_click", currentSku, skuDetails.sku,
                        null, getPaymentDataFor(subs)?.price.toString(), statChannel
                    )
                )
            }
            showLoading.value = true
            safeLaunch({
                val timeZoneId = TimeZone.getDefault().id
                val paymentList = paymentRequest.getPaymentList(timeZoneId, if (subs) 1 else 0)
                Logger.d("billing", "getPaymentList $paymentList")
                // With two or more methods, each non-empty URL gets the SKU parameters, and the
                // whole list is published for the user to pick from.
                if (paymentList.isNotEmpty() && paymentList.size != 1) {
                    paymentList.forEach {
                        val url = it.url
                        if (!url.isNullOrEmpty()) {
                            it.url = buildPayUrl(url, skuDetails, it.description)
                        }
                    }
                    showLoading.postValue(false)
                    paymentMethodsLiveData.postValue(paymentList)
                } else {
                    // With zero or one method, a missing or empty URL starts the store purchase. A
                    // single method with a URL is published on its own, and both cases send a
                    // click stat.
                    val url = if (paymentList.isNotEmpty()) paymentList[0].url else ""
                    if (TextUtils.isEmpty(url)) {
                        purchaseSelected(abPlatform)
                    } else {
                        // The url is known to be non-empty here, so the non-null assertion holds.
                        paymentList[0].url = buildPayUrl(url!!, skuDetails, paymentList[0].description)
                        paymentMethodsLiveData.postValue(paymentList)
                    }
                    showLoading.postValue(false)
                    val currentData = getPaymentDataFor(subs)
                    with(StatManager) {
                        trackEvent(
                            if (subs) "vip" else "coins",
                            StatEntity(
                                "click", currentSku, skuDetails.sku,
                                if (paymentList.isNotEmpty()) paymentList[0].description else "",
                                currentData?.price.toString(), statChannel
                            )
                        )
                    }
                }
            }, {
                // Any failure to fetch the list falls back to the store purchase.
                purchaseSelected(abPlatform)
            })
        }
    }

    /**
     * Returns true for request code 111 with RESULT_OK, even without data, and false for anything
     * else. The bundle id must equal the selected SKU. Its result flag sets the subs or in-app
     * loading value, and only a true result goes on to onPurchaseResult, with extra1 0 and an
     * empty token.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        channel: String
    ): Boolean {
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val bundle = it.getBundleExtra("key_bundle")
                val result = bundle?.getBoolean("result") ?: false
                val id = bundle?.getString("id")
                selectedItem?.skuDetails?.let { skuDetails ->
                    if (TextUtils.equals(id, skuDetails.sku)) {
                        val isSubs = skuDetails.type == BillingClient.SkuType.SUBS
                        if (isSubs){
                            subsLoading.value =result
                        }else{
                            inappLoading.value =result
                        }
                        if (result) {
                            onPurchaseResult(
                                skuDetails.sku,
                                isSubs,
                                result,
                                0,channel,
                                ""
                            )
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    fun reportPurchaseDone() {
        reportPurchase(true)
    }

    /**
     * Sends purchase and add_to_cart revenue with the price and productId of the selected row.
     * This happens only when isSubscribe is false and the selected position is in range.
     */
    private fun reportPurchase(isSubscribe: Boolean) {
        selectedItem?.let { item ->
            if (!isSubscribe) {
                paymentDataList?.let { list ->
                    if (item.position in 0 until list.size) {
                        with(list[item.position]) {
                            with(StatManager) {
                                trackRevenue(
                                    "purchase", price, productId
                                )
                                trackRevenue(
                                    "add_to_cart", price, productId
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the protobuf bytes of a pull request for the uid in a PacketData with a fixed command,
     * then sends it through the shared link client.
     */
    fun pullImMessage(likeUid: Long) {
        val builder = Im.ImPullReq.newBuilder()
        builder.uid = likeUid.toLong()
        val request = builder.build()
        val data = PacketData().apply {
            command = "zalrivo.im.pull"
            data = request.toByteArray()
        }
        LinkFactory.getLinkClient().send(data, PaymentImPullCallback())
    }

    /**
     * Only logs: a failure logs its message, and a success logs only when reason is 0.
     */
    class PaymentImPullCallback : SendCallback {
        override fun onDataSendFailed(reason: Int, message: String) {
            Logger.d("sampleapp", "getReceived $message")
        }

        override fun onDataSendSuccess(reason: Int, packetData: PacketData) {
            try {
                if (reason == 0) {
                    Logger.d("sampleapp", "requestOfficialIm success")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Revenue reporting runs first, because reportPurchase reads selectedItem and paymentDataList
     * as they are when it is called; the balance is then fetched and posted to goldCoinLiveData.
     */
    fun syncGoldCoin(fromPurcharse: Boolean) {
        if (fromPurcharse) {
            reportPurchase(false)
        }
        simpleSafeLaunchWithToast({
            goldCoinLiveData.postValue(userInfoRequest.requestBalance())
        }, false)
    }

    /**
     * Carries order and payment URLs; an empty string is posted when order creation returns
     * nothing or fails.
     */
    val urlEvent = NoObserveLiveData<String>()

    companion object

}
