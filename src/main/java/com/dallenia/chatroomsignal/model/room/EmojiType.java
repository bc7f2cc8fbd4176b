/*
 * Tells a static emoji from a GIF; only GIF can pass EmojiBean.isMicGif.
 */
package com.dallenia.chatroomsignal.model.room;

public enum EmojiType {
    EMOJI,
    GIF
}
