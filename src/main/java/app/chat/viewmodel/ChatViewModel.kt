/*
 * Fetches a user's info on the IO dispatcher through userInfoRequest and publishes it through
 * chatUserInfo. userInfoRequest must be assigned before requestUserInfo is called.
 */
package app.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.data.user.data.UserInfo
import com.common.data.user.request.BaseUserInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatViewModel : ViewModel() {

    val chatUserInfo = MutableLiveData<UserInfo?>()
    var userInfoRequest: BaseUserInfoRequest? = null

    fun requestUserInfo(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The !! throws inside the coroutine if userInfoRequest is still null when the request
            // runs.
            val info = userInfoRequest!!.requestUserInfo(userId)
            withContext(Dispatchers.Main) {
                chatUserInfo.postValue(info)
            }
        }
    }
}
