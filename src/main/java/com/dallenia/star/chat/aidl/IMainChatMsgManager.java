package com.dallenia.star.chat.aidl;

import com.dallenia.star.game.chat.data.SimpleMsg;

import xiaofei.library.hermes.annotation.ClassId;
import xiaofei.library.hermes.annotation.MethodId;

/**
 * The main process's 1:1 message service as the game process calls it through Hermes
 * (MainChatMsgManager).
 */
@ClassId("MainChatMsgManager")
public interface IMainChatMsgManager {
    @MethodId("clearUnreadCount")
    void clearUnreadCount();

    @MethodId("loadMessage")
    void loadMessage(int pageSize);

    @MethodId("reset")
    void reset();

    @MethodId("sendText")
    void sendText(String content);

    @MethodId("setSessionId")
    void setSessionId(String sessionId);

    @MethodId("updateReadMessage")
    void updateReadMessage(SimpleMsg bean);
}
