/*
 * Error callback that ignores its Throwable, so invoking it does nothing.
 */
package com.dallenia.star.state

internal object EmojiSendErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
