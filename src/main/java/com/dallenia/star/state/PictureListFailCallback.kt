/*
 * Room-request failure listener that writes a fixed debug log and ignores all its arguments.
 */
package com.dallenia.star.state

import app.context.Logger
import com.dallenia.chatroom.room.request.RoomRequest

internal class PictureListFailCallback : RoomRequest.FailureListener {
    override fun onFailure(failureType: RoomRequest.FailureType, s: String, code: Long, detail: String) {
        Logger.d("tabletop", "getUserPictureList fail!!!")
    }
}
