/*
 * Loads a streamer's game revenue as wrapped rows for a list. The first load fetches the weekly
 * summary and the history at the same time. It posts one list to revenueData: a type-1 summary row
 * and then type-2 history rows. Loading more by year posts only type-2 rows to moreRevenueData.
 */
package com.dallenia.chatroom.viewModel

import androidx.lifecycle.MutableLiveData
import app.ui.adapter2.UiStateViewModel
import com.common.data.net.simple.simpleSafeLaunch
import com.common.data.net.simple.simpleSafeLaunchWithToast
import com.dallenia.chatroom.room2.bean.GameRevenueBean
import com.dallenia.chatroom.room2.bean.GameRevenueHistoryRemoteData
import com.dallenia.chatroom.room2.bean.GameRevenueWrapper
import com.dallenia.chatroom.room2.bean.RevenueItem
import kotlinx.coroutines.async

class GameRevenueViewModel : UiStateViewModel() {

    val anchorWorkRequest by lazy { AnchorWorkRequest() }

    private var revenueData = MutableLiveData<List<GameRevenueWrapper>>()

    private var moreRevenueData = MutableLiveData<List<GameRevenueWrapper>>()

    fun getRevenueData(): MutableLiveData<List<GameRevenueWrapper>> = revenueData
    fun getMoreRevenueData(): MutableLiveData<List<GameRevenueWrapper>> = moreRevenueData

    /**
     * A null list gives an empty result. Each item becomes a type-2 row, on the first load and on
     * later loads.
     */
    fun wrapRevenueItems(list: List<RevenueItem>?): List<GameRevenueWrapper> {
        val ret = mutableListOf<GameRevenueWrapper>()
        list?.forEach {
            ret.add(GameRevenueWrapper(2, historyItem = it))
        }
        return ret
    }

    fun requestGameRevenueData(streamerId: Long) {
        simpleSafeLaunch {
            val list =  mutableListOf<GameRevenueWrapper>()
            // Each request catches its own exception and falls back to an empty bean, so one
            // failed call neither cancels the other nor stops the post. If both fail, the list
            // still holds one empty summary row.
            val deferredGameRevenue = async {
                try {
                    anchorWorkRequest.requestRevenueWeekData(streamerId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    GameRevenueBean()
                }
            }
            val deferredHistoryRevenue = async {
                try {
                    anchorWorkRequest.requestRevenueHistoryData("", streamerId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    GameRevenueHistoryRemoteData()
                }
            }
            // The summary is added before the history is awaited, so it stays at index 0 whichever
            // request finishes first.
            list.add(GameRevenueWrapper(1, deferredGameRevenue.await()))
            val revenueHistoryData = deferredHistoryRevenue.await()
            list.addAll(wrapRevenueItems(revenueHistoryData.list))
            revenueData.postValue(list)
        }
    }

    fun requestGameRevenueDataMore(yearStr: String, streamerId: Long) {
        simpleSafeLaunchWithToast({
            val dataMore = anchorWorkRequest.requestRevenueHistoryData(yearStr, streamerId)
            moreRevenueData.postValue(wrapRevenueItems(dataMore.list))
        }, false)
    }

}
