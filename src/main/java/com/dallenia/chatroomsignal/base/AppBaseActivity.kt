/*
 * Provides an open base activity for screens that extend it, bundling push handling, view-model
 * access, loading dialogs, toasts and ludo game launching. Push packets arrive through receive,
 * which parses each payload by command and either passes it to GameNotifyHelper as an in-app
 * banner or, for match requests, feeds one lazily built MatchNotifyDialog whose accept and decline
 * choices are posted to MatchApi. The imUserIds and roomUserIds lists collect the requesters
 * behind the current dialog until it is dismissed, and expireTime records which dialog's real show
 * was already reported so onResume can report one shown in the background. Ludo launches go
 * through toLudo or the notify helper into startLudoGame, which checks the friend's room off the
 * main thread before starting the game room with request code 10005, the code onActivityResult
 * looks for. On API 26, onCreate and setRequestedOrientation use reflection to keep translucent or
 * floating windows from holding a fixed orientation.
 */
package com.dallenia.chatroomsignal.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.os.Vibrator
import android.text.TextUtils
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ServiceApi
import app.base.BaseApplication
import app.chatroom.signal.receive.PacketReceiver
import app.context.ActivityLifecycleTracker
import app.context.AppContext
import app.context.Logger
import app.context.ScreenAdapter
import app.context.ScreenUtils
import app.context.StatusBarHelper
import app.match.api.MatchApi
import app.match.api.acceptMatch
import app.match.api.reportClick
import app.router.AppRouter
import app.stat2.StatManager
import com.zalrivo.model.pb.PushMsg
import com.common.data.AppViewModel
import com.common.data.game.GameRequest
import com.common.data.game.data.FriendRoomRemoteData
import com.common.data.game.data.GameRoomInfo
import com.common.data.game.data.UpGame
import com.common.data.user.data.CommonMessage
import com.common.data.user.data.UserInfo
import com.google.gson.Gson
import com.google.protobuf.InvalidProtocolBufferException
import com.obnetro.cocos.bootstrap.ObneTroManager
import com.dallenia.chatroomsignal.R
import com.dallenia.chatroomsignal.link.PacketData
import com.dallenia.chatroomsignal.match.bean.AnchorActionBean
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.chatroomsignal.widgets.AppDialogFragment
import com.dallenia.chatroomsignal.widgets.AppLoadingDialogFragment
import com.dallenia.chatroomsignal.widgets.dialog.MatchNotifyDialog
import com.dallenia.chatroomsignal.widgets.notify.GameNotifyHelper
import com.dallenia.star.baselib.manager.NetworkStateManager
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import java.io.File
import java.lang.reflect.Method
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Acts as a PacketReceiver: canReceive filters commands and receive turns accepted packets into
 * banners or the match dialog.
 */
open class AppBaseActivity : AppCompatActivity(), PacketReceiver {
    /**
     * Uids from IM match requests gathered while the match dialog exists; they are sent with the
     * accept or decline report and cleared by the dialog's dismiss listener.
     */
    private val imUserIds = ArrayList<String>()
    /**
     * Uids from CHAT_ROOM match requests, kept and cleared on the same terms as imUserIds.
     */
    private val roomUserIds = ArrayList<String>()
    /**
     * Created on first need by initNotifyHelper, and only when the decor view is a ViewGroup;
     * otherwise it stays null.
     */
    private var gameNotifyHelper: GameNotifyHelper? = null
    /**
     * Built on the first live match request and reused for every later one; its current type
     * decides what the positive button does.
     */
    private var matchNotifyDialog: MatchNotifyDialog? = null
    /**
     * Expire time of the last match dialog whose real show was reported; onResume compares the
     * dialog's own expire time against it to catch a show that happened in the background.
     */
    private var expireTime: Long = 0
    /**
     * Cached on first use so repeated lookups reuse one provider.
     */
    private var mActivityProvider: ViewModelProvider? = null
    private var mApplicationProvider: ViewModelProvider? = null
    /**
     * Set when onCreate's super call throws; onResume then finishes the activity.
     */
    private var mNeedFinish = false
    /**
     * Kept so hideLoading can dismiss the previous loading dialog before another is shown.
     */
    private var mAppLoadingDialogFragment: AppLoadingDialogFragment? = null

    // Marks the super call as done so a failed super.onResume() is not reported again.
    private fun callUpActivity() {
        // The framework checks Activity's private mCalled flag after onResume and throws
        // SuperNotCalledException when it is false; setting it here prevents that. A missing or
        // inaccessible field only prints a stack trace.
        try {
            val declaredField = Activity::class.java.getDeclaredField("mCalled")
            declaredField.isAccessible = true
            declaredField.setBoolean(this, true)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    private fun checkApplication(activity: Activity): Application {
        return activity.application
    }

    // Clears the fixed orientation of a translucent activity on API 26.
    @SuppressLint("WrongConstant")
    private fun fixOrientation(): Boolean {
        // Writes SCREEN_ORIENTATION_UNSPECIFIED straight into the activity's private ActivityInfo,
        // so the framework sees no fixed orientation; if any reflective step fails the orientation
        // stays as it was and false is returned.
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o: ActivityInfo = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * AndroidViewModelFactory bound to the application, so view models taking an Application
     * constructor argument can be built.
     */
    private fun getAppFactory(activity: Activity): ViewModelProvider.Factory {
        val application = checkApplication(activity)
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    @SuppressLint("PrivateApi")
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the internal Window styleable int array so obtainStyledAttributes returns the
            // theme's window attributes.
            val styleableRes: Any = Class.forName("com.android.internal.R\$styleable")
                .getField("Window").get(null)
            val windowRes: IntArray = styleableRes as IntArray
            val ta: TypedArray = obtainStyledAttributes(windowRes)
            val m: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
            // The typed array is recycled only on the success path; an exception after
            // obtainStyledAttributes skips this line.
            ta.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * Reports the anchor's answer to the match dialog together with both collected uid lists;
     * match type 3 returns before any request is made.
     */
    private fun postAnchorAction(isAccepted: Boolean, matchType: Int) {

        if (matchType == 3) {
            return
        }
        val bean = AnchorActionBean(isAccepted, imUserIds, roomUserIds)
        // Serialises the bean with Gson into a JSON request body for OkHttp.
        val body = Gson().toJson(bean).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Fire-and-forget on GlobalScope; any exception from the call is ignored, so a failed
        // report never reaches the UI.
        GlobalScope.launch {
            try {
                ServiceApi.getInstance().create(MatchApi::class.java).acceptMatch(body)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Tells the server the match dialog was actually seen; errors are ignored the same way as in
     * postAnchorAction.
     */
    private fun postDialogRealShow() {
        GlobalScope.launch {
            try {
                ServiceApi.getInstance().create(MatchApi::class.java).reportClick()
            } catch (e: Exception) {
            }
        }
    }

    fun preloadGame(version: String?) {
        ObneTroManager.getInstance()
            .preloadByGameId(this, "ludo")
        // With a version, looks for ludo_<version>.zip in the app's external "game" directory; for
        // example version "12" checks game/ludo_12.zip. If found, that directory becomes the
        // remote game path and the versioned preload runs, otherwise the plain preload runs and a
        // "no_exist" stat records the missing version.
        if (TextUtils.isEmpty(version)) {
            ObneTroManager.getInstance()
                .preloadByGameId(this, "ludo")
        } else {
            val path = AppContext.getContext().getExternalFilesDir("game")
            val game = "ludo_$version.zip"
            val assetFile = File(path, game)
            if (assetFile.exists()) {
                ObneTroManager.getInstance().setRemoteGameDirPath(path!!.absolutePath)
                ObneTroManager.getInstance().preloadByGameId(
                    this, "ludo",
                    version
                )
            } else {
                ObneTroManager.getInstance().preloadByGameId(
                    this,
                    "ludo"
                )
                StatManager.trackEvent(
                    "rgx_error",
                    StatEntity("no_exist", version)
                )
            }
        }
    }

    override fun canReceive(cmd: String?): Boolean {
        // Only FOLLOW_PUSH and USER_MATCH_REQUEST return true here; other commands that receive
        // handles return false from this filter.
        if (TextUtils.equals(cmd, PushMsg.PushCmd.FOLLOW_PUSH.name)) {
            val name = javaClass.getSimpleName()
            // The stat is tagged with the concrete subclass's simple name, so each screen reports
            // under its own name.
            StatManager.trackEvent("apppush_receive", StatEntity(name, "follow"))
            return true
        } else if (TextUtils.equals(cmd, PushMsg.PushCmd.USER_MATCH_REQUEST.name)) {
            return true
        }
        return false
    }

    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        // Activity scope: the provider uses this activity as its store owner, so repeated calls
        // return the same instance for this activity.
        if (mActivityProvider == null) {
            mActivityProvider = ViewModelProvider(this)
        }
        return mActivityProvider!!.get(modelClass)
    }

    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T {
        if (mApplicationProvider == null) {
            // Application scope: the application, cast to BaseApplication, is the store owner, so
            // activities that use this method share one instance per class; the cast throws if the
            // application context is not a BaseApplication.
            val application: BaseApplication = getApplicationContext() as BaseApplication
            mApplicationProvider = ViewModelProvider(application, getAppFactory(this))
        }
        return mApplicationProvider!!.get(modelClass)
    }

    fun <T : ViewModel> getActivityScopeViewModel(
        factory: ViewModelProvider.NewInstanceFactory,
        modelClass: Class<T>
    ): T {
        // A new provider is built on each call with the given factory and is not cached.
        return ViewModelProvider(this, factory).get(modelClass)
    }

    override fun getResources(): Resources {
        // Every resource lookup is adapted by ScreenAdapter: the width against 360 in portrait,
        // the height against 640 in landscape.
        return if (ScreenUtils.isPortrait()) {
            ScreenAdapter.adaptWidth(super.getResources(), 360)
        } else {
            ScreenAdapter.adaptHeight(super.getResources(), 640)
        }
    }

    open fun getRootView(): ViewGroup? {
        // Null when the decor view is not a ViewGroup, which leaves initNotifyHelper without a
        // container and the helper unset.
        return if (window.decorView is ViewGroup) window.decorView as ViewGroup else null
    }

    open fun gotoMessageList() {
        // Opens the main activity by class name with match=im; the match dialog's positive button
        // calls this for type 2 requests that carry user info.
        val intent = Intent()
        intent.component =
            ComponentName(AppContext.getContext(), "com.dallenia.star.MainActivity")
        intent.putExtra("match", "im")
        startActivity(intent)
    }

    open fun hideLoading() {
        if (mAppLoadingDialogFragment != null) {
            // dismissAllowingStateLoss avoids the IllegalStateException a normal dismiss raises
            // after state has been saved; the reference is kept until the next showLoading
            // replaces it.
            mAppLoadingDialogFragment!!.dismissAllowingStateLoss()
        }
    }

    fun initNotifyHelper() {
        // Built once and reused; the listener below handles the banner's follow, room and game
        // actions.
        if (gameNotifyHelper == null) {
            val container = getRootView()
            if (container != null) {
                gameNotifyHelper = GameNotifyHelper(
                    this,
                    container,
                    object : GameNotifyHelper.SystemNotifyListener {
                        override fun follow(uid: String) {
                            // Removes the banner first, then follows the uid from the current user
                            // with the value 8; uid.toLong() throws NumberFormatException on a
                            // non-numeric uid.
                            gameNotifyHelper?.removeNotifyView(uid)
                            gameNotifyHelper?.attentionTo(
                                uid.toLong(),
                                AppViewModel.userId.toLong(),
                                8
                            )
                        }

                        override fun toLudoRoom(uid: String) {
                            try {
                                // The room float manager is looked up by name.
                                val clazz = Class.forName("e.q.a.h")
                                val getInstance = clazz.getDeclaredMethod("getInstance")
                                val obj = getInstance.invoke(null)
                                val isRoomFloat = clazz.getDeclaredMethod("isRoomFloat")
                                val flag = isRoomFloat.invoke(obj) as Boolean
                                // While the room float is active the user has to confirm leaving
                                // it; the positive action exits that room, closes the dialog and
                                // calls toLudoRoom again, otherwise toLudo runs straight away.
                                if (flag) {
                                    AppDialogFragment.Builder()
                                        .setTitle(getString(R.string.cr_game_room_hint))
                                        .setNegativeText(getString(R.string.cancel))
                                        .setPositiveText(getString(R.string.confirm))
                                        .setOnPositiveClickListener { dg, _, _ ->
                                            val m = clazz.getDeclaredMethod("dismissAndExitRoom")
                                            m.invoke(obj)
                                            dg.dismissAllowingStateLoss()
                                            toLudoRoom(uid)
                                        }
                                        .build()
                                        .showAllowingStateLoss(supportFragmentManager)
                                } else {
                                    toLudo(uid)
                                }
                            } catch (e: Exception) {
                                // Any reflective failure, including a missing class or method,
                                // only prints the trace and nothing opens.
                                e.printStackTrace()
                            }
                        }

                        override fun followRoom(roomId: Long) {
                            gameNotifyHelper?.followRoom(roomId)
                        }
                    })
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10005 is the request code startLudoGame uses for the game room. On return, when
        // AppContext.isActivityValid gives false, user info is refreshed and the chatting account
        // is set back to none, reversing the "all" set at launch.
        if (requestCode == 10005) {
            if (!AppContext.isActivityValid(this)) {
                getApplicationScopeViewModel(AppViewModel::class.java)
                    .updateUserInfo()
                NIMClient.getService(MsgService::class.java)
                    .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Must run before super.onCreate, because on Android 8.0 the framework's onCreate
            // throws for a translucent activity that requests a fixed orientation.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
                fixOrientation()
            }
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            // A throwing super.onCreate skips the status bar and network observer setup; finishing
            // is deferred to onResume through mNeedFinish.
            mNeedFinish = true
            return
        }
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT)
        StatusBarHelper.setLightStatusBar(this, true)
        // NetworkStateManager observes this activity's lifecycle from here on.
        this.lifecycle.addObserver(NetworkStateManager.getInstance())
    }

    override fun onDetachedFromWindow() {
        // The match dialog is closed when the window detaches so it does not stay attached to a
        // window that is going away.
        if (matchNotifyDialog != null) {
            if (matchNotifyDialog!!.isShowing) {
                matchNotifyDialog!!.dismiss()
            }
        }
        super.onDetachedFromWindow()
    }

    public override fun onResume() {
        try {
            // A throwing super.onResume is swallowed, and callUpActivity then stops the
            // framework's missing-super check from throwing as well.
            super.onResume()
        } catch (e: Exception) {
            callUpActivity()
        }
        if (mNeedFinish) {
            // finish() does not return early, so the dialog check below still runs on a finishing
            // activity.
            finish()
        }
        if (matchNotifyDialog != null) {
            Logger.d("expiredTime", expireTime.toString())
            Logger.d("expiredTime dialog", matchNotifyDialog!!.getExpiredTime().toString())
            // expireTime is set when the dialog is first shown while the app is in the
            // foreground, or here once a background show has been reported. A mismatch means the
            // dialog appeared in the background, so its real show is reported on resume.
            if (matchNotifyDialog!!.isShowing &&
                matchNotifyDialog!!.getExpiredTime() != expireTime
            ) {
                // Example: a dialog shown in the background with expire time 5000 while expireTime
                // is still 0 differs on resume, so the show is reported and expireTime becomes
                // 5000; the next resume sees equal values and reports nothing.
                expireTime = matchNotifyDialog!!.getExpiredTime()
                postDialogRealShow()
                StatManager.trackEvent(
                    "match_popup_real_show", StatEntity(
                        matchNotifyDialog!!.getUserInfo()?.getUid().toString(),
                        StatManager.getDeviceIdChar(14),
                        matchNotifyDialog!!.getFrom(),
                        System.currentTimeMillis()
                            .toString(), matchNotifyDialog!!.getRoomId().toString(), null,
                        matchNotifyDialog!!.getUuid()
                    )
                )
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        // Paired with the call in onStop, so listening follows the visible part of the lifecycle.
        addPushListener(true)
    }

    public override fun onStop() {
        super.onStop()
        // Removal happens only while the app is still in the foreground, meaning another screen
        // covered this one; when the whole app goes to the background the listener stays.
        if (!ActivityLifecycleTracker.getInstance().isInBackground(false)) {
            addPushListener(false)
        }
    }

    fun openUrlInBrowser(url: String?) {
        // Uri.parse throws on a null url, and startActivity throws ActivityNotFoundException when
        // no app handles ACTION_VIEW.
        val uri: Uri = Uri.parse(url)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun receive(packetData: PacketData?) {
        // Packets are handled only when they carry data and a user id is set; everything else is
        // dropped silently.
        if (packetData != null && packetData.data != null && !TextUtils.isEmpty(
                AppViewModel.userId
            )
        ) {
            val cmd = packetData.command
            // Each branch parses its protobuf type, makes sure the notify helper exists and shows
            // the message as a banner tagged with this screen's simple name.
            if (cmd == PushMsg.PushCmd.TASK_FINISH_MESSAGE.name) {
                try {
                    val taskFinishMessage: PushMsg.TaskFinishMessage =
                        PushMsg.TaskFinishMessage.parseFrom(
                            packetData.data
                        )
                    initNotifyHelper()
                    if (gameNotifyHelper != null) {
                        val commonMessage: CommonMessage =
                            gameNotifyHelper!!.getCommonMessage(taskFinishMessage)
                        commonMessage.setStatFrom(javaClass.getSimpleName())
                        gameNotifyHelper!!.addNotifyView(commonMessage)
                    }
                } catch (e: Exception) {
                    Logger.d("dallenia", "BaseCompatActivity receive:" + e.message)
                }
            } else if (cmd == PushMsg.PushCmd.FOLLOW_PUSH.name) {
                try {
                    val followPushMessage: PushMsg.FollowPushMessage =
                        PushMsg.FollowPushMessage.parseFrom(
                            packetData.data
                        )
                    initNotifyHelper()
                    val commonMessage: CommonMessage = gameNotifyHelper!!
                        .getCommonMessage(followPushMessage)
                    commonMessage.setStatFrom(javaClass.getSimpleName())
                    gameNotifyHelper!!.addNotifyView(commonMessage)
                } catch (e: InvalidProtocolBufferException) {
                    Logger.d("dallenia", "BaseCompatActivity receive:" + e.message)
                }
            } else if (cmd == PushMsg.PushCmd.PUSH_TITLE_CONTENT_MESSAGE.name) {
                try {
                    val message: PushMsg.PushTitleContentMessage =
                        PushMsg.PushTitleContentMessage.parseFrom(
                            packetData.data
                        )
                    initNotifyHelper()
                    val commonMessage: CommonMessage = gameNotifyHelper!!
                        .getCommonMessage(message)
                    commonMessage.setStatFrom(javaClass.getSimpleName())
                    gameNotifyHelper!!.addNotifyView(commonMessage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (cmd == PushMsg.PushCmd.HALL_ROOM_INVITE.name) {
                try {
                    val message: PushMsg.HallRoomInviteMessage =
                        PushMsg.HallRoomInviteMessage.parseFrom(
                            packetData.data
                        )
                    initNotifyHelper()
                    val commonMessage: CommonMessage = gameNotifyHelper!!
                        .getCommonMessage(message)
                    commonMessage.setStatFrom(javaClass.getSimpleName())
                    gameNotifyHelper!!.addNotifyView(commonMessage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (cmd == "notify_ludo_invite") {
                // This command carries a ready CommonMessage on the packet instead of a protobuf
                // payload.
                try {
                    val commonMessage: CommonMessage = packetData.getCommonMessage()
                    initNotifyHelper()
                    if (gameNotifyHelper != null) {
                        gameNotifyHelper!!.addNotifyView(commonMessage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (cmd == PushMsg.PushCmd.USER_MATCH_REQUEST.name) {
                val vibrator = getSystemService("vibrator") as Vibrator
                // Vibrates for 500 ms before parsing, so even a request that then fails to parse
                // still vibrates.
                vibrator.vibrate(500)
                try {
                    val userMatchReqMessage: PushMsg.UserMatchReqMessage =
                        PushMsg.UserMatchReqMessage.parseFrom(
                            packetData.data
                        )
                    // Types 1 and 3 are tracked as "chatmatch", every other type as "IMmatch".
                    val from =
                        if (userMatchReqMessage.getType()
                                .number == 1 ||
                            userMatchReqMessage.getType().number == 3
                        ) "chatmatch" else "IMmatch"
                    StatManager.trackEvent(
                        "match_receive_push", StatEntity(
                            AppViewModel.userId,
                            StatManager.getDeviceIdChar(14),
                            from,
                            userMatchReqMessage.getExpireTime().toString(),
                            System.currentTimeMillis().toString(),
                            if (ActivityLifecycleTracker.getInstance().isInBackground(
                                    false
                                )
                            ) "background" else "foreground",
                            userMatchReqMessage.getUuid()
                        )
                    )
                    // An already expired request builds no dialog; for example expire time 1000
                    // received at time 2000 counts as expired. A CHAT_ROOM_IN request then enters
                    // its room directly unless a match dialog is showing, and every other type is
                    // dropped.
                    if (userMatchReqMessage.hasExpireTime() && userMatchReqMessage.getExpireTime() <= System.currentTimeMillis()
                    ) {
                        if (userMatchReqMessage.getType() === PushMsg.MatchType.CHAT_ROOM_IN) {
                            if (matchNotifyDialog != null && matchNotifyDialog!!.isShowing) {
                                return
                            }

                            AppRouter.enterRoomWithMatch(
                                userMatchReqMessage.getRoomId().toString(),
                                EnterRoomSource.MATCHING,
                                userMatchReqMessage.getUuid()
                            )
                        }
                        return
                    }
                    // Built on the first live request only. The positive button enters the room
                    // for types 1 and 3 and opens the message list for type 2, then reports
                    // acceptance; the negative button reports a decline.
                    if (matchNotifyDialog == null) {
                        matchNotifyDialog = MatchNotifyDialog.MatchNotifyDialogBuilder()
                            .setPositiveBtn("") { _ ->
                                val data = matchNotifyDialog
                                if (data != null) {
                                    when (data.getCurType()) {
                                        1 -> AppRouter.enterRoomWithMatch(
                                            data.getRoomId().toString(),
                                            EnterRoomSource.MATCHING,
                                            data.getUuid()
                                        )

                                        2 -> if (data.getUserInfo() != null) {
                                            gotoMessageList()
                                        }

                                        3 -> AppRouter.enterRoomWithMatch(
                                            data.getRoomId().toString(),
                                            EnterRoomSource.MATCHING,
                                            data.getUuid()
                                        )
                                    }
                                    postAnchorAction(
                                        true,
                                        matchNotifyDialog!!.getCurType()
                                    )
                                }
                            }
                            .setNegativeBtn("") { _ ->
                                postAnchorAction(
                                    false,
                                    matchNotifyDialog!!.getCurType()
                                )
                            }
                            .setDismissListener { _ ->
                                imUserIds.clear()
                                // Clearing on dismiss starts the next dialog with empty requester
                                // lists.
                                roomUserIds.clear()
                            }
                            .create(this)
                        // Not cancelable, so back and outside taps cannot close it; only its
                        // buttons do.
                        matchNotifyDialog!!.setCancelable(false)
                    }
                    // While the dialog is showing, a new request only adds its uid to the matching
                    // list; a CHAT_ROOM request also replaces the shown data when the current
                    // dialog is type 2, while IM requests never replace it.
                    if (matchNotifyDialog!!.isShowing()) {
                        if (userMatchReqMessage.getType() === PushMsg.MatchType.CHAT_ROOM) {
                            roomUserIds.add(userMatchReqMessage.getUser().getUid().toString())
                            if (matchNotifyDialog!!.getCurType() == 2) {
                                matchNotifyDialog!!.setData(
                                    userMatchReqMessage.getUser(),
                                    userMatchReqMessage.getType().getNumber(),
                                    userMatchReqMessage.getExpireTime(),
                                    userMatchReqMessage.getRoomId(),
                                    userMatchReqMessage.getUuid()
                                )
                            }
                        } else if (userMatchReqMessage.getType() === PushMsg.MatchType.IM) {
                            imUserIds.add(userMatchReqMessage.getUser().getUid().toString())
                        }
                    } else {
                        // A fresh dialog records the requester, loads its data and is shown.
                        if (userMatchReqMessage.getType() === PushMsg.MatchType.CHAT_ROOM) {
                            roomUserIds.add(userMatchReqMessage.getUser().getUid().toString())
                        } else if (userMatchReqMessage.getType() === PushMsg.MatchType.IM) {
                            imUserIds.add(userMatchReqMessage.getUser().getUid().toString())
                        }
                        matchNotifyDialog!!.setData(
                            userMatchReqMessage.getUser(),
                            userMatchReqMessage.getType().getNumber(),
                            userMatchReqMessage.getExpireTime(),
                            userMatchReqMessage.getRoomId(),
                            userMatchReqMessage.getUuid()
                        )
                        matchNotifyDialog!!.show()
                        // The real show is reported at once only in the foreground; in the
                        // background expireTime keeps its old value, so onResume reports the show
                        // later.
                        if (!ActivityLifecycleTracker.getInstance().isInBackground(false)) {
                            expireTime = userMatchReqMessage.getExpireTime()
                            postDialogRealShow()
                            StatManager.trackEvent(
                                "match_popup_real_show",
                                StatEntity(
                                    userMatchReqMessage.getUser().getUid().toString(),
                                    StatManager.getDeviceIdChar(14),
                                    from,
                                    System.currentTimeMillis().toString(),
                                    userMatchReqMessage.getRoomId().toString(),
                                    null,
                                    userMatchReqMessage.getUuid()
                                )
                            )
                        }
                    }
                } catch (e: InvalidProtocolBufferException) {
                    Logger.d("dallenia", "BaseCompatActivity receive:" + e.message)
                }
            }
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On API 26 a translucent or floating window ignores orientation requests, keeping the
        // unspecified orientation set in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    open fun showLoading() {
        // Defaults to a cancelable loading dialog.
        showLoading(true)
    }

    open fun showLoading(cancelable: Boolean) {
        // The previous dialog is closed first, so at most one loading dialog is referenced at a
        // time.
        hideLoading()
        mAppLoadingDialogFragment = AppLoadingDialogFragment.newInstance(
            1122, cancelable, 0
        )
        mAppLoadingDialogFragment?.showAllowingStateLoss(supportFragmentManager)
    }

    fun showLongToast(msg: String?) {
        // The toast is shown only when AppContext.isActivityValid returns false; off the main
        // thread it is posted through runOnUiThread, so background callers such as toLudo can use
        // it.
        if (!AppContext.isActivityValid(this)) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                runOnUiThread(Runnable {
                    Toast.makeText(this, msg, Toast.LENGTH_LONG)
                        .show()
                })
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun showLongToast(msgResId: Int) {
        showLongToast(getString(msgResId))
    }

    fun showShortToast(msg: String?) {
        // Same rule and thread handling as showLongToast, with the short duration.
        if (!AppContext.isActivityValid(this)) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                runOnUiThread(Runnable {
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT)
                        .show()
                })
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    fun showShortToast(msgResId: Int) {
        showShortToast(getString(msgResId))
    }

    private fun addPushListener(add: Boolean) {
    }

    /**
     * Starts the game room for a friend after the server confirms the friend's room exists. An
     * empty uid shows the not-exist toast at once without any request.
     */
    open fun startLudoGame(
        friendUid: String,
        roomId: String? = null,
        info: GameRoomInfo? = null,
        intent: Intent? = null
    ) {
        Logger.d("dallenia", "startLudoGame friendUid=$friendUid")
        if (TextUtils.isEmpty(friendUid)) {
            showShortToast(R.string.apppush_toast_notexist)
            return
        }
        // The room check runs on GlobalScope and its result is handled on the main thread, where
        // the UI and view model are touched.
        GlobalScope.launch {
            val data: FriendRoomRemoteData = GameRequest().checkFriendRoom(friendUid)
            withContext(Dispatchers.Main) {
                // An empty room id means the friend has no room, so only a toast is shown.
                if (TextUtils.isEmpty(data.roomId)) {
                    showShortToast(R.string.apppush_toast_notexist)
                    return@withContext
                }
                val appViewModel: AppViewModel =
                    getApplicationScopeViewModel(AppViewModel::class.java)
                // A caller-supplied intent is reused so its extras go along with the ones added
                // below.
                val intentActivity: Intent = intent ?: Intent()
                // A pending UpGame is preloaded once and then cleared, so the next launch does not
                // preload it again.
                if (appViewModel.currentUpGame != null) {
                    val game: UpGame = appViewModel.currentUpGame!!
                    preloadGame(game.vs)
                    appViewModel.currentUpGame = null
                }
                intentActivity.component = ComponentName(
                    AppContext.getContext(),
                    "com.dallenia.star.game.GameRoomActivity"
                )
                intentActivity.putExtra("gameId", "ludo")
                intentActivity.putExtra("game_env", "formal")
                intentActivity.putExtra("friend", friendUid)
                intentActivity.putExtra("room_id", roomId)
                intentActivity.putExtra("game_log", appViewModel.gameLogEnabled)
                // User info travels as a Parcelable extra only when present; its absence is
                // recorded after launch as a "start_ludo_info_null" game error.
                if (appViewModel.userInfoLiveData
                        .getValue() != null
                ) {
                    intentActivity.putExtra(
                        "user_info",
                        appViewModel.userInfoLiveData.value as Parcelable
                    )
                    val userInfo = appViewModel.userInfoLiveData.value as UserInfo
                    Logger.d("dallenia", "startLudoGame token=" + userInfo.userToken)
                }
                if (info != null) {
                    intentActivity.putExtra("room_info", info)
                }
                // Request code 10005 lets onActivityResult restore user info and the chatting
                // account when the game room returns.
                startActivityForResult(
                    intentActivity,
                    10005
                )
                if (appViewModel.userInfoLiveData.value == null) {
                    StatManager.trackEvent(
                        "game_error", StatEntity(
                            "start_ludo_info_null"
                        )
                    )
                }
                // The chatting account is set to "all" for the time spent in the game, and
                // onActivityResult sets it back to none.
                NIMClient.getService(MsgService::class.java)
                    .setChattingAccount("all", SessionTypeEnum.None)
            }
        }
    }

    fun toLudo(friendUid: String) {
        // Checks the room off the main thread and calls startLudoGame, which checks again itself;
        // the not-exist toast from here is routed to the UI thread by showShortToast.
        GlobalScope.launch {
            val data: FriendRoomRemoteData = GameRequest().checkFriendRoom(friendUid)
            if (!TextUtils.isEmpty(data.roomId)) {
                startLudoGame(friendUid, "", null)
            } else {
                showShortToast(R.string.apppush_toast_notexist)
            }
        }
    }

    fun toggleSoftInput() {
        val imm: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggles the soft keyboard; HIDE_NOT_ALWAYS lets a hide request skip a keyboard the user
        // opened explicitly.
        imm.toggleSoftInput(
            0,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
