/*
 * Runs the app's main screen. initViewModels sets up LiveData observers that move the fragment
 * container between status screens, record statistics, and hand gallery picks to the crop step.
 * onActivityResult finishes that pick-then-crop flow. For IM login, the activity registers itself
 * as a listener in onCreate. It starts the heartbeat at once if login has already happened, or
 * later in onLoginSucceeded, and unregisters in onDestroy. Push links in "route_url" are routed
 * after a 300 ms delay on the shared handler, whose pending callbacks are cleared in onDestroy,
 * and the upgrade prompt is throttled with counters kept in SpUtils.
 */
package com.dallenia.star

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.router.AppRouter
import app.user.info.UserManager
import app.ui.binding.MainActivityBinding
import app.family.request.FamilyMembersRepository
import app.lifecycle.PhotoPicker
import app.context.AppContext
import app.context.Logger
import app.context.SpUtils
import app.ui.adapter2.NavigationHelper
import app.room.FloatRoomManager
import app.room.label.RoomLabelManager
import app.room.label.RoomLabelRepository
import task.repository.TaskRepository
import app.stat2.StatManager
import com.zalrivo.model.pb.Family
import com.zalrivo.model.pb.Room
import com.common.data.AppViewModel
import com.common.data.game.data.UcData
import com.common.data.game.data.UpGame
import com.common.data.game.up.UpManager
import com.dallenia.chatroomgift.GiftsPreDownloadService
import com.dallenia.imlib.login.IMLoginManager
import com.dallenia.star.state.MainViewModel
import com.dallenia.star.ui.page.BaseLanguageActivity
import com.dallenia.star.ui.page.UpgradeActivity
import com.dallenia.stat.StatEntity

class MainActivity : BaseLanguageActivity(), IMLoginManager.LoginResultListener {
    /**
     * Holds only the delayed push-routing callbacks, so onDestroy can drop any that have not run
     * yet.
     */
    private val handler: Handler = Handler()
    /**
     * Set in onCreate and read in onLoginSucceeded to report how long login took, in milliseconds.
     */
    private var loginStartTime: Long = 0
    lateinit var mainViewModel: MainViewModel
    lateinit var mBinding: MainActivityBinding
    lateinit var familyViewModel: FamilyMembersRepository
    lateinit var appViewModel: AppViewModel
    private lateinit var mTaskViewModel: TaskRepository
    private lateinit var mCharacterModel: RoomLabelRepository

    /**
     * Called in onCreate before mBinding is assigned. Observers that touch mBinding still work
     * because LiveData delivers values only once the activity is at least started, and by then
     * setContentView has run.
     */
    private fun initViewModels() {
        // 获取ViewModel
        appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
        // appViewModel comes from application scope and is shared beyond this activity. The other
        // four view models live only as long as this activity.
        mainViewModel = getActivityScopeViewModel(MainViewModel::class.java)
        familyViewModel = getActivityScopeViewModel(FamilyMembersRepository::class.java)
        mTaskViewModel = getActivityScopeViewModel(TaskRepository::class.java)
        mCharacterModel = getActivityScopeViewModel(RoomLabelRepository::class.java)
        mainViewModel.initDeviceSupported(this)
        // A non-null upgrade config goes to showUpgradeDialog, which decides on its own whether to
        // show anything.
        appViewModel.ucLiveData.observe(
            this
        ) { data: UcData? ->
            if (data != null) {
                showUpgradeDialog(data)
            }
        }
        // Pops the navigation stack, or leaves the activity when already on the start destination
        appViewModel.loadingSignal.observeInActivity(this) { it: Boolean ->
            val controller = Navigation.findNavController(
                this, R.id.main_fragment_host
            )
            if (controller.currentDestination != null && controller.currentDestination!!
                    .id != R.id.home_fragment
            ) {
                controller.navigateUp()
            } else {
                // Calls the superclass directly, so this class's onBackPressed override, which
                // dismisses the floating room, is skipped on this path.
                super@MainActivity.onBackPressed()
            }
        }
        // This and the following status observers act only on true. False or null leaves the
        // current fragment in place, and nothing here resets the flags.
        mainViewModel.loadingLiveData
            .observe(this) { loading: Boolean? ->
                if (loading == true) {
                    NavigationHelper.navigateTo(
                        mBinding.fragmentContainer,
                        R.id.loading_fragment
                    )
                }
            }
        mainViewModel.busyLiveData
            .observe(this) {
                if (it == true) {
                    NavigationHelper.navigateTo(
                        mBinding.fragmentContainer,
                        R.id.busy_fragment
                    )
                }
            }
        mainViewModel.waitingLiveData
            .observe(
                this
            ) {
                if (it == true) {
                    NavigationHelper.navigateTo(
                        mBinding.fragmentContainer,
                        R.id.waiting_fragment
                    )
                }
            }
        mainViewModel.errorLiveData
            .observe(
                this
            ) {
                if (it == true) {
                    NavigationHelper.navigateTo(
                        mBinding.fragmentContainer,
                        R.id.error_fragment
                    )
                }
            }
        mainViewModel.successLiveData
            .observe(
                this
            ) {
                if (it == true) {
                    NavigationHelper.navigateTo(
                        mBinding.fragmentContainer,
                        R.id.success_fragment
                    )
                }
            }
        mainViewModel.cancelLiveData
            .observe(
                this
            ) {
                if (it == true) {
                    NavigationHelper.navigateTo(
                        mBinding.fragmentContainer,
                        R.id.cancel_fragment
                    )
                }
            }
        // Opens the payment fragment with fixed arguments: name "gold" and from "my_coins".
        mainViewModel.startLiveData.observe(
            this
        ) {
            if (it == true) {
                val bundle = Bundle()
                bundle.putString("name", "gold")
                bundle.putString("from", "my_coins")
                NavigationHelper.navigateToWithArgs(
                    mBinding.fragmentContainer,
                    R.id.payment_fragment,
                    bundle
                )
            }
        }
        mainViewModel.pendingLiveData.observe(
            this
        ) {
            if (it == true) {
                NavigationHelper.navigateTo(
                    mBinding.fragmentContainer,
                    R.id.pending_fragment
                )
            }
        }
        mainViewModel.finishLiveData.observe(
            this
        ) {
            if (it == true) {
                NavigationHelper.navigateTo(
                    mBinding.fragmentContainer,
                    R.id.done_fragment
                )
            }
        }
        // Only the value 1001 requests storage permission. The same number is used as the request
        // code that onActivityResult matches for the avatar pick.
        mainViewModel.avatarIndex.observe(
            this
        ) {
            if (it != null) {
                if (it == 1001) {
                    requestStoragePermission(1001)
                }
            }
        }
        // Same as the avatar case, but with 1002 for the room cover pick.
        mainViewModel.roomCoverIndex.observe(
            this
        ) {
            if (it != null) {
                if (it == 1002) {
                    requestStoragePermission(1002)
                }
            }
        }
        // Reports the result only while currentGameVer is non-empty. The fields reported are yes
        // with game.vs when the game is valid, or no with vs, which may be null.
        appViewModel.upGameLiveData.observe(
            this
        ) { game: UpGame? ->
            val id = appViewModel.currentGameVer
            if (TextUtils.isEmpty(id)) {
                return@observe
            }
            if (game != null && game.valid()) {
                StatManager.trackEvent(
                    "rgx_result", StatEntity(
                        null, "yes", id, game.vs, null, null, null, null, null
                    )
                )
            } else {
                val vs = if (game == null) null else game.vs
                StatManager.trackEvent(
                    "rgx_result", StatEntity(
                        null, "no", id, vs, null, null, null, null, null
                    )
                )
            }
            // Clearing both values makes each result reported once. Setting the value to null
            // fires this observer again, but the id is now empty, so it returns early.
            appViewModel.currentGameVer = ""
            appViewModel.upGameLiveData.value = null
        }
        // An empty message is ignored, so the reset to "" below does not fire a second stat event.
        appViewModel.upMessageLiveData.observe(
            this
        ) { message: String? ->
            if (!TextUtils.isEmpty(message)) {
                Logger.d("dlmu", "appViewModel.upGameError.observe stat................")
                if ("success" == message) {
                    // On success the first stat field is the UpManager start time. On failure the
                    // message is placed in the fourth field instead.
                    val startTime = UpManager.instance.getStartTime().toString()
                    StatManager
                        .trackEvent("rgx_in_result", StatEntity(startTime, "success", null, null, null, null, null, null, null))
                } else {
                    StatManager.trackEvent(
                        "rgx_in_result",
                        StatEntity(null, "failed", null, message, null, null, null, null, null)
                    )
                }
                appViewModel.upMessageLiveData.value = ""
            }
        }
        // Family info is stored only when the call succeeded and both the response data and its
        // familyInfo are non-null. In any other case the stored info is left as it was.
        familyViewModel.checkJoinFamily(
            UserManager.getInstance().getUserId()
        ).observe(this) { result ->
            if (result.isSucceed
                && result.data != null && (result.data as Family.CheckJoinFamilyRsp).familyInfo != null
            ) {
                UserManager.getInstance().setFollowerCount(
                    (result.data as Family.CheckJoinFamilyRsp).familyInfo.id
                )
                UserManager.getInstance().setFamilyInfo(
                    (result.data as Family.CheckJoinFamilyRsp).familyInfo
                )
            }
        }
        // Runs the query only; its result is not observed here.
        mTaskViewModel.queryTaskInfo(
            UserManager.getInstance().getUserId()
        )
        // On a successful call with retCode 0, the shared label list is replaced in full. A
        // failure or non-zero retCode keeps the previous labels.
        mCharacterModel.roomLabelList
            .observe(this) { result ->
                if (result.isSucceed) {
                    val rsp = result.data as Room.GetRoomLabelListRsp
                    if (rsp.retCode == 0) {
                        RoomLabelManager.getInstance().roomLabels.clear()
                        RoomLabelManager.getInstance().roomLabels.addAll(rsp.roomLabelList)
                    }
                }
            }
    }

    // 1001/1002: image picked from the gallery, 1011/1012: cropped image returned
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored for every request code, but super is still
        // called below.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    if (data != null) {
                        val picked = data.data
                        if (picked != null) {
                            val image = mainViewModel.avatarImage.value
                            if (image != null) {
                                // The crop output goes to the URI already held by the avatar
                                // image, and the result comes back with code 1011. If no avatar
                                // image is set, the pick is dropped.
                                PhotoPicker.INSTANCE.launchCrop(
                                    this, picked, image.imageUri,
                                    1011
                                )
                            }
                        }
                    }
                }
                1002 -> {
                    if (data != null) {
                        val picked = data.data
                        if (picked != null) {
                            val image = mainViewModel.roomCoverImage.value
                            if (image != null) {
                                image.imageUri.let {
                                    PhotoPicker.INSTANCE.launchCrop(
                                        this, picked, it,
                                        1012
                                    )
                                }
                            }
                        }
                    }
                }
                1011 -> {
                    if (data != null) {
                        // A null crop result leaves the avatar image unchanged.
                        val uri = PhotoPicker.INSTANCE.getCropResult(data)
                        if (uri != null) {
                            val item = mainViewModel.avatarImage.value
                            if (item != null) {
                                // Position is set to 1 whenever a crop result arrives.
                                item.imageUri = uri
                                item.position = 1
                            }
                            // Assigning the mutated object back to value is what notifies
                            // observers. Changing its fields alone would not.
                            mainViewModel.avatarImage.value = item
                        }
                    }
                }
                1012 -> {
                    if (data != null) {
                        val uri = PhotoPicker.INSTANCE.getCropResult(data)
                        if (uri != null) {
                            val item = mainViewModel.roomCoverImage.value
                            if (item != null) {
                                item.imageUri = uri
                                item.position = 1
                            }
                            // Same pattern as the avatar: reassigning value publishes the cropped
                            // cover.
                            mainViewModel.roomCoverImage.value = item
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Instance state is deliberately not saved
    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onBackPressed() {
        // The floating room is dismissed and exited before the normal back handling.
        FloatRoomManager.getInstance().dismissAndExitRoom()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化
        initViewModels()
        //前台 后台 变化监听
        AppViewModel.isForeground = true
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        mBinding.lifecycleOwner = this
        mBinding.setMainViewModel(mainViewModel)
        // BindingHandler has no members, so the listener binding adds no actions.
        mBinding.setListener(BindingHandler())
        //登录流程
        loginStartTime = System.currentTimeMillis()
        val manager = IMLoginManager.getInstance()
        //注册登录监听
        manager.registerLoginListener(this, true)
        // If login has already happened, the heartbeat starts now. Otherwise updateState(true) is
        // applied, and onLoginSucceeded later applies updateState(false).
        if (manager.isLoggedIn()) {
            Logger.i("dallenia", "Main login iMLogined")
            //开始心跳
            (application as App).startHeartBeat()
            // "0" is recorded as the elapsed time because there was no login to wait for.
            StatManager
                .trackEvent("im_login_success", StatEntity("0", null, null, null, null, null, null, null, null))
        } else {
            (application as App).updateState(true)
        }
        // Called after the listener is registered, so a login completing after this point reaches
        // onLoginSucceeded.
        manager.observeLoginSyncStatus()
        //礼物预拉取
        GiftsPreDownloadService.startPreload(this)
        //处理推送意图
        handlePushIntent(intent)
    }

    override fun onLoginSucceeded() {
        Logger.i("dallenia", "Main login onIMLoginSuccess")
        //开启心跳
        (application as App).startHeartBeat()
        (application as App).updateState(false)
        // For example, if onCreate ran at 1000 ms and login succeeded at 3500 ms, the value "2500"
        // is reported.
        val loginTime = System.currentTimeMillis() - loginStartTime
        StatManager.trackEvent("im_login_success", StatEntity(loginTime.toString() + "", null, null, null, null, null, null, null))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // An extra "match" equal to "im" posts 2 to countLiveData. Every intent is then
            // checked for a push route.
            val stringExtra = intent.getStringExtra("match")
            if (TextUtils.equals(stringExtra, "im")) {
                mainViewModel.countLiveData.postValue(2)
            }
            handlePushIntent(intent)
        }
    }

    override fun onPause() {
        // Buffered statistics are flushed each time the activity leaves the foreground.
        StatManager.flush()
        super.onPause()
    }

    override fun onDestroy() {
        Logger.d("nim", "main onDestroy")
        // Drops pending push routing so AppRouter is not called with a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        //前后台变化
        AppViewModel.isForeground = false
        // Passing false unregisters the listener that onCreate registered with true.
        IMLoginManager.getInstance().registerLoginListener(this, false)
        super.onDestroy()
    }

    private fun handlePushIntent(intent: Intent) {
        val url = intent.getStringExtra("route_url")
        Logger.i("dallenia", "open home with push: $url")
        //push app router
        if (!url.isNullOrEmpty()) {
            // A null or empty url does nothing. Otherwise routing runs 300 ms later on the
            // main-thread handler.
            handler.postDelayed({ AppRouter.handleLink(this@MainActivity, url) }, 300)
        }
    }

    fun showUpgradeDialog(data: UcData) {
        // Nothing is shown unless data.su is true and the activity is still valid. When data.fu is
        // true, the count and time limits are skipped.
        if (data.su && !AppContext.isActivityInvalid(this)) {
            var count = 0
            if (!data.fu) {
                count = SpUtils.getDefault().getInt("uc_show")
                // Non-forced prompts stop once two have been recorded in "uc_show".
                if (count >= 2) {
                    return
                }
                val value = SpUtils.getDefault().getLong("uc_time")
                // Times are compared in seconds, and 12 * 60 * 60 = 43200. For example, a prompt
                // stored 40000 s ago blocks another one, while one stored 50000 s ago allows it.
                if (System.currentTimeMillis() / 1000 - value < 12 * 60 * 60) {
                    return
                }
            }
            startActivity(Intent(this@MainActivity, UpgradeActivity::class.java))
            SpUtils.getDefault().putLong("uc_time", System.currentTimeMillis() / 1000)
            // A forced prompt skips reading the count and leaves it at 0, so it writes "uc_show"
            // as 1.
            SpUtils.getDefault().putInt("uc_show", count + 1)
            // The stat records "force" for forced prompts and "show" for all others.
            val eventType = if (data.fu) "force" else "show"
            val entity = StatEntity(null, null, null, eventType, null, null, null, null, null)
            StatManager.trackEvent("popup_home_update_show", entity)
        }
    }

    // Handler object bound to the layout
    inner class BindingHandler {
    }
}
