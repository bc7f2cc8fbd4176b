/*
 * The Hermes proxy through which the game process calls the main process's chat service. Only
 * dirtyWord and totalUnreadCount return a value to the caller, and the other calls return nothing.
 */
package com.dallenia.star.chat.aidl;

import java.util.ArrayList;

import xiaofei.library.hermes.annotation.ClassId;
import xiaofei.library.hermes.annotation.MethodId;

/**
 * The main process's chat service as the game process calls it through Hermes (MainChatManager).
 */
@ClassId("MainChatManager")
public interface IMainChatManager {
    @MethodId("loadContacts")
    void loadContacts();

    @MethodId("dirtyWord")
    boolean dirtyWord(String word);

    @MethodId("attentionStatus")
    void attentionStatus(long targetUid, long uid);

    @MethodId("follow")
    void follow(long targetId, long uid);

    /**
     * offset and limit select one slice of uid's follow list.
     */
    @MethodId("getFollowList")
    void getFollowList(long uid, int offset, int limit);

    @MethodId("registerProvider")
    void registerProvider();

    @MethodId("unregisterProvider")
    void unregisterProvider();

    @MethodId("totalUnreadCount")
    int totalUnreadCount();

    @MethodId("sendInvite")
    void sendInvite(ArrayList<String> selectContacts);
}
