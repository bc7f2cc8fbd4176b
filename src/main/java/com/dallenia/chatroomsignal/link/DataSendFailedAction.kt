/*
 * Holds a response listener, an error code and an optional message as a no-argument action.
 */
package com.dallenia.chatroomsignal.link

class DataSendFailedAction(
  private val outer: SimpleResponseListener,
  private val code: Int,
  private val message: String?
) : Function0<Unit> {
  override operator fun invoke(): Unit {
    if (message.isNullOrEmpty()) {
    }
    return null!!
  }
}
