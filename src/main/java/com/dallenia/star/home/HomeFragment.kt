/*
 * Runs the home screen: a two-page pager for recent rooms and the room list, tab headers, top-bar
 * icons, and one-off popups shown on resume. onCreateView binds the layout and calls initView,
 * which wires the click handlers and the pager. Both the pager callback and TabSwitchListener pass
 * tab changes through selectTab. onViewCreated downloads a keyword file, and the DownloadListener
 * callbacks load its lines into IMLoginManager's keywords; it also requests storage permission and
 * watches FloatRoomManager flags to show dialogs. onResume shows at most one popup per call and
 * re-registers the task red-dot listener.
 */
package com.dallenia.star.home

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrivo.model.pb.Room
import com.common.data.AppViewModel
import com.common.data.MainUrlData
import com.common.data.game.data.GameGuide
import com.dallenia.chatroom.home.RoomListFragment
import com.dallenia.chatroom.home.RoomListViewModel
import com.dallenia.chatroom.home.RoomRecentFragment
import com.dallenia.chatroom.room.view.dialog.NoActionDialog
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.imlib.login.IMLoginManager
import com.dallenia.star.R
import com.dallenia.stat.StatEntity
import app.room.FloatRoomManager
import app.user.info.UserManager
import app.router.AppRouter
import app.util.ViewClickUtils.setOnSingleClick
import app.ui.adapter2.NavigationHelper
import app.ui.base.CommonDialog
import app.ui.fragment.BaseFragment
import app.context.AppContext
import app.context.Logger
import app.context.SpUtils
import app.context.StatusBarHelper
import app.ui.binding.HomeBinding
import app.dialog.ConfirmDialog
import app.dialog.CountdownDialog
import app.lifecycle.HttpDownloader
import app.stat2.StatManager
import app.permission.PermissionCallback
import app.permission.PermissionChecker
import app.permission.PermissionRequester
import task.manager.TaskManager
import task.repository.TaskRepository
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Also acts as the download listener for the keyword file, so onSuccess runs for the download
 * started in onViewCreated.
 */
class HomeFragment : BaseFragment(), HttpDownloader.DownloadListener {

    /**
     * Checked in onViewCreated and passed to PermissionRequester when either permission is
     * missing.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private lateinit var binding: HomeBinding
    private lateinit var appViewModel: AppViewModel
    private val roomListViewModel by viewModels<RoomListViewModel>()
    private val taskViewModel by viewModels<TaskRepository>()

    /**
     * 0 is the recent tab and 1 the room list tab, matching the page order from buildTabFragments;
     * TabSwitchListener uses it to ignore taps on the tab already shown.
     */
    private var tabIndex = 0
    /**
     * Counts onResume calls; popups are only considered once it is at least 1. Without a
     * permission request, the first resume sees 0 and the second sees 1 and may show a popup. If
     * permission is requested, onViewCreated lowers it to -1, so the third resume is the first to
     * qualify.
     */
    private var resumeCount = 0
    /**
     * Set after a popup is shown and never cleared in this class, so each fragment instance shows
     * at most one home popup.
     */
    private var isPopupShowing = false
    /**
     * Set by a dialog's positive button so the dismiss listener can skip markPopupShown; cleared
     * right after each show() so every dialog starts unclicked.
     */
    private var isClick = false
    /**
     * Kept so the same instance can be removed in onDetach and before registerTaskListener adds a
     * new one.
     */
    private var taskListener: TaskManager.TaskChangeListener? = null

    /**
     * Set as binding.handler in onCreateView. setCurrentItem also fires the pager callback, so
     * selectTab receives the same index twice and writes the same values both times.
     */
    inner class TabSwitchListener {
        fun onRecentTabSelected() {
            if (tabIndex == 0) return
            binding.pager.setCurrentItem(0, false)
            selectTab(0)
        }

        fun onRoomListTabSelected() {
            if (tabIndex == 1) return
            binding.pager.setCurrentItem(1, false)
            selectTab(1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Must run before initView, because buildTabFragments reads appViewModel.userInfoLiveData
        // while the pager is built.
        initAppViewModel()
        // Binds to the already-inflated view, and that same view is returned, so the binding and
        // the fragment's root are one hierarchy.
        binding = HomeBinding.inflate(view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.handler = TabSwitchListener()
        initView()
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the addListener done in registerTaskListener on each resume.
        taskListener?.let { TaskManager.instance.removeListener(it) }
    }

    override fun onResume() {
        super.onResume()
        StatManager.instance.trackEvent("voicelist_show")
        // Fetches room permission again on every resume, so the create-room or my-room icon
        // follows the latest server answer.
        observeRoomPermission()
        if (resumeCount >= 1) {
            // Either pending signal ends onResume here, which also skips resumeCount++ and
            // registerTaskListener for this call.
            if (appViewModel.pendingSignalA.value == true) return
            if (appViewModel.pendingSignalB.value == true) return
            var popupShown = false
            if (!isPopupShowing) {
                val gameGuide = appViewModel.gameGuide
                // The guide needs a non-empty schema and an unset "home_du_guide" flag;
                // showGameGuide sets that flag, so the guide shows once per stored preference.
                if (gameGuide != null && !TextUtils.isEmpty(gameGuide.schema) &&
                    !SpUtils.getNamed("ludo_config").getBoolean("home_du_guide")
                ) {
                    showGameGuide(gameGuide)
                    isPopupShowing = true
                    popupShown = true
                } else {
                    val paymentData = appViewModel.paymentSignal.value
                    // The first-pay popup is only a fallback when no guide applies. For example,
                    // expire 1 with elapsedTime 8 fails the elapsedTime > 10 check, so no popup is
                    // shown and refreshLiveData is set at once.
                    if (paymentData != null && paymentData.expire > 0 &&
                        appViewModel.elapsedTime > 10L
                    ) {
                        showFirstPayPopup()
                        popupShown = true
                        isPopupShowing = true
                    }
                }
            }
            // When a popup is shown, refreshLiveData is instead set by that dialog's dismiss
            // listener, unless its positive button was pressed.
            if (!popupShown) markPopupShown()
        }
        resumeCount++
        registerTaskListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 获取服务端关键词
        if (!TextUtils.isEmpty(AppViewModel.userId)) {
            // The non-empty userId is parsed as a Long. A non-null emitted value is used as the
            // download URL for the keyword file.
            roomListViewModel.fetchSensitiveConfig(AppViewModel.userId.toLong()).observe(
                viewLifecycleOwner
            ) {
                if (it != null) {
                    val file = createWordFile()
                    if (file != null) {
                        // Passes this fragment as listener, so the result arrives in onSuccess or
                        // onError.
                        HttpDownloader.instance.download(it, file.absolutePath, this)
                    }
                }
            }
        }
        // 申请权限
        if (!PermissionChecker.hasPermissions(getAttachedActivity(), storagePermissions)) {
            requestStoragePermission()
            // Pushes the first popup-eligible resume one call later; see resumeCount.
            resumeCount--
        }

        // The no-action dialog appears only when the visible flag is true and a float window is
        // currently showing.
        FloatRoomManager.getInstance().visibleLiveData.observeInFragment(this) {
            if (it == true && FloatRoomManager.floatShowing) {
                showNoActionDialog()
            }
        }
        FloatRoomManager.getInstance().hiddenLiveData.observeInFragment(this) {
            if (it == true) {
                showNoticePopup()
            }
        }
    }

    override fun onProgress(progress: Int) {

    }

    /**
     * Reads the file as UTF-8, one keyword per line. The list is replaced only when at least one
     * line was read, so an empty file keeps the previous keywords. Read errors are only logged,
     * and the reader is closed in finally on every path.
     */
    override fun onSuccess(file: File?) {
        if (file?.exists() == true) {
            var streamReader: InputStreamReader? = null
            try {
                streamReader = InputStreamReader(FileInputStream(file), "UTF-8")
                val notes = streamReader.readLines()
                if (!notes.isNullOrEmpty()) {
                    IMLoginManager.getInstance().keywords.clear()
                    IMLoginManager.getInstance().keywords.addAll(notes)
                }
            } catch (e: Exception) {
                Logger.d("dallenia", e.message)
            } finally {
                streamReader?.close()
            }
        }
    }

    /**
     * Download failures are ignored, leaving IMLoginManager's keywords unchanged.
     */
    override fun onError(e: java.lang.Exception?) {

    }

    /**
     * 申请读写权限
     */
    private fun requestStoragePermission() {
        // Granting does nothing further. Denial and "never ask again" both send the same
        // "permission_reject" event tagged "storage".
        PermissionRequester.request(
            this,
            storagePermissions,
            object : PermissionCallback() {
                override fun onGranted() {

                }

                override fun onDenied() {
                    StatManager.instance.trackEvent(
                        "permission_reject",
                        StatEntity("storage")
                    )
                }

                override fun onNeverAskAgain() {
                    StatManager.instance.trackEvent(
                        "permission_reject",
                        StatEntity("storage")
                    )
                }
            }
        )
    }

    /**
     * stateCode is written for any index, but only 0 and 1 change the headers: 0 selects and bolds
     * tabText2, and 1 selects and bolds tabText3.
     */
    private fun selectTab(index: Int) {
        appViewModel.stateCode = index
        when (index) {
            0 -> {
                tabIndex = 0
                binding.tabText3.isSelected = false
                binding.tabText2.isSelected = true
                binding.tabText3.paint.isFakeBoldText = false
                binding.tabText2.paint.isFakeBoldText = true
            }
            1 -> {
                tabIndex = 1
                binding.tabText3.isSelected = true
                binding.tabText2.isSelected = false
                binding.tabText3.paint.isFakeBoldText = true
                binding.tabText2.paint.isFakeBoldText = false
            }
        }
    }

    /**
     * Sets appViewModel.refreshLiveData to true; it is called when no popup was shown or a popup
     * closed without its positive button.
     */
    private fun markPopupShown() {
        appViewModel.refreshLiveData.value = true
    }

    private fun showGameGuide(guide: GameGuide) {
        // The flag is saved before the dialog appears, so even dismissing it without a click
        // prevents the guide from returning.
        SpUtils.getNamed("ludo_config").putBoolean("home_du_guide", true)
        ConfirmDialog.Builder()
            .setPositiveBtn("") {
                isClick = true
                val roomId = RoomListFragment.getGuideRoomId()
                // A positive guide room id together with a schema containing "width=" enters that
                // room and keeps the schema in currentAccount; any other case opens the schema as
                // a URL in the game web fragment. The !! relies on onResume having already checked
                // that the schema is non-empty.
                if (roomId > 0 && guide.schema!!.contains("width=")) {
                    AppRouter.enterRoomBySource(
                        roomId.toString(),
                        EnterRoomSource.HOME_BC_GUIDE
                    )
                    appViewModel.currentAccount = guide.schema!!
                } else {
                    val urlData = MainUrlData(
                        guide.schema!!, "", 0, 0
                    )
                    val bundle = Bundle()
                    bundle.putString("url", urlData.url)
                    bundle.putString("title", urlData.title)
                    bundle.putParcelable("game_env", urlData)
                    NavigationHelper.navigateFragmentToWithArgs(
                        this, R.id.action_homeFragment_to_gameWebFragment, bundle
                    )
                }
                StatManager.instance.trackEvent(
                    "popup_game_click",
                    StatEntity(null, "home_guide")
                )
            }
            .setDismissListener {
                if (!isClick) {
                    markPopupShown()
                }
            }
            .create(getAttachedActivity())
            .show()
        // Runs after show() returns, so isClick is reset before the user can press anything.
        isClick = false
        StatManager.instance.trackEvent("voicelist_popup_game_show")
    }

    private fun showFirstPayPopup() {
        // The countdown runs for appViewModel.elapsedTime, the same value onResume required to
        // exceed 10.
        CountdownDialog.Builder()
            .setDuration(appViewModel.elapsedTime)
            .setPositiveBtn("") {
                isClick = true
                val bundle = Bundle()
                // "from" tells the first-pay screen where the user came from.
                bundle.putString("from", "popup_voicelist_firstpay")
                NavigationHelper.navigateFragmentToWithArgs(
                    this, R.id.firstPayFragment, bundle
                )
                StatManager.instance.trackEvent(
                    "voicelist_popup_firstpay_click",
                    StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "yes")
                )
            }
            .setDismissListener {
                if (!isClick) {
                    markPopupShown()
                }
            }
            .create(getAttachedActivity())
            .show()
        isClick = false
        StatManager.instance.trackEvent(
            "voicelist_popup_firstpay_show",
            StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat())
        )
    }

    private fun showNoticePopup() {
        // Resets the hidden flag first so a later true value triggers the observer again.
        FloatRoomManager.getInstance().hiddenLiveData.value = false
        if (!AppContext.isActivityValid(getAttachedActivity())) {
            CommonDialog.CommonDialogBuilder()
                .setContent(getAttachedActivity().getString(R.string.live_go_back))
                .setGravity(Gravity.CENTER)
                .setPositiveBtn(getAttachedActivity().getString(R.string.ok)) {
                }
                .setNegativeBtn("") {
                }
                .create(getAttachedActivity())
                .show()
        }
    }

    private fun observeRoomPermission() {
        // Observed with the fragment as lifecycle owner. Only a successful response changes
        // tabIcon1, so a failed fetch leaves the icon as it was.
        roomListViewModel.fetchRoomPermission().observe(this) {
            if (it.isSucceed()) {
                val permission = it.data as Room.GetRoomPermissionRsp
                val roomId = permission.roomId
                // Users who cannot create a room get no icon. Those who can see "my room" if one
                // exists, which opens that room, or "create room" otherwise. Either handler
                // replaces the one set in initView.
                if (permission.canCreate) {

                    binding.tabIcon1.visibility = View.VISIBLE
                    if (permission.created) {
                        binding.tabIcon1.setImageResource(R.drawable.ic_home_my_room)
                        setOnSingleClick(binding.tabIcon1) {
                            AppRouter.enterRoomBySource(
                                roomId.toString(),
                                EnterRoomSource.ROOM_LIST
                            )
                        }
                    } else {
                        binding.tabIcon1.setImageResource(R.drawable.ic_home_create_room)
                        setOnSingleClick(binding.tabIcon1) {
                            if (activity != null) {
                                AppRouter.openCreateRoom(context)
                            }
                        }
                    }
                } else {
                    binding.tabIcon1.visibility = View.GONE
                }
            }
        }
    }

    private fun showNoActionDialog() {
        // 重置浮窗状态
        FloatRoomManager.getInstance().visibleLiveData.value = false
        if (!AppContext.isActivityValid(getAttachedActivity())) {
            val timer = appViewModel.chatroomCountDown
            // No dialog is shown when chatroomCountDown is zero or negative.
            if (timer > 0) {
                val dialog = NoActionDialog.NoActionDialogDialogBuilder()
                    .setDialogContent(getAttachedActivity().getString(R.string.live_mic_position_mark))
                    .setNegativeBtn(getAttachedActivity().getString(R.string.cancel)) {
                        // Cancel and outside-cancel both restart the float window's hide timer,
                        // but only while the float is still showing.
                        if (FloatRoomManager.floatShowing) {
                            FloatRoomManager.getInstance().startHideTimer()
                        }
                    }
                    .setCancelListener {
                        if (FloatRoomManager.floatShowing) {
                            FloatRoomManager.getInstance().startHideTimer()
                        }
                    }
                    .setPositiveBtn(getAttachedActivity().getString(R.string.roomNoActionTokeOffSeatEnsure)) {
                        // Confirming leaves the float window's room and then shows the notice
                        // popup.
                        if (FloatRoomManager.floatShowing) {
                            FloatRoomManager.getInstance()
                                .exitRoom(FloatRoomManager.getInstance().roomId)
                            showNoticePopup()
                        }
                    }
                    .create(getAttachedActivity())
                // The timer is started before show(), with a fixed value of 6.
                dialog.startTimer(6L)
                dialog.show()
            }
        }
    }

    /**
     * Returns cacheDir/word/word.txt as a File that does not exist yet. Any old copy is deleted so
     * the download starts from scratch. Returns null when the folder cannot be created or a
     * SecurityException is thrown.
     */
    private fun createWordFile(): File? {
        val dw = File(
            AppContext.getApplication().cacheDir.absolutePath + "/word/"
        )
        if (!dw.exists()) {
            try {
                if (!dw.mkdirs()) {
                    return null
                }
            } catch (se: SecurityException) {
                Logger.d("dallenia", se.message)
                return null
            }
        }
        try {
            val ini = File(dw, "word.txt")
            if (ini.exists()) {
                ini.delete()
            }
            return ini
        } catch (ex: java.lang.Exception) {
            return null
        }
    }

    private fun buildTabFragments(): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        fragments.add(RoomRecentFragment())
        // Falls back to false when user info is not loaded yet.
        val fresh = appViewModel.userInfoLiveData.value?.fresh ?: false
        fragments.add(RoomListFragmentNew.newInstance(fresh))
        return fragments
    }

    /**
     * 注册任务中心图标红点
     */
    private fun registerTaskListener() {
        // Removing the old listener first means each resume leaves exactly one registered.
        taskListener?.let {
            TaskManager.instance.removeListener(it)
        }
        taskListener = TaskManager.TaskChangeListener {
            // tabIcon5 is the red dot; it shows only while TaskManager reports a finished task.
            val hasFinished = TaskManager.instance.hasFinishedTask()
            if (hasFinished) {
                binding.tabIcon5.visibility = View.VISIBLE
            } else if (!hasFinished) {
                binding.tabIcon5.visibility = View.GONE
            }
        }
        taskListener?.let { TaskManager.instance.addListener(it) }
        // Asks for task info for the current user after the listener is in place.
        taskViewModel.queryTaskInfo(UserManager.getInstance().userId)
    }

    private fun initAppViewModel() {
        appViewModel = getApplicationViewModel(AppViewModel::class.java)
    }

    fun initView() {
        binding.dividerTop.layoutParams.height = StatusBarHelper.getStatusBarHeight()
        // Default handler for tabIcon1; observeRoomPermission replaces it once the permission
        // answer arrives.
        setOnSingleClick(binding.tabIcon1) { AppRouter.openCreateRoom(getAttachedActivity()) }
        setOnSingleClick(binding.tabIcon2) {
            val entity = StatEntity()
            entity.setRefer("voicelist")
            StatManager.instance.trackEvent("rank_show", entity)
            ARouter.getInstance().build("/webview/enterrank")
                .withInt("rank_type", 0)
                .withInt("from", 2)
                .navigation()
        }
        initViewPager()
        setOnSingleClick(binding.tabText1) {
            AppRouter.openFamilyRecommend(-1, false, "from \u5bb6\u65cf\u5217\u8868\u9875family_list")
            StatManager.instance.trackEvent("voicelist_family_tab_click", StatEntity())
        }
        binding.tabIcon4.setOnClickListener {
            TaskManager.instance.showToast("home")
            StatManager.instance.trackEvent(
                "task_center_button_click",
                StatEntity("home")
            )
        }
        binding.tabIcon3.setOnClickListener {
            AppRouter.openSearch()
            StatManager.instance.trackEvent("home_button_search_click", StatEntity())
        }
    }

    /**
     * FragmentStateAdapter for the two-tab ViewPager2 on the home screen.
     */
    private class TabPagerAdapter(
        private val fragments: List<Fragment>,
        fragment: HomeFragment
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = fragments.size

        /**
         * Hands out the prebuilt fragments from buildTabFragments, so positions 0 and 1 always map
         * to the recent and room list pages.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    fun initViewPager() {
        val viewPager = binding.pager
        // With a limit of 2, both pages stay alive while the user switches between them.
        viewPager.offscreenPageLimit = 2
        val fragments = buildTabFragments()
        viewPager.adapter = TabPagerAdapter(fragments, this)
        // Keeps the tab headers and stateCode in step when the user swipes between pages.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position)
            }
        })
        // Default to the room list tab
        viewPager.currentItem = 1
    }
}
