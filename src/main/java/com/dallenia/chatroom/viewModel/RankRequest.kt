/*
 * Fetches a room's contribution rankings (today, week and all time) and its income list from the
 * hall rank service. Each method suspends until the remote call returns and then hands back only
 * the response's data field. The service object is shared by all calls.
 */
package com.dallenia.chatroom.viewModel

import ludo.hall.api.HallRankApi
import ludo.hall.api.*
import app.api.ServiceApi
import com.common.net.base.BaseRequest
import com.dallenia.chatroom.home.model.IncomeRemoteData
import com.dallenia.chatroom.home.model.RankItemRemoteData

class RankRequest : BaseRequest() {
    /**
     * Resolved from ServiceApi on the first read of value, then reused by every later call.
     */
    private val rankInterface: Lazy<HallRankApi> = lazy {
        ServiceApi.instance.getService(
            HallRankApi::class.java
        )
    }
    fun getRankService(): HallRankApi = rankInterface.value

    suspend fun getRankToday(roomId:Long): RankItemRemoteData{
        return getRankService().fetchContributeToday(roomId).data
    }
    suspend fun getRankWeek(roomId:Long,targetUserId:Long): RankItemRemoteData {
        return getRankService().fetchContributeWeek(roomId,targetUserId).data
    }
    suspend fun getRankTotal(roomId:Long,targetUserId:Long): RankItemRemoteData {
        return getRankService().fetchContributeHistory(roomId,targetUserId).data
    }

    /**
     * time is passed through unchanged, null included.
     */
    suspend fun getIncome(roomId: Long, time: String?): IncomeRemoteData {
        return getRankService().fetchRevenueList(roomId,time).data
    }

}
