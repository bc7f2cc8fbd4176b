/*
 * Single mutable user count, held as a data class.
 */
package com.common.data.game.data

data class HomeMatchConf(
    var userCount: Int
)
