/*
 * Loads a streamer's work-time data and turns it into a flat list of typed wrappers that views
 * observe through LiveData. The first load fetches the month summary and the first history page at
 * the same time, then posts the summary rows followed by the history rows to workTimeList. Each
 * later page is fetched by month and posted on its own to moreWorkTimeList. Both paths share one
 * lazily created AnchorWorkRequest.
 */
package com.dallenia.chatroom.viewModel

import androidx.lifecycle.MutableLiveData
import app.ui.adapter2.UiStateViewModel
import app.context.Logger
import com.common.data.net.simple.simpleSafeLaunch
import com.common.data.net.simple.simpleSafeLaunchWithToast
import com.dallenia.chatroom.room2.bean.WorkTimeHistoryItem
import com.dallenia.chatroom.room2.bean.WorkTimeHistoryRemoteData
import com.dallenia.chatroom.room2.bean.WorkTimeWrapper
import kotlinx.coroutines.async

class WorkTimeViewModel : UiStateViewModel() {
    val workTimeList = MutableLiveData<List<WorkTimeWrapper>>()
    val moreWorkTimeList = MutableLiveData<List<WorkTimeWrapper>>()

    val anchorWorkRequest: AnchorWorkRequest by lazy {
        AnchorWorkRequest()
    }

    // View type 1 wraps a single history entry
    private fun toWrappers(list: List<WorkTimeHistoryItem>?): MutableList<WorkTimeWrapper> {
        val wrappers = mutableListOf<WorkTimeWrapper>()
        list?.forEach {
            wrappers.add(WorkTimeWrapper(type = 1, historyItem = it))
        }
        return wrappers
    }

    fun requestWorkTimeData(streamerId: Long) {
        simpleSafeLaunch {
            // Both requests start together. Each one catches its own exception and returns an
            // empty default object, so a failure in one does not stop the other.
            val topResult = async {
                try {
                    anchorWorkRequest.requestWorkTimeMonthData(streamerId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    WorkTimeHistoryItem()
                }
            }
            val historyResult = async {
                try {
                    anchorWorkRequest.requestWorkTimeHistoryData("", userId = streamerId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    WorkTimeHistoryRemoteData()
                }
            }
            // If awaiting or building throws, the rows added so far (possibly none) are still
            // posted below.
            val wrappers = mutableListOf<WorkTimeWrapper>()
            try {
                val topData = topResult.await()
                // View type 2 holds the month summary, view type 3 follows it with no data
                topData?.let {
                    wrappers.add(WorkTimeWrapper(type = 2, monthItem = it))
                    wrappers.add(WorkTimeWrapper(type = 3))
                }

                val historyData = historyResult.await()

                // A null history list leaves only the summary rows.
                historyData.list?.let {
                    wrappers.addAll(toWrappers(it))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d("workTimeViewModel", e.message)
            }
            workTimeList.postValue(wrappers)
        }
    }

    fun requestWorkTimeDataMore(month: String, streamerId: Long) {
        simpleSafeLaunchWithToast({
            val historyData = anchorWorkRequest.requestWorkTimeHistoryData(month, userId = streamerId)
            // A null page list posts an empty list.
            moreWorkTimeList.postValue(toWrappers(historyData.list))
        }, false)
    }
}
