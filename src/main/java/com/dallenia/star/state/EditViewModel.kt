/*
 * Holds the profile-edit form state (nickname, signature, gender, country) and submits it together
 * with an avatar through userInfoRequest from the base upload view model. Uploading an avatar
 * finishes in onUploadResult, which sends the whole profile at once with the uploaded URI. A true
 * result posts the new avatar and success. The gender code is mapped to display text through
 * updateGender, which needs a Context for the string lookup.
 */
package com.dallenia.star.state

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.ui.adapter.SimpleTextWatcher
import app.context.AppContext
import app.context.Logger
import com.common.data.user.data.CountryInfo
import com.common.net.base.safeLaunch
import com.dallenia.star.R
import com.dallenia.star.user.state.BaseAvatarUploadViewModel

class EditViewModel : BaseAvatarUploadViewModel() {

    val avatarUri = MutableLiveData<String>()
    val nickname = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val signature = MutableLiveData<String>();

    val success = MutableLiveData<Boolean>()

    /**
     * Copies the edited text into nickname, turning null or empty input into "", and posts true to
     * loading on every change.
     */
    val nicknameWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            loading.postValue(true)
            if (TextUtils.isEmpty(s)) {
                nickname.value = ""
            } else {
                nickname.value = s.toString()
            }
        }
    }

    val genderText = ObservableField("")
    var gender = 0
        private set

    val country = ObservableField<CountryInfo>();
    var email: String? = ""
    var bio: String? = ""
    var school = ""
    var region = ""

    /**
     * Passes uploadUri on whatever the resultCode is; an empty URI stops at the toast check in
     * updateUser.
     */
    override fun onUploadResult(uploadUri: String, resultCode: Int) {
        super.onUploadResult(uploadUri, resultCode)
        updateUser(uploadUri)
    }

    /**
     * A null or empty avatar shows a toast and returns without sending any request or touching
     * showLoading.
     */
    fun updateUser(avatar: String?) {
        if (TextUtils.isEmpty(avatar)) {
            Toast.makeText(AppContext.getContext(), R.string.select_head_sircus, Toast.LENGTH_SHORT)
                .show();
            return;
        }

        showLoading.value = true
        safeLaunch({
            val userUpdate = userInfoRequest.userUpdate(
                avatar, nickname.value, signature.value,
                gender, country.get()?.code
            )
            Logger.d("dallenia", "userEdit $userUpdate")
            // Only a true result updates avatarUri and success; false only clears the loading
            // flag.
            if (userUpdate) {
                this@EditViewModel.avatarUri.postValue(avatar)
                success.postValue(userUpdate)
            }
            showLoading.postValue(false)
        }, {
            showLoading.value = false
        })
    }

    fun updateGender(context: Context, gender: Int) {
        this.gender = gender
        // 0 clears the text, 1 shows male, and any other nonzero code, for example 2, shows
        // female.
        if (gender == 0) {
            genderText.set("")
        } else {
            genderText.set(
                context.getString(
                    if (gender == 1) R.string.male else
                        R.string.female
                )
            )
        }
    }
}
