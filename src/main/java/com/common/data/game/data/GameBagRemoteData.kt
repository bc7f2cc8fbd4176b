/*
 * Wraps the game bag as a mutable list of BagInfo entries.
 */
package com.common.data.game.data

data class GameBagRemoteData(
    var bagList: ArrayList<BagInfo>,
)
