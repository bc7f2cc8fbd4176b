/*
 * Callback with one no-argument method for the end of a countdown.
 */
package com.dallenia.chatroom.room.view.floatView;

public interface OnCountdownFinishListener {
    void onFinish();
}
