/*
 * Holds a server message; valid() is true only when msg is exactly "success", so null fails.
 */
package com.common.data.net.dada

import android.text.TextUtils

data class CommonRemoteData(var msg: String? = null) {
    fun valid(): Boolean {
        return TextUtils.equals("success", msg)
    }
}
