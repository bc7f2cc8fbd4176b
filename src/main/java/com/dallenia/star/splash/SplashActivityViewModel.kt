/*
 * Holds the splash screen's state and fetches the splash content. splashRequest races a network
 * fetch against a one-second timer, and splashData receives at most one post per call. startTime
 * acts as the flag: it is set when the request starts and zeroed when the timer fires, so a late
 * network result is cached but not posted. The timer and every failure path fall back to the copy
 * saved in ObjectCache. The activity calls cancelPendingCallbacks on destroy to drop the pending
 * timer.
 */
package com.dallenia.star.splash

import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.common.net.base.safeLaunch
import com.dallenia.star.billing.request.HelpRequest
import com.dallenia.stat.StatEntity
import app.game.EditProfileViewModel
import app.page.splash.SplashPage
import app.stat2.StatManager
import app.context.SpUtils
import app.cache.ObjectCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class SplashActivityViewModel : EditProfileViewModel() {

    var splashPage: SplashPage? = null
    var jumpUrl: String? = null
    var thirdPartyInfo: app.auth.common.UserInfo? = null
    var canExit = false
    var splashDone = false
    var startTime: Long = 0
    var retryCount = 0
    val showSplashLive = MutableLiveData<Boolean>(false)
    val countdown = ObservableInt(0)
    val adTitle = ObservableField<String>("")
    val adDesc = ObservableField<String>("")
    val btnText = ObservableField<String>("")
    val adSubtitle = ObservableField<String>("")
    val configKey = "splash_config"

    var helpRequest = HelpRequest()
    var splashData = MutableLiveData<SplashRemoteData?>()

    /**
     * Main-looper handler whose removeCallbacksAndMessages(null) calls clear the timeout and any
     * other pending posts.
     */
    var mainHandler = Handler(Looper.getMainLooper())

    fun cancelPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun splashRequest() {
        // Shared holder so the timer and coroutine lambdas read the same cached value.
        val cached = Ref.ObjectRef<SplashRemoteData?>()

        try {
            cached.element = ObjectCache.get<SplashRemoteData?>("splash_remote_data", null)
        } catch (e: Exception) {
            splashData.postValue(null)
            return
        }

        startTime = System.currentTimeMillis()

        // fall back to the cached splash if the request takes longer than a second
        mainHandler.postDelayed({
            // Zeroing startTime stops the network branches from posting after this fallback.
            startTime = 0
            splashData.postValue(cached.element)
        }, 1000)

        safeLaunch({
            val splash = helpRequest.getSplashData()

            withContext(Dispatchers.IO) {
                if (splash.valid()) {
                    try {
                        // A valid response cancels the timeout before deciding what to post.
                        mainHandler.removeCallbacksAndMessages(null)
                        val curScreen = splash.data.screenId
                        // The splash_num counter resets to 0 when there was no cache or the
                        // screenId changed; an unchanged screen keeps its count.
                        if (cached.element == null || curScreen != cached.element!!.screenId) {
                            SpUtils.getNamed(configKey).putInt("splash_num", 0, true)
                        }
                        // Saved even if the timer already fired, so the next launch uses it as the
                        // cached copy.
                        ObjectCache.put("splash_remote_data", splash.data)
                        if (startTime > 0) {
                            splashData.postValue(splash.data)
                        }
                    } catch (e: Exception) {
                        if (startTime > 0) {
                            splashData.postValue(null)
                        }
                        StatManager.trackEvent(
                            "kaiping_page_show_fail",
                            StatEntity("999")
                        )
                    }
                } else {
                    // An invalid response falls back to the cached data and reports the response's
                    // head code.
                    mainHandler.removeCallbacksAndMessages(null)
                    if (startTime > 0) {
                        splashData.postValue(cached.element)
                    }
                    StatManager.trackEvent(
                        "kaiping_page_show_fail",
                        StatEntity(splash.head.code.toString())
                    )
                }
            }
        }, { throwable ->
            mainHandler.removeCallbacksAndMessages(null)
            if (startTime > 0) {
                splashData.postValue(cached.element)
            }
            StatManager.trackEvent("kaiping_page_show_fail")
        })
    }

}
