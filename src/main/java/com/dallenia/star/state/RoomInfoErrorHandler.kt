/*
 * On any error, tracks a "fail" room_info_result event with the captured roomId and the model's
 * roundId, selfUserId and gameState, which are read when the error arrives. The Throwable itself
 * is not recorded.
 */
package com.dallenia.star.state

import app.stat2.StatManager
import com.dallenia.stat.StatEntity

internal class RoomInfoErrorHandler(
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
