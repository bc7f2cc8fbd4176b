/*
 * Serializable mutable holder for a text count, a voice count and a show flag, each readable and
 * writable through its own getter and setter.
 */
package com.dallenia.star.game.data;

import java.io.Serializable;

/**
 * Defines no equals or hashCode, so two instances with the same counts compare by identity.
 */
public final class SpeakCount implements Serializable {

    private int textCount;
    private int voiceCount;
    private boolean isShow;

    public SpeakCount(int textCount, int voiceCount, boolean isShow) {
        this.textCount = textCount;
        this.voiceCount = voiceCount;
        this.isShow = isShow;
    }

    public final int getTextCount() {
        return this.textCount;
    }

    public final int getVoiceCount() {
        return this.voiceCount;
    }

    public final boolean isShow() {
        return this.isShow;
    }

    public final void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public final void setTextCount(int textCount) {
        this.textCount = textCount;
    }

    public final void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }

}
