/*
 * Uploads an avatar image: submitAvatar starts an upload only while uploading is false, then
 * uploadAvatar sends the file through the lazily created userInfoRequest. Every path ends in
 * onUploadResult: empty input, a missing file, an empty URL, a thrown error or success. Failures
 * pass an empty URI with resultCode, and success passes the URL with requestCode. The base
 * onUploadResult clears uploading only on failure.
 */
package com.dallenia.star.user.state

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.ui.adapter2.UiStateViewModel as BaseObservableViewModel
import app.context.Logger
import com.common.data.user.request.BaseUserInfoRequest
import com.common.net.base.safeLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

open class BaseAvatarUploadViewModel : BaseObservableViewModel() {

    private val userInfoRequestLazy = lazy {
        BaseUserInfoRequest()
    }

    val userInfoRequest: BaseUserInfoRequest
        get() = userInfoRequestLazy.value

    // true while an avatar upload is in progress
    val uploading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * An empty URI marks a failure and resets uploading; a non-empty one leaves uploading true
     * here, so any reset after success must come from an override.
     */
    open fun onUploadResult(avatarUri: String, requestCode: Int) {
        if (TextUtils.isEmpty(avatarUri)) {
            uploading.postValue(false)
        }
    }

    var requestCode = 1

    var resultCode = 0

    fun submitAvatar(avatarUri: String?) {
        // A null value also blocks the upload, because only false passes this check.
        if (uploading.value == false) {
            uploading.value = true
            if (TextUtils.isEmpty(avatarUri)) {
                // Failure reports resultCode, which is 0 by default; success would report
                // requestCode, which is 1 by default.
                onUploadResult("", resultCode)
            } else {
                uploadAvatar(avatarUri!!, requestCode)
            }
        }
    }

    /**
     * 上传头像
     */
    fun uploadAvatar(avatarPath: String, requestCode: Int) {
        safeLaunch({
            val file = File(avatarPath)
            if (!file.exists()) {
                withContext(Dispatchers.Main) {
                    onUploadResult("", resultCode)
                }
                return@safeLaunch
            }
            var url = userInfoRequest.uploadFile(file, "image/jpg")
            withContext(Dispatchers.Main) {
                if (TextUtils.isEmpty(url)) {
                    showLoading.value = false
                    Logger.d("dlmu", "error!!!!!!!")
                    onUploadResult("", resultCode)
                } else {
                    onUploadResult(url!!, requestCode)
                }
            }
        }, {
            Logger.d("dlmu", "${it.message}")
            onUploadResult("", resultCode)
        })
    }
}
