/*
 * Holds the matching screen's state and turns MatchRequest calls into LiveData updates that
 * observers react to. Each request runs inside safeLaunch or simpleSafeLaunchWithToast and posts
 * its outcome, rather than returning it. Anchor lists and match results post null on error, so
 * observers can tell a failure from an old value. The anchor and retain action posts publish
 * nothing.
 */
package com.dallenia.star.match.state

import androidx.lifecycle.MutableLiveData
import app.ui.adapter2.UiStateViewModel
import com.zalrivo.model.pb.PushMsg
import com.common.data.net.simple.simpleSafeLaunchWithToast
import com.common.net.base.safeLaunch
import com.dallenia.chatroomsignal.match.bean.MatchAnchorsBean
import com.dallenia.chatroomsignal.match.bean.MatchRetainAnchorBean
import com.dallenia.chatroomsignal.match.bean.MatchedResult
import com.dallenia.star.match.request.MatchRequest

class MatchingViewModel : UiStateViewModel() {
    var matchType: PushMsg.MatchType? = null
    var anchorUid: Long = 0
    var roomUid: Long = 0

    /**
     * Built on first use, so a view model that never issues a request never creates a
     * MatchRequest.
     */
    private val matchRequest by lazy { MatchRequest() }


    val anchorsLiveData = MutableLiveData<MatchAnchorsBean?>()
    val matchResultLiveData = MutableLiveData<MatchedResult?>()
    var matchKey: String = ""
    var uuid: String = ""

    val countdownLiveData = MutableLiveData<Long>()
    val retainAnchorLiveData = MutableLiveData<MatchRetainAnchorBean>()

    fun requestAnchors(count: Int) {
        // postValue is used because it may be called from any thread; the value reaches observers
        // on the main thread.
        safeLaunch(block = {
            val result = matchRequest.requestAnchors(count = count)
            anchorsLiveData.postValue(result)
        }, onError = {
            anchorsLiveData.postValue(null)
        })
    }

    fun requestMatching() {
        safeLaunch(block = {
            val data = matchRequest.requestMatching()
            data.uuid?.let {
                uuid = it
            }
            matchResultLiveData.postValue(data)
        }, onError = {
            matchResultLiveData.postValue(null)
        })
    }

    fun postAnchorAction(
        accept: Boolean,
        imUserIds: ArrayList<String>,
        roomUserIds: ArrayList<String>
    ) {
        simpleSafeLaunchWithToast(block = {
            matchRequest.postAnchorAction(accept, imUserIds, roomUserIds)
        }, false)
    }

    fun postRetainAction(matchId: String, roomId: String, accept: Boolean) {
        simpleSafeLaunchWithToast(block = {
            matchRequest.postRetainAction(matchId, roomId, accept)
        }, false)
    }

    fun requestRetainAnchor() {
        simpleSafeLaunchWithToast(block = {
            val result = matchRequest.requestRetainAnchor()
            // Only anchors with a valid room are offered
            if (result.roomId > 0)
                retainAnchorLiveData.postValue(result)
        }, false)
    }

}
