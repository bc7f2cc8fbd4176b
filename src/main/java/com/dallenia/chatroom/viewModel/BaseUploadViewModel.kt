/*
 * Keeps avatar-upload state for view models that extend it. Upload results are passed to
 * onAvatarResult, which subclasses override. Failures call it with an empty string. The base
 * version only posts false to uploadState when the result is empty.
 */
package com.dallenia.chatroom.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.chatroom.mic.base.BaseObservableViewModel
import app.context.Logger
import com.common.data.user.request.BaseUserInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

open class BaseUploadViewModel : BaseObservableViewModel() {
    val userInfoRequest by lazy { BaseUserInfoRequest() }
    var pageIndex = 1
    private var requestCode = 0
    var uploadState = MutableLiveData<Boolean>(false)

    /**
     * An empty avatarUri means the upload gave nothing, so uploadState is posted false. A
     * non-empty value leaves the state unchanged here, so an override must report success itself.
     */
    open fun onAvatarResult(avatarUri: String, requestCode: Int) {
        if (TextUtils.isEmpty(avatarUri)) {
            uploadState.postValue(false)
        }
    }

    // Logs the failure and reports an empty avatar result
    private fun onUploadError(error: Throwable) {
        Logger.d("dlmu", error.message.toString())
        onAvatarResult("", getRequestCode())
    }

    private suspend fun uploadAvatarSteps(avatarPath: String, requestCode: Int) {
        val file = File(avatarPath)
        if (!file.exists()) {
            return
        }
        val result = userInfoRequest.uploadFile(file, "image/jpg")
        withContext(Dispatchers.Main) {
            if (TextUtils.isEmpty(result)) {
                getShowLoading().value = false
                Logger.d("dlmu", "error!!!!!!!")
                onAvatarResult("", getRequestCode())
            } else {
                onAvatarResult(result!!, requestCode)
            }
        }
    }

    fun getRequestCode(): Int {
        return requestCode
    }

}
