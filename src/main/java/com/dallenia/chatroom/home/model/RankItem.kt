/*
 * Describes one ranked user; every field defaults to an empty string or zero.
 */
package com.dallenia.chatroom.home.model

data class RankItem(
    var userId: String = "",
    var nickname: String = "",
    var rank: Int = 0,
    var avatar: String = "",
    var level: Int = 0,
    var coins: Long = 0,
)
