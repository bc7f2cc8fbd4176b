/*
 * Logs in to the NIM service with an account and token stored in the "chat_config" preferences,
 * retries failed logins on a timer, and tells registered listeners once post-login data sync
 * completes. autoLogin passes the stored credentials to startLogin on an executor. The login
 * callback either installs the sync observer on success or schedules a LoginRetryTask, which
 * increments retryCount and calls startLogin again. Listeners fire from the sync observer, or at
 * once when autoLogin finds the client already logged in. One shared instance comes from
 * getInstance, and it also holds the keywords used by the blocked-word check.
 */
package com.dallenia.imlib.login

import app.context.Logger
import app.context.SpUtils
import app.im.ImManager
import app.thread.ExecutorHolder
import com.dallenia.imlib.IMAssistant
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

class IMLoginManager {
    private val tag = "imLib"
    /**
     * Reset only by autoLogin and incremented by each retry before it runs. With the limit of 5, a
     * login gets its first attempt plus at most five retries.
     */
    private val retryCount = AtomicInteger(0)
    private val timer by lazy { Timer() }
    /**
     * The pending retry, kept so startLogin can cancel it before starting another attempt.
     */
    private var retryTask: LoginRetryTask? = null
    /**
     * Passed to IMAssistant.syncUserInfo after a successful login, so setLoginCode must be called
     * before the login succeeds to take effect.
     */
    private var loginCode = 0
    private var listeners: MutableList<LoginResultListener> = mutableListOf()
    var keywords: ArrayList<String> = arrayListOf()
        private set

    interface LoginResultListener {
        fun onLoginSucceeded()
    }

    companion object {
        private lateinit var instance: IMLoginManager

        /**
         * The unlocked check skips the lock once the instance exists; the locked recheck stops two
         * threads from both creating one.
         */
        fun getInstance(): IMLoginManager {
            if (!::instance.isInitialized) {
                synchronized(this) {
                    if (!::instance.isInitialized) {
                        instance = IMLoginManager()
                    }
                }
            }
            return instance
        }

        fun getCurrentInstance() = getInstance()
    }

    private val loginSyncObserver = object : Observer<LoginSyncStatus?> {
        override fun onEvent(status: LoginSyncStatus?) {
            // Other statuses are ignored, so listeners fire when data sync completes, not when the
            // login call itself succeeds.
            if (status == LoginSyncStatus.SYNC_COMPLETED) {
                Logger.i(tag, "IM login sync success")
                notifyListeners()
            }
        }
    }

    fun observeLoginSyncStatus() {
        val service = NIMClient.getService(AuthServiceObserver::class.java)
        // This runs after every successful login, including retries, so any earlier registration
        // is removed before the observer is added again.
        service.observeLoginSyncDataStatus(loginSyncObserver, false)
        service.observeLoginSyncDataStatus(loginSyncObserver, true)
    }

    fun autoLogin() {
        // 如果现在已经登录了，直接回调成功
        if (isLoggedIn()) {
            notifyListeners()
            Logger.i(tag, "IM login sync success")
        } else {

            // Preference reads and SDK init run off the caller's thread. If either value is null
            // or empty, no login is attempted and listeners are not notified.
            ExecutorHolder.getExecutor().execute {
                retryCount.set(0)

                val account = SpUtils.getNamed("chat_config").getString("yx_uid")
                val token = SpUtils.getNamed("chat_config").getString("yx_token")

                if (!account.isNullOrEmpty() && !token.isNullOrEmpty()) {
                    Logger.i(tag, "account = $account")
                    ImManager.INSTANCE.initSDK()
                    startLogin(account, token)
                    SpUtils.getDefault().putBoolean("im_login_handle", true)
                }
            }
        }
    }

    fun logout() {
        if (isLoggedIn()) {
            NIMClient.getService(AuthService::class.java).logout()
        }
    }

    fun isLoggedIn(): Boolean {
        return NIMClient.getStatus() === StatusCode.LOGINED
    }

    fun containsDirtyWord(text: String) = containsBlockedWord(text)

    /**
     * Example: with keywords [" Spam"], "  buy SPAM now" trims to "buy SPAM now" and matches
     * ignoring case, so the result is true. A keyword that is blank after trimming matches any
     * text, and an empty list gives false.
     */
    fun containsBlockedWord(text: String): Boolean {
        val sourceText: String = text.trim()

        for (intercept in keywords) {
            // 逐个匹配拦截词，忽略大小写
            if (sourceText.contains(intercept.trim(), ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    fun startLogin(account: String, token: String) {
        // Cancelling keeps a scheduled retry from firing after a direct call and starting a second
        // attempt alongside it.
        retryTask?.apply {
            cancel()
            retryTask = null
        }
        val loginInfo = LoginInfo(account, token)
        val future = NIMClient.getService(AuthService::class.java).login(loginInfo)
        Logger.i(
            tag,
            "start loginIM, retryCount = $retryCount"
        )
        future.setCallback(object : RequestCallback<LoginInfo?> {
            override fun onSuccess(loginInfo: LoginInfo?) {
                Logger.i(tag,"loginIM onSuccess")
                observeLoginSyncStatus()
                ImManager.INSTANCE.setUnreadCount(0)
                IMAssistant.syncUserInfo(loginCode)
            }

            override fun onException(exception: Throwable) {
                Logger.i(
                    tag, "loginIM onException, message = ${exception.message}"
                )
                // Trace: the attempt at count 0 fails and a retry is scheduled. Each retry raises
                // the count first, so a failure at count 5 schedules nothing more. Retries run
                // 3000 ms apart.
                if (retryCount.get() < 5) {
                    retryTask = LoginRetryTask(account, token)
                    // The Timer runs tasks on its own background thread, so the retried startLogin
                    // and its callbacks start from there.
                    timer.schedule(retryTask, 3000)
                }
            }

            override fun onFailed(code: Int) {
                Logger.i(
                    tag, "loginIM onFailed, code = $code, retryCount = $retryCount"
                )
                ImManager.INSTANCE.setUnreadCount(code)

                // 登录失败，重试
                if (retryCount.get() < 5) {
                    retryTask = LoginRetryTask(account, token)
                    timer.schedule(retryTask, 3000)
                }
            }
        })
    }


    @Synchronized
    fun registerLoginListener(loginListener: LoginResultListener, add: Boolean) {
        if (add) {
            // Duplicates are ignored, so each listener is called once per notification.
            if (!listeners.contains(loginListener)) {
                listeners.add(loginListener)
            }
        } else {
            listeners.remove(loginListener)
        }
    }

    fun setLoginCode(code: Int) {
        loginCode = code
    }

    @Synchronized
    private fun notifyListeners() {
        for (listener in listeners) {
            listener.onLoginSucceeded()
        }
    }

    inner class LoginRetryTask(var uid: String, var token: String) : TimerTask() {
        override fun run() {
            // The count is raised before logging in, so the limit check in the failure callback
            // already counts this attempt.
            retryCount.getAndIncrement()
            startLogin(uid, token)
        }
    }
}
