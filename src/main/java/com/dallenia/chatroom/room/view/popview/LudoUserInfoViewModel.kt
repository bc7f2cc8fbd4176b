/*
 * Fetches a user's profile on a background coroutine and publishes it through LiveData for
 * observers. The request object is created on first use and reused by later calls, and each result
 * is posted to chatUserInfo.
 */
package com.dallenia.chatroom.room.view.popview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.common.data.net.simple.simpleSafeLaunch
import com.common.data.user.data.UserInfo
import com.common.data.user.request.BaseUserInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LudoUserInfoViewModel : ViewModel() {

    var userInfoRequest: BaseUserInfoRequest? = null

    var chatUserInfo = MutableLiveData<UserInfo>()

    fun requestUserInfo(userId: String) {
        if (userInfoRequest == null) {
            userInfoRequest = BaseUserInfoRequest()
        }
        simpleSafeLaunch {
            val info = userInfoRequest!!.requestUserInfo(userId)
            withContext(Dispatchers.Main) {
                chatUserInfo.postValue(info)
            }
        }
    }

}
