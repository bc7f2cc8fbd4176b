/*
 * Drives a store and backpack screen for items the user can list, wear, cancel and buy. The list,
 * catalogue, wear and cancel calls each build a protobuf request and send it through ProtoRequests
 * under a method name. Each delivers a success or failed DataResult on a fresh LiveData returned
 * to the caller. Buying is a chain: createOrder raises showLoading, CreateOrderCallback starts
 * payOrder with the server's order on success, and payOrder reports through purchaseResult and
 * clears showLoading. purchaseStoreItem is a separate coroutine purchase path through
 * GameStoreRequest, and source picks the label of its stats events.
 */
package com.dallenia.star.state

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.ErrorToaster
import app.network.ApiObserver
import app.network.ProtoRequests
import app.network.RxUtils
import app.chatroom.mic.base.BaseObservableViewModel
import app.context.AppContext
import app.context.Logger
import app.syvinex.adapter.PayResult
import app.stat2.StatManager
import com.zalrivo.model.pb.Constant.PaymentCurrency
import com.zalrivo.model.pb.Constant.PaymentMode
import com.zalrivo.model.pb.Syvinex
import com.zalrivo.model.pb.Syvinex.SyvinexCancelReq
import com.zalrivo.model.pb.Syvinex.SyvinexCancelRsp
import com.zalrivo.model.pb.Syvinex.SyvinexCatalogueReq
import com.zalrivo.model.pb.Syvinex.SyvinexCatalogueRsp
import com.zalrivo.model.pb.Syvinex.SyvinexItem
import com.zalrivo.model.pb.Syvinex.SyvinexItemType
import com.zalrivo.model.pb.Syvinex.SyvinexListReq
import com.zalrivo.model.pb.Syvinex.SyvinexListRsp
import com.zalrivo.model.pb.Syvinex.SyvinexOrderCreateReq
import com.zalrivo.model.pb.Syvinex.SyvinexOrderCreateRsp
import com.zalrivo.model.pb.Syvinex.SyvinexOrderPayReq
import com.zalrivo.model.pb.Syvinex.SyvinexOrderPayRsp
import com.zalrivo.model.pb.Syvinex.SyvinexWearReq
import com.zalrivo.model.pb.Syvinex.SyvinexWearRsp
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.star.R
import com.dallenia.star.game.data.BackpackTab
import com.dallenia.star.game.data.GamePropsRemoteData
import com.dallenia.star.game.data.GameStorePriceRemoteData
import com.dallenia.star.game.request.GameStoreRequest
import com.dallenia.stat.StatEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameStoreViewModel : BaseObservableViewModel() {
    /**
     * Created on first use, which is the first purchaseStoreItem call; no other method here
     * touches it.
     */
    private val request by lazy {
        GameStoreRequest()
    }

    /**
     * Filled only by loadBackpackTabs, with six tabs in a fixed order.
     */
    val backpackTabs = MutableLiveData<ArrayList<BackpackTab>>()
    val priceData = MutableLiveData<GameStorePriceRemoteData>()
    val propsData = MutableLiveData<GamePropsRemoteData>()
    /**
     * Set to true on the main thread by purchaseStoreItem, together with from = "store", when the
     * purchase response head code is 455.
     */
    val storeRefresh = MutableLiveData<Boolean>()
    var tabIndex = 0
    // set from where to store need refresh
    var from = ""
    var source = 0   // store entry used for purchase stats: 1 entry effect, 2 text bubble, 3 entry background
    /**
     * Outcome of the payment that CreateOrderCallback starts. payOrder posts PayResult(true) on
     * success and PayResult(false) with a code and message on failure, so observers of this field,
     * not of payOrder's return value, see each purchase.
     */
    val purchaseResult = MutableLiveData<PayResult>()
    /**
     * Posted true when order creation succeeds and payment begins, and false when creation fails;
     * payOrder does not reset it.
     */
    val payingState = MutableLiveData<Boolean>()
    /**
     * Each call makes its own LiveData, so the caller must observe the returned instance. Results
     * use setValue, which LiveData only accepts on the main thread, so this relies on
     * subscribeMain delivering callbacks there.
     */
    fun cancelSyvinex(itemId: Long, itemType: SyvinexItemType, uid: Long): MutableLiveData<DataResult<SyvinexCancelRsp>> {
        val data = MutableLiveData<DataResult<SyvinexCancelRsp>>()
        val req = SyvinexCancelReq.newBuilder().setType(itemType).setItemId(itemId).setUid(uid).build()
        ProtoRequests.request(req, "zalrivo.syvinex.cancel", SyvinexCancelRsp.PARSER).run {
            RxUtils.subscribeMain(this, object : ApiObserver<SyvinexCancelRsp>(rxDisposable) {
                override fun getRetCode(o: SyvinexCancelRsp): Int {
                    return o.retCode
                }

                override fun onSuccess(o: SyvinexCancelRsp) {
                    data.value = DataResult.success(o)
                }

                // Thrown errors become code -1 with the generic unknown-error string, while onFail
                // below keeps only the server's message. The same mapping recurs in listSyvinex,
                // wearSyvinex and CatalogueCallback.
                override fun onException(e: Throwable?) {
                    data.value = DataResult.failed(-1, AppContext.get().getString(R.string.chatroom_error_unknow))
                }

                override fun onFail(i: Int, s: String?) {
                    data.value = DataResult.failed(s)
                }
            })
        }
        return data
    }

    fun listSyvinex(uid: String?, itemType: SyvinexItemType): MutableLiveData<DataResult<SyvinexListRsp>> {
        val data = MutableLiveData<DataResult<SyvinexListRsp>>()
        // isEmpty covers null as well as "", which is what lets the uid!! below hold; in that case
        // the returned LiveData never emits. A uid such as "12a" passes this check and throws
        // NumberFormatException on toLong.
        if (TextUtils.isEmpty(uid)) {
            return data
        }
        val req = SyvinexListReq.newBuilder().setType(itemType).setUid(uid!!.toLong()).build()
        ProtoRequests.request(req, "zalrivo.syvinex.list", SyvinexListRsp.PARSER).run {
            RxUtils.subscribeMain(this, object : ApiObserver<SyvinexListRsp>(rxDisposable) {
                override fun getRetCode(o: SyvinexListRsp): Int {
                    return o.retCode
                }

                override fun onSuccess(o: SyvinexListRsp) {
                    data.value = DataResult.success(o)
                }

                override fun onException(e: Throwable?) {
                    data.value = DataResult.failed(-1, AppContext.get().getString(R.string.chatroom_error_unknow))
                }

                override fun onFail(i: Int, s: String?) {
                    data.value = DataResult.failed(s)
                }
            })
        }
        return data
    }

    /**
     * Sends the same three fields as cancelSyvinex to a different method name and wraps the reply
     * the same way.
     */
    fun wearSyvinex(itemId: Long, itemType: SyvinexItemType, uid: Long): MutableLiveData<DataResult<SyvinexWearRsp>> {
        val data = MutableLiveData<DataResult<SyvinexWearRsp>>()
        val req = SyvinexWearReq.newBuilder().setType(itemType).setItemId(itemId).setUid(uid).build()
        ProtoRequests.request(req, "zalrivo.syvinex.wear", SyvinexWearRsp.PARSER).run {
            RxUtils.subscribeMain(this, object : ApiObserver<SyvinexWearRsp>(rxDisposable) {
                override fun getRetCode(o: SyvinexWearRsp): Int {
                    return o.retCode
                }

                override fun onSuccess(o: SyvinexWearRsp) {
                    data.value = DataResult.success(o)
                }

                override fun onException(e: Throwable?) {
                    data.value = DataResult.failed(-1, AppContext.get().getString(R.string.chatroom_error_unknow))
                }

                override fun onFail(i: Int, s: String?) {
                    data.value = DataResult.failed(s)
                }
            })
        }
        return data

    }


    /**
     * Starts the buy chain. The returned LiveData only reports the creation step; the payment that
     * follows reports through purchaseResult and payingState.
     */
    fun createOrder(uid: Long, itemType: Syvinex.SyvinexItemType, catalogueItemId: Long, itemId: Long, priceId: Long, itemDuration: Long, quantity: Long, pricePerUnit: Long): MutableLiveData<DataResult<SyvinexOrderCreateRsp>> {
        // Uses setValue, not postValue, so this must be called on the main thread. It is cleared
        // by CreateOrderCallback.onFail or by the payOrder outcome.
        showLoading.value = true
        val data = MutableLiveData<DataResult<SyvinexOrderCreateRsp>>()
        val req = SyvinexOrderCreateReq.newBuilder().setUid(uid).setItemType(itemType).setCatalogueItemId(catalogueItemId)
            .setItemId(itemId).setPriceId(priceId).setItemDuration(itemDuration).setQuantity(quantity).setPricePerUnit(pricePerUnit).build()
        ProtoRequests.request(req, "zalrivo.syvinex.ordercreate", SyvinexOrderCreateRsp.PARSER).run {
            // The callback receives this view model so that on success it can call payOrder and
            // post to payingState and showLoading.
            RxUtils.subscribeMain(this, CreateOrderCallback(data, this@GameStoreViewModel, rxDisposable))
        }
        return data
    }

    /**
     * Called by CreateOrderCallback, which ignores the returned LiveData, so UI feedback comes
     * from purchaseResult and showLoading, both posted here.
     */
    fun payOrder(uid: Long, syvinexOrderId: Long, paymentCurrency: PaymentCurrency, paymentMode: PaymentMode): MutableLiveData<DataResult<SyvinexOrderPayRsp>> {
        val data = MutableLiveData<DataResult<SyvinexOrderPayRsp>>()
        val req = SyvinexOrderPayReq.newBuilder().setUid(uid).setSyvinexOrderId(syvinexOrderId).setPaymentCurrency(paymentCurrency).setPaymentMode(paymentMode).build()
        ProtoRequests.request(req, "zalrivo.syvinex.orderpay", SyvinexOrderPayRsp.PARSER).run {
            RxUtils.subscribeMain(this, object : ApiObserver<SyvinexOrderPayRsp>(rxDisposable) {
                override fun getRetCode(rsp: SyvinexOrderPayRsp): Int {
                    val code = rsp.retCode
                    // A nonzero code is turned into a failed PayResult right here, before the code
                    // is returned. Example: retCode 7 with no msg set posts PayResult(false) with
                    // code 7 and message "error". With msg set, that text is used instead.
                    if (code != 0) {
                        showLoading.postValue(false)
                        val result = PayResult(false)
                        result.code = code
                        result.message = if (rsp.hasMsg()) {
                            rsp.msg
                        } else {
                            "error"
                        }
                        purchaseResult.postValue(result)
                        Logger.d("ben", "pay error msg = ${rsp.msg}")
                    }
                    return rsp.retCode
                }

                override fun onSuccess(rsp: SyvinexOrderPayRsp) {
                    data.value = DataResult.success(rsp)
                    Logger.d("ben", "pay success")
                    purchaseResult.postValue(PayResult(true))
                    showLoading.postValue(false)
                }

                override fun onException(e: Throwable?) {
                    data.value = DataResult.failed(-1, AppContext.get().getString(R.string.chatroom_error_unknow))

                }

                // Mirrors the nonzero-code branch above but takes the code and message from the
                // observer. It also fills data and logs the message.
                override fun onFail(i: Int, s: String?) {
                    data.value = DataResult.failed(s)
                    val result = PayResult(false)
                    result.code = i
                    result.message = s
                    purchaseResult.postValue(result)
                    showLoading.postValue(false)
                    Logger.d("ben", "pay error msg = $s")
                }

                override fun onFailWithHttpErrorMsg(i: Int, s: String?) {
                    super.onFailWithHttpErrorMsg(i, s)
                }
            })
        }
        return data
    }


    fun loadCatalogue(uid: String?, itemType: SyvinexItemType): MutableLiveData<DataResult<SyvinexCatalogueRsp>> {
        val data = MutableLiveData<DataResult<SyvinexCatalogueRsp>>()
        // Same rule as listSyvinex. An empty uid yields a LiveData that never emits, and a
        // non-numeric uid throws on toLong().
        if (TextUtils.isEmpty(uid)) {
            return data
        }
        val req = SyvinexCatalogueReq.newBuilder().setType(itemType).setUid(uid!!.toLong()).build()
        ProtoRequests.request(req, "zalrivo.syvinex.catalogue", SyvinexCatalogueRsp.PARSER).run {
            // CatalogueCallback applies the same success and failure mapping as the inline
            // observers above.
            RxUtils.subscribeMain(this, CatalogueCallback(data, rxDisposable))
        }
        return data
    }

    /**
     * Builds six fixed tabs. Index i picks both the label and the SyvinexItemType, and it also
     * becomes the item id (0..5). Tab 0 is preselected. postValue lets this run off the main
     * thread.
     */
    fun loadBackpackTabs(context: Context) {
        val list = ArrayList<BackpackTab>()
        // The else branches of both when expressions cannot be reached for i in 0..5. They exist
        // because a when used as a value over an Int must be exhaustive. Labels and types stay
        // paired only by index, so adding a tab means widening the range and extending both whens
        // together.
        for (i in 0..5) {
            val name = when (i) {
                0 -> {
                    context.getString(R.string.chatroom_globle_avatar)
                }
                1 -> {
                    context.getString(R.string.game_store_mount)
                }
                2 -> {
                    context.getString(R.string.chatroom_globle_chat_bubble)
                }
                3 -> {
                    context.getString(R.string.item_entrance_effect)
                }
                4 -> {
                    context.getString(R.string.item_dice)
                }
                5 -> {
                    context.getString(R.string.item_chess)
                }
                else -> {
                    ""
                }
            }
            val type = when (i) {
                0 -> {
                    SyvinexItemType.DIT_AVATAR_FRAME
                }
                1 -> {
                    SyvinexItemType.DIT_MOUNT
                }
                2 -> {
                    SyvinexItemType.DIT_CHAT_BUBBLE
                }
                3 -> {
                    SyvinexItemType.DIT_ENTRY_ANIMATION
                }
                4 -> {
                    SyvinexItemType.DIT_DICE
                }
                5 -> {
                    SyvinexItemType.DIT_CHESS
                }
                else -> {
                    SyvinexItemType.DIT_AVATAR_FRAME
                }
            }
            val item = SyvinexItem.newBuilder()
                .setName(name)
                .setId(i.toLong())
                .setType(type)
                .build()
            val tab = BackpackTab(item)
            if (0 == i) {
                tab.mSelected = true
            }
            list.add(tab)
        }
        backpackTabs.postValue(list)
    }


    /**
     * A Throwable callback for a failed purchase. It clears showLoading and records the fail event
     * labelled by model.source. Any source other than 1, 2 or 3, including the default 0, records
     * nothing. postValue lets it run from any thread.
     */
    class PurchaseFailureHandler(private val model: GameStoreViewModel) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            model.showLoading.postValue(false)
            when (model.source) {
                1 -> {
                    StatManager.instance.trackEvent("tools_shop_confirm_buy_fail", StatEntity(null, "entry effect"))
                }
                2 -> {
                    StatManager.instance.trackEvent("tools_shop_confirm_buy_fail", StatEntity(null, "text bubble"))
                }
                3 -> {
                    StatManager.instance.trackEvent("tools_shop_confirm_buy_fail", StatEntity(null, "entry background"))
                }
            }
        }

    }

    /**
     * Runs the request on the caller's coroutine dispatcher. A valid response posts the returned
     * props, clears showLoading and returns early. Otherwise the error is handled on the main
     * thread before the code below runs.
     */
    suspend fun purchaseStoreItem(purchaseId: String, type: Int, context: Context) {
        val response = request.purchaseProp(purchaseId, type)
        if (response.valid()) {
            propsData.postValue(response.data)
            showLoading.postValue(false)
            return
        } else {
            // Switches to Main because the toast needs the UI thread and storeRefresh is set with
            // setValue, which LiveData only allows there.
            withContext(Dispatchers.Main) {
                ErrorToaster.checkResponse(context, response.head)
                if (response.head.code == 455) {
                    from = "store"
                    storeRefresh.value = true
                }
            }
        }
        when (source) {
            1 -> {
                StatManager.instance.trackEvent("tools_shop_confirm_buy_success", StatEntity(null, "entry effect"))
            }
            2 -> {
                StatManager.instance.trackEvent("tools_shop_confirm_buy_success", StatEntity(null, "text bubble"))
            }
            3 -> {
                StatManager.instance.trackEvent("tools_shop_confirm_buy_success", StatEntity(null, "entry background"))
            }
        }
        // Reached only on the non-valid path, so the loading flag is cleared there too.
        showLoading.postValue(false)

    }


    /**
     * Handles the order-creation reply for createOrder and, on success, moves straight on to
     * payment.
     */
    class CreateOrderCallback(
        private val data: MutableLiveData<DataResult<SyvinexOrderCreateRsp>>,
        private val model: GameStoreViewModel,
        disposable: io.reactivex.disposables.CompositeDisposable
    ) : ApiObserver<SyvinexOrderCreateRsp>(disposable) {
        override fun getRetCode(rsp: SyvinexOrderCreateRsp): Int {
            return rsp.retCode
        }

        /**
         * Payment uses the uid, order id, currency and mode from the order the server returned,
         * not the arguments given to createOrder. payingState goes true before payOrder is called.
         */
        override fun onSuccess(rsp: SyvinexOrderCreateRsp) {
            Logger.d("ben", " create order success order id =${rsp.syvinexOrder.id} ")
            data.value = DataResult.success(rsp)
            val uid = rsp.syvinexOrder.uid
            val id = rsp.syvinexOrder.id
            val paymentCurrency = rsp.syvinexOrder.paymentCurrency
            val paymentMode = rsp.syvinexOrder.paymentMode
            model.payingState.postValue(true)
            model.payOrder(uid, id, paymentCurrency, paymentMode)

        }

        override fun onException(e: Throwable?) {
            data.value = DataResult.failed(-1, AppContext.get().getString(R.string.chatroom_error_unknow))
        }

        /**
         * A rejected creation ends the chain here: loading and paying state both go false and no
         * payment is attempted.
         */
        override fun onFail(i: Int, s: String?) {
            data.value = DataResult.failed(s)
            Logger.d("ben", " create order error, msg =$s ")
            model.showLoading.postValue(false)
            model.payingState.postValue(false)
        }
    }

    /**
     * Same result mapping as the inline observers in listSyvinex and wearSyvinex, written as a
     * named class for loadCatalogue.
     */
    class CatalogueCallback(private val data: MutableLiveData<DataResult<SyvinexCatalogueRsp>>, disposable: io.reactivex.disposables.CompositeDisposable) : ApiObserver<SyvinexCatalogueRsp>(disposable) {
        override fun getRetCode(rsp: SyvinexCatalogueRsp): Int {
            return rsp.retCode
        }

        override fun onSuccess(rsp: SyvinexCatalogueRsp) {
            data.value = DataResult.success(rsp)
        }

        override fun onException(e: Throwable?) {
            data.value = DataResult.failed(-1, AppContext.get().getString(R.string.chatroom_error_unknow))
        }

        override fun onFail(i: Int, s: String?) {
            data.value = DataResult.failed(s)
        }
    }
}
