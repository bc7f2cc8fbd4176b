package com.common.data.game.data

import java.util.ArrayList

/**
 * 房间数据 首页
 */
data class HomeRoomInfo(
        // 包房号
        var roomId: String,
        // 游戏时长
        var gameTime: String,
        // 流
        var streamer: Int,
        // 封面
        var cover: String,
        // 标题
        var title: String,
        // 进入房间的用户数据信息
        var users: ArrayList<HomeUser>?
)
