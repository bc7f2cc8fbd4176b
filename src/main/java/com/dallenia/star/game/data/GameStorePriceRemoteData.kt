/*
 * Bundles the strings and type for one customId with its list of GameStorePriceItem entries.
 */
package com.dallenia.star.game.data

import java.util.ArrayList

data class GameStorePriceRemoteData(
        var customId: String,
        var description: String,
        var svga: String,
        var img: String,
        var type: Int,
        var items: ArrayList<GameStorePriceItem>
)
