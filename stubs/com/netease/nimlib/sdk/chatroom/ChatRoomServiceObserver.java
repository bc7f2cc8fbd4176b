// Stand-in for the NetEase NIM SDK (ChatRoomServiceObserver): in-process chat rooms, called members
// only; ChatRoomCore hands room messages (and member in/out notifications) to these observers.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public interface ChatRoomServiceObserver {
    void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);
}
