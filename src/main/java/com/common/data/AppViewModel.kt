/*
 * Keeps app-wide user, config and game-update state for the UI. Each request method runs a
 * BaseUserInfoRequest call in a safeLaunch-style coroutine and publishes the outcome through the
 * LiveData fields. The companion holds process-wide values such as userId, anchorStatus and the
 * tokens that other code reads statically. requestAppConfig fills both instance and companion
 * fields from one config result, and bindUpGame hands its game to UpManager with this view model
 * as listener, which reports back through upMessageLiveData. In the main process, construction
 * subscribes to NIM event changes and merges each batch into the shared pendingEvents, and
 * onCleared unsubscribes.
 */
package com.common.data

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.livedata.NoObserveLiveData
import app.ui.adapter2.UiStateViewModel
import app.context.Logger
import app.context.ProcessHelper
import app.context.SpUtils
import app.abtest.AbTestManager
import app.user.UserPrefs
import app.cache.ObjectCache
import com.common.data.game.data.BcGameConf
import com.common.data.game.data.GameGuide
import com.common.data.game.data.GameRoomInfo
import com.common.data.game.data.HomeGameConfig
import com.common.data.game.data.MatchConfig
import com.common.data.game.data.PaymentData
import com.common.data.game.data.UcData
import com.common.data.game.data.UpGame
import com.common.data.game.data.UserGuide
import com.common.data.game.up.UpManager
import com.common.data.net.simple.simpleSafeLaunch
import com.common.data.net.simple.simpleSafeLaunchWithToast
import com.common.data.process.IMainProcessHelper
import com.common.data.user.data.UserInfo
import com.common.data.user.request.BaseUserInfoRequest
import com.common.net.base.safeLaunch
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.qchat.event.EventSubscribeServiceObserver
import com.netease.nimlib.sdk.qchat.event.model.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xiaofei.library.hermes.Hermes

class AppViewModel : UiStateViewModel(), UpManager.UpListener {

    var indexGuideType        = 0

    var gameLogEnabled        = false

    var leaveRoomPopupType    = 0
    var pendingDialog         = 0

    var stateFlag             = false

    /**
     * Empty string, not null, when the config carries no share link.
     */
    var shareLinkText: String? = ""

    /**
     * Set true once requestPlayerRoom finishes, on success and on failure alike; nothing in this
     * class resets it.
     */
    var roomRequested         = false

    /**
     * Null until a full config load; when the config supplies a value it is also saved as
     * "game_tab" in the ludo_config prefs.
     */
    var gameTab: Boolean?     = null

    var userGuide: UserGuide? = null

    var gameGuide: GameGuide? = null

    var bcGameConf: BcGameConf? = null

    var timeSpecial = 0

    var chatroomCountDown = 0

    var currentUpGame: UpGame? = null
    //用户网络接口的请求
    val userInfoRequest = BaseUserInfoRequest()
    //用户的数据
    val userInfoLiveData = MutableLiveData<UserInfo>()

    val userLevelLiveData = MutableLiveData<Int?>()

    private val pendingLevelLiveData = MutableLiveData<Int?>()

    val loadingSignal = NoObserveLiveData<Boolean>()

    val toastLiveData = MutableLiveData<String?>()

    val goldUpdateLiveData = MutableLiveData<Boolean>()

    val ucLiveData = MutableLiveData<UcData?>()

    val upGameLiveData = MutableLiveData<UpGame?>()

    val upMessageLiveData = MutableLiveData<String?>()

    val popupLiveData = MutableLiveData<Int?>()

    val balanceLiveData = MutableLiveData<Long?>()

    val paymentSignal = NoObserveLiveData<PaymentData?>()

    val pendingSignalA = NoObserveLiveData<Boolean>()

    val pendingSignalB = NoObserveLiveData<Boolean>()

    val refreshLiveData = MutableLiveData<Boolean>()

    val gameVersionLiveData = MutableLiveData<String?>()

    val startPauseLiveData = MutableLiveData<Long?>()

    val goldLiveData = MutableLiveData<Long?>()

    val loadingLiveData = MutableLiveData(false)

    /**
     * Held so onCleared can unregister the same instance; stays null outside the main process.
     */
    private var eventObserver: Observer<List<Event>>? = null

    /**
     * Runs in declaration order, so properties declared below this block, eventLiveData among
     * them, are assigned after it.
     */
    init {
        initEventObserver()
    }

    /**
     * With the initial -1, isAppReady reports false until something sets this to 0.
     */
    var appState = -1

    var stateCode = 1

    val roomInfoLiveData = MutableLiveData<GameRoomInfo?>()

    var elapsedTime = 0L

    var currentAccount = ""

    /**
     * A var because logout replaces it with a fresh instance, so observers attached to the old one
     * receive nothing further.
     */
    var matchLiveData = MutableLiveData<MatchConfig?>()

    var currentGameVer = ""

    val levelRewardLiveData = MutableLiveData<Int?>()

    val homeGameSignal = NoObserveLiveData<ArrayList<HomeGameConfig>?>()

    val eventLiveData = MutableLiveData<List<Event>?>()
    // True while the daily sign-in popup is showing.
    val signInDialogShowing = MutableLiveData<Boolean>()
    val blockStateLiveData = MutableLiveData<Long>()

    companion object {
        /** The Game tab's "new" badge: shown until the user has seen the H5 game guide (home_du_guide). */
        @JvmStatic
        fun shouldShowBadge(): Boolean = !SpUtils.getNamed("ludo_config").getBoolean("home_du_guide")

        // 提现配置是否展示
        var loggedIn = false
        // 主播标示
        var anchorStatus: Boolean? = null

        var tabIds: Array<Int>? = null
        // 计数，减到0为止
        var streamerTier = 0
        // 用户性别
        var requestCount = 0
        // 用户的id,唯一标识
        var userId = ""
        // authGray 配置
        var tabType = 0

        var appVersion = ""
        // 客服邮箱
        var shareLink = ""

        var startTime = 0L

        var sessionFlag = false

        var gameVersion: String? = ""

        // userToken2 and userToken3 read and write this same field, so all three names see one
        // value.
        var userToken: String? = ""

        @JvmStatic
        var yunXinAccount = ""

        // The companion under the name callers use: AppViewModel.accessor.userId
        @JvmField
        val accessor: Companion = this

        @JvmField
        val ACCESSOR: Companion = this

        // The signed-in user's id, under the names other callers use.
        fun isLoggedIn(): String = userId

        fun getKeySuffix(): String = userId

        @JvmStatic
        fun getCurrentYunXinAccount(): String = yunXinAccount

        // The app's language code (LocaleManager's), read as AppViewModel.language / getLanguage().
        @JvmStatic
        val language: String
            get() = app.locale.LocaleManager.languageCode

        var followerCount = 0
        // The room an enter_room link without a roomID opens (RouterHelper); 0 while none is set.
        var headRoomId = 0L

        // The install source (the "adjust_from" of a deep link or attribution), under both names.
        var userToken2: String?
            get() = userToken
            set(value) {
                userToken = value
            }
        var userToken3: String?
            get() = userToken
            set(value) {
                userToken = value
            }

        // The channel of the deep link that opened the app.
        var version = ""

        // True while MainActivity exists.
        var isForeground = false

        // Filled only by mergeEvents, one entry per publisherAccount; being in the companion, it
        // outlasts any single view model.
        val pendingEvents: MutableList<Event> = ArrayList()

        var authGate = false
            private set

        @JvmStatic
        val anchorLabel: String
            get() = if (anchorStatus == true) "anchor" else "un-anchor"

        // The user type the payment events report: the anchor label above.
        fun getUserType(): String = anchorLabel

        // Display mode of the payment choice dialog (1 shows its first option); nothing sets it yet.
        var displayType = 0

        fun increment() {
            streamerTier++
        }

        fun decrement() {
            // Clamped so that decrementing at 0 leaves 0; increment has no upper bound.
            streamerTier--
            if (streamerTier < 0) streamerTier = 0
        }
    }

    /**
     * Clears stored login data on IO first, then runs the callback on the main thread, then
     * replaces matchLiveData back on IO.
     */
    fun logout(logout: (CoroutineScope) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            UserPrefs.logout()
            withContext(Dispatchers.Main) {
                logout(this)
            }
            matchLiveData = MutableLiveData()
        }
    }

    /**
     * The callback gets the viewModelScope coroutine's own scope, so work it launches there is
     * cancelled with this view model.
     */
    fun reStartApp(logout: (CoroutineScope) -> Unit) {
        viewModelScope.launch { logout(this) }
    }

    /**
     * With isLogin true only match, indexGuideType and tabIds change. The error lambda is empty,
     * so a failed request leaves every field as it was.
     */
    fun requestAppConfig(currentGameVer: String, startTime: Long, isLogin: Boolean) {
        safeLaunch({
            val result = userInfoRequest.requestAppConfig(currentGameVer, startTime)
            Logger.d("dallenia", "requestAppConfig $result")
            if (isLogin) {
                result.match?.let {
                    matchLiveData.postValue(it)
                }
                result.indexGuide.let { indexGuideType = it }
                tabIds = result.streamerDataTabsV2
            } else {
                result.uc
                ucLiveData.postValue(result.uc)
                gameLogEnabled = result.gameLog ?: false
                shareLinkText = result.shareLink ?: ""
                bindUpGame(result.hu, currentGameVer)
                gameTab = result.gameTab
                gameTab?.let {
                    SpUtils.getNamed("ludo_config").putBoolean("game_tab", it)
                }
                userGuide = result.userGuide
                gameGuide = result.gameGuide
                result.withdrawConfig
                // True only when withdrawConfig is present and its shouldShow is true.
                loggedIn = result.withdrawConfig?.shouldShow == true
                popupLiveData.postValue(result.ludoGameGuide)
                AbTestManager.getInstance().setAbTests(result.exp)
                shareLink = result.customerEmail
                // A config match reaches observers here only once userId is known, so a load
                // before sign-in drops it.
                if (!TextUtils.isEmpty(userId)) {
                    result.match?.let {
                        matchLiveData.postValue(it)
                    }
                }
                leaveRoomPopupType = result.leaveRoomPopup ?: 0
                timeSpecial = result.timeSpecial
                indexGuideType = result.indexGuide
                tabType = result.authGray
                tabIds = result.streamerDataTabsV2
                chatroomCountDown = result.chatroomUnBehaviorCountDown
            }
        }, {

        })
    }

    /**
     * Failures are ignored, so balanceLiveData keeps its previous value.
     */
    fun requestBalance() {
        safeLaunch({
            val result = userInfoRequest.requestBalance()
            balanceLiveData.postValue(result)
        }, {

        })
    }

    /**
     * The request's result is discarded and no field of this class changes.
     */
    fun requestDeleteUser() {
        simpleSafeLaunch {
            userInfoRequest.requestCommonResult()
        }
    }

    /**
     * Posts null when roomId is empty or status is 0 or below, and also on failure; roomRequested
     * becomes true on every path.
     */
    fun requestPlayerRoom(gameId: String) {
        safeLaunch({
            val result = userInfoRequest.requestPlayerRoom(gameId)
            Logger.d("dallenia", "requestPlayerRoom $result")
            if (TextUtils.isEmpty(result.roomId) || result.status <= 0) {
                roomInfoLiveData.postValue(null)
            } else {
                result.userId = userId
                roomInfoLiveData.postValue(result)
            }
            roomRequested = true
        }, {
            roomInfoLiveData.postValue(null)
            roomRequested = true
        })
    }

    /**
     * Compares against the user still held in userInfoLiveData, so updateUserInfo calls it before
     * posting. Old level 3 and new level 5 posts 5; equal or lower levels, a missing growth or no
     * previous user post nothing.
     */
    fun checkLevelUp(result: UserInfo) {
        userInfoLiveData.value?.growth?.let { old ->
            result.growth?.let {
                if (it.level > old.level) levelRewardLiveData.postValue(it.level)
            }
        }
    }

    /**
     * An empty list posts nothing, leaving observers on the last list.
     */
    fun requestRoomGameConfig() {
        simpleSafeLaunchWithToast({
            val result = userInfoRequest.requestHomeGameConfigs()
            if (result.data.isNotEmpty()) {
                homeGameSignal.postValue(result.data)
            }
        }, false)
    }

    /**
     * A null user does nothing. setValue true posts asynchronously from any thread; false assigns
     * value directly, which LiveData allows only on the main thread.
     */
    fun postUserInfo(userInfo: UserInfo?, setValue: Boolean = true) {
        userInfo?.let {
            if (setValue) {
                userInfoLiveData.postValue(it)
            } else {
                userInfoLiveData.value = it
            }
            if (ProcessHelper.isMainProcess()) {
                ObjectCache.put("user_info", it)
            }
        }
    }

    fun requestStartPause(time: Long) {
        simpleSafeLaunchWithToast({
            userInfoRequest.requestCommonWithId(time)
        }, false)
    }

    override fun onError(reason: String?) {
        upMessageLiveData.postValue(reason)
    }

    /**
     * Observers tell success from an error reason by the literal "success".
     */
    override fun onSuccess(game: UpGame?) {
        currentUpGame = game
        upMessageLiveData.postValue("success")
    }

    /**
     * Always records the version and posts the game, null included; UpManager is told only for a
     * valid() game, with the listener set first.
     */
    fun bindUpGame(game: UpGame?, currentGameVer: String) {
        this.currentGameVer = currentGameVer
        upGameLiveData.postValue(game)
        game?.let {
            if (it.valid()) {
                UpManager.instance.setListener(this)
                UpManager.instance.updateGame(it)
            }
        }
    }

    /**
     * Needs appState 0 and stateCode 1; the initial -1 gives false.
     */
    fun isAppReady(): Boolean {
        return appState == 0 && stateCode == 1
    }
    /**
     * Registers only in the main process; the true flag subscribes, and onCleared passes false to
     * undo it.
     */
    private fun initEventObserver() {
        if (ProcessHelper.isMainProcess()) {
            val observer = object : Observer<List<Event>> {
                    override fun onEvent(messages: List<Event>) {
                        Logger.d("EventSubscribeServiceObserver", messages.toString())
                        // pendingEvents is updated inside the callback, while eventLiveData
                        // carries only this batch and reaches observers later through postValue.
                        mergeEvents(messages)
                        eventLiveData.postValue(messages)
                    }
                }
            eventObserver = observer
            NIMClient.getService(EventSubscribeServiceObserver::class.java)
                .observeEventChanged(observer, true)
        }
    }

    /**
     * pendingEvents lives in the companion and is not cleared here.
     */
    override fun onCleared() {
        super.onCleared()
        eventObserver?.let {
            NIMClient.getService(EventSubscribeServiceObserver::class.java)
                .observeEventChanged(it, false)
        }
        eventObserver = null
    }

    // 推送消息的持续覆盖
    fun mergeEvents(eventList: List<Event>) {
        // Keeps the latest event per publisherAccount, replaced in place: holding [A1, B1], a
        // batch [A2, C1] yields [A2, B1, C1].
        for (event in eventList) {
            val index = pendingEvents.indexOfFirst { it.publisherAccount == event.publisherAccount }
            if (index != -1) {
                pendingEvents[index] = event
            } else {
                pendingEvents.add(event)
            }
        }
    }

    /**
     * Needs a stored user_id, else it returns without a request; a result with an empty userId
     * changes nothing.
     */
    fun updateUserInfo() {
        simpleSafeLaunch {
            val uid = SpUtils.getNamed("ludo_config").getString("user_id")
            if (TextUtils.isEmpty(uid)) return@simpleSafeLaunch
            val result = userInfoRequest.requestUserInfo(uid)
            if (!TextUtils.isEmpty(result.userId)) {
                // Token carry-over only happens when an earlier user is held; with none, the
                // result is posted as fetched and not saved here.
                userInfoLiveData.value?.let {
                    // 新数据缺少的 token 沿用旧数据
                    if (TextUtils.isEmpty(result.userToken)) {
                        result.userToken = it.userToken
                    }
                    if (TextUtils.isEmpty(result.yunXinToken)) {
                        result.yunXinToken = it.yunXinToken
                    }
                    // Saved when the old user lacked a token and the new one now has it, or when
                    // the result carries gameData.
                    if (TextUtils.isEmpty(it.userToken) && !TextUtils.isEmpty(result.userToken)) {
                        UserPrefs.saveUserInfo(result)
                    } else if (result.gameData != null) {
                        UserPrefs.saveUserInfo(result)
                    }
                }
                checkLevelUp(result)
                requestCount = result.gender
                anchorStatus = result.smr
                userInfoLiveData.postValue(result)
                balanceLiveData.postValue(result.goldenCoin)
                // Only fills an empty userId and leaves an existing one in place.
                if (TextUtils.isEmpty(userId)) {
                    userId = result.userId
                }
            }
        }
    }

    /**
     * Falls back to the main process's user id over Hermes, and reports a missing uid, an empty
     * result or a network failure through toastLiveData keys.
     */
    fun updateUserInfoInGame() {
        safeLaunch({
            var uid = SpUtils.getNamed("ludo_config").getString("user_id")
            if (TextUtils.isEmpty(uid) && Hermes.isConnected()) {
                uid = Hermes.getInstance(IMainProcessHelper::class.java)?.userId
            }
            if (TextUtils.isEmpty(uid)) {
                toastLiveData.postValue("game_uid_null")
                return@safeLaunch
            }
            val result = BaseUserInfoRequest().requestUserInfo(uid)
            if (!TextUtils.isEmpty(result.userId)) {
                userInfoLiveData.postValue(result)
                requestCount = result.gender
                anchorStatus = result.smr
                // Unlike updateUserInfo, overwrites userId unconditionally.
                userId = uid
                goldUpdateLiveData.postValue(true)
            } else {
                toastLiveData.postValue("update_user_info_uid")
            }
        }, {
            toastLiveData.postValue("update_user_info_net")
        })
    }
    /**
     * False when no user is held or its smr is null.
     */
    fun isSmrUser(): Boolean {
        return userInfoLiveData.value?.smr ?: false
    }
}
