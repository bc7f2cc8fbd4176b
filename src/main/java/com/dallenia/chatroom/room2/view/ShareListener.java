/*
 * Callbacks for chat, sharing a message with selected user ids, or WhatsApp sharing.
 */
package com.dallenia.chatroom.room2.view;

import java.util.List;

public interface ShareListener {
    void onChat();
    void onShare(List<Long> selectedUser, String message);
    void onShareWhatsApp();
}
