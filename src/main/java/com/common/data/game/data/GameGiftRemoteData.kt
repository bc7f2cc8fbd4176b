/*
 * Wraps the game gifts as a mutable list of GiftInfo entries.
 */
package com.common.data.game.data

data class GameGiftRemoteData(
    var giftList: ArrayList<GiftInfo>,
)
