/*
 * Describes one store item in mutable fields; mSelected defaults to false but, being a constructor
 * property, still counts in equals, hashCode and copy.
 */
package com.dallenia.star.game.data

data class GameStoreItem(
        var id: String,
        var customId: String,
        var type: Int,
        var itemType: Int,
        var svga: String,
        var img: String,
        var name: String,
        var duration: Long,
        var price: Int,
        var amount: Int,
        var equipped: Boolean,
        var expire: Long,
        var mSelected: Boolean = false
)
