package com.common.data.game.data

/**
 * 游戏在线用户列表远程数据
 */
data class GameUserOnlineListRemoteData(
    var userList: ArrayList<GameUserInfo>?,
)
