/*
 * Mutable holder for two Long totals, waiting and playing, both defaulting to zero.
 */
package com.common.data.game.data

data class UserKickPay(
        var waitingTotal: Long = 0,
        var playingTotal: Long = 0,
) {
}
