package com.common.data.game.data

/**
 * 游戏内弹窗图片
 */
data class GameGuide (
    var schema: String?
)
