/*
 * Background-music play modes, each carrying the int value that getModeValue returns.
 */
package com.dallenia.chatroomsignal.agora.roombgm;

/**
 * bgm播放方式
 */
public enum RoomBgmMode {
    /**
     * 顺序播放
     */
    LOOP(1),
    /**
     * 单曲循环
     */
    REPEAT(2);

    private final int modeValue;

    RoomBgmMode(int modeValue) {
        this.modeValue = modeValue;
    }
    public final int getModeValue() {
        return modeValue;
    }
}
