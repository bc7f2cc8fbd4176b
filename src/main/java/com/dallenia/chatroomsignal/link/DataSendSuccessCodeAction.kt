/*
 * Holds a response listener, a return code and a protobuf response as a no-argument action.
 */
package com.dallenia.chatroomsignal.link

import com.google.protobuf.GeneratedMessage

class DataSendSuccessCodeAction(
  private val outer: SimpleResponseListener,
  private val retCode: Int,
  private val response: GeneratedMessage
) : Function0<Unit> {
  override operator fun invoke(): Unit {
    return null!!
  }
}
