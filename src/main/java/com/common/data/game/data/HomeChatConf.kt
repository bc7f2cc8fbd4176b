/*
 * Single mutable user count, held as a data class.
 */
package com.common.data.game.data

data class HomeChatConf(
    var userCount: Int
)
