package com.dallenia.star.state

import android.text.TextUtils
import app.api.ServiceApi
import app.context.Logger
import app.stat2.StatManager
import com.dallenia.stat.StatEntity

/**
 * 尝试加入好友房间
 *
 * @param userId 好友用户ID
 */
internal suspend fun GameViewModel.joinFriendRoomFlow(userId: String) {
    // A new request object for each join attempt.
    val gameRequest = GameRequestFactory()
    val result = gameRequest.joinFriendRoom(userId)
    // An empty roomId counts as a failed join. The retry starts before the fail stat is sent. Here
    // the flag is true; joinRoomByIdFlow passes false with a room id.
    if (TextUtils.isEmpty(result.roomId)) {
        retryJoin(userId, true)
        StatManager.trackEvent(
            "join_room_result", StatEntity(
                ServiceApi.getInstance().requestTime.toString(),
                sessionId,
                "fail",
                selfUserId,
                "uid",
                userId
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
                "uid",
                userId
            )
        )
        // roomInfo is only replaced after a successful join.
        roomInfo = result
        roomInfo?.let {
            // A successful join resets the retry count to 0.
            joinRetryCount.set(0)
            // status <= 0 means the room is not ready. Audience is posted true only when selfUserId
            // is absent from users. An empty selfUserId never matches, so it always leads to
            // audience. When the user is found, audience is left as it was.
            if (it.status <= 0) {
                roomReadyLiveData.postValue(false)
                var isUserRecordExists = false
                for (user in roomInfo!!.users) {
                    if (!TextUtils.isEmpty(selfUserId) && selfUserId == user.userId) {
                        isUserRecordExists = true
                        break
                    }
                }
                if (!isUserRecordExists) {
                    audienceLiveData.postValue(true)
                }
            } else {
                // A ready room always puts this client in audience mode.
                audienceLiveData.postValue(true)
                roomReadyLiveData.postValue(true)
            }
        }
    }
}
