/*
 * Callback that receives a PKCountDownView when its countdown ends.
 */
package com.dallenia.chatroom.room2.view;

public interface CountDownListener {
    void onCountDownEnd(PKCountDownView countDownView);
}
