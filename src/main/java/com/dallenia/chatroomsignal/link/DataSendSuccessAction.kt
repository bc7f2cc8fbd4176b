/*
 * Holds a response listener and a protobuf response as a no-argument action.
 */
package com.dallenia.chatroomsignal.link

import com.google.protobuf.GeneratedMessage

class DataSendSuccessAction(
  private val outer: SimpleResponseListener,
  private val response: GeneratedMessage
) : Function0<Unit> {
  override operator fun invoke(): Unit {
    return null!!
  }
}
