// Stand-in for the NetEase NIM SDK (ChatRoomModeEnum): in-process chat rooms, called members only.
package com.netease.nimlib.sdk.chatroom.constant;

public enum ChatRoomModeEnum {
    DEPENDENT, INDEPENDENT, ALL;

    static {
        com.netease.nimlib.sdk.chatroom.ChatRoomCore.install();
    }
}
