// Stand-in for the NetEase NIM SDK (MsgDirectionEnum): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out(0), In(1);

    private final int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
