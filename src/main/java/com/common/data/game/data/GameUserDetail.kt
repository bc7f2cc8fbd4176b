package com.common.data.game.data

import com.common.data.user.data.UserInfo

/**
 * 用户详情
 */
data class GameUserDetail(
    var user: UserInfo,
    var payment: UserKickPay,
)
