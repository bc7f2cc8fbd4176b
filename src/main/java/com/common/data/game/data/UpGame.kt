/*
 * valid() holds only when hus is true and vs, md and huu are non-empty; fileName is never checked.
 */
package com.common.data.game.data

import android.text.TextUtils

data class UpGame(
    var vs: String, var hus: Boolean, var md: String,
    var huu: String, var fileName: String
) {
    fun valid(): Boolean {
        return hus && !TextUtils.isEmpty(vs) && !TextUtils.isEmpty(md) && !TextUtils.isEmpty(huu)
    }
}
