package com.common.data.game.data

import java.util.ArrayList

/**
 * 首页汇总数据
 */
data class HomeSummaryInfo(
        var bonus: PaymentData?,
        var game: ArrayList<GameSummaryInfo>?,
        var config: ArrayList<HomeGameConfig>?,
        var bcGameConfig: BcGameConf?,
        var chat: HomeChatConf?,
        var match: HomeMatchConf?
)
