/*
 * Defines the PLAY, STOP and ERROR states and an AudioPlayState value that pairs an audio URL with
 * one of them. controlAudioState passes its start flag straight to sendAudioPlayBroadcast.
 */
package com.dallenia.chatroom.room.view;

import android.content.Context;

public class H5AudioPlayManager {

    public H5AudioPlayManager(Context context) {
    }

    private void controlAudioState(boolean isStart) {
        sendAudioPlayBroadcast(isStart);
    }

    private void makeSureRecorderInit() {
    }

    private void playVoiceWithUrl(String url) {
    }

    private void requestPermissionAndPlay(String url) {
    }

    private void sendAudioPlayBroadcast(boolean isStart) {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void playVoice(String url) {
    }

    public enum State {
        PLAY,
        STOP,
        ERROR
    }

    /**
     * Has public mutable fields, and the constructor stores the URL and state as given, without
     * checks.
     */
    public static class AudioPlayState {
        public AudioPlayState(String url, State playState) {
            mUrl = url;
            mPlayState = playState;
        }

        public String mUrl;
        public State mPlayState;
    }
}
