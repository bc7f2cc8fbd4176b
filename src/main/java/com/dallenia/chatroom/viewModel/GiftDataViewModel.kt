/*
 * Fetches a streamer's gift data for one date and a paged gift history through a lazily built
 * AnchorWorkRequest, and publishes each result to its own LiveData. Each request runs under
 * safeLaunch, and its error branch posts null, so observers get the same null for a failed call as
 * for a missing list.
 */
package com.dallenia.chatroom.viewModel

import androidx.lifecycle.MutableLiveData
import app.ui.adapter2.UiStateViewModel
import com.common.net.base.safeLaunch
import com.dallenia.chatroom.room2.bean.GiftDataItem
import com.dallenia.chatroom.room2.bean.GiftDataRemoteData
import com.dallenia.chatroom.room2.bean.GiftRecordRemoteData

class GiftDataViewModel : UiStateViewModel() {

    val anchorWorkRequest by lazy {
        AnchorWorkRequest()
    }

    val giftDataList = MutableLiveData<List<GiftDataItem>?>()
    val giftRecord = MutableLiveData<GiftRecordRemoteData?>()
    /**
     * The response's list is posted as-is, or null when the response carries no list.
     */
    fun requestGiftDataList(date: String, streamerId: Long) {
        safeLaunch({
            // the second parameter keeps its default value
            val giftDataRemoteData: GiftDataRemoteData =
                anchorWorkRequest.requestGiftData(date, userId = streamerId)
            val nowGiftDataList = giftDataRemoteData.list
            if (nowGiftDataList != null) {
                giftDataList.postValue(nowGiftDataList!!)
            } else {
                giftDataList.postValue(null)
            }
        }, {
            giftDataList.postValue(null)
        })
    }

    /**
     * lastId is 0 when the caller omits it, and the whole response object goes to giftRecord, not
     * just a list.
     */
    fun requestGiftRecordList(page: Int, lastId: Long = 0, streamerId: Long) {
        safeLaunch({
            // the second parameter keeps its default value
            val data = anchorWorkRequest.requestGiftHistory(page, lastId = lastId, streamerId = streamerId)
            giftRecord.postValue(data)
        }, {
            giftRecord.postValue(null)
        })
    }
}
