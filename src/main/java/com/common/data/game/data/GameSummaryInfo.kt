package com.common.data.game.data

/**
 * 游戏摘要信息
 */
data class GameSummaryInfo(
    var gameId: String,
    var userCount: Int,
    var avatars: ArrayList<String>,
    var roomList: ArrayList<HomeRoomInfo>?,
)
