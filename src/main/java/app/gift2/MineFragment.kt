/*
 * Builds the user's own profile screen, with a header, a received-gift wall, medals, relation
 * counters and shortcut entries, from three ViewModels: the fragment's MineViewModel, the app-wide
 * AppViewModel and the hosting activity's MainViewModel. Creating the view wires data binding, the
 * adapters and the observers. Each resume then asks for fresh received gifts, relation counters
 * and user info, and the results come back through LiveData into bind methods that fill the
 * observable fields on MineViewModel. Most clicks are not handled here: ClickHandler posts true to
 * a MainViewModel LiveData, and the activity side decides what happens. The rest start activities
 * or open sheets directly.
 */
package app.gift2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrivo.model.pb.Gift
import com.zalrivo.model.pb.RelationC2S
import com.zalrivo.model.pb.User
import com.common.data.AppViewModel
import com.common.data.user.data.UserInfo
import com.common.data.user.data.UserNobility
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroom.room2.view.RevenueBottomSheet
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView
import com.dallenia.relationship.ui.FanListActivity
import com.dallenia.relationship.ui.VisitorListActivity
import com.dallenia.relationship.ui.WatchlistActivity
import com.dallenia.star.mine.AnchorDataActivity
import com.dallenia.star.mine.state.MineViewModel
import com.dallenia.star.state.MainViewModel
import com.dallenia.star.ui.dialog.FriendUserDialog
import com.dallenia.stat.StatEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.chatroom.anchor.sheet.AnchorWorkDataSheet
import app.gift.adapter.AvatarUrlAdapter
import app.router.AppRouter
import app.stat2.StatManager
import app.ui.adapter2.RecyclerViewHelper
import app.ui.badge.SpaceItemDecoration
import app.ui.binding.MineBinding
import app.ui.fragment.BaseFragment
import app.context.AppContext
import app.context.DensityUtils
import app.context.Logger
import app.context.SpUtils
import app.context.StringUtils
import com.opensource.svgaplayer.SVGADrawable
import app.user.UserPrefs
import app.user.info.UserManager
import app.util.FrescoUtils
import app.util.SvgaHelper
import app.util.ToastUtils
import xiaofei.library.hermes.R

open class MineFragment : BaseFragment() {

    private lateinit var mBinding: MineBinding
    lateinit var mFragmentViewModel: MineViewModel
    lateinit var mAppViewModel: AppViewModel
    lateinit var mActivityViewModel: MainViewModel
    lateinit var giftWallAdapter: GiftReceivedAdapter
    lateinit var medalAdapter: AvatarUrlAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.mine, container, false)
        // The ViewModels must exist before binding, because the binding receives
        // mFragmentViewModel as its viewModel. initView runs after bind because it reads views
        // through mBinding.
        initViewModels()
        mBinding = MineBinding.bind(root)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.viewModel = mFragmentViewModel
        mBinding.clickHandler = ClickHandler()
        initView()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and attached again when it is recreated.
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // The relation counter is requested only when a user id is stored. Each resume creates a
        // new request and attaches its LiveData to the view lifecycle.
        if (!TextUtils.isEmpty(AppViewModel.accessor.userId)) {
            observeRelationCounter(AppViewModel.accessor.userId.toLong())
        }
        requestUserInfo()
        refreshAppData()
        // The red-dot animation plays while the screen is resumed and is stopped in onPause.
        playRedDotAnimation()
    }

    override fun onPause() {
        super.onPause()
        stopRedDotAnimation()
    }

    open fun initViewModels() {
        mFragmentViewModel = getFragmentViewModel(MineViewModel::class.java)
        mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
        mActivityViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    open fun observeViewModels() {
        // Results of requestReceivedGifts arrive here and go to the gift wall, with followLayout
        // used as its empty view.
        mFragmentViewModel.receivedGiftLiveData.observe(viewLifecycleOwner) { dataResult ->
            onGiftListResult(dataResult)
        }

        // Live user info updates
        mAppViewModel.userInfoLiveData.observe(viewLifecycleOwner) { userInfo ->
            onUserInfoChanged(userInfo)
        }

        // A null balance is ignored by onBalanceChanged, so the last shown value stays.
        mAppViewModel.balanceLiveData.observe(viewLifecycleOwner) { balance ->
            onBalanceChanged(balance)
        }
    }

    open fun initView() {
        giftWallAdapter = GiftReceivedAdapter(getAttachedActivity())
        medalAdapter = AvatarUrlAdapter(R.layout.medal_item)
        mBinding.bottomList.adapter = medalAdapter
        // Puts 2dp between medal items, converted to pixels for the current density.
        mBinding.bottomList.addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(2f), 0))
        setupGiftWall(mBinding.topList)
        mBinding.uidText.setCopyCallback { text ->
            showCopiedToast(text)
        }
    }

    fun setupGiftWall(giftRecycler: RecyclerView) {
        // Shows received gifts in a grid of four columns.
        giftRecycler.layoutManager = GridLayoutManager(context, 4)
        giftRecycler.adapter = giftWallAdapter
    }

    open fun requestUserInfo() {
        val userId = AppViewModel.accessor.userId
        // Without a stored user id, no gift request is made. The id string must parse as a Long.
        if (TextUtils.isEmpty(userId)) return
        mFragmentViewModel.requestReceivedGifts(userId.toLong())
    }

    open fun observeRelationCounter(userId: Long) {
        val dataResultLiveData = mFragmentViewModel.requestRelationCounter(userId)
        dataResultLiveData?.observe(viewLifecycleOwner) { dataResult ->
            onRelationCounterResult(dataResult)
        }
    }

    open fun refreshAppData() {
        mAppViewModel.updateUserInfo()
    }

    // Handlers for LiveData callbacks
    private fun onUserInfoChanged(userInfo: UserInfo?) {
        // Null user info, such as before the first load, leaves the header untouched.
        if (userInfo == null) return
        mBinding.setUserInfo(userInfo)
        bindUserHeader(userInfo, mBinding.ageText, mBinding.levelBadge, mBinding.bgImage, mBinding.avatarAnimation)
        // Reads nickname and selected after bindUserHeader has just set them, so the uid view
        // shows either the plain ID text or the pretty uid in its selected mode.
        mBinding.uidText.showUidWithMode(mFragmentViewModel.nickname.get() ?: "", mFragmentViewModel.selected.get())
        mBinding.verifiedText.setV(userInfo.userMark)
        bindUserActions(userInfo)
    }

    private fun onBalanceChanged(balance: Long?) {
        balance?.let {
            mFragmentViewModel.sentCount.set(it.toString())
        }
    }

    private fun onRelationCounterResult(dataResult: DataResult<RelationC2S.GetRelationCounterRsp>) {
        // On failure only the return code is logged, and the counters keep their previous text.
        if (dataResult.isSucceed) {
            Logger.d(
                "dallenia",
                "Relation follow:" + dataResult.data.counter.followingCount + " fans:" + dataResult.data.counter.followerCount + " visit:" + dataResult.data.counter.visitCount
            )
            if (dataResult.data != null && dataResult.data.counter != null) {
                val counter = dataResult.data.counter
                showRelationCounter(counter)
            }
        } else {
            Logger.d("dallenia", "Relation " + dataResult.retCode)
        }
    }

    private fun onGiftListResult(dataResult: DataResult<Gift.GetReceivedRsp>) {
        showGiftWall(dataResult, mBinding.topList, mBinding.followLayout)
    }

    fun bindUserHeader(
        userInfo: UserInfo,
        tvGender: TextView,
        tvLevel: LevelTextView,
        ivCover: SimpleDraweeView,
        avatarFrame: SVGAImageView
    ) {
        // Gender values other than 0, 1 and 2 leave whatever drawable was set before.
        when (userInfo.gender) {
            0 -> tvGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            1 -> tvGender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male_w, 0, 0, 0)
            2 -> tvGender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female_w, 0, 0, 0)
        }
        // The gender and age view is hidden only when gender and age are both 0. For example,
        // gender 0 with age 25 keeps it visible with no icon.
        if (userInfo.gender == 0 && userInfo.age == 0) tvGender.visibility = View.GONE else tvGender.visibility = View.VISIBLE

        // uid
        if (TextUtils.isEmpty(userInfo.prettyUid)) {
            val uidDisplay = userInfo.userId
            mFragmentViewModel.selected.set(false)
            // When checkActivityState returns true, the ID text gets U+202B marks before "ID:" and
            // before the number.
            if (!checkActivityState()) {
                mFragmentViewModel.nickname.set("ID: $uidDisplay")
            } else {
                // right-to-left embedding marks
                mFragmentViewModel.nickname.set("\u202BID: \u202B$uidDisplay")
            }
        } else {
            val pretty = userInfo.prettyUid
            // A non-empty prettyUid replaces the numeric id and sets selected to true, which
            // changes how uidText shows it.
            mFragmentViewModel.selected.set(true)
            mFragmentViewModel.nickname.set(pretty)
        }

        // country / level / vip / charm
        mFragmentViewModel.diamonds.set(userInfo.countryInfo?.flagUrl)
        // A missing growth or vipInfo shows as rank 0.
        tvLevel.setRank(userInfo.growth?.level ?: 0)
        tvLevel.setVipRank(userInfo.vipInfo?.vipLevel ?: 0)
        mFragmentViewModel.coins.set(StringUtils.formatCount(userInfo.charm))

        // game data / badge
        var badgeIcon = R.drawable.badge_bronze
        // The bronze badge is the default when there is no game data. In that case avatarUrl is
        // not updated and keeps its earlier value.
        if (userInfo.gameData != null && userInfo.gameData!!.size > 0) {
            var level = userInfo.gameData!![0].level
            badgeIcon = UserPrefs.getBadgeIcon(userInfo.gameData!![0].level)
            // The badge icon is chosen from the raw level, but negative levels are shown as 1. For
            // example, level -2 picks getBadgeIcon(-2) and shows "Lv1".
            if (level < 0) level = 1
            mFragmentViewModel.avatarUrl.set("Lv$level")
        }
        mFragmentViewModel.count.set(badgeIcon)

        // contribution / received
        this.getAttachedActivity().getString(R.string.me_contribution)
        // A missing growth shows 0 credit, formatted by StringUtils.formatCount.
        mFragmentViewModel.receivedCount.set(StringUtils.formatCount(userInfo.growth?.credit ?: 0L))
        val currentSent = mAppViewModel.balanceLiveData.value
        // Fills sentCount from the balance already held. Later balance updates overwrite it
        // through onBalanceChanged, and it stays empty if no balance has loaded yet.
        mFragmentViewModel.sentCount.set(currentSent?.toString() ?: "")

        // cover image
        FrescoUtils.loadGifIntoView(ivCover, userInfo.hdAvatar)

        // medals
        if (userInfo.medals != null && !userInfo.medals!!.isEmpty()) {
            // The medal list is only made visible here, never hidden, so an empty or null list
            // leaves its current visibility.
            getMedalRecycler().visibility = View.VISIBLE
            medalAdapter.setList(userInfo.medals!!)
        }

        // nobility / custom
        bindNobility(userInfo)
        // The avatar frame is shown only for a non-empty SVGA URL. A missing custom block or URL
        // hides it.
        userInfo.custom?.avatarFrameSvga?.let { url ->
            if (url.isNotEmpty()) {
                avatarFrame.visibility = View.VISIBLE
                SvgaHelper.loadSvgaUrl(avatarFrame, url)
            } else {
                avatarFrame.visibility = View.GONE
            }
        } ?: run {
            avatarFrame.visibility = View.GONE
        }

        // Runs last, so the tab rule decides the final visibility of coinCount and nickname.
        updateMedalVisibility()
    }

    fun bindUserActions(userInfo: UserInfo) {
        val userId = userInfo.userId.toLong()
        mBinding.familyEnter.setUserId(userId)
        // The family detail click logs a different event depending on whether the profile user id
        // matches the logged-in user.
        mBinding.familyEnter.setDetailListener(View.OnClickListener { v ->
            AppRouter.openFamilyDetailWithStat(mBinding.familyEnter.getFamilyId(), userId, true, "userprofile", "", "")
            if (userId == UserManager.getInstance().getUserId()) {
                StatManager.trackEvent("me_family_click", StatEntity(mBinding.familyEnter.getFamilyId().toString()))
            } else {
                StatManager.trackEvent("userprofile_family_click", StatEntity(mBinding.familyEnter.getFamilyId().toString(), userId.toString()))
            }
        })
        mBinding.familyEnter.setJoinListener(View.OnClickListener { v ->
            var familyId = -1L
            // Opens the family recommendation with -1 as the family id when the user has not
            // joined a family.
            if (mBinding.familyEnter.isJoined()) familyId = mBinding.familyEnter.getFamilyId()
            AppRouter.openFamilyRecommend(familyId, mBinding.familyEnter.isJoined(), "me")
            StatManager.trackEvent("me_family_join_click", StatEntity())
        })
    }

    private fun showCopiedToast(text: String) {
        ToastUtils.showText(getString(R.string.add_uid_copy))
    }

    // Inner listener to handle rank picks
    private inner class RankUserListener(
        private val fragment: androidx.fragment.app.Fragment
    ) : RevenueBottomSheet.RankListener {
        override fun onUserClick(user: User.UserInfo) {
            // Builds a FriendUserDialog for the picked rank user, with an empty positive button
            // that does nothing.
            val dialog = FriendUserDialog.Builder()
                .setPositiveBtn("") { v -> }
                .build(fragment.requireContext())
            dialog.setUserId(user.getUid().toString())
            if (dialog.isShowing) dialog.dismiss()
            dialog.show()
        }
    }

    open fun checkActivityState(): Boolean {
        return mActivityViewModel.isDeviceSupported()
    }

    fun showGiftWall(dataResult: DataResult<Gift.GetReceivedRsp>?, recyclerView: RecyclerView, emptyView: View) {
        // If the result, its data or its list is null, nothing changes, including visibility.
        if (dataResult == null || dataResult.data == null || dataResult.data.receivedList == null) return
        // An empty list hides the grid and shows emptyView. A non-empty list binds the items and
        // shows the grid.
        if (dataResult.data.receivedList.size == 0) {
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            RecyclerViewHelper.bindList(recyclerView, giftWallAdapter, dataResult.data.receivedList, false, false)
        }
    }

    open fun showRelationCounter(relationCounter: RelationC2S.RelationCounter) {
        // The protobuf counts are widened to Long for StringUtils.formatCount. Following goes to
        // visitCount, followers to likeCount, and visits to giftCount.
        mBinding.visitCount.text = StringUtils.formatCount(relationCounter.followingCount.toLong())
        mBinding.likeCount.text = StringUtils.formatCount(relationCounter.followerCount.toLong())
        mBinding.giftCount.text = StringUtils.formatCount(relationCounter.visitCount.toLong())
    }

    /**
     * Open so a subclass can supply a different medal list. bindUserHeader shows the list through
     * this method.
     */
    open fun getMedalRecycler(): RecyclerView {
        return mBinding.bottomList
    }

    open fun updateMedalVisibility() {
        val tabIds = AppViewModel.accessor.tabIds
        // A null or empty tabIds shows nickname and hides coinCount; any entries do the opposite.
        if (tabIds != null && tabIds.isNotEmpty()) {
            mBinding.coinCount.visibility = View.VISIBLE
            mBinding.nickname.visibility = View.GONE
        } else {
            mBinding.coinCount.visibility = View.GONE
            mBinding.nickname.visibility = View.VISIBLE
        }
    }

    open fun playRedDotAnimation() {
        // After the store is clicked, onStoreClick stores wallet_red_dot as true, and the
        // animation never plays again.
        if (SpUtils.getNamed("ludo_config").getBoolean("wallet_red_dot")) return
        // The SVGA asset is decoded only when the view has no drawable yet. Later resumes restart
        // the drawable already set.
        if (mBinding.giftAnimation.drawable == null) {
            SVGAParser.shareParser().init(AppContext.getApp())
            SVGAParser.shareParser().decodeFromAssets("anim/red_dot.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    mBinding.giftAnimation.setImageDrawable(drawable)
                    // Each start plays the decoded red dot three times. A decode error leaves the
                    // view empty, so the next resume tries again.
                    mBinding.giftAnimation.loops = 3
                    mBinding.giftAnimation.startAnimation()
                }

                override fun onError() {}
            })
        } else {
            mBinding.giftAnimation.startAnimation()
        }
    }

    open fun stopRedDotAnimation() {
        mBinding.giftAnimation.stopAnimation()
    }

    open fun bindNobility(userInfo: UserInfo) {
        // A null nobility stores an empty string. onNobilityClick sends the same value in its
        // click event.
        mFragmentViewModel.currentTab = if (userInfo.userNobility != null) (userInfo.userNobility as UserNobility).nobilityId.toString() else ""
        StatManager.trackEvent("me_nobility_show", StatEntity(mFragmentViewModel.currentTab))
    }

    // Provide click handler methods used by XML onClick bindings
    inner class ClickHandler {
        fun onNobilityClick() {
            // postValue can be called from any thread. The value reaches whatever observes
            // successLiveData on MainViewModel.
            mActivityViewModel.successLiveData.postValue(true)
            StatManager.trackEvent("me_nobility_click", StatEntity(mFragmentViewModel.currentTab))
        }

        fun onRevenueClick() {
            mActivityViewModel.pendingLiveData.postValue(true)
        }

        fun onBeanClick() {
            mActivityViewModel.busyLiveData.postValue(true)
        }

        fun onGiftClick() {
            mActivityViewModel.waitingLiveData.postValue(true)
        }

        fun onFansClick() {
            val intent = Intent(context, FanListActivity::class.java)
            startActivity(intent)
        }

        fun onFollowingClick() {
            val intent = Intent(context, WatchlistActivity::class.java)
            startActivity(intent)
        }

        fun onAnchorDataClick() {
            val intent = Intent(context, AnchorDataActivity::class.java)
            startActivity(intent)
        }

        fun onWorkDataClick() {
            val sheet = AnchorWorkDataSheet()
            // The sheet is created just above, so the dismiss branch depends on isAdded on that
            // new instance.
            if (sheet.isAdded()) {
                sheet.dismissAllowingStateLoss()
            }
            // The sheet receives the same tabIds that updateMedalVisibility reads. Rank user picks
            // open a FriendUserDialog through RankUserListener.
            sheet.setWorkTypes(AppViewModel.accessor.tabIds)
            sheet.setRankListener(RankUserListener(this@MineFragment))
            sheet.show(childFragmentManager, "AnchorWorkDataFragment")
        }

        fun onDiamondClick() {
            mActivityViewModel.finishLiveData.postValue(true)
            StatManager.trackEvent("me_diamond_enter_click")
        }

        fun onVipClick() {
            mActivityViewModel.cancelLiveData.postValue(true)
            val userInfo = mAppViewModel.userInfoLiveData.value
            // The event level is an empty string when no user info is loaded yet. Otherwise it is
            // the VIP level, or 0 when vipInfo is missing.
            val level = if (userInfo == null) "" else (userInfo.vipInfo?.vipLevel ?: 0).toString()
            StatManager.trackEvent("vip_enter_click", StatEntity(level))
        }

        fun onWalletClick() {
            mActivityViewModel.loadingLiveData.postValue(true)
        }

        fun onTaskClick() {
            mActivityViewModel.errorLiveData.postValue(true)
        }

        fun onTaskCenterClick() {
            // Opens the task center with "mine" as the source and 0L as the second argument.
            AppRouter.openTaskCenter("mine", 0L)
            StatManager.trackEvent("task_center_button_click", StatEntity("mine"))
        }

        fun onVisitorClick() {
            val intent = Intent(context, VisitorListActivity::class.java)
            startActivity(intent)
        }

        fun onStoreClick() {
            mActivityViewModel.startLiveData.postValue(true)
            // Storing this flag stops playRedDotAnimation from playing on later resumes.
            SpUtils.getNamed("ludo_config").putBoolean("wallet_red_dot", true)
        }
    }
}
