// Stand-in for the NetEase NIM SDK (TeamMessageNotifyTypeEnum): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All(0), Manager(1), Mute(2);

    private final int value;

    TeamMessageNotifyTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
