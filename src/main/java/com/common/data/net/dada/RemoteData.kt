/*
 * Carries a typed payload with a LudoHead; success means head code 200 or 0.
 */
package com.common.data.net.dada

data class RemoteData<out T: Any?>(
    val data: T,
    val head: LudoRemoteData.LudoHead
) {
    fun valid(): Boolean {
        return head.code == 200 || head.code == 0
    }
}
