/*
 * Hosts a game room screen that links the room's server-side state, kept in gameViewModel, with an
 * embedded game engine that it talks to through sendGameEvent and a listener registered on
 * ObneTroManager. onCreate registers that listener and may start matching. When the engine reports
 * "InitComplete", sendAppConfig sets isUidFixed and onUidFixed chooses how to enter a room.
 * LiveData observers in initViewModels drive startMatching, applyJoinedRoom and dismissDialogs,
 * and dismissDialogs sends "gameStart" only once the engine is initialised. To exit, requestExit
 * sends "leave" during play and waits for "leaveAck"; otherwise it leaves at once, and both paths
 * finish the activity 500 ms later.
 */
package com.dallenia.star.game

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.data.AppViewModel
import com.common.data.game.data.GameRoomInfo
import com.common.data.user.data.CommonMessage
import com.common.data.user.data.CustomInfo
import com.common.data.user.data.UserInfo
import com.google.gson.Gson
import com.obnetro.cocos.bootstrap.ObneTroListener
import com.obnetro.cocos.bootstrap.ObneTroManager
import com.dallenia.room.data.KickUserMessage
import com.dallenia.star.game.data.GameEndRoomInfo
import com.dallenia.star.game.data.UserDropInfo
import com.dallenia.stat.StatEntity
import app.ludo.shared.model.convert.UserInfoConverter
import app.context.AppContext
import app.context.Logger
import app.context.SpUtils
import app.game.dialog.PlacementDialog
import app.lifecycle.ChannelConfig
import app.locale.FileStore
import app.locale.LocaleManager
import app.stat2.StatManager
import app.ui.base.CommonDialog
import org.json.JSONObject
import xiaofei.library.hermes.R

/**
 * Registered as an ARouter route so other modules can open this screen by the path "/app/gameRoom"
 * instead of by class reference.
 */
@Route(path = "/app/gameRoom")
class GameRoomActivity: GameRoomRtmActivity() {
  /**
   * True from the moment finishDelayed is called until its posted finish runs; onGameDropped
   * checks it so a drop during that window does not start a second quit.
   */
  var isExiting = false

  /**
   * Set in finish() so the onStop stat can tell a closing screen from one that is only going to
   * the background.
   */
  var isFinished = false

  /**
   * Lets onResume reset the session timer and log "onResume" only when it follows onStop, not on
   * the first resume after onCreate.
   */
  var isStopped = false

  /**
   * Set when dismissDialogs is reached before the engine has sent InitComplete; onUidFixed then
   * replays the start with the reason "pending".
   */
  var isGameInitPending = false

  /**
   * Holds epoch seconds at create or resume, and onStop replaces it with the elapsed seconds. For
   * example, resumed at 1000 and stopped at 1090 logs 90.
   */
  var sessionStartTime = 0L

  /**
   * Exit reason reported in the quit stats: requestExit stores its argument (3 when kicked, 4 on a
   * server leave) and onGameDropped sets 1.
   */
  var leaveCode = 0


  /**
   * Refreshes the title, live and loading layouts from a room snapshot. A positive status starts
   * the game through dismissDialogs unless it has already started; otherwise the countdown timer
   * is refreshed. Called from the roomInfoLiveData observer and from the hosted-room path of
   * onUidFixed.
   */
  fun applyRoomInfo(roomInfo: GameRoomInfo) {
    titleLayout.updateRoomInfo(roomInfo, localUserInfo)
    liveLayout.setUserList(roomInfo.users)
    loadingLayout.userList = roomInfo.users
    titleLayout.setAudienceNumber(roomInfo.audienceNum)
    if (roomInfo.status > 0) {
      if (!gameViewModel.gameStarted) {
        dismissDialogs(roomInfo, gameViewModel.routeReason)
      }
    } else {
      updateTimer(roomInfo.countDown, true)
    }
    giftViewModel.setRoomAndRound(roomId, gameViewModel.roundId)
  }

  /**
   * Sends the engine a "connect" event carrying this user's id and the room address. It is skipped
   * when either value is missing, and JSON errors are swallowed.
   */
  fun sendConnectEvent() {
    if (TextUtils.isEmpty(gameViewModel.selfUserId))
      return
    val roomInfo = gameViewModel.roomInfo
    if (roomInfo == null || TextUtils.isEmpty(roomInfo.address))
      return
    try {
      val jsonObject = JSONObject()
      jsonObject.put("userId", gameViewModel.selfUserId)
      jsonObject.put("address", gameViewModel.roomInfo!!.address)
      val eventData = jsonObject.toString()
      sendGameEvent("connect", eventData)
    } catch (e: Exception) {
    }
  }

  /**
   * Makes sure every user in the room has a CustomInfo whose language is
   * AppViewModel.yunXinAccount. That value is filled from FileStore's language code when empty, so
   * the engine gets a language for every player in the gameStart payload.
   */
  fun fillUserCustomInfo(roomInfo: GameRoomInfo) {
    for (user in roomInfo.users) {
      val accessor = AppViewModel
      if (TextUtils.isEmpty(accessor.yunXinAccount)) {
        accessor.yunXinAccount = FileStore.instance.getLanguageCode(this)
      }
      if (user.custom == null) {
        // Users without custom info get a default CustomInfo(1, 1, "", language) before the
        // language is overwritten below.
        user.custom = CustomInfo(1, 1, "", accessor.yunXinAccount)
      }
      if (user.custom == null)
        continue
      user.custom!!.language = accessor.yunXinAccount
      Logger.d("dallenia", "addCustomInfo " + user.custom)
    }
  }

  /**
   * Posts finish() with a Handler created on the calling thread's looper, so this must be called
   * from a thread with a looper, here the UI thread. Callers use 500 ms after leaving and 1500 ms
   * after a match failure.
   */
  fun finishDelayed(ms: Long) {
    isExiting = true
    Handler().postDelayed({
      isExiting = false
      this@GameRoomActivity.finish()
    }, ms)
  }

  /**
   * For a seated player in a started game, the exit is a handshake: a "leave" event with status 2
   * is sent, and only the engine's "leaveAck" reply runs quitGameAndLog. Audience members, and
   * anyone before the game starts, leave at once through leaveGame.
   */
  override fun requestExit(code: Int) {
    Logger.d("dallenia", "doLeaveRoom $code")
    leaveCode = code
    if (gameViewModel.gameStarted && !gameViewModel.getIsAudience()) {
      val sendMsg = JSONObject()
      sendMsg.put("roomId", roomId)
      sendMsg.put("userId", gameViewModel.selfUserId)
      sendMsg.put("status", 2)
      val eventData = sendMsg.toString()
      sendGameEvent("leave", eventData)
      val statEntity = StatEntity("", gameViewModel.sessionId, roomId, gameViewModel.roundId,
        gameViewModel.gameState)
      StatManager.instance.trackEvent("game_back_request", statEntity)
    } else {
      leaveGame()
    }
  }

  /**
   * Starts the game in the engine. It stores the room, returns early if the game has already
   * started, defers the start if the engine is not yet initialised, and rejects a room with an
   * empty gameId or userId by logging game_error. Only after all checks does it fill custom info,
   * add the local user, mark the game started and send the whole roomInfo as "gameStart".
   */
  override fun dismissDialogs(roomInfo: GameRoomInfo, reason: String) {
    Logger.d("dallenia", "gameStart $reason")
    super.dismissDialogs(roomInfo, reason)
    // Runs before every early return, so even a deferred or rejected start stops the pending
    // reconnect check.
    cancelReconnectCheck()
    // The room is stored before the checks so that a deferred start can be replayed later from
    // gameViewModel.roomInfo.
    gameViewModel.roomInfo = roomInfo
    roomInfo.userId = gameViewModel.selfUserId
    roomId = roomInfo.roomId
    // Counted before addUserToRoom runs, so the logged number is the size of the user list as
    // received.
    val userCount = roomInfo.users.size
    if (gameViewModel.gameStarted) {
      Logger.d("dallenia", "doGameStart return!!!")
      return
    }
    if (!isUidFixed) {
      isGameInitPending = true
      Logger.d("dallenia", "doGameStart return mIsInitGame!!!")
      val statEntityX =
        StatEntity("start_no_init")
      StatManager.instance.trackEvent("game_error", statEntityX)
      return
    }
    isGameInitPending = false
    if (TextUtils.isEmpty(roomInfo.gameId)) {
      val statEntityX =
        StatEntity("start_gameId_null")
      StatManager.instance.trackEvent("game_error", statEntityX)
      return
    }
    if (TextUtils.isEmpty(roomInfo.userId)) {
      val statEntityX =
        StatEntity("start_userId_null")
      StatManager.instance.trackEvent("game_error", statEntityX)
      return
    }
    fillUserCustomInfo(roomInfo)
    // The returned flag chooses between the "game_start_audience" and "game_start" stat names
    // below.
    val isAudience = gameViewModel.addUserToRoom(localUserInfo)
    gameViewModel.onGameStart()
    // Serialised only after userId and the users' custom info are filled, so the engine receives
    // both.
    val gameStartInfo = Gson().toJson(roomInfo)
    sendGameEvent("gameStart", gameStartInfo)
    showLoading(false)
    val eventName = if (isAudience)
      "game_start_audience"
    else
      "game_start"
    val statEntity = StatEntity(userCount.toString(), gameViewModel.sessionId, roomId, gameViewModel.roundId,
      gameViewModel.selfUserId, reason)
    StatManager.instance.trackEvent(eventName, statEntity)
    // timeLimit holds the epoch seconds recorded in startMatching. For example, matching began at
    // 1000 and the start happens at 1012, so 12 is logged. Resetting it to 0 makes the wait time
    // log only once per match.
    if (gameViewModel.timeLimit > 0) {
      val elapsed = System.currentTimeMillis() / 1000L - gameViewModel.timeLimit
      val statEntityX =
        StatEntity(elapsed.toString(), roomId, gameViewModel.roundId)
      StatManager.instance.trackEvent("game_wait_time", statEntityX)
      gameViewModel.timeLimit = 0
    }
    titleLayout.updateRoomInfo(roomInfo, localUserInfo)
    liveLayout.onGameStarted()
  }

  /**
   * Wraps the base context with the locale manager's default context so this screen's resources
   * use the app language; a null base is passed through unchanged.
   */
  override fun attachBaseContext(base: Context?) {
    super.attachBaseContext(if (base == null) null else LocaleManager.instance.wrapDefaultContext(base))
  }

  /**
   * Chooses how to enter a room once the engine is initialised and the user is known. Order of
   * choice: room info from the intent (hosted), then a friend tag, then a room id, then a deferred
   * start. Otherwise it matches or connects.
   */
  override fun onUidFixed() {
    val roomInfo = intent.getParcelableExtra<GameRoomInfo>("room_info")
    if (roomInfo == null) {
      if (!TextUtils.isEmpty(fromTag)) {
        gameViewModel.joinFriendRoom(fromTag!!)
      } else if (!TextUtils.isEmpty(extraTag)) {
        gameViewModel.joinRoomById(extraTag!!)
      } else if (isGameInitPending && gameViewModel.roomInfo != null) {
        dismissDialogs(gameViewModel.roomInfo!!, "pending")
      } else {
        // With no match retries yet, a match state of null or false starts gameMatch and returns.
        // Once matched is true, or a retry has happened, it falls through to connect if the game
        // has not started.
        if (gameViewModel.matchRetryCount.get() == 0) {
          if (gameViewModel.gameMatchedLiveData.value == null) {
            gameViewModel.gameMatch(gameViewModel.sessionId)
            return
          }
          if (!gameViewModel.gameMatchedLiveData.value!!) {
            gameViewModel.gameMatch(gameViewModel.sessionId)
            return
          }
        }
        if (!gameViewModel.gameStarted) {
          sendConnectEvent()
        }
      }
    } else {
      // Hosted path: the room is already known, so it joins the room's channels and applies the
      // snapshot directly without matching.
      Logger.d("dallenia", "hosting InitComplete.....")
      gameViewModel.roomInfo = roomInfo
      applyJoinedRoom(roomInfo)
      val statEntity = StatEntity("host", roomId, roomInfo.roundId, gameViewModel.gameState,
          gameViewModel.getCountDownText())
      StatManager.instance.trackEvent("join_room", statEntity)
      applyRoomInfo(roomInfo)
    }
  }


  /**
   * A saved bundle takes priority over the intent, using the same keys that onSaveInstanceState
   * writes. A fresh launch uses the session id "ludo", the channel environment, and the friend and
   * room_id tags. User info is only applied when it carries a non-empty token.
   */
  override fun onRestoreState(buddle: Bundle?) {
    var userInfo: UserInfo? = null
    if (buddle != null) {
      gameViewModel.sessionId = buddle.getString("gameId", "")
      gameViewModel.routeReason = buddle.getString("game_env", "")
      userInfo = buddle.getParcelable("user_info")
    } else if (intent != null) {
      gameViewModel.sessionId = "ludo"
      gameViewModel.routeReason = ChannelConfig.envName
      fromTag = intent.getStringExtra("friend")
      extraTag = intent.getStringExtra("room_id")
      userInfo = intent.getParcelableExtra("user_info")
      gameViewModel.parseIntent(intent)
    }
    if (userInfo != null && !TextUtils.isEmpty(userInfo.userToken)) {
      localUserInfo = gameViewModel.applyUserInfo(userInfo)
      appViewModel.userInfoLiveData.postValue(userInfo)
    }
  }

  /**
   * Handles the engine's "clickUserInfo" event by opening that user in the title layout; a payload
   * that cannot be parsed is ignored.
   */
  fun onClickUserInfo(eventData: String?) {
    if (TextUtils.isEmpty(eventData))
      return
    try {
      val jsonObject = JSONObject(eventData!!)
      val userId = jsonObject.optString("userId")
      titleLayout.showUserById(userId)
    } catch (e: Exception) {
    }
  }

  /**
   * Leaves the room in the view model, schedules the finish 500 ms later and logs the quit with
   * leaveCode. Used on "leaveAck" and for drops.
   */
  fun quitGameAndLog() {
    gameViewModel.leaveGame(gameViewModel.sessionId, roomId)
    finishDelayed(500)
    val eventName = if (gameViewModel.getIsAudience())
      "game_quit_audience"
    else
      "game_quit"
    val statEntityX = StatEntity(leaveCode.toString(), gameViewModel.sessionId, roomId, gameViewModel.roundId,
      gameViewModel.gameState)
    StatManager.instance.trackEvent(eventName, statEntityX)
  }

  /**
   * Handles "gameQuit" from the engine. It only acts for this user and not while already exiting.
   * The reason string "40405" picks the balance toast, and any other reason picks the network
   * toast. It then quits directly without the leave handshake.
   */
  fun onGameDropped(eventData: String?) {
    if (isExiting)
      return
    // Gson returns null for null or empty input, so the null check below also covers a missing
    // payload.
    val dropInfo = Gson().fromJson(eventData, UserDropInfo::class.java)
    if (dropInfo == null || TextUtils.isEmpty(dropInfo.userId) || dropInfo.userId != gameViewModel.selfUserId)
      return
    if ("40405" == dropInfo.reason) {
      showLongToast(R.string.error_balance_lack)
    } else {
      showLongToast(R.string.error_toast_network)
    }
    val statEntity =
      StatEntity("hippo_quit", gameViewModel.gameState, roomId, gameViewModel.roundId, gameViewModel.roleName,
          dropInfo.reason)
    StatManager.instance.trackEvent("error_gaming_network", statEntity)
    Logger.d("dallenia", "onGameDropped ${dropInfo.userId} reason=${dropInfo.reason}")
    leaveCode = 1
    quitGameAndLog()
  }

  /**
   * Only the local user's click opens the placement dialog, built from the event's type and coin
   * and the known balance. If the balance is not loaded yet, it only requests it and shows
   * nothing.
   */
  fun onClickUndoDiceInfo(eventData: String?) {
    if (TextUtils.isEmpty(eventData))
      return
    try {
      val jsonObject = JSONObject(eventData!!)
      val userId = jsonObject.optString("userId")
      val coin = jsonObject.optInt("coin")
      val type = jsonObject.optInt("type")
      if (userId == gameViewModel.selfUserId) {
        if (appViewModel.balanceLiveData.value == null)
          appViewModel.requestBalance()
        else
          PlacementDialog.PlacementBuilder().setValues(type, coin, appViewModel.balanceLiveData.value!!)
              .setPositiveBtn("") {
                // Confirming sets the view model's title text to "diceundo" and posts true to the
                // mic status LiveData.
                gameViewModel.titleText = "diceundo"
                gameViewModel.micStatusLiveData.postValue(true)
              }.build(this).show()
      }
    } catch (e: Exception) {
    }
  }

  /**
   * Answers the engine's "deductCoin" request by echoing userId, coin, type and param with a
   * resultCode. The code is 0 only when the request is for this user, the balance is known and the
   * balance is at least coin; otherwise it is -1. For example, a balance of 100 and coin 30 gives
   * 0 and a new balance of 70, while a balance of 20 gives -1.
   */
  fun onDeductCoinRequest(eventData: String?) {
    if (TextUtils.isEmpty(eventData))
      return
    StatManager.instance.trackEvent("hippo_dice_undo_alert_click")
    try {
      val jsonObject = JSONObject(eventData!!)
      val userId = jsonObject.optString("userId")
      val coin = jsonObject.optInt("coin")
      val type = jsonObject.optInt("type")
      val param = jsonObject.optInt("param")
      var resultCode = -1
      if (userId == gameViewModel.selfUserId && appViewModel.balanceLiveData.value != null && appViewModel.balanceLiveData.value!! >= coin) {
        resultCode = 0
        // The balance is lowered locally through postValue before rollUndo is sent, so reads of
        // value on this pass still see the old balance.
        appViewModel.balanceLiveData.postValue(appViewModel.balanceLiveData.value!! - coin.toLong())
        gameViewModel.rollUndo(roomId, coin)
      }
      val sendMsg = JSONObject()
      sendMsg.put("userId", userId)
      sendMsg.put("coin", coin)
      sendMsg.put("type", type)
      sendMsg.put("param", param)
      sendMsg.put("resultCode", resultCode)
      // The reply is posted to the next pass of the UI thread's loop rather than sent from inside
      // the current engine callback.
      Handler().post {
        val mineEventData = sendMsg.toString()
        sendGameEvent("deductCoin", mineEventData)
        if (resultCode < 0) {
          // On failure the dialog is built with type -1 rather than the type the game sent.
          // With no balance loaded yet, only the balance request is started and no dialog is shown.
          val balance = appViewModel.balanceLiveData.value
          if (balance == null)
            appViewModel.requestBalance()
          else
          PlacementDialog.PlacementBuilder().setValues(-1, coin, balance)
              .setPositiveBtn("") {
                gameViewModel.titleText = "diceundo"
                gameViewModel.micStatusLiveData.postValue(true)
              }.build(this@GameRoomActivity).show()
        }
      }
      Logger.d("dallenia", "hippo sendEventToGame $sendMsg")
    } catch (e: Exception) {
    }
  }

  /**
   * The engine listener is registered before any other step so that InitComplete cannot be missed.
   * An empty session id ends the screen at once. Automatic matching only starts when the user is
   * known and no friend, room id or hosted room was given.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    registerGameEventListener()
    if (TextUtils.isEmpty(gameViewModel.sessionId)) {
      val statEntityX =
        StatEntity("gameid_empty")
      StatManager.instance.trackEvent("game_error", statEntityX)
      finish()
      return
    }
    val statEntity = StatEntity(null, gameViewModel.sessionId)
    StatManager.instance.trackEvent("room_page_create", statEntity)
    if (localUserInfo != null && TextUtils.isEmpty(fromTag) && TextUtils.isEmpty(
            extraTag) && intent.getParcelableExtra<GameRoomInfo>("room_info") == null) {
      gameViewModel.gameMatch(gameViewModel.sessionId)
    }
    sessionStartTime = System.currentTimeMillis() / 1000L
  }

  override fun onDestroy() {
    // The view model's callbacks are cleared before the base class tears the screen down.
    gameViewModel.clearCallbacks()
    super.onDestroy()
  }

  /**
   * After a stop, the session timer restarts from now, so the next onStop measures only this
   * visible stretch.
   */
  override fun onResume() {
    if (isStopped) {
      isStopped = false
      sessionStartTime = System.currentTimeMillis() / 1000L
      val statEntityX =
        StatEntity(gameViewModel.sessionId, roomId, gameViewModel.roundId, gameViewModel.gameState)
      StatManager.instance.trackEvent("onResume", statEntityX)
    }
    super.onResume()
  }

  /**
   * Writes exactly the keys that onRestoreState reads back.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("gameId", gameViewModel.sessionId)
    outState.putString("game_env", gameViewModel.routeReason)
    outState.putParcelable("user_info", localUserInfo)
    super.onSaveInstanceState(outState)
  }

  /**
   * Converts sessionStartTime into the seconds the screen was visible, logs it with isFinished,
   * and flushes the stats queue before the screen is stopped.
   */
  override fun onStop() {
    isStopped = true
    sessionStartTime = System.currentTimeMillis() / 1000L - sessionStartTime
    val statEntity = StatEntity(gameViewModel.sessionId, roomId, gameViewModel.roundId, gameViewModel.gameState,
        isFinished.toString(), sessionStartTime.toString())
    StatManager.instance.trackEvent("onStop", statEntity)
    StatManager.instance.flush()
    super.onStop()
  }

  /**
   * Setting isUidFixed first opens the gate in dismissDialogs and makes any later InitComplete be
   * rejected. The engine then receives the environment and the log switch.
   */
  fun sendAppConfig() {
    isUidFixed = true
    val jsonObject = JSONObject()
    jsonObject.put("env", gameViewModel.routeReason)
    jsonObject.put("enableLog", appViewModel.gameLogEnabled)
    val configMsg = jsonObject.toString()
    sendGameEvent("setAppConfig", configMsg)
  }

  /**
   * Records the match start time that dismissDialogs uses for the wait stat. When both the room
   * and the user are known, it joins the room, starts the timer, schedules a reconnect check, and
   * starts the game if the room status is already positive.
   */
  fun startMatching() {
    gameViewModel.timeLimit = System.currentTimeMillis() / 1000L
    val roomInfo = gameViewModel.roomInfo
    if (roomInfo != null && localUserInfo != null) {
      applyJoinedRoom(roomInfo)
      updateTimer(roomInfo.countDown, false)
      loadingLayout.setHighlighted(true)
      scheduleReconnectCheck(false)
      val statEntity = StatEntity("match", roomId, gameViewModel.roundId, gameViewModel.gameState,
          gameViewModel.getCountDownText())
      StatManager.instance.trackEvent("join_room", statEntity)
      if (roomInfo.status > 0 && !gameViewModel.gameStarted) {
        dismissDialogs(roomInfo, "match")
      }
    }
    // The "show_match_guide" flag in the "game_config" preferences makes
    // onMicPermissionResult(true) run only the first time this is reached while the flag is unset.
    if (!SpUtils.getNamed("game_config")
            .getBoolean("show_match_guide")
    ) {
      SpUtils.getNamed("game_config")
          .putBoolean("show_match_guide", true)
      onMicPermissionResult(true)
    }
  }

  /**
   * The room state is reset at once, and the rest runs on the UI thread. An empty payload means
   * the room closed, so the screen shows a toast, logs and finishes. Otherwise the rank dialog is
   * shown only when the end info's roomId matches this room. The user detail request runs in both
   * cases.
   */
  fun onGameOver(eventData: String?) {
    gameViewModel.resetRoomState()
    runOnUiThread {
      if (TextUtils.isEmpty(eventData)) {
        showShortToast(R.string.room_closed)
        val statEntity =
          StatEntity("", gameViewModel.sessionId, roomId, gameViewModel.roundId)
        StatManager.instance.trackEvent("game_end", statEntity)
        this@GameRoomActivity.finish()
      } else {
        showLoading(true)
        val roomInfo = Gson().fromJson(eventData, GameEndRoomInfo::class.java)
        if (roomInfo != null && roomInfo.roomId == roomId) {
          gameViewModel.showGameEnd(roomInfo.gameRank, this)
          showEndUserDialog(roomInfo.gameRank)
        }
        scheduleReconnectCheck(false)
      }
      gameViewModel.requestUserDetail(gameViewModel.sessionId, roomId, gameViewModel.selfUserId, true)
    }
  }

  /**
   * A kick aimed at this user shows a toast formatted with the payment and exits with code 3; a
   * kick of anyone else opens their info panel.
   */
  override fun onUserKicked(messagePayload: KickUserMessage) {
    Logger.d("dallenia", "Receive Kick...")
    if (messagePayload.kicked.userId == gameViewModel.selfUserId) {
      val notReadyFormated =
        String.format(this@GameRoomActivity.getString(R.string.game_toast_bekicked), messagePayload.payment)
      showLongToast(notReadyFormated)
      requestExit(3)
    } else {
      showInfoPanel(this, messagePayload.kicked)
    }
  }

  /**
   * Same leave, delayed finish and quit stat as quitGameAndLog; requestExit uses it when no leave
   * handshake is needed.
   */
  fun leaveGame() {
    gameViewModel.leaveGame(gameViewModel.sessionId, roomId)
    finishDelayed(500)
    val eventName = if (gameViewModel.getIsAudience())
      "game_quit_audience"
    else
      "game_quit"
    val statEntity = StatEntity(leaveCode.toString(), gameViewModel.sessionId, roomId, gameViewModel.roundId,
        gameViewModel.gameState)
    StatManager.instance.trackEvent(eventName, statEntity)
  }

  /**
   * Called when the server reports that this user left. requestExit(4) still sends the engine a
   * leave if the game is running.
   */
  override fun onSelfLeaveRoom() {
    Logger.d("dallenia", "onReceiveMyLeave.....")
    showLongToast(R.string.error_toast_network)
    requestExit(4)
    val statEntity = StatEntity("server", gameViewModel.gameState, roomId, gameViewModel.roundId,
        gameViewModel.roleName)
    StatManager.instance.trackEvent("error_gaming_network", statEntity)
  }

  /**
   * Every outgoing engine event is logged with its key and payload before it is passed on.
   */
  override fun sendGameEvent(key: String?, eventData: String?) {
    Logger.d("dallenia", "hippo sendGameEvent $key $eventData")
    super.sendGameEvent(key, eventData)
  }

  /**
   * Engine callbacks are moved to the UI thread and dropped once the activity is invalid. Most
   * keys are only logged as stats, a few are routed to handlers, and unknown keys are ignored.
   */
  fun registerGameEventListener() {
    ObneTroManager.getInstance().setGameEventListener(object : ObneTroListener {
      override fun onGameEvent(key: String?, eventData: String?) {
        Logger.d("dallenia", "hippo onGameEvent $key $eventData")
        runOnUiThread {
          if (AppContext.isActivityInvalid(this@GameRoomActivity))
            return@runOnUiThread
          when (key) {
            "logining", "logined" -> StatManager.instance.trackEvent("hippo_$key",
                StatEntity("", roomId, gameViewModel.roundId, gameViewModel.selfUserId))
            "reconnect" -> {
              StatManager.instance.trackEvent("hippo_$key",
                  StatEntity("", roomId, gameViewModel.roundId, gameViewModel.selfUserId))
            }
            "enterRoom" -> {
              StatManager.instance.trackEvent("hippo_$key",
                  StatEntity("", roomId, gameViewModel.roundId, gameViewModel.selfUserId))
            }
            "gaming" -> StatManager.instance.trackEvent("hippo_$key",
                StatEntity("", roomId, gameViewModel.roundId, gameViewModel.selfUserId))
            "recvGameStart" -> {
              StatManager.instance.trackEvent("hippo_recv_start",
                  StatEntity("", roomId, gameViewModel.roundId, gameViewModel.selfUserId))
            }
            "gameQuit" -> onGameDropped(eventData)
            "gameOver" -> onGameOver(eventData)
            "clickUserInfo" -> onClickUserInfo(eventData)
            "connecting" -> StatManager.instance.trackEvent("hippo_$key",
                StatEntity("", roomId, gameViewModel.roundId, gameViewModel.selfUserId))
            "connected" -> StatManager.instance.trackEvent("hippo_$key",
                StatEntity("", roomId, gameViewModel.roundId, gameViewModel.selfUserId))
            "InitComplete" -> {
              // On a repeated InitComplete, isUidFixed is already true, so it only logs
              // "hippo_init_more" and stops. If no user info can be loaded, it asks the app view
              // model to update it and returns without calling onUidFixed.
              StatManager.instance.trackEvent("hippo_init",
                  StatEntity(gameViewModel.selfUserId))
              if (isUidFixed) {
                val statEntityX =
                  StatEntity("hippo_init_more")
                StatManager.instance.trackEvent("game_error", statEntityX)
                return@runOnUiThread
              }
              sendAppConfig()
              if (localUserInfo == null) {
                localUserInfo = gameViewModel.loadUserInfo()
              }
              if (localUserInfo == null) {
                appViewModel.updateUserInfoInGame()
                return@runOnUiThread
              }
              appViewModel.userInfoLiveData.postValue(localUserInfo)
              onUidFixed()
            }
            "clickUndoDiceInfo" -> onClickUndoDiceInfo(eventData)
            "leaveAck" -> {
              // Completes the leave handshake started by requestExit, then logs a successful back
              // result.
              quitGameAndLog()
              val statEntity = StatEntity("success", gameViewModel.sessionId, roomId, gameViewModel.roundId,
                  gameViewModel.gameState)
              StatManager.instance.trackEvent("game_back_result", statEntity)
            }
            "deductCoin" -> onDeductCoinRequest(eventData)
          }
        }
      }
    })
  }

  /**
   * Wires the view model's LiveData to the matching, joining and start flow, so the order of room
   * events from the server decides which path runs.
   */
  override fun initViewModels() {
    super.initViewModels()
    gameViewModel.gameMatchedLiveData.observe(this, Observer { isMatched ->
      if (isMatched == true) {
        startMatching()
      }
    })
    // The engine gets a "kick" event only when roomUser.ip is true. The value is then reset to
    // null so the same kick is not handled again.
    gameViewModel.kickedUserLiveData.observe(this, Observer { roomUser ->
      if (roomUser != null) {
        if (roomUser.ip) {
          val userId = roomUser.userId
          val sendMsg = JSONObject()
          sendMsg.put("userId", userId)
          sendMsg.put("ip", roomUser.ip)
          val eventData = sendMsg.toString()
          sendGameEvent("kick", eventData)
        }
        gameViewModel.kickedUserLiveData.value = null
      }
    })
    // Ignored until both a ready flag and a room exist. Ready true joins the room, starts the game
    // and offers the mic when fewer than 8 seats are listed. Ready false goes back to matching and
    // offers the mic to audience members.
    gameViewModel.roomReadyLiveData.observe(this, Observer { ready ->
      if (ready == null || gameViewModel.roomInfo == null)
        return@Observer
      if (ready!!) {
        val roomInfo = gameViewModel.roomInfo!!
        applyJoinedRoom(roomInfo)
        val statEntity = StatEntity("join", roomId, gameViewModel.roundId, gameViewModel.gameState,
            gameViewModel.getCountDownText())
        StatManager.instance.trackEvent("join_room", statEntity)
        dismissDialogs(gameViewModel.roomInfo!!, "join_room")
        if (gameViewModel.roomInfo!!.seats.size < 8) {
          showMicDialog()
        }
      } else {
        startMatching()
        if (gameViewModel.getIsAudience()) {
          showMicDialog()
        }
      }
    })
    gameViewModel.roomInfoLiveData.observe(this, Observer { roomInfo ->
      if (roomInfo != null) {
        applyRoomInfo(roomInfo)
      }
    })
    // Countdown ticks only update the timer before the game starts.
    gameViewModel.countDownLiveData.observe(this, Observer { countDown ->
      if (!gameViewModel.gameStarted) {
        updateTimer(countDown, true)
      }
    })
    // Any non-empty status counts as a match failure: it is logged, reset to "" so it is not
    // handled again, shown as a toast, and the screen finishes 1500 ms later.
    gameViewModel.matchStatusLiveData.observe(this, Observer { status ->
      if (status != null && !TextUtils.isEmpty(status)) {
        val statEntity =
          StatEntity(status, gameViewModel.selfUserId)
        StatManager.instance.trackEvent("error_quit", statEntity)
        gameViewModel.matchStatusLiveData.value = ""
        showShortToast(R.string.request_fail)
        finishDelayed(1500)
      }
    })
    gameViewModel.gameDataLiveData.observe(this, Observer { gameData ->
      if (gameData != null) {
        showGameDataDialog(gameData)
      }
    })
  }

  /**
   * Needs localUserInfo to be non-null. It sets roomId and the session id from the room, joins the
   * voice and message channels with the room's tokens, and binds every layout to the room. It then
   * finds this user's entry by userId, or builds one from localUserInfo if none is found.
   */
  fun applyJoinedRoom(roomInfo: GameRoomInfo) {
    roomInfo.userId = localUserInfo!!.userId
    roomId = roomInfo.roomId
    gameViewModel.sessionId = roomInfo.gameId
    joinChannels(roomInfo.rtcToken, roomInfo.rtmToken)
    titleLayout.bindViewModel(gameViewModel, roomId)
    titleLayout.updateRoomInfo(roomInfo, localUserInfo)
    loadingLayout.bindGameRoom(gameViewModel, roomId)
    loadingLayout.userList = roomInfo.users
    liveLayout.bind(gameViewModel, roomId)
    liveLayout.setUserList(roomInfo.users)
    titleLayout.setAudienceNumber(roomInfo.audienceNum)
    for (roomUser in roomInfo.users) {
      if (localUserInfo!!.userId == roomUser.userId) {
        currentGameUser = roomUser.copy()
        break
      }
    }
    if (currentGameUser == null && localUserInfo != null) {
      currentGameUser = UserInfoConverter.toGameUserInfo(localUserInfo!!, true)
    }
    // Game type 1 adds the quick-mode hint message to the live chat.
    if (roomInfo.gameType == 1) {
      val commonMessage =
        CommonMessage().also { it.setMessage(this@GameRoomActivity.getString(R.string.gamechat_hint_quickmode)) }
      liveLayout.addMessage(commonMessage)
    }
    // The game type is set as a user attribute on the stats, so later events carry it.
    StatManager.instance.setUserAttribute("game_type", roomInfo.gameType.toString())
    giftViewModel.setRoomAndRound(roomId, gameViewModel.roundId)
    appViewModel.requestBalance()
  }

  /**
   * Accepting calls setSeatStatus with 1, roomId and 0. Both buttons log "popup_mic_click", with
   * "yes" or "no" and the current game state.
   */
  fun showMicDialog() {
    CommonDialog.CommonDialogBuilder().setContent(this@GameRoomActivity.getString(R.string.tip_mic)).setPositiveBtn(
        this@GameRoomActivity.getString(R.string.ok)) {
      gameViewModel.setSeatStatus(this@GameRoomActivity, 1, roomId, 0)
      val statEntity =
        StatEntity("yes", gameViewModel.gameState)
      StatManager.instance.trackEvent("popup_mic_click", statEntity)
    }.setNegativeBtn(this@GameRoomActivity.getString(R.string.no_thanks)) {
      val statEntity =
        StatEntity("no", gameViewModel.gameState)
      StatManager.instance.trackEvent("popup_mic_click", statEntity)
    }.create(this@GameRoomActivity).show()
  }


  override fun finish() {
    // Set before the base class finishes, so the following onStop reports that the screen is
    // finishing.
    isFinished = true
    super.finish()
  }
}
