/*
 * Runs account-binding, SMS-code and invite-code requests through one shared BaseUserInfoRequest
 * and publishes each response on a LiveData for observers. Each public method starts its own
 * launch through the safeLaunch helpers, so results arrive later via postValue rather than as
 * return values. The loading flag, myInviteCode and phoneNumber are plain fields shared across
 * these calls.
 */
package com.dallenia.star.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.facebook.FacebookUserInfo
import com.zalrivo.model.pb.Country
import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import com.common.data.net.simple.simpleSafeLaunch
import com.common.data.net.simple.simpleSafeLaunchWithToast
import com.common.data.user.data.BindResult
import com.common.data.user.data.InviteCodeResult
import com.common.data.user.request.BaseUserInfoRequest
import com.common.net.base.safeLaunch
import org.json.JSONObject

class SettingViewModel: ViewModel() {

    /**
     * Only bindFacebook sets this, and it clears it again on both the success and the failure
     * path.
     */
    var loading = false
    val userInfoRequest = BaseUserInfoRequest()
    val inviteCodeResult = MutableLiveData<InviteCodeResult>()
    val inviteCodeUpdateResult = MutableLiveData<LudoRemoteData<CommonRemoteData>>()
    var myInviteCode: String = ""
    val bindResult = MutableLiveData<LudoRemoteData<BindResult>>()
    val codeSendResult = MutableLiveData<CommonRemoteData>()
    var regionCode: String = ""
    var phoneNumber: String = ""
        private set
    val countryInfo = MutableLiveData<Country.CountryInfo>()

    fun bindFacebook(info: FacebookUserInfo?, source:Int) = safeLaunch({
        loading = true
        val jsonObject = JSONObject()
        // When info is null nothing is added, so the request body is an empty JSON object and
        // source is not sent.
        info?.apply {
            jsonObject.put("id", uid)
            jsonObject.put("name", name)
            jsonObject.put("gender", gender)
            jsonObject.put("age", age)
            jsonObject.put("email", email)
            jsonObject.put("avatar", avatar)
            jsonObject.put("local", locale)
            jsonObject.put("source", source)
        }
        val response = userInfoRequest.bindAccount(jsonObject.toString())
        bindResult.postValue(response)
        loading = false
    },{
        // On failure null is posted, so bindResult observers must handle a null value.
        bindResult.postValue(null)
        loading = false
    })

    fun bindPhone(phoneNum: String, code: String, source:Int) = simpleSafeLaunch({
        // If the request returns null, nothing is posted and bindResult keeps its previous value.
        userInfoRequest.bindPhone(phoneNum, code, source)?.run {
            bindResult.postValue(this)
        }
    })

    fun requestMyInviteCode() = simpleSafeLaunchWithToast({
        // Only the data part of the response is published, so the response head is not seen by
        // observers.
        userInfoRequest.requestInviteCode().run {
            inviteCodeResult.postValue(this.data)
        }
    }, showToast =  false)

    fun requestUpdateLanguage() = simpleSafeLaunchWithToast ({
        userInfoRequest.requestCommonAction()
    }, showToast =  false)

    fun sendCode(phoneNum:String) {
        // Set before the request starts, so it holds the last number attempted even if sending
        // fails.
        phoneNumber = phoneNum
        safeLaunch({
            userInfoRequest.requestSmsCode(phoneNum)?.run {
                codeSendResult.postValue(this.data)
            }
        }, {
            codeSendResult.postValue(null)
        })
    }


    fun setInviteCode(code: String) = simpleSafeLaunch({
        val result = userInfoRequest.verifyCode(code)
        // Only remember the code once the server has accepted it
        if(result.head.code == 200) {
            myInviteCode = code
        }
        // Posted whatever the response code, so observers also see rejected codes.
        inviteCodeUpdateResult.postValue(result)
    })

}
