package com.dallenia.imlib

import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.team.model.Team
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 利用suspendCoroutine获取群信息结果回调
 */
class TeamSearchCallback(private val cont: Continuation<Team?>) :
    RequestCallbackWrapper<Team>() {
    override fun onResult(code: Int, result: Team?, exception: Throwable?) {
        // A team is returned only on code 200 with a non-null result; otherwise the caller gets
        // null.
        if (code == 200 && result != null) {
            cont.resume(result)
        } else {
            cont.resume(null)
        }
    }
}
