// Stand-in for the NetEase NIM SDK (CustomChatRoomMessageConfig): in-process chat rooms, called members only.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class CustomChatRoomMessageConfig implements Serializable {
    public boolean skipHistory = false;
}
