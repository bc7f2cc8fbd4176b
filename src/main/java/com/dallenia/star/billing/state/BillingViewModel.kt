/*
 * Wraps the Play Billing client for one activity: it loads SKU details into LiveData, starts
 * purchase flows, verifies each purchase through billingRequest and then consumes it (in-app) or
 * acknowledges it (subscription). A purchase goes purchase → ensureConnected → createOrder →
 * launchBillingFlow → onPurchasesUpdated → handlePurchase → verifyPurchase → consume or
 * acknowledge → onPurchaseResult. The shared MyPurchasesUpdatedListener carries the order id and
 * product type from purchase() to the client callback, so both must be set before the flow is
 * launched. querySkuDetails also replays purchases that were never acknowledged, using the order
 * id stored inside each purchase. Outcomes reach subclasses through the open onPurchaseResult
 * hook.
 */
package com.dallenia.star.billing.state

import android.text.TextUtils
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.livedata.NoObserveLiveData
import app.ui.adapter2.UiStateViewModel
import app.context.AppContext
import app.context.Logger
import app.stat2.StatManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.common.data.net.simple.simpleSafeLaunchModelWithUI
import com.common.net.base.safeLaunch
import com.dallenia.star.billing.R
import com.dallenia.star.billing.request.BillingRequest
import com.dallenia.stat.StatEntity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

open class BillingViewModel(
    private val activity: ComponentActivity, private val accountId: String?
) : UiStateViewModel() {

    private val billingRequest: BillingRequest by lazy { BillingRequest() }
    /**
     * These lists keep the caller's SKU order. A null value marks a failed query, which keeps it
     * apart from an empty list where nothing matched.
     */
    private val subsSkuDetails = MutableLiveData<List<SkuDetails>?>()
    @JvmField val inappSkuDetails = MutableLiveData<List<SkuDetails>?>()
    /**
     * Each type has its own flag. It is set true once that type's purchase is consumed or
     * acknowledged, and false when onPurchaseFail runs.
     */
    @JvmField val subsLoading = NoObserveLiveData<Boolean>()
    @JvmField val inappLoading = NoObserveLiveData<Boolean>()

    /**
     * Set true only after a setup result of OK, and checked by ensureConnected so it can skip
     * startConnection.
     */
    private val connected = AtomicBoolean(false)
    /**
     * Receives the response codes of a failed setup or SKU query, plus a fixed code whenever the
     * service disconnects.
     */
    @JvmField val errorCode = NoObserveLiveData<Int>()
    @JvmField var authFailed = NoObserveLiveData<Boolean>()

    /**
     * This one instance is registered with the client and also filled in by purchase(), so
     * onPurchasesUpdated can read the order id and type of the flow in progress.
     */
    private val purchaseListener = MyPurchasesUpdatedListener()

    private val billingClient: BillingClient =
        BillingClient.newBuilder(activity).setListener(purchaseListener)
            .enablePendingPurchases().build()

    /**
     * currentSku and statChannel are only read to fill the stat events in onPurchasesUpdated.
     */
    @JvmField var currentSku: String? = ""

    @JvmField var statChannel: String? = ""

    fun setStatChannel(channel: String?) {
        statChannel = channel
    }

    fun getStatChannel(): String? = statChannel

    /**
     * This field is separate from the listener's pendingOrderId; setPendingOrder does not change
     * the listener.
     */
    private var pendingOrderId: String? = ""

    fun setPendingOrder(orderId: String?) {
        pendingOrderId = orderId
    }

    fun getPendingOrder(): String? {
        return pendingOrderId
    }

    fun getSubsSkuDetails(): MutableLiveData<List<SkuDetails>?> = subsSkuDetails
    fun getInappSkuDetails(): MutableLiveData<List<SkuDetails>?> = inappSkuDetails
    fun getSubsLoading(): NoObserveLiveData<Boolean> = subsLoading
    fun getInappLoading(): NoObserveLiveData<Boolean> = inappLoading
    fun getErrorCode(): NoObserveLiveData<Int> = errorCode
    fun getAuthFailed(): NoObserveLiveData<Boolean> = authFailed

    fun setCurrentSkuValue(value: String?) {
        currentSku = value
    }

    fun getCurrentSku(): String? = currentSku

    /**
     * Results go to the caller's result LiveData when one is given, and otherwise to the list for
     * that type. If the connection fails, onQuerySkuFail nulls only the default list for that
     * type.
     */
    suspend fun querySkuDetails(skuList: List<String>, forSubscriptions: Boolean, result: MutableLiveData<List<SkuDetails>?>?) {
        if (ensureConnected()) {
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(
                    if (forSubscriptions) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP
                )
            billingClient.querySkuDetailsAsync(params.build()
            ) { billingResult, skuDetailsList ->
                onSkuDetailsResult(result, skuList, forSubscriptions, billingResult, skuDetailsList)
            }
            // Runs as soon as the query has been sent, so restoring can start before the SKU
            // details callback arrives.
            restorePurchases(forSubscriptions)
        } else {
            onQuerySkuFail(forSubscriptions)
        }
    }

    /**
     * The client callback can come in off the main thread, so the LiveData updates are moved to
     * Main.
     */
    private fun onSkuDetailsResult(
        result: MutableLiveData<List<SkuDetails>?>?,
        skuList: List<String>,
        forSubscriptions: Boolean,
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        Logger.d(TAG, "querySkuDetailsAsync code:${billingResult.responseCode} list:${skuDetailsList}")
        viewModelScope.launch(Dispatchers.Main) {
            showLoading.value = false
            val responseCode = billingResult.responseCode
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                if (result != null) {
                    result.postValue(filterSkuDetails(skuList, skuDetailsList))
                } else {
                    if (forSubscriptions) {
                        subsSkuDetails.value = filterSkuDetails(skuList, skuDetailsList)
                    } else {
                        inappSkuDetails.value = filterSkuDetails(skuList, skuDetailsList)
                    }
                }
            } else {
                // The caller's LiveData gets null on failure, while the default path also reports
                // the code through errorCode.
                if (result != null) {
                    result.postValue(null)
                } else {
                    errorCode.postValue(billingResult.responseCode)
                    onQuerySkuFail(forSubscriptions)
                }
            }
        }
    }

    private fun onQuerySkuFail(forSubscriptions: Boolean) {
        Logger.d(TAG, "onQuerySkuFail!!!")
        viewModelScope.launch(Dispatchers.Main) {
            showLoading.value = false
            if (forSubscriptions) {
                subsSkuDetails.value = null
            } else {
                inappSkuDetails.value = null
            }
        }
    }

    /**
     * Reorders the returned details to follow skuList and drops ids the store did not return. For
     * example, skuList [a, b, c] with a result of [c, a] gives [a, c]. A null result stays null,
     * and a duplicate id in skuList gives the same entry twice.
     */
    private fun filterSkuDetails(
        skuList: List<String>,
        result: List<SkuDetails>?
    ): List<SkuDetails>? {
        val filteredList = result ?: return null
        val retList: MutableList<SkuDetails> = ArrayList()
        for (sku in skuList) {
            for (skuDetails in filteredList) {
                if (TextUtils.equals(skuDetails.sku, sku)) {
                    retList.add(skuDetails)
                    // Only the first match for each id is taken.
                    break
                }
            }
        }
        return retList
    }

    /**
     * Does nothing by default. It is called with success = true from the consume and acknowledge
     * callbacks, and from onPurchaseFail with success = false and the error code in stateCode.
     */
    open fun onPurchaseResult(sku: String, forSubscriptions: Boolean, success: Boolean, stateCode: Int = 0, payChannel: String = "google_pay", orderId: String? = null) {}

    /**
     * errorToast 0 means no toast is shown. The connection and launch failures in purchase() pass
     * 0.
     */
    private fun onPurchaseFail(sku: String, forSubscription: Boolean, errorToast: Int = 0, errorCode: Int = 0, orderId: String? = null) {
        Logger.d(TAG, "onPurchaseFail...")
        viewModelScope.launch(Dispatchers.Main) {
            // The orderId argument was read when the call was made, so the reset here does not
            // change the id reported to onPurchaseResult.
            purchaseListener.setPendingOrderId("")
            showLoading.postValue(false)
            if (forSubscription) {
                subsLoading.value = false
            } else {
                inappLoading.value = false
            }
            if (errorToast != 0) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(AppContext.getContext(), errorToast, Toast.LENGTH_SHORT).show()
                }
            }
            onPurchaseResult(sku, forSubscription, false, errorCode, orderId = orderId)
        }
    }

    // Resumes only once, with whichever connection callback arrives first
    private suspend fun ensureConnected(): Boolean = suspendCoroutine { coroutine ->
        val onceResume = AtomicBoolean(false)
        // The flag is needed because the listener stays registered after setup. A disconnect that
        // arrives after the setup result would otherwise resume the continuation a second time,
        // and that throws.
        if (connected.get()) {
            Logger.d(TAG, "isConnected")
            if (onceResume.compareAndSet(false, true)) {
                coroutine.resume(true)
            }
        } else {
            // A new connection is started on every call made while connected is false.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Logger.d(TAG, "startConnection OK")
                        if (onceResume.compareAndSet(false, true)) {
                            connected.set(true)
                            coroutine.resume(true)
                        }
                    } else {
                        Logger.d(TAG, "startConnection ${billingResult.responseCode}")
                        errorCode.postValue(billingResult.responseCode)
                        if (onceResume.compareAndSet(false, true)) {
                            connected.set(false)
                            coroutine.resume(false)
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Logger.d(TAG, "onBillingServiceDisconnected!!!")
                    // The code is posted on every disconnect, including one that comes after the
                    // continuation has already resumed.
                    errorCode.postValue(555)
                    if (onceResume.compareAndSet(false, true)) {
                        connected.set(false)
                        coroutine.resume(false)
                    }
                }
            })
        }
    }

    /**
     * The product type comes from skuDetails.type. Connect, create the order, then store the order
     * id and type on the listener; onPurchasesUpdated reads them, so this must happen before
     * launchBillingFlow.
     */
    fun purchase(skuDetails: SkuDetails, abId: String?) {
        val forSubscription = skuDetails.type == BillingClient.SkuType.SUBS
        simpleSafeLaunchModelWithUI(errorToastMsg = R.string.coin_toast_failed, block = {
            if (!ensureConnected()) {
                onPurchaseFail(skuDetails.sku, forSubscription)
                return@simpleSafeLaunchModelWithUI
            }
            val orderId = billingRequest.createOrder(2, skuDetails.sku, abId)
            purchaseListener.setPendingOrderId(orderId)
            purchaseListener.setForSubscriptions(forSubscription)
            Logger.d(TAG, "purchase createOrder: $orderId $skuDetails")
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setObfuscatedAccountId(accountId ?: "")
                .setObfuscatedProfileId(JSONObject().apply { put("order_id", orderId) }.toString()).build()
            val responseCode = billingClient.launchBillingFlow(activity, flowParams).responseCode
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                // A flow the client refuses to launch is reported with its response code and no
                // toast.
                onPurchaseFail(skuDetails.sku, forSubscription, errorCode = responseCode)
            }
            viewModelScope.launch(Dispatchers.Main) {
                // The loading state is cleared whatever the outcome, because the billing UI now
                // shows the flow.
                showLoading.value = false
            }
        })
    }

    // Sends purchases that were never acknowledged through verification again
    fun restorePurchases(forSubscriptions: Boolean) {
        // Reads the purchases the client already has for this type. Nothing happens unless the
        // result is OK and the list is not empty.
        val result = billingClient.queryPurchases(
            if (forSubscriptions) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP)
        if (result.responseCode == BillingClient.BillingResponseCode.OK && !result.purchasesList.isNullOrEmpty()) {
            // A separate listener is used so that restoring does not overwrite the order id and
            // type of a flow still in progress on the shared listener.
            val purchaseListener = MyPurchasesUpdatedListener()
            for (purchase in result.purchasesList!!) {
                if (purchase.isAcknowledged) {
                    continue
                }
                // Purchases without a profile id are skipped. If the JSON has no order_id,
                // optString returns an empty string.
                val orderId = JSONObject(purchase.accountIdentifiers?.obfuscatedProfileId
                    ?: continue).optString("order_id")
                purchaseListener.setPendingOrderId(orderId)
                purchaseListener.setForSubscriptions(forSubscriptions)
                // handlePurchase reads the order id when it is called, so setting the next
                // purchase's id does not change which id is verified.
                purchaseListener.handlePurchase(purchase = purchase)
            }
        }
    }

    /**
     * An inner class, because it uses the view model's client, billingRequest and loading
     * LiveData.
     */
    inner class MyPurchasesUpdatedListener : PurchasesUpdatedListener {

        private var pendingOrderId: String? = null

        fun getPendingOrderId(): String? = pendingOrderId

        fun setPendingOrderId(orderId: String?) {
            pendingOrderId = orderId
        }

        /**
         * Decides whether a verified purchase is acknowledged or consumed, and which loading flag
         * it updates.
         */
        private var forSubscriptions = true

        fun getForSubscriptions(): Boolean = forSubscriptions

        fun setForSubscriptions(forSubscriptions: Boolean) {
            this.forSubscriptions = forSubscriptions
        }

        /**
         * A null pendingOrderId means nothing is done. Verification sends the order id and the
         * purchase token. A valid result leads to acknowledge or consume. An invalid one records a
         * stat event and posts authFailed. The trailing block given to safeLaunch reports a
         * failure with a toast and a fixed code.
         */
        fun handlePurchase(purchase: Purchase) {
            pendingOrderId?.let { orderId ->
                safeLaunch({
                    Logger.d(TAG, "handlePurchase $purchase")
                    showLoading.postValue(true)
                    val resultStatus = billingRequest.verifyPurchase(orderId, purchase.purchaseToken)
                    if (resultStatus.data.valid()) {
                        if (forSubscriptions) {
                            acknowledge(purchase)
                        } else {
                            consume(purchase)
                        }
                    } else {
                        StatManager.instance.trackEvent(
                            "auth_pay_failed",
                            StatEntity(pendingOrderId, purchase.skus[0],
                                resultStatus.head.toString(),
                                resultStatus.data.msg)
                        )
                        authFailed.postValue(false)
                        showLoading.postValue(false)
                    }
                }) {
                    onPurchaseFail(purchase.skus[0], forSubscriptions, R.string.coin_toast_failed,
                        901, pendingOrderId)
                }
            }
        }

        /**
         * Consuming lets the same in-app SKU be bought again. This callback uses postValue because
         * the client may call it off the main thread.
         */
        fun consume(purchase: Purchase) {
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.d(TAG, "handleInAppPurchase OK...")
                    showLoading.postValue(false)
                    if (forSubscriptions) {
                        subsLoading.postValue(true)
                    } else {
                        inappLoading.postValue(true)
                    }
                    Toast.makeText(AppContext.getContext(), R.string.coin_toast_success, Toast.LENGTH_SHORT).show()
                    onPurchaseResult(purchase.skus[0], forSubscriptions, true, orderId = pendingOrderId)
                } else {
                    onPurchaseFail(purchase.skus[0], forSubscriptions, R.string.coin_toast_failed, billingResult.responseCode, pendingOrderId)
                }
            }
        }

        /**
         * Only purchases in the PURCHASED state that are not yet acknowledged are sent. A purchase
         * in any other state only clears the loading state.
         */
        fun acknowledge(purchase: Purchase) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            showLoading.postValue(false)
                            if (forSubscriptions) {
                                subsLoading.postValue(true)
                            } else {
                                inappLoading.postValue(true)
                            }
                            Toast.makeText(AppContext.getContext(), R.string.coin_toast_success, Toast.LENGTH_SHORT).show()
                            onPurchaseResult(purchase.skus[0], forSubscriptions, true, orderId = pendingOrderId)
                        } else {
                            onPurchaseFail(purchase.skus[0], forSubscriptions, R.string.coin_toast_failed, billingResult.responseCode, pendingOrderId)
                        }
                    }
                }
            } else {
                showLoading.postValue(false)
            }
        }

        /**
         * Results are ignored unless something is actively observing inappSkuDetails. After that,
         * the response code selects the branch: a cancel shows the cancel toast; OK with purchases
         * verifies each one; OK without purchases, and every other code, report a failure.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            if (!this@BillingViewModel.inappSkuDetails.hasActiveObservers()) {
                return
            }

            Logger.d("onPurchasesUpdated", billingResult.responseCode.toString())
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    // The SKU reported is the first SKU of the first purchase, or an empty string
                    // when there is none.
                    onPurchaseFail(purchases?.getOrNull(0)?.skus?.getOrNull(0) ?: "", forSubscriptions, R.string.coin_toast_purchase_cancel, billingResult.responseCode, pendingOrderId)
                    StatManager.instance.trackEvent(
                        "coins",
                        StatEntity("google_cancel", currentSku, billingResult.responseCode.toString(), statChannel)
                    )
                }
                BillingClient.BillingResponseCode.OK -> {
                    if (!purchases.isNullOrEmpty()) {
                        for (purchase in purchases) {
                            // Each purchase is verified separately and records its own success
                            // event.
                            handlePurchase(purchase)
                            StatManager.instance.trackEvent(
                                "coins",
                                StatEntity("google_success", currentSku, null, statChannel)
                            )
                        }
                    } else {
                        onPurchaseFail("", forSubscriptions, R.string.coin_toast_failed, 902, pendingOrderId)
                        StatManager.instance.trackEvent(
                            "coins",
                            StatEntity("google_fail", currentSku, null, statChannel)
                        )
                    }
                }
                else -> {
                    onPurchaseFail(purchases?.getOrNull(0)?.skus?.getOrNull(0) ?: "", forSubscriptions, R.string.coin_toast_failed, billingResult.responseCode, pendingOrderId)
                    StatManager.instance.trackEvent(
                        "coins",
                        StatEntity("google_fail", currentSku, billingResult.responseCode.toString(), statChannel)
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "billing"
    }
}
