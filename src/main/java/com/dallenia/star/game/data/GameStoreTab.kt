/*
 * Holds a tab name, type and count; mSelected defaults to false and takes part in equality.
 */
package com.dallenia.star.game.data

data class GameStoreTab(var name: String, var type: Int, var mCount: Int, var mSelected: Boolean = false)
