/*
 * Room-request failure listener that only writes a debug log with the code and detail; the failure
 * type and message are not used.
 */
package com.dallenia.star.state

import app.context.Logger
import com.dallenia.chatroom.room.request.RoomRequest

internal class ActivityInfoFailCallback : RoomRequest.FailureListener {
    override fun onFailure(failureType: RoomRequest.FailureType, s: String, code: Long, detail: String) {
        Logger.d("tabletop", "GameViewModel getActivityInfo fail!!! $code $detail")
    }
}
