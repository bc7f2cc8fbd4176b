/*
 * Names the kinds of pushed message as a fixed set of enum constants, with no data or behaviour
 * attached to any of them.
 */
package com.dallenia.chatroomsignal.link.push;

/**
 * Constants keep their declared order in ordinal() and values(), so putting a new kind anywhere
 * but after FOLLOW_PUSH changes the ordinal of every constant below it. name() returns each
 * identifier exactly as written here.
 */
public enum PushType {
    ROOM_GIFT,
    ROOM_ANIM_GIFT,
    ROOM_TEXT,
    ROOM_NOTICE,
    ROOM_DESTROY,
    ROOM_MESSAGE,
    ROOM_SETTINGS_NOTICE,
    LEAVE_ROOM,
    APPLY_RESULT,//上麦申请结果
    APPLY_NOTIFY,//上麦申请通知
    APPLY_INCOME_SWITCH,// 上麦申请意愿变更
    SYSTEM_NOTIFICATION,
    INCOME,
    ROOM_EMOJI,
    LOTTERY_PUSH_MESSAGE,
    SIGNAL,
    ROOM_FLOAT,
    ROOM_MESSAGE_PUSH,
    TEENAGE_CLOSE,
    LOG_REPORT,
    BINDDATE_SEAT_SIGNAL,
    ROOM_PUSH_MESSAGE,
    GAME_ROOM_PUSH_MESSAGE,
    DISPATCH_ORDER_CREATE_MESSAGE,
    ROOM_STRATEGY_MESSAGE ,
    VOICE_TRACK_PUBLISH,//语音卡片发布
    ROOM_MESSAGE_STRATEGY_MESSAGE,
    NEWMIC_SEAT_PK_SIGNAL,// pk合并
    ROOM_LOW_VERSION,//链路低版本
    IM_PIC_BUTTON_STATUS,//发送图片按钮状态
    VOICE_TRACK_BACKGROUND_AUDIT_RESULT,//语音标签审核结果
    PERSONALCHAT_BROWSE,
    VOICE_MATCH_RESULT,
    QUESTION_IS_ANSWERED,
    QUESTION_ANSWER_AUDIT_RESULT,
    QUESTION_LIST_ANSWER_AUDIT_RESULT,
    ROOM_REDPACKET,
    SESSION_LIST_UPDATE,
    STAR_MATE_LEVEL_UP,
    BECOME_COUPLE,
    FOLLOW_PUSH,
}
