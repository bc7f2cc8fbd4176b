/*
 * Bridges a user-info fetch callback to a suspended coroutine. It resumes the coroutine once with
 * the first returned user, or with null when the code is not 200 or the list is null or empty.
 */
package com.dallenia.imlib

import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 利用suspendCoroutine获取用户信息结果回调
 */
class UserInfoCallback(private val cont: Continuation<NimUserInfo?>) :
    RequestCallbackWrapper<List<NimUserInfo>>() {
    override fun onResult(code: Int, result: List<NimUserInfo>?, exception: Throwable?) {
        if (code == 200 && result != null && result.isNotEmpty()) {
            cont.resume(result[0])
        } else {
            cont.resume(null)
        }
    }
}
