// Stand-in for the NetEase NIM SDK (EnterChatRoomData): in-process chat rooms, called members only.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomData implements Serializable {
    static {
        com.netease.nimlib.sdk.chatroom.ChatRoomCore.install();
    }

    private String roomId;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
