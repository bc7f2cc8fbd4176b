/*
 * Holds the client state of one game room and drives its network calls: matching, joining, seat
 * and role changes, kicks, room and user lookups, and end-of-game scoring. Results reach the
 * screen through the MutableLiveData fields, mostly by postValue from coroutines started with
 * safeLaunch or simpleSafeLaunch. roomInfo, userId, sessionId and gameStarted are the shared state
 * that those coroutines read. applyUserInfo, usually reached through loadUserInfo, should run
 * first, because it sets userId and the request headers. Matching and joining retry with bounded
 * counters, and a shared Handler runs minute statistics and a guide flag from onGameStart until
 * resetRoomState or clearCallbacks clears it.
 */
package com.dallenia.star.state

import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.context.LogUtils
import app.chat.viewmodel.GameContactViewModel
import app.context.AppContext
import app.context.Logger
import app.context.SpUtils
import app.stat2.StatManager
import app.api.ErrorToaster
import app.api.ServiceApi
import app.ludo.shared.model.convert.UserInfoConverter
import com.zalrivo.model.pb.Activity
import com.zalrivo.model.pb.Activity.GetStatusRsp
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.System.GetUserPictureListReq
import com.zalrivo.model.pb.System.GetUserPictureListRsp
import com.common.data.AppViewModel
import com.common.data.game.GameRequest
import com.common.data.game.data.BalanceRemoteData
import com.common.data.game.data.GameRoomInfo
import com.common.data.game.data.GameUserDetail
import com.common.data.game.data.GameUserInfo
import com.common.data.net.simple.handleTokenError
import com.common.data.net.simple.simpleSafeLaunch
import com.common.data.process.IMainProcessHelper
import com.common.data.user.data.GameData
import com.common.data.user.data.UserInfo
import com.common.net.base.safeLaunch
import com.common.net.error.ExceptionHandler
import com.google.protobuf.InvalidProtocolBufferException
import com.dallenia.chatroom.room.request.RoomRequest
import com.dallenia.star.R
import com.dallenia.star.game.data.GameEndUserInfo
import com.dallenia.stat.StatEntity
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xiaofei.library.hermes.Hermes

/**
 * Builds on GameContactViewModel, from which it takes requestCode, onUploadResult, submitAvatar
 * and handleKickResult.
 */
class GameViewModel : GameContactViewModel() {
    /**
     * True while the local user watches and false while seated. It is null until first posted:
     * getIsAudience reads null as false, while the two role-change methods let null pass their
     * checks.
     */
    val audienceLiveData : MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set to false in init and posted true once gameMatch gets a room with a roomId. After that
     * value is seen, gameMatch returns at once, so no second match starts.
     */
    val gameMatchedLiveData = MutableLiveData<Boolean>()
    val roomReadyLiveData = MutableLiveData<Boolean>()
    val seatStatusLiveData = MutableLiveData<Int>()
    val micStatusLiveData = MutableLiveData<Boolean>()
    val kickedUserLiveData = MutableLiveData<GameUserInfo>()
    val userDetailLiveData = MutableLiveData<GameUserDetail>()
    val audienceListLiveData = MutableLiveData<ArrayList<GameUserInfo>>()
    val onlineUserListLiveData = MutableLiveData<ArrayList<GameUserInfo>>()
    val roomInfoLiveData = MutableLiveData<GameRoomInfo>()
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that creates the view
     * model. The minute and guide tasks share it, and removeCallbacksAndMessages(null) in
     * onGameStart, clearCallbacks and resetRoomState cancels both.
     */
    val handler = Handler()
    /**
     * Stays 0 until the first gameMatch, which raises it to 1. scheduleMatchRetry adds one for
     * each failed attempt.
     */
    val matchRetryCount = AtomicInteger(0)
    /**
     * Shared by friend-room and room-id joins and raised only by retryJoin. Nothing in this class
     * lowers it.
     */
    internal val joinRetryCount = AtomicInteger(0)
    /**
     * Receives only the final failure strings "match_fail", "join_room_id_fail" and
     * "join_room_user_fail", after the retries run out.
     */
    val matchStatusLiveData = MutableLiveData<String>()
    private var ringtone: Ringtone? = null
    /**
     * The moveCount that last played a sound. It lets playRingtone skip repeated calls for the
     * same move.
     */
    private var lastRingtoneId = 0
    var timeLimit = 0L
    var matchDuration = 0L
    /**
     * Counts whole minutes since onGameStart and numbers the game_last_min events.
     */
    private var minuteCount = 0
    private var minuteTask: GameMinuteTask? = null
    private var guideTask: GameGuideTask? = null
    /**
     * Set by parseIntent when the intent carries a title or url but no path. It tells gameMatch to
     * apply them to the room it gets.
     */
    private var pendingRoute = false
    fun isPendingRoute() = pendingRoute
    /**
     * In this class only gameMatch assigns it. Results from requestRoomInfo, requestRoomStartInfo
     * and setSeatStatus go to roomInfoLiveData instead, so roundId and the stats read the matched
     * room.
     */
    var roomInfo: GameRoomInfo? = null
    var gameStarted = false
        private set
    var tag: String? = null
    /**
     * Holds the reason passed to the last requestRoomInfo or requestRoomStartInfo call that posted
     * a room.
     */
    var routeReason = ""
    var titleText = ""
    var isSmr = false
        private set
    val countDownLiveData = MutableLiveData<Int>()
    val gameDataLiveData = MutableLiveData<GameData>()
    val gameOverLiveData = MutableLiveData<Boolean>()
    /**
     * roomTitle and roomUrl are filled from the launching intent by parseIntent. onUploadResult
     * empties both after it applies them.
     */
    private var roomTitle = ""
    private var roomUrl = ""
    val goldenCoinLiveData = MutableLiveData<Long>()

    private val gameRequest by lazy { GameRequest() }

    /**
     * Sent with the seat, room-detail, room-info, online-list and room-edit requests, and added to
     * most stat events.
     */
    var sessionId = ""
    /**
     * Only applyUserInfo writes it. An empty value makes updateGameData and activityStatus do
     * nothing.
     */
    var userId = ""
        private set
    val selfUserId: String get() = userId

    var enabled = true

    init {
        gameMatchedLiveData.value = false
    }

    fun getCountDownText(): String {
        // Returns the text "-3" when no room has been matched; otherwise returns the room's
        // countDown as text.
        return if (roomInfo == null) {
            (-3).toString()
        } else {
            roomInfo!!.countDown.toString()
        }
    }

    fun getIsAudience(): Boolean {
        // A null value, meaning no role posted yet, counts as not audience.
        return if (audienceLiveData.value != null) {
            audienceLiveData.getValue()!!
        } else {
            false
        }
    }

    /**
     * Gives an empty string when there is no room or its roundId is blank, so stat events never
     * get null here.
     */
    val roundId: String
        get() = if (roomInfo != null && !TextUtils.isEmpty(
                roomInfo!!.roundId
            )
        ) roomInfo!!.roundId else ""

    val gameState: String
        get() = if (gameStarted) "gaming" else "pending"

    val roleName: String
        get() = if (getIsAudience()) "audience" else "gamer"

    /**
     * Copies the user into this model and into the global AppViewModel, where requestCount
     * receives the gender value. It also tags statistics with the uid and updates the ServiceApi
     * header with id and token, so requests sent after this carry the new identity. Returns its
     * argument unchanged.
     */
    fun applyUserInfo(myUserInfo: UserInfo): UserInfo {
        userId = myUserInfo.userId
        isSmr = myUserInfo.smr
        AppViewModel.userId = userId
        AppViewModel.requestCount = myUserInfo.gender
        StatManager.instance.setUserAttribute("uid", userId)
        //重置token
        ServiceApi.getInstance().updateHeader(myUserInfo.userId, myUserInfo.userToken)
        return myUserInfo
    }

    fun loadUserInfo(): UserInfo? {
        var userInfo: UserInfo? = null
        // The user is fetched from the main process through Hermes. When Hermes is not connected,
        // userInfo stays null, so this path logs both user_init_process and then user_init_null.
        if (Hermes.isConnected()) {
            userInfo =
                Hermes.getInstance(IMainProcessHelper::class.java)?.userInfo
        } else {
            StatManager.instance.trackEvent(
                "game_error",
                StatEntity("user_init_process")
            )
        }
        // A user without a token is not applied, and the caller still gets that object back.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userToken)) {
            applyUserInfo(userInfo)
        } else {
            StatManager.instance.trackEvent(
                "game_error",
                StatEntity("user_init_null")
            )
        }
        return userInfo
    }

    fun joinFriendRoom(token: String) {
        StatManager.instance.trackEvent("request_join", StatEntity(userId, "uid", token))
        // joinFriendRoomFlow carries the success path. The lambda below handles only failures: it
        // logs a fail event, then either hands a 401 to handleTokenError or retries.
        safeLaunch(
            { joinFriendRoomFlow(token) }
        ) { throwable ->
            StatManager.instance.trackEvent(
                "join_room_result",
                StatEntity(
                    ServiceApi.getInstance().requestTime.toString(),
                    sessionId,
                    "fail",
                    userId,
                    "uid",
                    token
                )
            )
            // A 401 means the token was rejected, so retrying cannot help. It goes to
            // handleTokenError and stops here.
            if (throwable is ExceptionHandler.ResponseException) {
                val code = throwable.code
                if (code != null && code == 401) {
                    handleTokenError(throwable)
                    return@safeLaunch
                }
            }
            // Any other error retries with isFriend true, so the friend-room flow is repeated.
            retryJoin(token, true)
        }
    }

    fun joinRoomById(roomId: String) {
        StatManager.instance.trackEvent("request_join", StatEntity(userId, "roomId", roomId))
        // Same failure handling as joinFriendRoom, but the retry goes back through joinRoomById.
        safeLaunch(
            { joinRoomByIdFlow(roomId) }
        ) { throwable ->
            StatManager.instance.trackEvent(
                "join_room_result",
                StatEntity(
                    ServiceApi.getInstance().requestTime.toString(),
                    sessionId,
                    "fail",
                    userId,
                    "roomId",
                    roomId
                )
            )
            if (throwable is ExceptionHandler.ResponseException) {
                val code = throwable.code
                if (code != null && code == 401) {
                    handleTokenError(throwable)
                    return@safeLaunch
                }
            }
            retryJoin(roomId, false)
        }
    }

    internal fun retryJoin(token: String, isFriend: Boolean) {
        // getAndAdd returns the old value, so with the counter at 0 the first two failures retry
        // (0 and 1 are under 2) and the third posts a failure status. That is three attempts in
        // total, counted across both join kinds.
        if (joinRetryCount.getAndAdd(1) < 2) {
            Logger.debug("dallenia", "joinRetry " + joinRetryCount.get())
            if (isFriend) {
                joinFriendRoom(token)
            } else {
                joinRoomById(token)
            }
        } else {
            Logger.debug("dallenia", "joinRetry forceFinish!!!")
            if (isFriend) {
                // A failed friend-room join (token) posts "join_room_id_fail" and a failed room-id
                // join posts "join_room_user_fail", as written.
                matchStatusLiveData.postValue("join_room_id_fail")
            } else {
                matchStatusLiveData.postValue("join_room_user_fail")
            }
        }
    }

    fun gameMatch(type: String) {
        // This request_match event is logged before the matched check, so it is also logged for
        // calls that return at once.
        StatManager.instance.trackEvent(
            "request_match",
            StatEntity(userId, matchRetryCount.get().toString())
        )
        if (gameMatchedLiveData.value == true) {
            return
        }
        // Only the first call moves the counter from 0 to 1. Retries keep the value that
        // scheduleMatchRetry has already raised.
        if (matchRetryCount.get() == 0) {
            matchRetryCount.set(1)
        }
        safeLaunch({
            val roomInfo = gameRequest.gameMatch(type)
            // requestTime from ServiceApi is stored as matchDuration and reported with the result.
            matchDuration = ServiceApi.getInstance().requestTime
            // A reply with an empty roomId counts as a failure: the match is rescheduled and the
            // stat reason is "room_null".
            if (TextUtils.isEmpty(roomInfo.roomId)) {
                scheduleMatchRetry(type)
                StatManager.instance.trackEvent(
                    "room_loading_result", StatEntity(
                        matchDuration.toString(),
                        sessionId,
                        "failed",
                        userId,
                        matchRetryCount.get().toString(),
                        "room_null"
                    )
                )
            } else {
                Logger.debug(
                    "dallenia",
                    "gameMatch=========== time=$matchDuration result=$roomInfo"
                )
                // Stores the matched room before posting, so observers of gameMatchedLiveData can
                // read roomInfo. The user is set as a player, not an audience member.
                this@GameViewModel.roomInfo = roomInfo
                gameMatchedLiveData.postValue(true)
                audienceLiveData.postValue(false)
                // Title or url saved by parseIntent are only applied here, after the match,
                // because editing needs the roomId.
                if (pendingRoute && (!TextUtils.isEmpty(roomUrl) || !TextUtils.isEmpty(
                        roomTitle
                    ))
                ) {
                    editRoomInfo(this@GameViewModel.roomInfo!!.roomId, roomTitle, roomUrl)
                }
                StatManager.instance.trackEvent(
                    "room_loading_result",
                    StatEntity(
                        matchDuration.toString(),
                        sessionId,
                        "success",
                        userId,
                        roomInfo.roomId,
                        roundId
                    )
                )
            }
        }, { throwable ->
            matchDuration = ServiceApi.getInstance().requestTime
            StatManager.instance.trackEvent(
                "room_loading_result",
                StatEntity(
                    matchDuration.toString(),
                    sessionId,
                    "failed",
                    userId,
                    matchRetryCount.get().toString(),
                    throwable.message
                )
            )
            // A rejected token (401) stops matching without a retry. Every other error goes to the
            // retry below.
            if (throwable is ExceptionHandler.ResponseException) {
                val code = throwable.code
                if (code != null && code == 401) {
                    handleTokenError(throwable)
                    return@safeLaunch
                }
            }
            scheduleMatchRetry(type)
        })
    }

    // 小间隔后重新匹配，最多重试5次
    private fun scheduleMatchRetry(type: String) {
        // Each call creates a new Handler, so the retries are not cancelled by clearCallbacks.
        // After 500 ms the old counter value decides: starting from 1, counts 1 to 4 retry and 5
        // posts "match_fail", so five attempts are made in all.
        Handler().postDelayed({
            if (matchRetryCount.getAndAdd(1) < 5) {
                Logger.debug("dallenia", "matchRetry " + matchRetryCount.get())
                gameMatch(type)
            } else {
                Logger.debug("dallenia", "matchRetry forceFinish!!!")
                matchStatusLiveData.postValue("match_fail")
            }
        }, 500L)
    }

    fun onGameStart() {
        // roomInfo must be set before this call, because the log line below unwraps it with !!.
        gameStarted = true
        Logger.info("dallenia", "onGameStart round=" + roomInfo!!.roundId)
        minuteCount = 0
        // Clears every pending handler callback before rescheduling, so a second start cannot run
        // two minute chains. It also cancels a guide task that has not run yet.
        handler.removeCallbacksAndMessages(null)
        if (minuteTask == null) {
            minuteTask = GameMinuteTask()
        }
        // The first minute event comes 60 s after the start; GameMinuteTask then schedules itself
        // again.
        handler.postDelayed(minuteTask!!, 60000L)
        // The guide task is created and posted only while guideTask is null, that is, on the first
        // start for this view model.
        if (guideTask == null) {
            guideTask = GameGuideTask()
            handler.postDelayed(guideTask!!, 30000L)
        }
    }

    fun addUserToRoom(userInfo: UserInfo?): Boolean {
        // Only while the local user is an audience member, with a non-null user and a matched
        // room, is a user added to roomInfo.users. It returns false if that userId is already
        // present, so no duplicates are added, and true when the user was added.
        if (getIsAudience() && userInfo != null) {
            val gameUserInfo = UserInfoConverter.toGameUserInfo(userInfo, true)
            if (roomInfo != null) {
                for (info in roomInfo!!.users) {
                    if (info.userId == userInfo.userId) {
                        return false
                    }
                }
                roomInfo!!.users.add(gameUserInfo)
                return true
            }
        }
        return false
    }

    private fun updateGameData(gameUserDetail: GameUserDetail?) {
        // Acts only on the local user's own detail, and only when there is a room and a userId.
        if (roomInfo == null || TextUtils.isEmpty(userId) || gameUserDetail == null || userId != gameUserDetail.user.userId) {
            return
        }
        var currentGameData: GameData? = null
        for (info in roomInfo!!.users) {
            // Compares only the first GameData entry of the local user in the room list. A user
            // with no entries leaves currentGameData null, and nothing is posted.
            if (info.userId == userId && info.gameData != null && info.gameData!!.size > 0) {
                currentGameData = info.gameData!![0]
                break
            }
        }

        if (currentGameData != null && gameUserDetail.user.gameData != null && gameUserDetail.user.gameData!!.size > 0) {
            val userLevelGameData = gameUserDetail.user.gameData!![0]
            // For example, a stored level of 3 and a fetched level of 4 post the new GameData;
            // equal or lower levels post nothing.
            if (userLevelGameData.level > currentGameData.level) {
                gameDataLiveData.postValue(userLevelGameData)
            }
            return
        }
    }

    fun leaveGame(gameId: String?, roomId: String?) {
        // Does nothing when either id is empty. The server result is only logged.
        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(roomId)) {
            simpleSafeLaunch {
                val result = gameRequest.leave(gameId!!, roomId!!)
                Logger.info("dallenia", "leave $result")
            }
        }
    }

    fun clearCallbacks() {
        handler.removeCallbacksAndMessages(null)
    }

    fun playRingtone(moveCount: Int, isCommon: Boolean = false) {
        if (!isCommon) {
            // For move events (isCommon false), a moveCount of 0 or the same moveCount as last
            // time plays nothing. Calls with 3, 3, 4 play twice. Common sounds skip this check and
            // do not change lastRingtoneId.
            if (lastRingtoneId == moveCount || moveCount == 0) {
                return
            }
            lastRingtoneId = moveCount
        }
        try {
            // The default notification ringtone is looked up once and reused. Any exception while
            // loading or playing is caught, so no sound plays and no error is raised.
            if (ringtone == null) {
                val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                ringtone = RingtoneManager.getRingtone(AppContext.getContext(), uri)
            }
            if (ringtone != null) {
                ringtone!!.play()
            }
        } catch (e: Exception) {
        }
    }

    //查询观众列表
    fun requestAudienceList(gameId: String?, roomId: String?) {
        // Both ids must be non-empty; the fetched list replaces audienceListLiveData.
        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(roomId)) {
            simpleSafeLaunch {
                val result =
                    gameRequest.requestAudienceList(gameId!!, roomId!!)
                Logger.debug("dallenia", "requestAudienceList $result")
                audienceListLiveData.postValue(result.audienceList)
            }
        }
    }

    //观众转为游戏者
    fun requestPlayerRole(context: Context, gameId: String?, roomId: String?, pos: Int): Boolean {
        // The Boolean only means the seat request was sent: true once it is launched, while the
        // real outcome comes later through audienceLiveData and the stat events. Empty ids return
        // false without a stat; a started game reports "gamestart", a missing room or an
        // already-seated user reports "check", and an empty userId in the reply reports "server".
        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(roomId)) {
            if (gameStarted) {
                if (!AppContext.isNetworkAvailable(context)) {
                    Toast.makeText(context, R.string.network_not_working, Toast.LENGTH_SHORT)
                        .show()
                }
                reportPlayerSitdownFailed("gamestart")
                return false
            } else {
                // Passes when the role is still unknown (null) or the user is in the audience; a
                // seated user cannot ask for a seat again.
                if (roomInfo != null && (audienceLiveData.value == null || audienceLiveData.value!!)) {
                    simpleSafeLaunch {
                        val userInfo =
                            gameRequest.requestPlayerRole(gameId!!, roomId!!, pos)
                        Logger.debug("dallenia", "requestPlayerRole $userInfo")
                        if (!TextUtils.isEmpty(userInfo.userId)) {
                            audienceLiveData.postValue(false)
                            StatManager.instance.trackEvent(
                                "game_sitdown_success",
                                StatEntity(gameId, roundId, roomId)
                            )
                        } else {
                            // Toasts must be shown on the main thread, so the coroutine switches
                            // there before showing one.
                            withContext(Dispatchers.Main) {
                                if (!AppContext.isNetworkAvailable(context)) {
                                    Toast.makeText(
                                        context,
                                        R.string.network_not_working,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Toast.makeText(context, " null ", Toast.LENGTH_SHORT).show()
                                }
                            }
                            reportPlayerSitdownFailed("server")
                        }
                    }
                    return true
                } else {
                    reportPlayerSitdownFailed("check")
                }
            }
        }
        return false
    }

    //游戏者转为观众
    fun requestAudienceRole(context: Context, gameId: String?, roomId: String?): Boolean {
        // Mirror of requestPlayerRole: it asks to become audience and may proceed only when the
        // role is unknown or seated. It returns true as soon as the request is launched, and
        // reports failures as game_viewer_sitdown_failed with "gamestart", "check" or "server".
        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(roomId)) {
            if (gameStarted) {
                if (!AppContext.isNetworkAvailable(context)) {
                    Toast.makeText(context, R.string.network_not_working, Toast.LENGTH_SHORT)
                        .show()
                }
                reportViewerSitdownFailed("gamestart")
                return false
            } else {
                if (roomInfo != null && (audienceLiveData.value == null || !audienceLiveData.value!!)) {
                    simpleSafeLaunch {
                        val result =
                            gameRequest.requestAudienceRole(gameId!!, roomId!!)
                        Logger.debug("dallenia", "requestAudienceRole $result")
                        if (result) {
                            audienceLiveData.postValue(true)
                            StatManager.instance.trackEvent(
                                "game_viewer_sitdown_success",
                                StatEntity(gameId, roundId, roomId)
                            )
                        } else {
                            withContext(Dispatchers.Main) {
                                if (!AppContext.isNetworkAvailable(context)) {
                                    Toast.makeText(
                                        context,
                                        R.string.network_not_working,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Toast.makeText(context, " null ", Toast.LENGTH_SHORT).show()
                                }
                            }
                            reportViewerSitdownFailed("server")
                        }
                    }
                    return true
                } else {
                    reportViewerSitdownFailed("check")
                }
            }
        }
        return false
    }

    //踢人
    fun kickUser(context: Context, gameId: String?, roomId: String?, userInfo: GameUserInfo) {
        // Sends the target's kickPrice with the kick request. A valid result posts the kicked
        // user; an invalid one passes the result to handleKickResult on the main thread. Thrown
        // errors are only logged as user_kickout_failed.
        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(roomId)) {
            safeLaunch({
                val result = gameRequest.kickPlayer(gameId!!, roomId!!,
                    userInfo.kickPrice, userInfo.userId)
                Logger.debug(
                    "dallenia",
                    "result " + result.code + "  " + result.head.code
                )
                if (result.valid()) {
                    kickedUserLiveData.postValue(userInfo)
                    StatManager.instance.trackEvent(
                        "user_kickout_success",
                        StatEntity(sessionId, roomId, userInfo.kickPrice.toString(), userInfo.userId)
                    )
                    Logger.info("dallenia", "kickUser $result")
                } else {
                    withContext(Dispatchers.Main) {
                        handleKickResult(
                            context,
                            result
                        )
                    }
                    StatManager.instance.trackEvent(
                        "user_kickout_failed",
                        StatEntity(sessionId, roomId, userInfo.kickPrice.toString(), userInfo.userId)
                    )
                    Logger.info("dallenia", "kickUser $result")
                }
            }, { throwable -> 
                StatManager.instance.trackEvent(
                    "user_kickout_failed",
                    StatEntity(sessionId, roomId, userInfo.kickPrice.toString(), userInfo.userId)
                )
            })
        }
    }

    //查询用户详情
    fun requestUserDetail(gameId: String?, roomId: String?, uid: String, compareLevel: Boolean = false) {
        // compareLevel chooses what happens to the fetched detail: false posts it for display,
        // true only checks it for a level rise in updateGameData.
        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(roomId)) {
            simpleSafeLaunch {
                val detail = gameRequest.gameUserDetailInfo(
                    uid,
                    gameId!!,
                    roomId!!
                )
                if (!compareLevel) {
                    userDetailLiveData.postValue(detail)
                } else {
                    updateGameData(detail)
                }
            }
        }
    }

    fun requestRoomStartInfo(context: Context, roomId: String, reason: String) {
        safeLaunch({
            // Fetches the room detail for the given roomId under this sessionId, and reports
            // success or failure as room_info_result.
            val response = gameRequest.requestRoomDetail(
                sessionId, roomId
            )
            if (ErrorToaster.checkResponse(context, response.head)) {
                Logger.debug(
                    "dallenia",
                    "requestRoomStartInfo " + response.data
                )
                val result = response.data as GameRoomInfo
                if (!TextUtils.isEmpty(result.roomId)) {
                    // A room with a status above 0 and at least one user is posted as ready.
                    // Otherwise a positive countDown is posted so the screen can show the
                    // countdown, and a room with neither posts nothing.
                    if (result.status > 0 && result.users.size > 0) {
                        routeReason = reason
                        roomInfoLiveData.postValue(result)
                        StatManager.instance.trackEvent(
                            "room_info_result",
                            StatEntity(
                                "success",
                                roomId,
                                roundId,
                                userId,
                                gameState
                            )
                        )
                    } else if (result.countDown > 0) {
                        //倒计时
                        countDownLiveData.postValue(result.countDown)
                    }
                    // Any reply with a roomId skips the fail event below, even when nothing was
                    // posted. Only a rejected head or an empty roomId count as failure.
                    return@safeLaunch
                }
            }
            StatManager.instance.trackEvent(
                "room_info_result",
                StatEntity(
                    "fail",
                    roomId,
                    roundId,
                    userId,
                    gameState
                )
            )
        }, RoomStartInfoErrorHandler(roomId, this))
    }

    fun setSeatStatus(context: Context, status: Int, token: String, pos: Int) {
        safeLaunch({
            // Changes the seat with the given status and position. A status of 0 first posts
            // audience true, then the new room is posted.
            val response = gameRequest.updateSeat(
                status, token, sessionId, pos
            )
            if (ErrorToaster.checkResponse(context, response.head)) {
                if (status == 0) {
                    audienceLiveData.postValue(true)
                }
                val roomInfo = response.data as GameRoomInfo
                roomInfoLiveData.postValue(roomInfo)
                for (info in roomInfo.users) {
                    // Reads .value, which postValue calls from this block have not updated yet. So
                    // a listed user who was audience before this call is posted as seated, and the
                    // loop ends at the first match.
                    if (userId == info.userId && audienceLiveData.value == true) {
                        audienceLiveData.postValue(false)
                        break
                    }
                }
                seatStatusLiveData.postValue(status)
            }
        }, SeatStatusErrorHandler)
    }

    fun setMicStatus(seatId: Int, token: String, pos: Int) {
        safeLaunch({
            val response = gameRequest.moveToSeat(
                seatId, token, pos
            )
            response.valid()
        }, MicStatusErrorHandler)
    }

    fun requestOnlineUserList(token: String) {
        // The returned userList replaces onlineUserListLiveData; failures go only to
        // OnlineUserListErrorHandler.
        safeLaunch({
            val response = gameRequest.requestOnlineUserList(
                sessionId, token
            )
            onlineUserListLiveData.postValue(response.userList)
        }, OnlineUserListErrorHandler)
    }

    fun requestRoomInfo(context: Context, token: String, reason: String) {
        safeLaunch({
            val response = gameRequest.requestRoomInfo(
                sessionId, token
            )
            if (ErrorToaster.checkResponse(context, response.head)) {
                Logger.debug(
                    "dallenia",
                    "requestRoomInfo " + response.data
                )
                val data = response.data as GameRoomInfo
                // Unlike requestRoomStartInfo, there is no status check here: any room with a
                // roomId and at least one user is posted, and routeReason is updated.
                if (!TextUtils.isEmpty(data.roomId) && data.users.size > 0) {
                    routeReason = reason
                    roomInfoLiveData.postValue(data)
                    StatManager.instance.trackEvent(
                        "room_info_result",
                        StatEntity(
                            "success",
                            token,
                            roundId,
                            userId,
                            gameState
                        )
                    )
                    return@safeLaunch
                }
            }
            // Reached when the head check fails or the room has no id or no users.
            StatManager.instance.trackEvent(
                "room_info_result",
                StatEntity(
                    "fail",
                    token,
                    roundId,
                    userId,
                    gameState
                )
            )
        }, RoomInfoErrorHandler(token, this))
    }

    override fun onUploadResult(url: String, requestCode: Int) {
        super.onUploadResult(url, requestCode)
        // Acts only on uploads made with this model's requestCode, and only after a room exists.
        // The saved title is sent with the new cover url, then both fields are cleared so a later
        // match does not apply them again.
        if (requestCode == this.requestCode && roomInfo != null) {
            editRoomInfo(roomInfo!!.roomId, roomTitle, url)
            roomTitle = ""
            roomUrl = ""
            // The cover url is also stored under "room_cover" in the main process, but only when
            // Hermes is connected.
            if (Hermes.isConnected()) {
                Hermes.getInstance(IMainProcessHelper::class.java)
                    ?.putSP("room_cover", url)
            }
        }
    }

    private fun editRoomInfo(roomId: String, title: String, url: String) {
        // Sends the title and cover url for the room under this sessionId; the result is ignored.
        simpleSafeLaunch {
            gameRequest.updateRoomInfo(
                sessionId, roomId, title, url
            )
        }
    }

    fun rollUndo(token: String, count: Int) {
        safeLaunch({
            // Pays for a ludo undo using the given token and count. On success the remaining
            // goldenCoin from the BalanceRemoteData reply is posted.
            val result = gameRequest.payForRoom("ludo", token, count)
            if (result.valid()) {
                StatManager.instance.trackEvent("hippo_dice_undo_success")
                val goldenCoin = (result.data as BalanceRemoteData).goldenCoin
                goldenCoinLiveData.postValue(goldenCoin)
            } else {
                StatManager.instance.trackEvent("hippo_dice_undo_fail")
            }
        }, RollUndoErrorHandler)
    }

    fun sendEmoji(roomId: String?, id: String?, roundId: String) {
        safeLaunch({
            val response = gameRequest.sendRoomMessage(
                roomId!!,
                id!!,
                roundId
            )
            response.valid()
        }, EmojiSendErrorHandler)
    }

    private fun reportPlayerSitdownFailed(reason: String?) {
        // Without a room no event is logged, so a failure before matching leaves no trace.
        if (roomInfo != null) {
            StatManager.instance.trackEvent(
                "game_sitdown_failed", StatEntity(
                    sessionId, roundId, roomInfo!!.roomId, reason
                )
            )
        }
    }

    private fun reportViewerSitdownFailed(reason: String?) {
        if (roomInfo != null) {
            StatManager.instance.trackEvent(
                "game_viewer_sitdown_failed", StatEntity(
                    sessionId, roundId, roomInfo!!.roomId, reason
                )
            )
        }
    }

    fun findUser(targetUserId: String): GameUserInfo? {
        // Linear search of the matched room's users; it returns null when there is no room or no
        // user with that id.
        if (roomInfo != null) {
            for (userInfo in roomInfo!!.users) {
                if (userInfo.userId == targetUserId) {
                    return userInfo
                }
            }
        }
        return null
    }

    //Intent路由到对应的页面
    fun parseIntent(intent: Intent) {
        val path = intent.getStringExtra("path")
        // Missing url and title extras become empty strings, so the later isEmpty checks work.
        roomUrl = if (intent.getStringExtra("url") != null) intent.getStringExtra("url")!! else ""
        roomTitle = if (intent.getStringExtra("title") != null) intent.getStringExtra("title")!! else ""
        // An intent without path, url or title changes nothing more and leaves pendingRoute
        // unchanged.
        if (TextUtils.isEmpty(roomUrl) && TextUtils.isEmpty(path) && TextUtils.isEmpty(roomTitle)) {
            return
        }
        if (!TextUtils.isEmpty(path)) {
            // A path is passed to submitAvatar after a 2000 ms delay on a new Handler, which
            // clearCallbacks does not cancel. Only this branch skips pendingRoute, so the title
            // then waits for onUploadResult.
            Handler().postDelayed({ submitAvatar(path) }, 2000)
        } else {
            pendingRoute = true
        }
    }

    val activityStatus: MutableLiveData<GetStatusRsp>
        get() {
            // Each read of this property builds a new LiveData and sends a new request, so
            // observers should keep the returned object instead of reading the property again.
            val liveData = MutableLiveData<GetStatusRsp>()
            // Without a userId, an empty LiveData is returned and no request is sent.
            if (TextUtils.isEmpty(userId)) {
                return liveData
            }

            val req = Activity.GetStatusReq.newBuilder()
                .setRoomId(0L)
                .setRoomType(Constant.RoomType.GAME)
                .setUid(userId.toLong())
                .build()

            val request: RoomRequest<Activity.GetStatusReq> = RoomRequest<Activity.GetStatusReq>()
            request.setRequest(req, "zalrivo.activity.getdetail")
                .setListener { packet ->
                    try {
                        val rsp = GetStatusRsp.parseFrom(packet.data)
                        // Only a retCode of 0 is posted. Other codes and parse errors are only
                        // logged, and the LiveData stays empty.
                        if (rsp.retCode == 0) {
                            liveData.postValue(rsp)
                        } else {
                            Logger.debug("dallenia", "GameViewModel getActivityInfo fail!!!")
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        Logger.debug("dallenia", "GameViewModel getActivityInfo fail!!!$e")
                    }
                }.setFailureListener(ActivityInfoFailCallback())
                .send()
            return liveData
        }

    fun getUserPictureList(uid: Long): LiveData<GetUserPictureListRsp> {
        // Each call sends its own request and returns a fresh LiveData. That LiveData receives a
        // value only if the reply parses; parse errors are logged and leave it empty.
        val liveData = MutableLiveData<GetUserPictureListRsp>()

        val req = GetUserPictureListReq.newBuilder()
            .setUid(uid)
            .build()

        val request = RoomRequest<GetUserPictureListReq>()
        request.setRequest(req, "zalrivo.system.getuserpicturelist")
            .setListener { packet ->
                try {
                    val rsp = GetUserPictureListRsp.parseFrom(packet.data)
                    LogUtils.logDefault("getUserPic:  $rsp")
                    liveData.postValue(rsp)
                } catch (e: InvalidProtocolBufferException) {
                    Logger.debug("dallenia", "getUserPictureList fail!!! parse error")
                }
            }.setFailureListener(PictureListFailCallback())
            .send()
        return liveData
    }

    fun showGameEnd(
        userList: ArrayList<GameEndUserInfo>,
        context: Context,
    ): Int {
        // Score and rank stay 0 when there is no room or the local user is not in the list. A rank
        // of 0 is logged as game_lose for a player.
        var playerScore = 0
        var playerRank = 0
        if (userList.size > 1) {
            // Sorting by score, highest first, makes the list order the ranking, so userList[0] is
            // the winner.
            userList.sortWith(compareByDescending { it.score })
        }
        if (roomInfo != null && userList.size > 0) {
            var index = 0
            for (userInfo in userList) {
                // Rank is the 1-based position after sorting. For scores 10, 30 and 20, the order
                // becomes 30, 20, 10, and a local score of 20 gives rank 2. Equal scores keep
                // their input order, because the sort is stable.
                index++
                Logger.info(
                    "dallenia",
                    "sortUserScore " + userInfo.score
                )
                // Copies display fields from the matched room's users, because the end-of-game
                // list is matched by userId only.
                for (target in roomInfo!!.users) {
                    if (userInfo.userId == target.userId) {
                        userInfo.nickname = target.nickname
                        userInfo.avatar = target.avatar
                        userInfo.gender = target.gender
                    }
                }
                if (userId == userInfo.userId) {
                    playerScore = userInfo.score
                    playerRank = index
                }
            }
        }
        val eventName = if (getIsAudience()) "game_end_audience" else "game_end"
        StatManager.instance.trackEvent(
            eventName,
            StatEntity(
                playerRank.toString(),
                sessionId,
                roomInfo?.roomId,
                roundId,
                playerScore.toString(),
                userId
            )
        )
        // Win or lose is logged for players only, and only rank 1 counts as a win.
        if (!getIsAudience()) {
            StatManager.instance.trackEvent(
                if (playerRank == 1) "game_win" else "game_lose", StatEntity(
                    sessionId,
                    roomInfo?.roomId,
                    roundId,
                    playerScore.toString(),
                    userId
                )
            )
        }
        StatManager.instance.trackEvent(
            if (getIsAudience()) "popup_game_end_show_audience" else "popup_game_end_show", StatEntity(
                playerScore.toString(),
                sessionId,
                roomInfo?.roomId,
                roundId
            )
        )
        if (userList.size > 0) {
            val info = userList[0]
            // Gender 1 selects the _m hint resource and any other value the _f one; the winner's
            // nickname fills the format.
            val hintResId: Int = if (info.gender == 1) {
                R.string.gamepopup_hint_first_m
            } else {
                R.string.gamepopup_hint_first_f
            }
            val countdown = String.format(context.getString(hintResId), info.nickname)
            if (!AppContext.isNetworkAvailable(context)) {
                Toast.makeText(context, countdown, Toast.LENGTH_SHORT).show()
            }
        }
        return playerScore
    }

    fun resetRoomState() {
        // Clears the started flag and minute count and cancels every pending handler callback,
        // which stops the minute chain. gameMatch can be called again afterwards; the guide task
        // is not posted again.
        gameStarted = false
        minuteCount = 0
        handler.removeCallbacksAndMessages(null)
    }

    private inner class GameMinuteTask : Runnable {
        override fun run() {
            // Events are numbered from game_last_min1, and each one records the room, round and
            // current role.
            minuteCount++
            StatManager.instance.trackEvent(
                "game_last_min$minuteCount", StatEntity(
                    sessionId,
                    roomInfo?.roomId,
                    roundId,
                    roleName
                )
            )
            // The task schedules itself again every 60 s; only clearing the handler's callbacks
            // ends the chain.
            if (minuteTask != null) {
                handler.postDelayed(minuteTask!!, 60000L)
            }
        }
    }

    private inner class GameGuideTask : Runnable {
        override fun run() {
            // The flag in the "game_config" preferences is set on the first run, so
            // gameOverLiveData is set to true at most once per install state. setValue needs the
            // main thread, which holds when the handler's looper is the main one.
            if (!SpUtils.getNamed("game_config").getBoolean("show_game_guide")) {
                SpUtils.getNamed("game_config").putBoolean("show_game_guide", true)
                gameOverLiveData.setValue(true)
            }
        }
    }
}
