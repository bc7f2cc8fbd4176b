/*
 * Groups four integer counters with a mutable list of GameStoreItem entries.
 */
package com.dallenia.star.game.data

import java.util.ArrayList

data class GamePropsRemoteData(
    var gift: Int,
    var chess: Int,
    var avatarFrame: Int,
    var dice: Int,
    var items: ArrayList<GameStoreItem>
)
