/*
 * Callback with one no-argument method for a click on a countdown.
 */
package com.dallenia.chatroom.room.view.floatView;

public interface OnCountdownClickListener {

    void onClick();
}
