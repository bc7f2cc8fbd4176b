/*
 * Bridges a user-info list fetch to a suspended coroutine. It resumes the coroutine once with the
 * whole list on code 200 with entries and with null otherwise, so an empty list also becomes null.
 */
package com.dallenia.imlib

import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 利用suspendCoroutine获取用户信息列表结果回调
 */
class UserInfoListCallback(private val cont: Continuation<List<NimUserInfo>?>) :
    RequestCallbackWrapper<List<NimUserInfo>>() {
    override fun onResult(code: Int, result: List<NimUserInfo>?, exception: Throwable?) {
        if (code == 200 && result != null && result.isNotEmpty()) {
            cont.resume(result)
        } else {
            cont.resume(null)
        }
    }
}
