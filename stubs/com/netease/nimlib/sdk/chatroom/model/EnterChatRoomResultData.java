// Stand-in for the NetEase NIM SDK (EnterChatRoomResultData): in-process chat rooms, called members only.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomResultData implements Serializable {
    private final String roomId;
    private final int resCode;

    public EnterChatRoomResultData(String roomId, int resCode) {
        this.roomId = roomId;
        this.resCode = resCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getResCode() {
        return resCode;
    }
}
