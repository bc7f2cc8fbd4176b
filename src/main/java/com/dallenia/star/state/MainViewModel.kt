package com.dallenia.star.state

import android.app.Activity
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.context.SpUtils
import app.game.EditProfileViewModel
import app.game.ImageItem
import app.base.livedata.NoObserveLiveData
import app.locale.LocaleManager
import com.common.data.game.GameRequest
import com.common.data.game.data.GameSummaryInfo
import com.common.data.game.data.HomeChatConf
import com.common.data.game.data.HomeMatchConf
import com.common.data.game.data.SignInRemoteData
import com.common.data.game.data.SignInResult
import com.common.net.base.safeLaunch
import com.dallenia.chatroomsignal.match.bean.MatchStatusBean
import com.dallenia.star.match.request.MatchRequest

/**
 * State of MainActivity shared by the home shell's pages: the Mine shortcuts' navigation signals,
 * the tab to select, the sign-in popup data, the match status and the avatar being edited.
 */
class MainViewModel : EditProfileViewModel() {
    // Mine shortcuts: MainActivity navigates when one of these becomes true.
    val loadingLiveData = MutableLiveData<Boolean>()
    val busyLiveData = MutableLiveData<Boolean>()
    val waitingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()
    val successLiveData = MutableLiveData<Boolean>()
    val cancelLiveData = MutableLiveData<Boolean>()
    val startLiveData = MutableLiveData<Boolean>()
    val pendingLiveData = MutableLiveData<Boolean>()
    val finishLiveData = MutableLiveData<Boolean>()

    // The bottom tab to select.
    val countLiveData = MutableLiveData<Int>()
    // Answers the home shell acts on once (a popup, the match page): delivered as events, so a
    // page coming back over the shell does not replay them.
    val signInRemoteData = NoObserveLiveData<SignInRemoteData>()
    val signInResult = NoObserveLiveData<SignInResult?>()
    val matchStatus = NoObserveLiveData<MatchStatusBean?>().apply { allowNullValues = true }
    val gameSummariesLiveData = MutableLiveData<List<GameSummaryInfo>?>()
    val homeChatConfLiveData = MutableLiveData<HomeChatConf?>()
    val homeMatchConfLiveData = MutableLiveData<HomeMatchConf?>()
    val messageLiveData = MutableLiveData<String>()
    val messageText = MutableLiveData<String>()
    // the avatar picked on the default-avatar page, which the profile editor reads as messageText
    val selectedAvatar: MutableLiveData<String>
        get() = messageText
    val avatarEditVisible = ObservableBoolean(false)

    // The avatar being edited and the request code that asks MainActivity for the picker.
    val imageItem: NoObserveLiveData<ImageItem>
        get() = avatarImage
    val requestCode: MutableLiveData<Int>
        get() = avatarIndex

    private var rtl = false
    private val gameRequest by lazy { GameRequest() }
    private val matchRequest by lazy { MatchRequest() }

    fun initDeviceSupported(activity: Activity) {
        rtl = LocaleManager.isArabic(activity)
    }

    /**
     * True when the app shows a right-to-left language.
     */
    fun isDeviceSupported(): Boolean = rtl

    fun requestSignList() {
        safeLaunch({
            signInRemoteData.postValue(gameRequest.requestSignInList())
        }, {})
    }

    fun requestSign(day: Int) {
        safeLaunch({
            signInResult.postValue(gameRequest.requestSignIn())
        }, {})
    }

    /**
     * A failed request posts null, which MainFragment reports as "request fail".
     */
    fun requestMatchAvailable() {
        safeLaunch({
            matchStatus.postValue(matchRequest.requestMatchAvailable())
        }, {
            matchStatus.postValue(null)
        })
    }

    /**
     * The avatar hint shows until the user has opened the avatar choices once.
     */
    fun checkAvatarEdit() {
        avatarEditVisible.set(!SpUtils.getNamed("ludo_config").getBoolean("avatar_edit_shown"))
    }

    fun markAvatarEditShown() {
        SpUtils.getNamed("ludo_config").putBoolean("avatar_edit_shown", true)
        avatarEditVisible.set(false)
    }
}
