/*
 * Declares the calls that the main process makes into the game process's GameChatManager through
 * Hermes. The ClassId and each MethodId name their target by string, so these values must match on
 * both sides, while a Java method name can change on its own. Contact lists, message updates and
 * loads travel as JSON strings, and follow lists as lists of JSON strings, so they cross the
 * process boundary as text.
 */
package com.dallenia.star.chat.aidl;

import com.common.data.user.data.CommonMessage;
import com.dallenia.star.user.bean.UserAttention;
import com.dallenia.star.user.bean.UserAttentionStatus;

import java.util.ArrayList;

import xiaofei.library.hermes.annotation.ClassId;
import xiaofei.library.hermes.annotation.MethodId;

/**
 * The game process's chat endpoint (GameChatManager) that the main process calls through Hermes;
 * lists and messages travel as JSON strings.
 */
@ClassId("GameChatManager")
public interface IGameChatManager {
    @MethodId("recentContactChanged")
    void recentContactChanged(String contactsJson);

    @MethodId("updateUnReadCount")
    void updateUnReadCount(int count);

    @MethodId("onAttentionStatus")
    void onAttentionStatus(UserAttentionStatus status);

    @MethodId("onFollowResult")
    void onFollowResult(UserAttention result);

    @MethodId("onFollowListResult")
    void onFollowListResult(ArrayList<String> usersJson);

    @MethodId("onFollowReceived")
    void onFollowReceived(CommonMessage message);

    @MethodId("onTaskFinishReceived")
    void onTaskFinishReceived(CommonMessage message);

    @MethodId("onPushTitleContentReceived")
    void onPushTitleContentReceived(CommonMessage message);

    @MethodId("updateMessage")
    void updateMessage(String messageJson);

    @MethodId("onMessageLoaded")
    void onMessageLoaded(String loadJson);

    @MethodId("sendByMe")
    void sendByMe(boolean isSendByMe);
}
