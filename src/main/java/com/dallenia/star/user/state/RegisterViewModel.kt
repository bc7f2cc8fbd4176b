/*
 * Backs the registration and login screens: it loads avatar choices, logs users in with
 * third-party or email credentials, completes registration, updates the profile and then stores
 * the resulting session. Facebook and Google sign-in go through helper objects whose listeners
 * publish to thirdPartyResult, and the host must forward onActivityResult so those results arrive.
 * Every valid login or registration response passes through saveUserInfo, which persists the user,
 * sets global ids, updates API headers, starts IM login, syncs cookies and posts userInfo.
 * showLoading is set before each request and cleared on every success, failure and error path.
 */
package com.dallenia.star.user.state

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.common.data.AppViewModel
import com.common.data.net.dada.LudoRemoteData
import com.common.data.net.simple.simpleSafeLaunch
import com.common.data.user.data.UserInfo
import com.common.net.base.safeLaunch
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.dallenia.imlib.IMAssistant
import com.dallenia.imlib.login.IMLoginManager
import com.dallenia.star.user.request.RegisterRequest
import com.dallenia.stat.StatEntity
import app.context.AppContext
import app.context.Logger
import app.avatar.AvatarItem
import app.auth.facebook.FacebookLoginHelper
import app.auth.facebook.FacebookUserInfo
import app.auth.google.GoogleSignInHelper
import app.auth.google.GoogleUserInfo
import app.auth.common.UserInfo as LoginUserInfo
import app.lifecycle.CookieUtil
import app.stat2.StatManager
import app.api.ErrorToaster
import app.api.ServiceApi
import app.user.UserPrefs
import com.dallenia.star.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

open class RegisterViewModel : BaseAvatarUploadViewModel() {
    val mRequest by lazy {
        RegisterRequest()
    }

    /**
     * Starts as an empty list so observers get a value before requestAllAvatars finishes.
     */
    val avatarList = MutableLiveData(emptyList<AvatarItem>())
    val avatarResult = MutableLiveData<String>()
    val userInfo = MutableLiveData<UserInfo>()
    val avatarUri = MutableLiveData<String>()
    /**
     * Set by loginByType to "Facebook", "Google" or "Guest"; stays empty until one of those types
     * is chosen.
     */
    var loginType: String = ""

    fun requestAllAvatars() {
        simpleSafeLaunch {
            val result = mRequest.getAllAvatars()
            // Appends the female list to the male list in place, so with 3 male and 2 female URLs
            // the result holds 5 items with male avatars first.
            val urls = result.profileMan.apply {
                addAll(result.profileFem)
            }
            val avatars = urls.map { AvatarItem(it, false) }
            Logger.d("gamelounge", "requestAllAvatars size=${avatars.size}")
            // LiveData.value may only be set on the main thread, so the result is published there.
            withContext(Dispatchers.Main) {
                avatarList.value = avatars
            }
        }
    }

    fun requestAvatar(gender: Int) {
        simpleSafeLaunch {
            val avatar = mRequest.getRandomAvatar(gender)
            Logger.d("gamelounge", "requestAvatar avatar $avatar")
            withContext(Dispatchers.Main) {
                avatarResult.value = avatar
            }
        }
    }

    /**
     * Sends third-party user info to the login request; both login overloads share onLoginResult
     * and onLoginFailed for their outcomes.
     */
    fun requestLogin(
        context: Context,
        loginUserInfo: LoginUserInfo,
    ) {
        Logger.d("gamelounge", "requestLogin $loginUserInfo")
        // Cleared again in onLoginResult on either branch, or in onLoginFailed when the request
        // throws.
        showLoading.value = true
        safeLaunch(block = {
            val loginEntity = mRequest.login(loginUserInfo)
            onLoginResult(context, loginEntity)
        }, onError = {
            onLoginFailed(context)
        })
    }

    /**
     * Same flow as the other overload, but the request is built from pop, userId and email.
     */
    fun requestLogin(context: Context, pop: String, userId: String?, email: String?) {
        showLoading.value = true
        safeLaunch(block = {
            val loginEntity = mRequest.loginByEmail(pop, userId, email)
            onLoginResult(context, loginEntity)
        }, onError = {
            onLoginFailed(context)

        })
    }

    fun requestUserRegister(
        context: Context,
        gender: Int,
        profilePhoto: String?,
        nickname: String?,
        email: String?,
        pop: String?,
    ) {
        // Cleared on the valid, invalid and error paths of the launch below.
        showLoading.value = true
        safeLaunch(block = {
            val registerResponse = mRequest.completeRegister(gender, profilePhoto, nickname, email, pop)
            Logger.d("gamelounge", "old register! requestUserRegister info $registerResponse")
            if (registerResponse.valid()) {
                saveUserInfo(registerResponse.data)
                StatManager.instance.trackEvent("sign_up_success")
                // postValue is used because this block may run off the main thread.
                showLoading.postValue(false)
            } else {
                // The error toaster shows UI from the response head, so it is run on the main
                // thread.
                withContext(Dispatchers.Main) {
                    ErrorToaster.checkResponse(context, registerResponse.head)
                }
                StatManager.instance.trackEvent("sign_up_fail", StatEntity(email, registerResponse.head.code.toString()))
                showLoading.postValue(false)
            }
        }, onError = {
            showLoading.value = false
            if (!AppContext.isNetworkAvailable(context)) {
                // The toast appears only when there is no network; every other failure is only
                // tracked with the exception message.
                Toast.makeText(context, xiaofei.library.hermes.R.string.toast_network_error, Toast.LENGTH_SHORT).show()
            }
            StatManager.instance.trackEvent("sign_up_fail", StatEntity(email, it.message))
        })
    }

    val thirdPartyResult = MutableLiveData<LoginUserInfo>()
    val updateSuccess = MutableLiveData<Boolean>()

    private var facebookHelper: FacebookLoginHelper? = null
    private var googleHelper: GoogleSignInHelper? = null
    private var googleHelperActivity: WeakReference<Activity>? = null

    fun setFacebookHelper(helper: FacebookLoginHelper?) {
        facebookHelper = helper
    }

    fun setGoogleHelper(helper: GoogleSignInHelper?) {
        googleHelper = helper
    }

    /**
     * Type 2 starts Facebook, 4 starts Google and 10 marks a guest without any request; any other
     * value does nothing.
     */
    fun loginByType(fragment: Fragment, type: Int) {
        when (type) {
            2 -> {
                getFacebookHelper().login(fragment)
                loginType = "Facebook"
            }
            4 -> {
                try {
                    getGoogleHelper(fragment.requireActivity()).signIn(fragment)
                    // Reached only if requireActivity and signIn did not throw, so loginType stays
                    // unchanged when the fragment is detached.
                    loginType = "Google"
                } catch (e: IllegalStateException) {
                    // requireActivity() throws when the fragment is not attached
                }
            }
            10 -> {
                loginType = "Guest"
            }
        }
    }

    /**
     * Stores the IM credentials first, then sets the login code from the user's gender before
     * autoLogin runs.
     */
    fun loginIm(yxUid: String, yxToken: String, userInfo: UserInfo) {
        IMAssistant.saveYxCredentials(yxUid, yxToken)
        IMLoginManager.getInstance().apply {
            setLoginCode(userInfo.gender)
            autoLogin()
        }
    }

    fun userUpdate(avatarUri: String?, nickname: String?, birthday: String?, gender: Int) {
        // A null or empty avatar stops the update before loading is shown or any request is sent.
        if (TextUtils.isEmpty(avatarUri)) {
            Toast.makeText(AppContext.getApp(), R.string.error_hint_noavatar, Toast.LENGTH_SHORT).show()
            return
        }
        showLoading.value = true
        safeLaunch(block = {
            val response = userInfoRequest.userUpdate(avatarUri, nickname, birthday, gender, "")
            Logger.d("gamelounge", "userEdit $response")
            if (response) {
                // Only a true response is published; false only clears the loading state.
                updateSuccess.postValue(response)
            }
            showLoading.postValue(false)
        }, onError = {
            showLoading.value = false
        })
    }

    /**
     * Lets the base class handle the upload first, then publishes the URI with postValue, which is
     * safe off the main thread.
     */
    override fun onUploadResult(avatarUri: String, code: Int) {
        super.onUploadResult(avatarUri, code)
        this.avatarUri.postValue(avatarUri)
    }

    /**
     * Created lazily with the application context; the listener is attached only when a new helper
     * is built.
     */
    fun getFacebookHelper(): FacebookLoginHelper {
        if (facebookHelper == null) {
            val activity = AppContext.getApp()
            facebookHelper = FacebookLoginHelper(activity)
            setFacebookHelper(facebookHelper!!)
            facebookHelper!!.setListener(object : FacebookLoginHelper.FacebookListener {
                override fun onCancel() {
                    // A null result tells observers the third-party attempt produced no user.
                    thirdPartyResult.value = null
                    showToast.postValue(R.string.toast_login_cancel)
                    StatManager.instance.trackEvent("third_party_registered_fail", StatEntity("facebook", "cancel"))
                }

                override fun onSuccess(info: FacebookUserInfo?) {
                    thirdPartyResult.value = info
                }

                override fun onError(message: String) {
                    thirdPartyResult.value = null
                    showToast.postValue(R.string.toast_login_fail)
                    StatManager.instance.trackEvent("third_party_registered_fail", StatEntity("facebook", message))
                }
            })
        }
        return facebookHelper!!
    }

    fun getGoogleHelper(activity: Activity): GoogleSignInHelper {
        // With no helper, or a helper bound to activity A when B is passed, a new helper is built
        // for B; passing A again reuses it.
        if (googleHelper == null || googleHelperActivity?.get() !== activity) {
            // The helper is rebuilt whenever a different activity is given, so it never outlives
            // its activity for later sign-ins.
            googleHelper = GoogleSignInHelper(activity)
            googleHelperActivity = WeakReference(activity)
            setGoogleHelper(googleHelper!!)
            googleHelper!!.setListener(object : GoogleSignInHelper.GoogleListener {
                override fun onSuccess(info: GoogleUserInfo) {
                    thirdPartyResult.value = info
                }

                override fun onError(message: String?) {
                    thirdPartyResult.value = null
                    showToast.postValue(R.string.toast_login_fail)
                    StatManager.instance.trackEvent("third_party_registered_fail", StatEntity("google", message))
                }
            })
        }
        return googleHelper!!
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying the Google helper's request code go to Google; every other result goes
        // to Facebook's callback manager, creating that helper if needed.
        if (googleHelper != null && requestCode == googleHelper!!.requestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            googleHelper?.handleSignInResult(task)
        } else {
            getFacebookHelper().callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onLoginFailed(context: Context) {
        showLoading.value = false
        // Posting null lets observers treat the attempt as failed.
        userInfo.value = null
        if (!AppContext.isNetworkAvailable(context)) {
            Toast.makeText(context, xiaofei.library.hermes.R.string.error_toast_error, Toast.LENGTH_SHORT).show()
        }
        StatManager.instance.trackEvent("login", StatEntity("fail", "pwd"))

    }

    private suspend fun onLoginResult(context: Context, result: LudoRemoteData<UserInfo>) {
        Logger.d("gamelounge", "requestLogin info ${result.data}")
        // A valid response saves the session; otherwise userInfo is cleared and the error in the
        // response head is shown.
        if (result.valid()) {
            saveUserInfo(result.data)
            StatManager.instance.trackEvent("login", StatEntity("success", "pwd"))
            StatManager.instance.trackEvent("sign_in_success")
            showLoading.postValue(false)
        } else {
            // Both the value assignment and the toaster need the main thread.
            withContext(Dispatchers.Main) {
                userInfo.value = null
                ErrorToaster.checkResponse(context, result.head)
            }
            StatManager.instance.trackEvent("login", StatEntity("fail", result.head.code.toString()))
            showLoading.postValue(false)
        }
    }

    /**
     * Global ids and API headers are set before the IM login and cookie sync, and userInfo is
     * posted only after all of that, so observers run after the session is in place.
     */
    private fun saveUserInfo(data: UserInfo) {
        UserPrefs.saveUserInfo(data)
        AppViewModel.userId = data.userId
        AppViewModel.requestCount = data.gender
        AppViewModel.anchorStatus = data.smr
        ServiceApi.getInstance().updateHeader(data.userId, data.userToken)
        loginIm(data.yunXinAccount, data.yunXinToken, data)
        CookieUtil.INSTANCE.syncCookies()
        userInfo.postValue(data)
        StatManager.instance.setUserAttribute("gender", data.gender.toString())
        // A true smr flag gives the role "anchor", otherwise "user".
        StatManager.instance.setUserAttribute("role", if (data.smr) "anchor" else "user")
    }
}
