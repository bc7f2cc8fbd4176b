/*
 * Wraps a response listener as a no-argument action with no further data.
 */
package com.dallenia.chatroomsignal.link

class DataSendSuccessFinalAction(private val outer: SimpleResponseListener) : Function0<Unit> {
  override operator fun invoke(): Unit {
    return null!!
  }
}
