/*
 * Builds JSON bodies for UserApi's account endpoints and posts them through one lazily created
 * service. The endpoints cover an email check, avatar lookups, provider login, email login, a pop
 * check and email registration. The three pop-based calls first pass pop through AesHelper.encrypt
 * with the same key. If that throws, the error is only logged and the request is still sent. login
 * and loginByEmail share one login endpoint and differ only in which fields they fill.
 */
package com.dallenia.star.user.request

import app.api.ServiceApi
import app.net.api2.UserApi
import app.net.api2.*
import app.auth.common.UserInfo as UserInfo2
import app.auth.facebook.FacebookUserInfo
import app.core.main.base.context.AesHelper
import app.context.Logger
import com.common.data.net.dada.LudoRemoteData
import com.common.data.user.data.UserEmail
import com.common.data.user.data.UserInfo
import com.common.net.base.BaseRequest
import com.dallenia.star.user.bean.RegisterAvatarRemoteData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RegisterRequest : BaseRequest() {
    private val registerInterface: UserApi by lazy {
        ServiceApi.getInstance().getService(UserApi::class.java)
    }

    suspend fun verifyEmail(email: String): LudoRemoteData<UserEmail> {
        val jsonObject = JSONObject()
        jsonObject.put("email", email)

        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return registerInterface.checkRegister(body)
    }

    suspend fun getAllAvatars(): RegisterAvatarRemoteData {
        return registerInterface.getProfiles().data
    }

    suspend fun getRandomAvatar(gender: Int): String = registerInterface.getProfile(gender).data.profile

    /**
     * Copies the provider profile into the login body. If a put throws, the error is logged, the
     * fields after it are skipped, and the partial body is still sent.
     */
    suspend fun login(userInfo: UserInfo2): LudoRemoteData<UserInfo> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("originUserId", userInfo.uid)
            jsonObject.put("originToken", userInfo.token)
            jsonObject.put("loginType", userInfo.loginType)
            jsonObject.put("email", userInfo.email)
            jsonObject.put("nickName", userInfo.name)
            jsonObject.put("gender", userInfo.gender)
            jsonObject.put("age", userInfo.age)
            jsonObject.put("avatar", userInfo.avatar)
            if (userInfo is FacebookUserInfo) {
                // Only Facebook profiles carry a locale, and it is sent under the key "local".
                jsonObject.put("local", userInfo.locale)
            }
        } catch (e: Exception) {
            Logger.d("login", e.message)
        }
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return registerInterface.login(body)
    }

    suspend fun loginByEmail(pop: String, userId: String?, email: String?): LudoRemoteData<UserInfo> {
        var popUpdate = ""

        try {
            // If encryption throws, popUpdate keeps its initial value and the login request still
            // goes out.
            popUpdate = AesHelper.encrypt(pop, "YOUR_AES_KEY_16B")
        } catch (e: Exception) {
            Logger.d("login", e.message)
        }

        val jsonObject = JSONObject()
        jsonObject.put("pop", popUpdate)
        // JSONObject.put with a null value removes the key, so a null userId or email is left out
        // of the body rather than sent as null.
        jsonObject.put("userId", userId)
        jsonObject.put("email", email)
        // Goes to the same login endpoint as login(), with loginType fixed at 3 rather than taken
        // from a profile.
        jsonObject.put("loginType", 3)

        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return registerInterface.login(body)
    }

    suspend fun userPop(pop: String, opt: Int): Boolean {
        var popUpdate = ""

        try {
            popUpdate = AesHelper.encrypt(pop, "YOUR_AES_KEY_16B")
        } catch (e: Exception) {
            Logger.d("login", e.message)
        }

        val jsonObject = JSONObject()
        jsonObject.put("pop", popUpdate)
        jsonObject.put("opt", opt)

        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The caller receives only the Boolean from valid() on the response data, not the response
        // itself.
        return registerInterface.getPopData(body).data.valid()
    }

    suspend fun completeRegister(gender: Int, headUrl: String?, nickName: String?, email: String?, pop: String?): LudoRemoteData<UserInfo> {
        var popUpdate = ""

        try {
            // pop is nullable here and is passed to encrypt unchanged; any exception is logged and
            // popUpdate keeps its initial value.
            popUpdate = AesHelper.encrypt(pop, "YOUR_AES_KEY_16B")
        } catch (e: Exception) {
            Logger.d("login", e.message)
        }

        val jsonObject = JSONObject()
        jsonObject.put("gender", gender)
        // A null headUrl, nickName or email drops that key from the body.
        jsonObject.put("profilePhoto", headUrl)
        jsonObject.put("nickName", nickName)
        jsonObject.put("loginType", 3)
        jsonObject.put("email", email)
        jsonObject.put("pop", popUpdate)

        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return registerInterface.register(body)
    }
}
