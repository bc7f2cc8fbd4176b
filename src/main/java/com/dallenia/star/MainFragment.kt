/*
 * Runs the main screen: a bottom navigation bar drives a ViewPager2 whose pages come from
 * MainTabs, and it also shows badges, the sign-in popup and match navigation. Taps on the bar go
 * through the tab-selected listener to switchTab, which records the position in appState and moves
 * the pager without animation. Observers on the app-wide and activity-scoped view models drive the
 * badges, programmatic tab selection, the sign-in dialog and match navigation. View models are set
 * up in onCreateView before the binding exists. In onViewCreated the bar must be built before
 * showInitialTabGuide selects a tab.
 */
package com.dallenia.star

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.abtest.AbTestManager
import app.context.AppContext
import app.context.Logger
import app.context.SpUtils
import app.game.MainTabs
import app.room.misc.SignInPopupController
import app.router.AppRouter
import app.stat2.StatManager
import app.ui.adapter2.NavigationHelper
import app.ui.binding.MainTabBinding
import app.ui.fragment.BaseFragment
import app.util.ToastUtils
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.common.data.AppViewModel
import com.common.data.game.data.SignInRemoteData
import com.common.data.game.data.SignInResult
import com.dallenia.chatroomsignal.match.bean.MatchStatusBean
import com.dallenia.star.state.MainViewModel
import com.dallenia.stat.StatEntity
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.ShapeBadgeItem
import com.ashokvarma.bottomnavigation.TextBadgeItem
import xiaofei.library.hermes.R

/**
 * The fragment is passed to SignInPopupController as its listener, so the popup's dismiss, retry
 * and confirm callbacks arrive in onDismiss, onRetry and onConfirm.
 */
class MainFragment : BaseFragment(), SignInPopupController.SignInListener {
    private lateinit var mBinding: MainTabBinding
    private lateinit var mAppViewModel: AppViewModel
    private lateinit var mFragmentViewModel: MainTabs
    private lateinit var mMainViewModel: MainViewModel
    /**
     * Set from the size of createTabs in initBottomNav; onTabBadgeChanged reads it to decide
     * whether to shift indices.
     */
    private var tabCount = 0
    /**
     * Created on the first valid sign-in data and then reused; onConfirm dereferences it with !!,
     * so it assumes the popup was shown first.
     */
    private var signInDialog: SignInPopupController? = null
    /**
     * True while a guide still has to appear first; while it stays set, onResume re-runs
     * checkSignInPopup, and showing the sign-in popup clears it.
     */
    private var pendingGuide = false
    /**
     * -1 means no page has been switched to yet, so the first switchTab call proceeds for any
     * position.
     */
    private var currentTab = -1
    private val numberBadge by lazy {
        return@lazy TextBadgeItem().setBackgroundColor(Color.parseColor("#FF3D71")).setTextColor("#FFFFFF").hide()
    }
    private val homeBadge by lazy {
        return@lazy ShapeBadgeItem().setShape(0).setShapeColorResource(R.color.red).hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated here and then wrapped by MainTabBinding.inflate(view); the plain
        // view is what gets returned.
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        // Must run before the binding and initView, which read the view models.
        initViewModels()
        mBinding = MainTabBinding.inflate(view).apply {
            lifecycleOwner = this@MainFragment.viewLifecycleOwner
        }
        initView()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatManager.trackEvent("home_show")
        initBottomNav()
        initViewPager()
        showInitialTabGuide()
        checkSignInPopup()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible && pendingGuide) {
            checkSignInPopup()
        }
    }

    private fun initViewModels() {
        mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
        mMainViewModel = getActivityViewModel(MainViewModel::class.java)
        mFragmentViewModel = getFragmentViewModel(MainTabs::class.java)
        // Three sources are observed with the fragment itself as owner and the others with the
        // view lifecycle owner.
        mMainViewModel.signInRemoteData.observeEvent(this, onSignInData)
        mMainViewModel.signInResult.observeEvent(this, onSignInResult)
        mAppViewModel.userLevelLiveData.observe(viewLifecycleOwner, onUnreadCountChanged)
        mMainViewModel.countLiveData.observe(viewLifecycleOwner, onTabBadgeChanged)
        mMainViewModel.matchStatus.observeEvent(this, onMatchStatusChanged)
        mAppViewModel.gameVersionLiveData.observe(viewLifecycleOwner, onPendingTextChanged)
    }

    private fun initView() {
        reportAbTests()
    }

    private fun initViewPager() {
        // Page 1 when gameTab is true; false or null gives 0.
        mAppViewModel.appState =
            if (mAppViewModel.gameTab == true) {
                1
            } else {
                0
            }
        // Swiping is off, so only the navigation bar changes pages.
        mBinding.pager.isUserInputEnabled = false
        mBinding.pager.offscreenPageLimit = 2
        val fragments = mFragmentViewModel.createFragments()
        mBinding.pager.adapter = MainPagerAdapter(fragments, this)
    }

    private fun showInitialTabGuide() {
        if (AppContext.isActivityDestroyed(activity)) {
            return
        }
        // A null in-memory value falls back to the stored game_tab flag.
        var gameTabEnabled = mAppViewModel.gameTab
        if (gameTabEnabled == null) {
            gameTabEnabled = SpUtils.getNamed("ludo_config").getBoolean("game_tab")
        }
        if (gameTabEnabled == true) {
            // Once day1_active_stat is stored, no tab is selected and no badge is shown.
            if (SpUtils.getNamed("ludo_config").getBoolean("day1_active_stat")) {
                return
            }
            mBinding.bottomNavigation.selectTab(1)
            // The dot appears 300 ms later, and only until the user has opened tab 0, which stores
            // first_tab_badge.
            if (!SpUtils.getNamed("ludo_config").getBoolean("first_tab_badge")) {
                Handler().postDelayed({
                    homeBadge.show()
                }, 300L)
            }
        } else {
            mAppViewModel.appState = 0
        }
    }

    private fun initBottomNav() {
        mBinding.bottomNavigation
            .setMode(1)
            .setBackgroundStyle(1)
            .setBarBackgroundColor(R.color.white)
            .setActiveColor(R.color.blue)
            .setFirstSelectedPosition(maxOf(currentTab, 0))

        val tabs = mFragmentViewModel.createTabs(activity)
        tabCount = tabs.size
        tabs.forEach { tab ->
            val item = BottomNavigationItem(tab.iconRes, tab.tabName)
                .setInactiveIconResource(tab.inactiveIconRes)
            // The message tab gets the number badge and the chat tab gets the dot badge.
            if (TextUtils.equals(tab.tabName, MainTabs.messageTabName)) {
                item.setBadgeItem(numberBadge)
            }
            if (TextUtils.equals(tab.tabName, MainTabs.chatTabName)) {
                item.setBadgeItem(homeBadge)
            }
            mBinding.bottomNavigation.addItem(item)
        }
        // initialise runs after all items are added; the listener is attached afterwards, so the
        // initial selection does not reach switchTab.
        mBinding.bottomNavigation.initialise()
        mBinding.bottomNavigation.setTabSelectedListener(object : BottomNavigationBar.SimpleOnTabSelectedListener() {
            override fun onTabSelected(newPosition: Int) {
                switchTab(newPosition)
            }
        })
    }

    private fun switchTab(position: Int) {
        // appState is written before the early returns, so selecting the current tab again still
        // updates it.
        mAppViewModel.appState = position
        when (position) {
            0 -> {
                if (currentTab == 0) {
                    return
                }
                mBinding.pager.setCurrentItem(0, false)
                homeBadge.hide()
                // Persisting this flag keeps homeBadge from showing on later launches.
                SpUtils.getNamed("ludo_config").putBoolean("first_tab_badge", true)
            }
            1 -> {
                if (currentTab == 1) {
                    return
                }
                mBinding.pager.setCurrentItem(1, false)
            }
            2 -> {
                if (currentTab == 2) {
                    return
                }
                mBinding.pager.setCurrentItem(2, false)
            }
            3 -> {
                if (currentTab == 3) {
                    return
                }
                mBinding.pager.setCurrentItem(3, false)
            }
        }
        // Positions outside 0..3 move no page but are still stored here.
        currentTab = position
    }

    private val onSignInData = Observer<SignInRemoteData> { data ->
        if (data != null && data.start > 0L && data.end > 0L && !data.signInList.isNullOrEmpty()) {
            if (signInDialog == null) {
                signInDialog = SignInPopupController(this)
            }
            // Set before showing; onDismiss sets it back to false.
            mAppViewModel.signInDialogShowing.value = true
            signInDialog!!.showSignInIfNeeded(activity, data)
            pendingGuide = false
        }
    }

    private val onSignInResult = Observer<SignInResult?> { result ->
        if (result != null) {
            // A result that arrives with no dialog created is dropped.
            signInDialog?.showSignInSuccess(activity, result)
        }
    }

    private val onUnreadCountChanged = Observer<Int?> { unreadMsgCount ->
        if (unreadMsgCount == null) {
            return@Observer
        }
        Logger.d("nim", "unReadMsgCount $unreadMsgCount")
        // For example, 5 shows the text "5", and 0 or a negative value hides the badge.
        if (unreadMsgCount > 0) {
            numberBadge.show()
            numberBadge.setText(unreadMsgCount.toString())
        } else {
            numberBadge.hide()
        }
    }

    private val onTabBadgeChanged = Observer<Int> { count ->
        if (tabCount <= 4) {
            if (count in 0..3) {
                mBinding.bottomNavigation.selectTab(count)
            }
        } else {
            // With more than four tabs, positions from 2 on are shifted by one
            var newCount = count
            if (count >= 2) {
                newCount = count + 1
            }
            mBinding.bottomNavigation.selectTab(newCount)
        }
    }

    private val onMatchStatusChanged = Observer<MatchStatusBean?> { bean ->
        var fromPage = mAppViewModel.gameVersionLiveData.value
        // An empty or null value falls back to the literal "match_enter_click " as written.
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "match_enter_click "
        }
        // A positive show count opens the match page with the count and source as arguments.
        if (bean != null && bean.show > 0) {
            val bundle = Bundle()
            bundle.putInt("match_times", bean.show)
            bundle.putString("fromPage", fromPage)
            NavigationHelper.navigateFragmentToWithArgs(
                this@MainFragment,
                R.id.tabContent,
                bundle
            )
            // Clearing the value makes onPendingTextChanged see an empty string and skip another
            // request.
            mAppViewModel.gameVersionLiveData.postValue(null)
        } else {
            ToastUtils.showShortToast(R.string.connected_failed)
            // The logged reason tells a null response apart from a bean whose show is 0 or less.
            val reason = if (bean == null) {
                "request fail"
            } else {
                "no time"
            }
            StatManager.trackEvent(
                "match_matching_fail",
                StatEntity(null, null, reason, fromPage)
            )
        }
    }

    private val onPendingTextChanged = Observer<String?> { pendingText ->
        if (!TextUtils.isEmpty(pendingText)) {
            mMainViewModel.requestMatchAvailable()
        }
    }

    override fun onDismiss() {
        mAppViewModel.signInDialogShowing.value = false
    }

    override fun onRetry() {
        // Opens the task center with the home_sign source and logs the click.
        AppRouter.openTaskCenter("home_sign", 0L)
        StatManager.trackEvent(
            "task_center_button_click",
            StatEntity("home_sign")
        )
    }

    override fun onConfirm() {
        // Sends the day the popup reports and logs the same day, e.g. "day3".
        mMainViewModel.requestSign(signInDialog!!.getSignedDay())
        StatManager.trackEvent(
            "sign_click",
            StatEntity("7days", null, null, "day${signInDialog!!.getSignedDay()}")
        )
    }

    private fun reportAbTests() {
        // The !! throws if no tests are loaded; otherwise one abtest event is sent per entry.
        val abTests = AbTestManager.getInstance().abTests!!
        abTests.forEach {
            StatManager.trackEvent(
                "abtest",
                StatEntity(it.key, it.group, it.value)
            )
        }
    }

    private fun checkSignInPopup() {
        // Both guide flags are stored per user id.
        val roomGuideAppeared = SpUtils.getNamed("ludo_config")
            .getBoolean("guide_room_" + AppViewModel.userId)
        val matchGuideAppeared = SpUtils.getNamed("ludo_config")
            .getBoolean("guide_match_" + AppViewModel.userId)
        // If a guide type is set and neither guide has been shown, the sign-in request is
        // deferred. Otherwise the guide test's group is used, falling back to testGroup. Only
        // group "0" requests the sign list, which arrives through signInRemoteData to
        // onSignInData.
        if (mAppViewModel.indexGuideType != 0 &&
            !matchGuideAppeared && !roomGuideAppeared
        ) {
            pendingGuide = true
        } else {
            val test = AbTestManager.getInstance().findGuideTest()
            var group = test?.value
            if (TextUtils.isEmpty(group)) {
                group = AbTestManager.getInstance().testGroup
            }
            if (group == "0") {
                mMainViewModel.requestSignList()
            }
        }
    }

    /**
     * Hands back the fragment instances created in advance, by position; the page count is the
     * size of the list.
     */
    class MainPagerAdapter internal constructor(
        private val fragments: List<Fragment>,
        fragment: Fragment
    ) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
