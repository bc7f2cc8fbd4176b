/*
 * Error callback that ignores its Throwable, so invoking it does nothing.
 */
package com.dallenia.star.state

internal object OnlineUserListErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {

    }
}
