/*
 * Tracks the same "fail" room_info_result event as RoomInfoErrorHandler, with roomId and the
 * model's roundId, selfUserId and gameState read at failure time. As a result, the two handlers'
 * failures cannot be told apart in stats.
 */
package com.dallenia.star.state

import app.stat2.StatManager
import com.dallenia.stat.StatEntity

internal class RoomStartInfoErrorHandler(
    private val roomId: String,
    private val model: GameViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        StatManager.trackEvent(
            "room_info_result", StatEntity(
                "fail",
                roomId,
                model.roundId,
                model.selfUserId,
                model.gameState
            )
        )
    }
}
