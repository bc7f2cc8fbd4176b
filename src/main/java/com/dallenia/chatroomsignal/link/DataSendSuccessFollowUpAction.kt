/*
 * Captures only a response listener and exposes it as a no-argument Unit action.
 */
package com.dallenia.chatroomsignal.link

class DataSendSuccessFollowUpAction(private val outer: SimpleResponseListener) : Function0<Unit> {
  override operator fun invoke(): Unit {
    return null!!
  }
}
