/*
 * Loads a room's rankings and income and exposes them to observers through LiveData. Each request
 * method starts a coroutine with safeLaunch, fetches through RankRequest and posts the result. Its
 * error block posts null to the same LiveData, so observers must read null as a failed load.
 * postValue is used so results can be set off the main thread.
 */
package com.dallenia.chatroom.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.context.Logger
import app.ui.adapter2.UiStateViewModel
import com.common.net.base.safeLaunch
import com.dallenia.chatroom.home.model.IncomeRemoteData
import com.dallenia.chatroom.home.model.RankItem
import java.util.concurrent.atomic.AtomicBoolean

class RankViewModel : UiStateViewModel() {
    val requesting = AtomicBoolean(false)
    val request = RankRequest()

    val todayRank = MutableLiveData<ArrayList<RankItem>>()

    val weekRank = MutableLiveData<ArrayList<RankItem>>()

    val totalRank = MutableLiveData<ArrayList<RankItem>>()

    val income = MutableLiveData<IncomeRemoteData>()

    val monthlyIncome = MutableLiveData<IncomeRemoteData>()

    fun requestIncome(roomId: Long, month: String) {
        safeLaunch({
            val data = request.getIncome(roomId, month)
            Logger.log("dlmu", "requestIncome $data")
            // An empty month selects the overall income, otherwise the monthly one
            if (TextUtils.isEmpty(month)) {
                income.postValue(data)
            } else {
                monthlyIncome.postValue(data)
            }
        }) {
            // The error path picks the same target as the success path, so a failed monthly
            // request leaves the overall income untouched.
            if (TextUtils.isEmpty(month)) {
                income.postValue(null)
            } else {
                monthlyIncome.postValue(null)
            }
        }
    }

    fun requestRankToday(roomId: Long) {
        safeLaunch({
            val data = request.getRankToday(roomId)
            Logger.log("dlmu", "requestRankToday $data")
            // Only the list from the response is posted; the rest of RankItemRemoteData is
            // dropped.
            todayRank.postValue(data.list)
        }) {
            todayRank.postValue(null)
        }
    }

    /**
     * streamerId is sent as the target user id for the all-time ranking.
     */
    fun requestRankTotal(roomId: Long, streamerId: Long) {
        safeLaunch({
            val data = request.getRankTotal(roomId, streamerId)
            Logger.log("dlmu", "requestRankTotal $data")
            totalRank.postValue(data.list)
        }) {
            totalRank.postValue(null)
        }
    }

    /**
     * Unlike the other requests, this one posts its result without logging it.
     */
    fun requestRankWeek(roomId: Long, streamerId: Long) {
        safeLaunch({
            val data = request.getRankWeek(roomId, streamerId)
            weekRank.postValue(data.list)
        }) {
            weekRank.postValue(null)
        }
    }
}
