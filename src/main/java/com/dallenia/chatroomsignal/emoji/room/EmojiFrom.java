/*
 * Names where a picture list comes from; addEmojis reads the response only for ROOM.
 */
package com.dallenia.chatroomsignal.emoji.room;

public enum EmojiFrom {
  ROOM,
  IM
}
