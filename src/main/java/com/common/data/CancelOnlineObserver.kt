/*
 * A NIM event observer singleton whose onEvent ignores every list it receives.
 */
package com.common.data

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.qchat.event.model.Event

object CancelOnlineObserver : Observer<MutableList<Event?>> {
    override fun onEvent(t: MutableList<Event?>) {

    }
}
