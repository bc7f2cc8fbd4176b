// Stand-in for the NetEase NIM SDK (ChatRoomMessage): a chat-room message; instances come from
// ChatRoomCore.message.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
    void setChatRoomConfig(CustomChatRoomMessageConfig config);

    CustomChatRoomMessageConfig getChatRoomConfig();
}
