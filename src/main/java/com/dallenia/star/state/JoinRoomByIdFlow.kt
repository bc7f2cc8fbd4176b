/*
 * Joins a room by id through a new GameRequest and publishes the outcome. An empty roomId in the
 * result counts as failure, so a retry is requested and a "fail" stat is tracked. Otherwise a
 * "success" stat is tracked, the result becomes roomInfo, the retry count resets, and the audience
 * and room-ready live data are posted from the room status and user list.
 */
package com.dallenia.star.state

import android.text.TextUtils
import app.api.ServiceApi
import app.context.Logger
import app.stat2.StatManager
import com.dallenia.stat.StatEntity

internal suspend fun GameViewModel.joinRoomByIdFlow(roomId: String) {
    val gameRequest = GameRequestFactory()
    val result = gameRequest.joinRoomById(roomId)
    // TextUtils.isEmpty is also true for null, so a missing roomId takes the failure path too.
    if (TextUtils.isEmpty(result.roomId)) {
        retryJoin(roomId, false)
        StatManager.trackEvent(
            "join_room_result", StatEntity(
                ServiceApi.getInstance().requestTime.toString(),
                sessionId,
                "fail",
                selfUserId,
                "roomId",
                roomId
            )
        )
    } else {
        Logger.info("tabletop", "joinFriendRoom result $result")
        StatManager.trackEvent(
            "join_room_result", StatEntity(
                ServiceApi.getInstance().requestTime.toString(),
                sessionId,
                "success",
                selfUserId,
                "roomId",
                roomId
            )
        )
        this.roomInfo = result
        if (this.roomInfo != null) {
            joinRetryCount.set(0)
            val curRoomInfo = this.roomInfo!!
            // The not-ready case, as in joinFriendRoomFlow. Unlike that flow, audience is always
            // posted here: false when selfUserId is in users, else true.
            if (curRoomInfo.status <= 0) {
                //房间未准备好
                val hasCrush = this.roomInfo!!.users.any { user ->
                    TextUtils.isEmpty(selfUserId).not() && selfUserId == user.userId
                }
                // An empty selfUserId never matches, so it yields audience true.
                audienceLiveData.postValue(hasCrush.not())
                roomReadyLiveData.postValue(false)

            } else {
                // For example, status 1 posts audience true and ready true, whatever the user list
                // holds.
                audienceLiveData.postValue(true)
                roomReadyLiveData.postValue(true)
            }
        }
    }
}
