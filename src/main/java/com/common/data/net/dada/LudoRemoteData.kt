/*
 * Pairs a payload with a LudoHead status block and hands the payload to BaseRemoteData with code 0
 * and an empty message.
 */
package com.common.data.net.dada

import com.common.net.base.BaseRemoteData

// Ludo-style api response data class
data class LudoRemoteData<T>(private val ludoData: T, var head: LudoHead) : BaseRemoteData<T>(0, "", ludoData){
    fun valid(): Boolean {
        // Validity comes only from the head: 200 or 0 pass, anything else, e.g. 401, fails.
        return head.code == 200 || head.code == 0
    }

    data class LudoHead(
        val code: Int,
        val status: Int,
        val time: Long,
        val msg: String
    ) {
        override fun toString(): String {
            return "code = $code, status = $status, msg = $msg"
        }
    }
}
