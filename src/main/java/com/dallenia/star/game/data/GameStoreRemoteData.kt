/*
 * Wraps one mutable ArrayList of GameStoreItem entries, which callers can change in place.
 */
package com.dallenia.star.game.data

import java.util.ArrayList

data class GameStoreRemoteData(
        var items: ArrayList<GameStoreItem>
)
