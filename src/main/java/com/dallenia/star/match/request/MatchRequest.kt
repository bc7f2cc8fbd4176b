/*
 * Wraps the match service's network calls as suspend functions, and each one returns only the data
 * field of its response. Every method goes through one shared MatchApi instance, which is created
 * on first use. Only postAnchorAction builds its own request body. The other methods pass their
 * arguments straight to the API.
 */
package com.dallenia.star.match.request

import app.api.ServiceApi
import app.match.api.MatchApi
import app.match.api.acceptMatch
import app.match.api.getMatchStatus
import app.match.api.getMatching
import app.match.api.getMatchingInfo
import app.match.api.getRetainMatch
import app.match.api.retainAccept
import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import com.common.net.base.BaseRequest
import com.google.gson.Gson
import com.dallenia.chatroomsignal.match.bean.AnchorActionBean
import com.dallenia.chatroomsignal.match.bean.MatchAnchorsBean
import com.dallenia.chatroomsignal.match.bean.MatchRetainAnchorBean
import com.dallenia.chatroomsignal.match.bean.MatchStatusBean
import com.dallenia.chatroomsignal.match.bean.MatchedResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class MatchRequest : BaseRequest() {
    /**
     * The service is looked up from ServiceApi only on the first access, and every later call
     * reuses it.
     */
    val matchRequestInterface: MatchApi by lazy {
        ServiceApi.getInstance().getService(MatchApi::class.java)
    }

    suspend fun requestMatching(): MatchedResult {
        return matchRequestInterface.getMatching().data
    }

    suspend fun requestAnchors(count: Int): MatchAnchorsBean {
        return matchRequestInterface.getMatchingInfo(count).data
    }

    suspend fun postAnchorAction(
        isAccept: Boolean,
        anchorList: ArrayList<String>?,
        userList: ArrayList<String>?
    ): CommonRemoteData {
        // Either list may be null. A default Gson instance leaves out null fields, so a null list
        // is absent from the JSON rather than sent as null.
        val bean = AnchorActionBean(isAccept, anchorList, userList)

        // The action is sent as a JSON body
        val body = Gson().toJson(bean).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return matchRequestInterface.acceptMatch(body).data
    }

    /**
     * Both ids may be null, and they are handed to retainAccept unchanged.
     */
    suspend fun postRetainAction(matchId: String?, userId: String?, isAccept: Boolean):
            CommonRemoteData {

        return matchRequestInterface.retainAccept(
            matchId, userId, isAccept
        ).data
    }

    suspend fun requestRetainAnchor(): MatchRetainAnchorBean {
        return matchRequestInterface.getRetainMatch().data
    }


    /**
     * Like the other methods, this one suspends until the call finishes, then drops the response
     * wrapper and returns its data.
     */
    suspend fun requestMatchAvailable(): MatchStatusBean {
        return matchRequestInterface.getMatchStatus().data
    }
}
