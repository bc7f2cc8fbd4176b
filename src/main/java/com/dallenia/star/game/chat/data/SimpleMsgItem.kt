/*
 * Pairs one chat message with its row state: time label, new flag, progress, support and list
 * position.
 */
package com.dallenia.star.game.chat.data

import java.io.Serializable

data class SimpleMsgItem(
  var imMessage: SimpleMsg,
  var showTime: Boolean = false,
  var isNewMessage: Boolean = false,
  var progress: Int = 0,
  var unSupport:Boolean = false,
  var position:Int = -1
): Serializable
