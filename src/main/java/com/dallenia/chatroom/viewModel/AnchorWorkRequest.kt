/*
 * Wraps the ContributeApi service: each suspend method passes its arguments unchanged to one
 * service call and returns only that response's data field, dropping the rest of the response
 * wrapper. The service is created on first use through ServiceApi and then reused by every call.
 * Callers must run these methods from a coroutine, and this class catches no exception thrown by a
 * service call, so failures reach the caller.
 */
package com.dallenia.chatroom.viewModel

import app.room.viewmodel.ContributeApi
import app.room.viewmodel.*
import app.api.ServiceApi
import com.common.net.base.BaseRequest
import com.dallenia.chatroom.room2.bean.GameRevenueBean
import com.dallenia.chatroom.room2.bean.GameRevenueHistoryRemoteData
import com.dallenia.chatroom.room2.bean.GiftDataRemoteData
import com.dallenia.chatroom.room2.bean.GiftRecordRemoteData
import com.dallenia.chatroom.room2.bean.WorkTimeHistoryItem
import com.dallenia.chatroom.room2.bean.WorkTimeHistoryRemoteData

class AnchorWorkRequest: BaseRequest() {
    /**
     * Kotlin's lazy is synchronized by default, so two threads that first touch this together
     * still fetch the service only once.
     */
    val anchorWorkInterface: ContributeApi by lazy { ServiceApi.getInstance().getService(ContributeApi::class.java) }

    /**
     * 查看当前工作时长
     */
    suspend fun requestWorkTimeMonthData(time: Long): WorkTimeHistoryItem {
        return anchorWorkInterface.getCurrentWorkTime(time).data
    }

    /**
     * 礼物历史数据
     */
    suspend fun requestGiftHistory(page: Int = 1, pageSize: Int = 25, lastId: Long, streamerId: Long): GiftRecordRemoteData {
        return anchorWorkInterface.getGiftRecord(page, pageSize, lastId, streamerId).data
    }

    /**
     * 查看当前流水
     */
    suspend fun requestRevenueWeekData(time: Long): GameRevenueBean {
        return anchorWorkInterface.getGameRevenue(time).data
    }

    /**
     * 历史流水
     */
    suspend fun requestRevenueHistoryData(date: String, userId: Long): GameRevenueHistoryRemoteData {
        return anchorWorkInterface.getGameRevenueHistory(date, userId).data
    }

    /**
     * 查看礼物数据
     */
    suspend fun requestGiftData(roomId: String = "", pageSize: Int = 5, userId: Long): GiftDataRemoteData {
        return anchorWorkInterface.getGiftData(roomId, pageSize, userId).data
    }

    /**
     * 查看历史工作时长
     */
    suspend fun requestWorkTimeHistoryData(roomId: String = "", pageSize: Int = 15, userId: Long): WorkTimeHistoryRemoteData {
        return anchorWorkInterface.getWorkTimeHistory(roomId, pageSize, userId).data
    }
}
