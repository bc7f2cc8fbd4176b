/*
 * Mutable data class bundling a user's id, avatar, nickname and two flags.
 */
package com.common.data.game.data

data class HomeUser(
    var userId: String,
    var avatar: String,
    var isIP: Boolean,
    var smr: Boolean,
    var nickname: String
)
