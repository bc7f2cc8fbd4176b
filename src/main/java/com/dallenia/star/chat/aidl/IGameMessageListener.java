/*
 * GameChatManager calls both updateMessage overloads for a single update, the parsed list first
 * and then its single item when present.
 */
package com.dallenia.star.chat.aidl;

import com.dallenia.star.game.chat.data.RemoteSimpleMessageLoad;
import com.dallenia.star.game.chat.data.SimpleMsgItem;

import java.util.ArrayList;

/**
 * What the game process's chat screen hears from GameChatManager.
 */
public interface IGameMessageListener {
    void sendByMe(boolean isSendByMe);

    void updateMessage(ArrayList<SimpleMsgItem> list);

    void updateMessage(SimpleMsgItem item);

    void onMessageLoaded(RemoteSimpleMessageLoad simpleMessageLoad);
}
