package com.dallenia.chatroomsignal.action;

/**
 * Constants are identified by name and position, so reordering or inserting one changes ordinal()
 * and the values() indexes.
 */
public enum ActionType {
    INIT,
    APPLY,//申请麦位
    APPLY_SUCCESS,//被允许上麦
    SEATED,//已上麦
    INVITE,//邀请上麦
    BE_INVITED,//被邀请上麦
    ACCEPT_INVITE,//同意邀请
    REFUSE_INVITE,//拒绝邀请
    LOCK,//锁麦
    UNLOCK,//解锁麦
    REQUEST_WHEAT_FREEDOM,//申请自由上麦
    REQUEST_WHEAT,//申请上麦麦序
    REQUEST_VOICE_TEST,//申请语音测试
    BE_LEAVE_SEAT,//下麦
    LEAVE_SEAT, //主动下麦
    EXPEL_SEAT,//管理员踢人

    BE_MUTE,//闭麦
    UN_MUTED,//解麦
    BE_FORBIDDEN,//禁麦
    UN_FORBIDDEN,//解禁

    ROOM_DESTROY,//房间被销毁

    FAILED_NOBILITY, // 贵族相关，上麦失败
    FAILED_NOBILITY_WORD, // 贵族相关，发消息失败
    FAILED_NOBILITY_KICK // 贵族相关，贵族被踢
}
