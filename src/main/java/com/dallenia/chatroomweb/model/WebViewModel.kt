/*
 * Backs a web page screen by reading the page URL, title and payment data from the launching
 * Intent and adding a language parameter to the URL. Script calls arrive through onJsCall, which
 * either returns JSON built from paymentData or userInfo, stores a payment result in bundle, or
 * posts true to rechargeEvent or quitEvent for an observer. Two privilege checks and a chat id
 * lookup call netInterface inside safeLaunch helpers and post their results to LiveData fields.
 * userInfo must be set by the caller, or "GetMyInfo" returns an empty object.
 */
package com.dallenia.chatroomweb.model

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ServiceApi
import app.webview.bridge.JsCallback
import app.webview.bridge.WebViewApi
import app.webview.bridge.checkPrivilege
import app.webview.bridge.getGameChatId
import com.common.data.AppViewModel
import com.common.data.game.data.PaymentData
import com.common.data.net.simple.simpleSafeLaunchWithToast
import com.common.data.user.data.UserInfo
import com.common.net.base.safeLaunch
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class WebViewModel : ViewModel(), JsCallback {
    /**
     * Set only by an "OnPaymentResult" call that has both a result and a productId.
     */
    var bundle: Bundle? = null
    val url: ObservableField<String>
    val title: ObservableField<String>
    var userInfo: UserInfo? = null
    var paymentData: PaymentData? = null
    /**
     * Both events start false and are set to true by the "Recharge" and "Quit" script calls;
     * postValue lets them be posted from any thread.
     */
    var rechargeEvent = MutableLiveData(false)
    var quitEvent = MutableLiveData(false)
    val netInterface by lazy {
        ServiceApi.getInstance().getService(WebViewApi::class.java)
    }

    init {
        url = ObservableField("")
        title = ObservableField("")
    }

    /**
     * checkIMPrivilege posts the response data, or null on failure, while checkPrivilege posts
     * only data whose code is not 0.
     */
    var privilegeResult: MutableLiveData<WebViewCheckRemoteData?> =
        MutableLiveData<WebViewCheckRemoteData?>()

    var chatIdResult = MutableLiveData<String?>()

    /**
     * Holds the URL of the latest checkIMPrivilege call and is set before the request is sent.
     */
    var currentUrl = ""

    // Adds the app language ("ar", "tr", otherwise "en") as the "lang" query parameter
    fun appendLanguage(url: String): String {
        val language: String = when (AppViewModel.accessor.language) {
            "ar" -> "ar"
            "tr" -> "tr"
            else -> "en"
        }
        // For example, "a.html" becomes "a.html?lang=en" and "a.html?x=1" becomes
        // "a.html?x=1&lang=en".
        return if (url.contains("?")) "$url&lang=$language" else "$url?lang=$language"
    }

    fun checkIMPrivilege(urlStr: String) {
        safeLaunch(
            {
                currentUrl = urlStr
                val body = JSONObject().apply {
                    put("url", urlStr)
                }.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
                val resp = netInterface.checkPrivilege(body)

                privilegeResult.postValue(resp.data)
            },
            { privilegeResult.postValue(null) }
        )
    }

    fun handleIntent(intent: Intent?) {
        intent?.let {
            val mUrl = it.getStringExtra("url")
            // A missing or empty url extra leaves url at its previous value, while title is set
            // even when its extra is absent.
            if (!mUrl.isNullOrEmpty()) {
                val realUrl = appendLanguage(mUrl)
                this.url.set(realUrl)
            }
            this.title.set(it.getStringExtra("title"))
            // paymentData is replaced on every call, and becomes null when the Intent has no
            // "key_bundle" extra.
            paymentData = it.getParcelableExtra("key_bundle")
        }
    }

    fun requestGameChatId(gameId: String) {
        simpleSafeLaunchWithToast(
            block = {
                val resp = netInterface.getGameChatId(gameId)
                val data = resp.data
                chatIdResult.postValue(data.chat_id.toString())
            },
            showToast = false
        )
    }

    /**
     * Only "GetProductInfo" and "GetMyInfo" return data, and every other function returns "" and
     * acts through side effects. "GetMyInfo" returns "{}" while userInfo is null.
     */
    override fun onJsCall(function: String, json: String?): String {
        when (function) {
            "GetProductInfo" -> {
                return if (paymentData != null) {
                    Gson().toJson(paymentData)
                } else {
                    ""
                }
            }
            "GetMyInfo" -> {
                try {
                    val obj = JSONObject()
                    userInfo?.let {
                        obj.put("uid", it.userId)
                        obj.put("headImage", it.profilePhoto)
                        obj.put("token", it.userToken)
                        obj.put("name", it.nickname)
                    }
                    return obj.toString()
                } catch (e: JSONException) {

                }
            }
            "OnPaymentResult" -> {
                // Empty or malformed json ends the call with "" and leaves bundle unchanged.
                val jsonObject = parseJson(json) ?: return ""
                val result = jsonObject.optString("result")
                val id = jsonObject.optString("productId")
                val from = jsonObject.optString("errorcode")
                if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(id)) {
                    val bundle = Bundle()
                    // The result is true only for the exact text "successful", and any other
                    // non-empty value gives false.
                    bundle.putBoolean("result", "successful" == result)
                    bundle.putString("id", id)
                    bundle.putString("from", from)
                    this.bundle = bundle
                }
            }
            "Recharge" -> {
                rechargeEvent.postValue(true)
            }
            "Quit" -> {
                quitEvent.postValue(true)
            }
            else -> {

            }
        }
        return ""
    }

    /**
     * Returns null for null, empty or malformed text and prints parse errors instead of throwing
     * them.
     */
    fun parseJson(json: String?): JSONObject? {
        var result: JSONObject? = null
        if (!TextUtils.isEmpty(json)) {
            try {
                result = JSONObject(json!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return result
    }


    /**
     * Unlike checkIMPrivilege, this leaves currentUrl unchanged and posts nothing on failure or
     * for a code of 0.
     */
    fun checkPrivilege(urlStr: String) {
        simpleSafeLaunchWithToast(
            block = {
                val body = JSONObject().apply {
                    put("url", urlStr)
                }.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
                val resp = netInterface.checkPrivilege(body)
                resp.data?.let { data ->
                    if (data.code != 0) {
                        privilegeResult.postValue(data)
                    }
                }
            },
            showToast = false
        )
    }
}
