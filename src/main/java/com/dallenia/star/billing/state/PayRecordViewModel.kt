/*
 * Loads pay records and consume records page by page. For each type it keeps the last item's id as
 * the cursor for the next request. Results go out through two LiveData: an empty list means the
 * page had no rows, and null is posted from the error callback.
 */
package com.dallenia.star.billing.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.context.Logger
import com.common.net.base.safeLaunch
import com.dallenia.star.billing.request.BillingRequest
import com.dallenia.star.billing.request.PayRecordItem
import com.dallenia.star.billing.request.PayRecordRemoteData

class PayRecordViewModel : ViewModel() {

    val pageSize = 50

    /**
     * Record type codes passed to getPayRecords: 1 for pay and -1 for consume.
     */
    private val payType = 1

    private val consumeType = -1

    /**
     * Cursor for the next pay page; a fresh load resets it to an empty string.
     */
    var offsetPayId: String? = ""

    var offsetConsumeId: String? = ""

    private val paymentRequest by lazy {
        BillingRequest()
    }

    val payRecordLiveData = MutableLiveData<ArrayList<PayRecordItem>?>()

    val consumeRecordLiveData = MutableLiveData<ArrayList<PayRecordItem>?>()

    fun requestConsumeRecord(loadMore: Boolean) {
        safeLaunch({
            // Without this reset, a fresh load would continue from the previous page's cursor.
            if (!loadMore) {
                offsetConsumeId = ""
            }
            Logger.d("dlmu", "requestConsumeRecord loadMore=$loadMore offsetConsumeId=$offsetConsumeId")
            val data = paymentRequest.getPayRecords(consumeType, offsetConsumeId ?: "", pageSize)
            // A null or empty list posts an empty list and leaves the cursor unchanged.
            if ((data.data as PayRecordRemoteData).list.isNullOrEmpty()) {
                consumeRecordLiveData.postValue(arrayListOf())
            } else {
                consumeRecordLiveData.postValue((data.data as PayRecordRemoteData).list)
                // The id of the page's last item becomes the offset for the next loadMore call.
                offsetConsumeId = (data.data as PayRecordRemoteData).list!![(data.data as PayRecordRemoteData).list!!.size - 1].itemId
            }
        }, {
            consumeRecordLiveData.postValue(null)
        })
    }

    /**
     * Same flow as requestConsumeRecord, using type 1 and its own cursor and LiveData.
     */
    fun requestPayRecord(loadMore: Boolean) {
        safeLaunch({
            if (!loadMore) {
                offsetPayId = ""
            }
            Logger.d("dlmu", "requestPayRecord loadMore=$loadMore offsetPayId=$offsetPayId")
            val data = paymentRequest.getPayRecords(payType, offsetPayId ?: "", pageSize)
            if ((data.data as PayRecordRemoteData).list.isNullOrEmpty()) {
                payRecordLiveData.postValue(arrayListOf())
            } else {
                payRecordLiveData.postValue((data.data as PayRecordRemoteData).list)
                offsetPayId = (data.data as PayRecordRemoteData).list!![(data.data as PayRecordRemoteData).list!!.size - 1].itemId
            }
        }, {
            payRecordLiveData.postValue(null)
        })
    }
}
