/*
 * Holds the remote game configuration in one mutable data class. uc, hu, ludoGameGuide and
 * customerEmail have no default and must always be passed, while most nested configs and strings
 * may be null.
 */
package com.common.data.game.data

/**
 * gameLog and gameTab are nullable but default to false. timeSpecial, indexGuide, authGray and
 * chatroomUnBehaviorCountDown default to 0 when omitted.
 */
data class ConfigRemoteData(
    var uc: UcData,
    var hu: UpGame,
    var gameLog: Boolean? = false,
    var gameTab: Boolean? = false,
    //领取金币后分享链接
    var shareLink: String?,
    //新手引导
    var userGuide: UserGuide?,
    //游戏内弹窗图片
    var gameGuide: GameGuide?,
    //开关相关
    var exp: ArrayList<AbTestData>?,
    //bc_game游戏配置
    var bcGameConfig: BcGameConf?,
    //提现配置
    var withdrawConfig: WithDraw?,
    //游戏内引导
    var ludoGameGuide: Int,
    //微信群联系邮箱
    var customerEmail: String,
    //匹配对战余额
    var match: MatchConfig?,
    //主动退出类型1-确认弹窗,2-判输退出,0不做限制
    var leaveRoomPopup: Int?,
    //限时优惠展示时间，小于等于0则为不展示【单位：h】
    var timeSpecial: Int = 0,
    //下标引导0-关闭1-开启
    var indexGuide: Int = 0,
    //实名认证|授权弹窗灰色方案
    var authGray: Int = 0,
    var streamerDataTabsV2: Array<Int>? = null,
    //离开房间倒计时,单位：分
    var chatroomUnBehaviorCountDown: Int = 0
)
