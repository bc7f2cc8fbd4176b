/*
 * Hosts the home room-list screen: three pre-built room-list pages in a ViewPager2 with custom tab
 * headers, live user counts fed from MainViewModel, quick-chat, quick-ludo and match entry
 * buttons, and a one-time match guide overlay. Config arrives through LiveData observers
 * registered in setListener. The match config's gateway either drives the guide at once or is
 * parked in pendingMatchGateWay until onResume once the app reports ready. Guide state is kept in
 * the "ludo_config" named preferences per user id and in flags on the application-scoped
 * AppViewModel, so other screens sharing that model see stateFlag and loadingLiveData changes.
 */
package com.dallenia.star.home

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide
import com.qw.curtain.lib.shape.RoundShape
import app.chatroom.mic.base.BaseBindingFragment
import app.router.AppRouter
import app.util.ToastUtils
import app.room.FloatRoomManager
import app.room2.ChatRoomListFragment
import app.room2.HotRoomListFragment
import app.room2.GameRoomListFragment
import app.base.BaseApplication
import app.context.DensityUtils
import app.context.ScreenUtils
import app.context.SpUtils
import app.ui.binding.RoomListBinding
import app.stat2.StatManager
import com.zalrivo.model.pb.Room
import com.common.data.AppViewModel
import com.common.data.game.data.GameSummaryInfo
import com.common.data.game.data.HomeChatConf
import com.common.data.game.data.HomeMatchConf
import com.common.data.game.data.MatchConfig
import com.dallenia.chatroom.home.BaseRoomListFragment
import com.dallenia.chatroom.home.RoomListViewModel
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.star.R
import com.dallenia.star.state.MainViewModel
import com.dallenia.stat.StatEntity

class RoomListFragmentNew : BaseBindingFragment<RoomListBinding>() {

    private var mApplicationProvider: ViewModelProvider? = null
    private var mActivityProvider: ViewModelProvider? = null
    private var guideDialog: Curtain? = null
    private var fresh = false
    private var currentTab = 0
    /**
     * Zero means no deferred guide request, so a gateway value of 0 is never deferred.
     */
    private var pendingMatchGateWay = 0
    private lateinit var mAppViewModel: AppViewModel
    private val roomListViewModel: RoomListViewModel by viewModels()
    private lateinit var mMainViewModel: MainViewModel
    /**
     * Not reset in onDestroyView, so the two show events fire once per fragment instance, not once
     * per view.
     */
    private var statsReported = false
    /**
     * Kept as a field so onDestroyView removes the same instance that setListener added.
     */
    private val floatRoomListener = FloatRoomManager.RoomInfoListener { room -> onRoomInfo(room) }

    override fun getContentView(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_room_list_new
    }

    override fun initView(root: View?) {
        super.initView(root)
        mBinding.setHandler(ClickHandler())
        val args = arguments
        if (args != null) {
            // Missing arguments leave fresh at false, the same default newInstance writes when
            // asked.
            fresh = requireArguments().getBoolean(FRESH_KEY, false)
        }
        mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
        mMainViewModel = getActivityViewModel(MainViewModel::class.java)
        // Integer arithmetic, left to right: with a 1080 px screen and 42 dp at 126 px, (954 / 2)
        // = 477, then 477 * 137 = 65349, then / 167 = 391 px.
        mBinding.mCollapsingToolbar.layoutParams.height =
            (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(42f)) /
            2 * 137 / 167
        initViewPager()
        applyArabicTypeface()
    }

    override fun setListener() {
        super.setListener()
        // Paired with the removal in onDestroyView; registering here without that removal would
        // leave the process-wide manager holding this fragment.
        FloatRoomManager.getInstance().addListener(floatRoomListener)
        mMainViewModel.gameSummariesLiveData.observe(viewLifecycleOwner) { list ->
            setGameSummaryCount(list)
        }
        mMainViewModel.homeChatConfLiveData.observe(viewLifecycleOwner) { homeChatConf ->
            setChatConfCount(homeChatConf)
        }
        mMainViewModel.homeMatchConfLiveData.observe(viewLifecycleOwner) { homeMatchConf ->
            setMatchConfCount(homeMatchConf)
        }
        // The null check skips empty emissions; onMatchConfigChanged removes this observer once it
        // has acted on a ready app.
        mAppViewModel.matchLiveData.observe(viewLifecycleOwner) { matchConfig ->
            matchConfig?.let { onMatchConfigChanged(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Replays a gateway stored by onMatchConfigChanged while the app was not ready, then
        // clears it so the guide check runs at most once per stored value.
        if (pendingMatchGateWay != 0) {
            maybeShowMatchGuide(pendingMatchGateWay)
            pendingMatchGateWay = 0
        }
        if (!statsReported) {
            StatManager.trackEvent("home_quickludo_show")
            StatManager.trackEvent("home_quickchat_show")
            statsReported = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FloatRoomManager.getInstance().listeners.remove(floatRoomListener)
    }

    // Floating room updates are not reflected on this screen.
    private fun onRoomInfo(room: Room.RoomInfo?) {
    }

    /**
     * Passed to the layout binding, which invokes these methods from its click bindings.
     */
    inner class ClickHandler {

        fun onQuickChatRoomId(roomId: Long?) {
            // Null or non-positive ids from the lookup are ignored, so no room is entered.
            if (roomId != null && roomId > 0L) {
                AppRouter.enterRoomBySource(roomId.toString(), EnterRoomSource.QUICK_CHAT)
            }
        }

        fun onQuickChatClick() {
            // Without a user id no lookup is made, but the click is still tracked below.
            if (!TextUtils.isEmpty(AppViewModel.userId)) {
                val ownRoomLiveData =
                    roomListViewModel.fetchGuideRoomId(AppViewModel.userId.toLong())
                // Each click registers a new observer tied to the view lifecycle; the router call
                // happens when the lookup emits.
                ownRoomLiveData.observe(viewLifecycleOwner) { roomId ->
                    onQuickChatRoomId(roomId)
                }
            }
            StatManager.trackEvent("home_quickchat_click")
        }

        fun onHotTabClick() {
            // Page positions follow the order in getFragmentList: 0 hot, 1 chat, 2 game.
            mBinding.mPager.currentItem = 0
        }

        fun onChatTabClick() {
            mBinding.mPager.currentItem = 1
        }

        fun onVoiceTabClick() {
            mBinding.mPager.currentItem = 2
        }

        fun onQuickLudoClick() {
            // Posts to the same messageLiveData the game-room click listener uses, so
            // MainViewModel observers handle both.
            mMainViewModel.messageLiveData.postValue("")
            StatManager.trackEvent("home_quickludo_click")
        }

        fun onMatchClick() {
            val userInfo = mAppViewModel.userInfoLiveData.value
            // A null userInfo or a smr that is false or null all take the match path; only smr ==
            // true shows the error toast.
            if (userInfo?.smr != true) {
                val matchConfig = mAppViewModel.matchLiveData.value
                if (matchConfig != null) {
                    // Gateway 1 maps to "chatmatch", 2 to "IMmatch", any other value to an empty
                    // source.
                    val matchSource = when (matchConfig.matchGateWay) {
                        1 -> "chatmatch"
                        2 -> "IMmatch"
                        else -> ""
                    }
                    StatManager.trackEvent(
                        "match_enter_click",
                        StatEntity(null, StatManager.getDeviceIdChar(14), matchSource)
                    )
                }
                // Called whether or not a match config was loaded; only the stat event depends on
                // it.
                mMainViewModel.requestMatchAvailable()
            } else {
                ToastUtils.showShortToast(R.string.home_quickmatch_error)
            }
        }
    }

    private fun setGameSummaryCount(gameSummaries: List<GameSummaryInfo>?) {
        // Only the first summary's count is shown; a null or empty list leaves the previous label
        // text in place.
        if (gameSummaries != null && gameSummaries.isNotEmpty()) {
            mBinding.mLabelOne.text = gameSummaries[0].userCount.toString()
        }
    }

    private fun setChatConfCount(chatConf: HomeChatConf?) {
        if (chatConf != null) {
            mBinding.mTitleText.text = chatConf.userCount.toString()
        }
    }

    private fun setMatchConfCount(matchConf: HomeMatchConf?) {
        if (matchConf != null) {
            mBinding.mLabelThree.text = matchConf.userCount.toString()
        }
    }

    /**
     * Fragment order fixes page positions and must match the tab clicks and the labels in
     * selectTab.
     */
    private fun getFragmentList(): List<Fragment> {
        val list: MutableList<Fragment> = ArrayList()
        // One listener is shared by all three pages and forwards the game key to MainViewModel.
        val clickListener = object : BaseRoomListFragment.RoomClickListener {
            override fun onGameRoomClick(gameKey: String) {
                mMainViewModel.messageLiveData.postValue(gameKey)
            }
        }
        list.add(HotRoomListFragment.factory.create(clickListener))
        list.add(ChatRoomListFragment.factory.create(clickListener))
        list.add(GameRoomListFragment.factory.create(clickListener))
        return list
    }

    private fun selectTab(index: Int) {
        // Writes the page index into the shared AppViewModel, so other users of that model see the
        // current tab.
        mAppViewModel.pendingDialog = index
        // Position 0 highlights mTabThree, 1 highlights mTabOne and 2 highlights mTabTwo; each
        // branch sets bold, start drawable and selected state on all three so only one tab looks
        // active.
        when (index) {
            0 -> {
                currentTab = 0
                mBinding.mTabThree.paint.isFakeBoldText = true
                mBinding.mTabOne.paint.isFakeBoldText = false
                mBinding.mTabTwo.paint.isFakeBoldText = false
                mBinding.mTabThree.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    2131231307, 0, 0, 0
                )
                mBinding.mTabOne.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.mTabTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.mTabThree.isSelected = true
                mBinding.mTabOne.isSelected = false
                mBinding.mTabTwo.isSelected = false
                StatManager.trackEvent(
                    "home_voiceroomlist_show",
                    StatEntity("hot")
                )
            }

            1 -> {
                currentTab = 1
                mBinding.mTabThree.paint.isFakeBoldText = false
                mBinding.mTabOne.paint.isFakeBoldText = true
                mBinding.mTabTwo.paint.isFakeBoldText = false
                mBinding.mTabThree.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.mTabOne.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    2131231308, 0, 0, 0
                )
                mBinding.mTabTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.mTabThree.isSelected = false
                mBinding.mTabOne.isSelected = true
                mBinding.mTabTwo.isSelected = false
                StatManager.trackEvent(
                    "home_voiceroomlist_show",
                    StatEntity("chatroom")
                )
            }

            2 -> {
                currentTab = 2
                mBinding.mTabThree.paint.isFakeBoldText = false
                mBinding.mTabOne.paint.isFakeBoldText = false
                mBinding.mTabTwo.paint.isFakeBoldText = true
                mBinding.mTabThree.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.mTabOne.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.mTabTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    2131231306, 0, 0, 0
                )

                mBinding.mTabThree.isSelected = false
                mBinding.mTabOne.isSelected = false
                mBinding.mTabTwo.isSelected = true
                StatManager.trackEvent(
                    "home_voiceroomlist_show",
                    StatEntity("game")
                )
            }

            else -> {}
        }
    }

    private fun initViewPager() {
        // With three pages, a limit of 3 keeps every page attached once created.
        mBinding.mPager.offscreenPageLimit = 3
        val pageAdapter: PagerAdapter = PagerAdapter(getFragmentList(), this)
        mBinding.mPager.adapter = pageAdapter
        mBinding.mPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Runs for both swipes and the tab-click currentItem changes, so styling and the
                // show event have one source.
                selectTab(position)
            }
        })
    }

    // The guide is shown only once per user and only if neither the room nor the match guide was seen.
    private fun maybeShowMatchGuide(matchGateWay: Int) {
        // Only guide type 1 proceeds; any other value leaves both the guide and the hint unshown.
        if (mAppViewModel.indexGuideType != 1) {
            return
        }
        val roomGuideShown = SpUtils.getNamed("ludo_config")
            .getBoolean("guide_room_" + AppViewModel.userId)
        val matchGuideShown = SpUtils.getNamed("ludo_config")
            .getBoolean("guide_match_" + AppViewModel.userId)
        if (roomGuideShown || matchGuideShown) {
            return
        }
        // Gateway 1 with timeSpecial other than 1 gets the overlay; every other combination posts
        // the loading hint instead.
        if (matchGateWay == 1 &&
            mAppViewModel.timeSpecial != 1
        ) {
            scheduleMatchGuide()
        } else {
            showMatchHint()
        }
    }

    private fun scheduleMatchGuide() {
        // Set before the delay and cleared only in onMatchGuideConfirmed, so a dismissal leaves it
        // true.
        mAppViewModel.stateFlag = true
        // Posted on the highlighted panel so the overlay appears 800 ms later, after the panel has
        // been laid out.
        mBinding.mMiddlePanel.postDelayed({ showMatchGuide() }, 800L)
    }

    private fun showMatchHint() {
        mAppViewModel.loadingLiveData.postValue(true)
    }

    /**
     * The show event is tracked on every emission, even ones that end up deferred.
     */
    private fun onMatchConfigChanged(matchConfig: MatchConfig) {
        val matchSource = when (matchConfig.matchGateWay) {
            1 -> "chatmatch"
            2 -> "IMmatch"
            else -> ""
        }
        StatManager
            .trackEvent(
                "match_enter_show",
                StatEntity(null, StatManager.getDeviceIdChar(14), matchSource)
            )
        if (!mAppViewModel.isAppReady()) {
            // Stored for onResume; the observer stays registered, so a later emission overwrites
            // the pending value.
            pendingMatchGateWay = matchConfig.matchGateWay
            return
        }
        maybeShowMatchGuide(matchConfig.matchGateWay)
        // Once handled with the app ready, later match config changes no longer reach this screen.
        mAppViewModel.matchLiveData.removeObservers(viewLifecycleOwner)
    }

    private fun showMatchGuide() {
        // The overlay cuts a rounded window of radius 42 around mMiddlePanel; back press cancels
        // it without writing the preference.
        guideDialog = Curtain(this).setTopView(2131493281)
            .withShape(
                mBinding.mMiddlePanel,
                RoundShape(42f)
            )
            .setCancelBackPressed(true)
            .addOnTopViewClickListener(R.id.mTabOne) { view, iGuide ->
                onMatchGuideDismissed(view, iGuide)
            }
            .addOnTopViewClickListener(R.id.mBtnLeft) { view, iGuide ->
                onMatchGuideConfirmed(view, iGuide)
            }
        guideDialog?.show()
        StatManager.trackEvent(
            "match_guide_show",
            StatEntity(null, StatManager.getDeviceIdChar(14))
        )
    }

    /**
     * Clears stateFlag, then forwards a click to the highlighted panel so confirming acts like
     * tapping it, and records the guide as seen.
     */
    fun onMatchGuideConfirmed(view: View?, guide: IGuide) {
        mAppViewModel.stateFlag = false
        mBinding.mMiddlePanel.callOnClick()
        guide.dismissGuide()
        SpUtils.getNamed("ludo_config")
            .putBoolean("guide_match_" + AppViewModel.userId, true)
    }

    /**
     * Records the guide as seen like the confirm path but leaves stateFlag set and does not click
     * the panel.
     */
    fun onMatchGuideDismissed(view: View?, guide: IGuide) {
        guide.dismissGuide()
        SpUtils.getNamed("ludo_config")
            .putBoolean("guide_match_" + AppViewModel.userId, true)
    }

    private fun applyArabicTypeface() {
        // Applies a bold monospace face to three labels only when yunXinAccount equals "ar".
        if (AppViewModel.yunXinAccount == "ar") {
            mBinding.mSubtitleText.setTypeface(Typeface.MONOSPACE, Typeface.BOLD)
            mBinding.mBadgeText.setTypeface(Typeface.MONOSPACE, Typeface.BOLD)
            mBinding.mLabelTwo.setTypeface(Typeface.MONOSPACE, Typeface.BOLD)
        }
    }

    private fun createViewModelFactory(activity: Activity): ViewModelProvider.Factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)

    /**
     * Lazily builds one provider scoped to the application object, so the returned models outlive
     * this fragment and its activity; a non-BaseApplication context throws on the cast.
     */
    private fun <T : ViewModel> getApplicationViewModel(modelClass: Class<T>): T {
        if (mApplicationProvider == null) {
            mApplicationProvider = ViewModelProvider(
                mActivity.applicationContext as BaseApplication,
                createViewModelFactory(mActivity)
            )
        }
        return mApplicationProvider!!.get(modelClass)
    }

    /**
     * Models from here are shared with other fragments of the same activity, such as
     * MainViewModel.
     */
    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            mActivityProvider = ViewModelProvider(mActivity)
        }
        return mActivityProvider!!.get(modelClass)
    }

    /**
     * Hands out the fragment instances built up front instead of creating new ones per position.
     */
    internal class PagerAdapter(
        private val mFragmentList: List<Fragment>,
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getItemCount(): Int {
            return mFragmentList.size
        }
    }

    companion object {
        private const val FRESH_KEY = "fresh"

        /**
         * The only place FRESH_KEY is written; initView reads it back.
         */
        fun newInstance(fresh: Boolean): RoomListFragmentNew {
            val args = Bundle()
            args.putBoolean(FRESH_KEY, fresh)
            val fragment = RoomListFragmentNew()
            fragment.arguments = args
            return fragment
        }
    }
}
