package com.dallenia.chatroom.room.view.dialog;

/**
 * Callback used to begin a PK.
 */
public interface StartPkActionListener {
    /**
     * 开始pk
     */
    void startPk();

}
