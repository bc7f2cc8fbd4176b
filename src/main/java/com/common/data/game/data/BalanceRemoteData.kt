/*
 * Wraps a gold coin balance as a Long, with no default value.
 */
package com.common.data.game.data

data class BalanceRemoteData(
    var goldenCoin: Long
)
