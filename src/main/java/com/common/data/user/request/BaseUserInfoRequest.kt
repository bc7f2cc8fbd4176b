/*
 * Groups the user-account network calls behind one LudoApi service that is created by ServiceApi
 * the first time any method uses it, and is then shared by all methods of the instance. Every call
 * is a suspend function, so it must run inside a coroutine. Write calls build a JSON string and
 * send it with a UTF-8 JSON media type. Some methods hand back the whole LudoRemoteData envelope,
 * while others return only its data payload or a field taken from it.
 */
package com.common.data.user.request

import android.text.TextUtils
import app.api.ServiceApi
import app.context.Logger
import app.net.api.LudoApi
import app.net.api.*
import com.common.data.game.data.BalanceRemoteData
import com.common.data.game.data.ConfigRemoteData
import com.common.data.game.data.GameRoomInfo
import com.common.data.game.data.HomeGameConfig
import com.common.data.net.dada.CommonRemoteData
import com.common.data.net.dada.LudoRemoteData
import com.common.data.user.data.BindResult
import com.common.data.user.data.InviteCodeResult
import com.common.data.user.data.PreSignedRemoteData
import com.common.data.user.data.UserInfo
import com.common.net.base.BaseRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

open class BaseUserInfoRequest : BaseRequest() {

    val baseUserInterface: LudoApi by lazy {
        ServiceApi.instance().getService(LudoApi::class.java)
    }

    // Fetches a pre-signed upload URL, uploads the file there and returns its public URL.
    suspend fun uploadFile(file: File, mediaType: String): String {
        // The body streams from the file when the upload runs. If mediaType cannot be parsed, the
        // body has no content type.
        val requestBody = file.asRequestBody(mediaType.toMediaTypeOrNull())
        val remoteSuccess = baseUserInterface.getSignedUrls()
        // Only the first signed entry is used, and an empty list throws IndexOutOfBoundsException
        // here.
        val uploadUrl = remoteSuccess.data[0].signedUrl
        // The upload finishes before realUrl is returned, but its response is not checked.
        baseUserInterface.uploadToUrl(uploadUrl, requestBody)
        return remoteSuccess.data[0].realUrl;
    }

    suspend fun userUpdate(
        profilePhoto: String?,
        nickName: String?,
        birth: String?,
        gender: Int,
        country: String?
    ): Boolean {
        val json = JSONObject()
        // TextUtils.isEmpty treats null and "" alike, so a blank photo, birth or country is left
        // out of the JSON.
        if (!TextUtils.isEmpty(profilePhoto)) {
            Logger.d("dlmu", "userUpdate profilePhoto = $profilePhoto")
            json.put("profilePhoto", profilePhoto)
        }
        // nickName has no emptiness check. A null value makes JSONObject.put remove the key
        // instead of writing null.
        json.put("nickName", nickName)
        if (!TextUtils.isEmpty(birth)) {
            json.put("birth", birth)
        }
        if (!TextUtils.isEmpty(country)) {
            json.put("country", country)
        }
        // gender is always sent as a number, even when it is 0.
        json.put("gender", gender)
        val requestBody =
            json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return baseUserInterface.updateUser(requestBody).data.valid()
    }

    suspend fun bindAccount(accessToken: String): LudoRemoteData<BindResult> {
        // The token string is the entire body; it is not wrapped in a JSON object.
        val requestBody =
            accessToken.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return baseUserInterface.authFacebook(requestBody)
    }

    suspend fun bindPhone(phone: String, code: String, channelId: Int): LudoRemoteData<BindResult> {
        val json = JSONObject()
        // The phone number is sent Base64Encoder-encoded, the same way requestSmsCode encodes it,
        // so both calls carry the same form.
        json.put("tel", app.abtest.Base64Encoder.encodeString(phone))
        json.put("code", code)
        json.put("source", channelId)
        val requestBody =
            json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return baseUserInterface.authTelephone(requestBody)
    }

    suspend fun requestSmsCode(phoneNum: String): LudoRemoteData<CommonRemoteData> {
        val code = app.abtest.Base64Encoder.encodeString(phoneNum)
        return baseUserInterface.sendSmsCode(code)
    }

    suspend fun verifyCode(code: String): LudoRemoteData<CommonRemoteData> {
        val json = JSONObject()
        json.put("code", code)
        val requestBody =
            json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The code is posted to the setInvite endpoint and the full envelope comes back to the
        // caller.
        return baseUserInterface.setInvite(requestBody)
    }

    suspend fun requestUserInfo(userId: String): UserInfo {
        // Only the payload is returned, so the caller cannot see the envelope around the user
        // details.
        return baseUserInterface.getUserDetail(userId).data
    }

    suspend fun requestCommonAction(): LudoRemoteData<CommonRemoteData> {
        return baseUserInterface.editLanguage()
    }

    suspend fun requestCommonWithId(id: Long): LudoRemoteData<CommonRemoteData> {
        return baseUserInterface.pauseStart(id)
    }


    suspend fun requestHomeGameConfigs(): LudoRemoteData<ArrayList<HomeGameConfig>> {
        return baseUserInterface.getHomeGameConfigs(2)
    }

    suspend fun requestPlayerRoom(userId: String): GameRoomInfo {
        return baseUserInterface.checkPlayerStatus(userId).data
    }

    suspend fun requestInviteCode(): LudoRemoteData<InviteCodeResult> {
        return baseUserInterface.createInviteCode()
    }

    suspend fun requestCommonResult(): LudoRemoteData<CommonRemoteData> {
        return baseUserInterface.completeMission()
    }

    suspend fun requestBalance(): Long {
        // Returns only goldenCoin from the balance payload.
        return baseUserInterface.getBalance().data.goldenCoin
    }

    suspend fun requestAppConfig(device: String, appId: Long): ConfigRemoteData {
        // Returns the config payload without its envelope.
        return baseUserInterface.getHomeConfig(device, appId).data
    }
}
