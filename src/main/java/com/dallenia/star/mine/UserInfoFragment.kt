/*
 * Shows a user profile page for either the signed-in user or any other user, chosen by comparing
 * the "user_id" argument with AppViewModel.userId. onCreateView inflates the layout, creates the
 * view models, binds them and a ClickHandler into the layout, then runs initView, which reads the
 * arguments and sets userId, fromSource and isMine. Those three fields steer every later branch.
 * Profile data comes from one of two LiveData sources: the app-wide one for the own profile and
 * UserPageViewModel for others. Each observer ignores updates meant for the other mode. Follow
 * state, room presence and blacklist actions for other users go through UserPageViewModel, the NIM
 * FriendService and routing helpers, and statistics events are sent at each user action.
 */
package com.dallenia.star.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrivo.model.pb.RelationC2S
import com.common.data.AppViewModel
import com.common.data.user.data.UserInfo
import com.dallenia.chatroom.report.ReportActivity
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.chatroomsignal.widgets.AppDialogFragment
import com.dallenia.relationship.ui.FanListActivity
import com.dallenia.relationship.ui.VisitorListActivity
import com.dallenia.relationship.ui.WatchlistActivity
import com.dallenia.star.MainActivity
import com.dallenia.star.mine.state.UserPageViewModel
import com.dallenia.stat.StatEntity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import app.ui.base.CommonDialog
import app.ui.adapter2.NavigationHelper
import app.context.AppContext
import app.context.DensityUtils
import app.context.Logger
import app.context.ProcessUtils
import app.context.StringUtils
import app.ui.binding.UserInfoFragmentBinding
import app.family.request.FamilyMembersRepository
import app.gift2.GiftReceivedAdapter
import app.gift2.MineFragment
import app.ui.badge.SpaceItemDecoration
import app.stat2.StatManager
import app.locale.LocaleManager
import app.util.ToastUtils
import app.router.AppRouter
import app.user.info.UserManager
import app.gift.adapter.AvatarUrlAdapter
import app.data.prefs.store.HiddenUsers
import xiaofei.library.hermes.R

class UserInfoFragment : MineFragment() {

    private lateinit var userViewModel: UserPageViewModel
    private lateinit var commonViewModel: FamilyMembersRepository
    private lateinit var binding: UserInfoFragmentBinding
    /**
     * Instant-messaging account of the viewed user. Only the other-user observer fills it, so it
     * stays empty on the own profile and until info arrives; while it is empty, chat does nothing
     * and adding to the blacklist is skipped.
     */
    private var yunXinAccount = ""

    /**
     * Stays 0 when no "user_id" argument is given, and requestUserInfo treats 0 as meaning there
     * is no user.
     */
    private var userId: Long = 0
    /**
     * Set once in initView and read at almost every branch to pick own-profile or other-profile
     * behaviour.
     */
    private var isMine: Boolean = false
    private var fromSource: String = ""
    /**
     * These four overrides are left empty, so the base class hooks for nobility, medal visibility
     * and red-dot animation do nothing on this page.
     */
    override fun bindNobility(userInfo: UserInfo) {
    }

    override fun updateMedalVisibility() {
    }

    override fun playRedDotAnimation() {
    }

    override fun stopRedDotAnimation() {
    }

    override fun showRelationCounter(relationCounter: RelationC2S.RelationCounter) {
        // formatCount turns the raw following, follower and visit counts into the text shown in
        // the three counters.
        binding.followingText.text = StringUtils.formatCount(relationCounter.followingCount)
        binding.fansText.text = StringUtils.formatCount(relationCounter.followerCount)
        binding.visitorText.text = StringUtils.formatCount(relationCounter.visitCount)
    }

    override fun observeRelationCounter(userId: Long) {
        // Ignores the passed id and always hands the base class this fragment's userId, so the
        // counters follow the profile being shown.
        super.observeRelationCounter(this.userId)
    }

    override fun initViewModels() {
        super.initViewModels()
        // Must run before the binding is set up, because onCreateView passes userViewModel into
        // the layout right after this call.
        userViewModel = getFragmentViewModel(UserPageViewModel::class.java)
        commonViewModel = getFragmentViewModel(FamilyMembersRepository::class.java)
    }

    override fun getMedalRecycler(): RecyclerView = binding.medalRecycler

    override fun checkActivityState(): Boolean {
        return LocaleManager.isArabic(context)
    }

    /**
     * Wires the family entry row for the profile's user. A tap on the details opens the family
     * page and records statistics, and a tap on join opens the family recommendation screen. Both
     * profile observers call this, so the listeners are set again each time user info is emitted.
     */
    fun bindUserInfo(userInfo: UserInfo) {

        val uid = userInfo.userId.toLong()
        binding.familyEnterLayout.setUserId(uid)
        binding.familyEnterLayout.setDetailListener {
            // is_mine compares uid with the signed-in user from UserManager rather than reading
            // isMine.
            ARouter.getInstance().build("/app/familydetail")
                .withLong("family_id", binding.familyEnterLayout.getFamilyId())
                .withLong("user_id", uid)
                .withBoolean("is_mine", uid == UserManager.getInstance().getUserId())
                .navigation()
            StatManager.trackEvent(
                "userprofile_family_click", StatEntity(
                    "${binding.familyEnterLayout.getFamilyId()}",
                    "$uid"
                )
            )
            //上报是否加入家族
            if (!isMine) {
                // The two family-visit events are sent only when the page shows another user's
                // profile.
                StatManager.trackEvent(
                    "family_detail_show", StatEntity(
                        "${binding.familyEnterLayout.getFamilyId()}",
                        "userprofile",
                        "$uid",
                        binding.familyEnterLayout.getFamilyName()
                    )
                )
                StatManager.trackEvent(
                    "otherfamily_detail_show", StatEntity(
                        "${binding.familyEnterLayout.getFamilyId()}",
                        "",
                        "",
                        "me"
                    )
                )
            }
        }
        binding.familyEnterLayout.setJoinListener {
            // The family id is passed on only for a joined family, and -1 is passed otherwise. For
            // example, joined family 88 gives openFamilyRecommend(88, true, ...), while not joined
            // gives (-1, false, ...).
            val fId = if (binding.familyEnterLayout.isJoined()) {
                binding.familyEnterLayout.getFamilyId()
            } else {
                -1L
            }
            AppRouter.openFamilyRecommend(
                fId,
                binding.familyEnterLayout.isJoined(),
                "\u5ba2\u6001\u4e3b\u9875userprofile"
            )
        }
    }

    override fun requestUserInfo() {
        // A zero id means initView found no user_id argument, so no gift request is made.
        if (userId == 0L) {
            return
        }
        // Loads the gifts this user has received. The result reaches the gift wall through
        // receivedGiftLiveData, which observeViewModels observes.
        mFragmentViewModel.requestReceivedGifts(userId)
    }

    // Own profile reloads the current user's info, otherwise the viewed user's info is loaded
    override fun refreshAppData() {
        if (isMine) {
            mAppViewModel.updateUserInfo()
        } else {
            userViewModel.initUserInfo(userId.toString())
        }
    }

    override fun initView() {
        medalAdapter = AvatarUrlAdapter(R.layout.user_version2_medal_item)
        binding.medalRecycler.adapter = medalAdapter
        // Puts a 2dp horizontal gap between medal items.
        binding.medalRecycler.addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(2f), 0))
        if (arguments != null) {
            // user_id must be stored as a Long in the arguments, or the cast below fails. from is
            // optional and keeps its empty default when absent.
            val id = requireArguments()["user_id"]
            if (requireArguments()["from"] != null) {
                fromSource = requireArguments()["from"] as String
            }
            Logger.log("appdemo", "UserInfoFragment uid = $id")
            if (id != null) {
                userId = id as Long
                // isMine needs a signed-in id. For example, AppViewModel.userId "1024" with
                // user_id 1024L gives true, while an empty AppViewModel.userId leaves isMine false
                // for every profile.
                if (!TextUtils.isEmpty(AppViewModel.userId) && AppViewModel.userId == userId.toString()) {
                    isMine = true
                }
            }
        }

        if (isMine) {
            // On the own profile the more menu is hidden but keeps its space, and the bottom
            // action bar is removed entirely.
            binding.moreIcon.visibility = View.INVISIBLE
            binding.bottomLayout.visibility = View.GONE
        } else {
            binding.moreIcon.visibility = View.VISIBLE
            // The following check and the visit record both need a signed-in id. No visit is
            // recorded when the page was opened with from set to "voiceroom".
            if (!TextUtils.isEmpty(AppViewModel.userId)) {
                userViewModel.checkFollowing(userId, AppViewModel.userId.toLong())
                if ("voiceroom" != fromSource) {
                    userViewModel.addVisitor(
                        AppViewModel.userId.toLong(), userId
                    )
                }
            }
            // For other users the bottom bar text is set to the family invitation string.
            binding.sendGiftText.setText(R.string.family_invite_join)
        }

        giftWallAdapter = GiftReceivedAdapter(getAttachedActivity())
        setupGiftWall(binding.giftRecycler)

        // Copies the following state into the observable flag that drives the follow button.
        // onFollowButtonClick reads that flag to choose between follow and unfollow, and null
        // values are skipped.
        userViewModel.followingState.observe(viewLifecycleOwner) {
            it?.let { userViewModel.visible.set(it) }
        }

        binding.uidText.setCopyCallback { copyText ->
            ToastUtils.showText(getString(R.string.common_copy_msg))
        }

        // Runs last so it can override the moreIcon visibility set above: a userId found in
        // HiddenUsers hides the menu even for other users.
        hideRedDotIfSeen()
    }

    override fun observeViewModels() {
        // Each new received-gift list is passed to showGiftWall together with the recycler and the
        // empty-state layout.
        mFragmentViewModel.receivedGiftLiveData
            .observe(viewLifecycleOwner) { showGiftWall(it, binding.giftRecycler, binding.emptyLayout) }
        // 此处是个人信息，所以只能看见自己
        mAppViewModel.userInfoLiveData.observe(viewLifecycleOwner) { userInfo ->
            if (userInfo != null && !TextUtils.isEmpty(userInfo.userId) && isMine) {
                // This is the own-profile path. App-wide user info is applied only while isMine is
                // true, so updates to the signed-in user never overwrite another user's page.
                binding.divider.visibility = View.GONE
                binding.setUserInfo(userInfo)
                bindUserHeader(
                    userInfo,
                    binding.ageText,
                    binding.levelView,
                    binding.bgAvatar,
                    binding.svgaView
                )
                bindUserInfo(userInfo)
                binding.uidText.showUidWithFallback(userInfo.userId, userInfo.prettyUid)
                binding.vipText.setV(userInfo.userMark)
            }
        }
        userViewModel.userInfo.observe(viewLifecycleOwner) { userInfo ->
            if (userInfo != null && !TextUtils.isEmpty(userInfo.userId) && !isMine) {
                // This is the other-profile path. It mirrors the own-profile one but hides the
                // badge image instead of the divider, and it also stores yunXinAccount, which chat
                // and blacklist actions depend on.
                binding.badgeImage.visibility = View.GONE
                binding.setUserInfo(userInfo)
                bindUserHeader(
                    userInfo,
                    binding.ageText,
                    binding.levelView,
                    binding.bgAvatar,
                    binding.svgaView
                )
                bindUserInfo(userInfo)
                yunXinAccount = userInfo.yunXinAccount
                binding.uidText.showUidWithFallback(userInfo.userId, userInfo.prettyUid)
                binding.vipText.setV(userInfo.userMark)
            }
        }

        userViewModel.followResult.observe(viewLifecycleOwner) {
            // Null results are ignored, so a toast appears only for a real true or false reply.
            if (it == null) return@observe
            if (it) {
                // A successful follow posts userId to blockStateLiveData, sets the follow flag to
                // true and records fromSource with the event.
                mAppViewModel.blockStateLiveData.postValue(userId)
                showShortToast(R.string.user_followtoast)
                userViewModel.visible.set(true)
                StatManager.trackEvent(
                    "user_follow_success", StatEntity(
                        userId.toString(),
                        null,
                        null,
                        fromSource
                    )
                )
            } else {
                showShortToast(R.string.user_followtoast_fail)
            }
        }
        userViewModel.unfollowResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it) {
                // A successful unfollow posts userId to goldLiveData and clears the follow flag.
                mAppViewModel.goldLiveData.postValue(userId)
                showShortToast(R.string.user_unfollowtoast)
                userViewModel.visible.set(false)
                StatManager.trackEvent(
                    "user_unfollow_success", StatEntity(
                        userId.toString(),
                        null,
                        null,
                        fromSource
                    )
                )
            } else {
                showShortToast(R.string.user_unfollowtoast_fail)
            }
        }

        userViewModel.inRoomInfo.observe(viewLifecycleOwner) {
            // The room row is shown and roomInfo kept only when the reply has a room. In every
            // other case both are cleared, so onRoomClick then does nothing.
            if (it == null) {
                binding.actionRow5.visibility = View.GONE
                userViewModel.roomInfo = null
            } else {
                if (it.hasRoom() && it.room != null) {
                    binding.actionRow5.visibility = View.VISIBLE
                    userViewModel.roomInfo = it.room
                } else {
                    binding.actionRow5.visibility = View.GONE
                    userViewModel.roomInfo = null
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters here. The view models must exist before the binding receives them, and
        // initView must run before the event below so that userId and fromSource are already
        // filled.
        val view = inflater.inflate(R.layout.user_info_fragment, container, false)
        initViewModels()
        binding = UserInfoFragmentBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setMineViewModel(mFragmentViewModel)
        binding.setUserPageViewModel(userViewModel)
        binding.setListener(ClickHandler())

        initView()

        // The first field sends the signed-in user's follower count, read from UserManager,
        // alongside the viewed user's id.
        StatManager.trackEvent(
            "userprofile_show", StatEntity(
                UserManager.getInstance().followerCount.toString(),
                userId.toString(),
                null,
                fromSource
            )
        )
        return view
    }

    override fun onResume() {
        super.onResume()
        // Room presence is reloaded on every resume, for other users only, so the room row stays
        // current after returning to the page.
        if (!isMine) {
            userViewModel.loadInRoomInfo(userId)
        }
    }

    fun toggleBlackListState(isBlacklisted: Boolean) {
        // A true value removes yunXinAccount from the NIM blacklist at once. A false value first
        // asks for confirmation and adds the account only on the positive button, and only when
        // the account is known.
        if (isBlacklisted) {
//                取消加入黑名单
            NIMClient.getService(FriendService::class.java)
                .removeFromBlackList(yunXinAccount)
            showShortToast(R.string.cancel_black_list)
        } else {
//                加入黑名单
            CommonDialog.CommonDialogBuilder()
                .setTitle(getString(R.string.popup_title))
                .setContent(getString(R.string.user_blocked_fans_confirm))
                .setPositiveBtn(getString(R.string.cancel_b_permission_blocked)) {
                    if (!TextUtils.isEmpty(yunXinAccount)) {
                        NIMClient.getService(FriendService::class.java)
                            .addToBlackList(yunXinAccount)
                    }
                    showShortToast(R.string.blocked_success)

                }
                .setNegativeBtn(getString(R.string.view_component_button_cancel)) {
                }.create(requireContext()).show()
        }

    }

    fun openRoom(roomId: Long) {
        // MainActivity is started in a new task before the room is entered with the personal-page
        // source.
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        AppRouter.enterRoomBySource(roomId.toString(), EnterRoomSource.PERSONAL_PAGE)
    }

    fun hideRedDotIfSeen() {
        // HiddenUsers holds ids as strings, so userId is compared in its string form.
        if (HiddenUsers.getUserIds().contains("$userId")) {
            binding.moreIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * Set on the layout through setListener. Its methods are the click targets and read the
     * fragment's state at the moment of the click.
     */
    inner class ClickHandler {
        fun noOp() {}

        fun openEditProfile() {
            // Profile editing and settings open only on the own profile, and clicks are ignored
            // elsewhere.
            if (isMine) {
                NavigationHelper.navigateFragmentTo(
                    this@UserInfoFragment, R.id.action_userInfo_to_userVersion2ModifyInfo
                )
            }
        }

        fun openSettings() {
            if (isMine) {
                NavigationHelper.navigateFragmentTo(
                    this@UserInfoFragment, R.id.action_userInfo_to_userVersion2Settings
                )
            }
        }

        fun openVisitorList() {
            // The visitor, watchlist and fan screens each receive the viewed user's id under
            // "uid".
            val intent = Intent(context, VisitorListActivity::class.java)
            intent.putExtra("uid", userId)
            startActivity(intent)
        }

        fun openWatchlist() {
            val intent = Intent(context, WatchlistActivity::class.java)
            intent.putExtra("uid", userId)
            startActivity(intent)
        }

        fun openFanList() {
            val intent = Intent(context, FanListActivity::class.java)
            intent.putExtra("uid", userId)
            startActivity(intent)
        }

        fun openSessionChat() {
            // Chat needs the viewed user's account, so nothing happens on the own profile or
            // before other-user info arrives.
            if (TextUtils.isEmpty(yunXinAccount)) return
            val args = Bundle().apply {
                putString("session_id", yunXinAccount)
                putString("user_id", userId.toString())
                putString("from", fromSource)
            }
            // The chat arguments travel nested under "route_bundle" inside the navigation bundle.
            NavigationHelper.navigateFragmentToWithArgs(
                this@UserInfoFragment,
                R.id.action_userInfo_to_sessionChat,
                Bundle().apply {
                    putBundle("route_bundle", args)
                })
        }

        fun finishIfInvalid() {
            // Finishes the host activity only when it is not already finishing or destroyed.
            if (!AppContext.isFinishingOrDestroyed(getAttachedActivity())) getAttachedActivity().finish()
        }

        fun showMoreMenu() {
            val view =
                LayoutInflater.from(getAttachedActivity()).inflate(R.layout.layout_block, null)
            // The popup is 100dp wide, opens 20dp right and 10dp below the more icon, and closes
            // on outside touches.
            val popupWindow = PopupWindow(view, DensityUtils.dpToPx(100f), ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow.isOutsideTouchable = true
            popupWindow.showAsDropDown(binding.moreIcon, DensityUtils.dpToPx(20f), DensityUtils.dpToPx(10f))

            // The block listener reads this variable when it fires, so the value set further down
            // while the menu is built is the one it uses.
            var isBlack = false

            // 监听“屏蔽”选项点击事件  ，其实是把对方加入黑名单
            view.findViewById<View>(R.id.blackText).setOnClickListener {
                toggleBlackListState(isBlack)
                popupWindow.dismiss()
            }

            // 监听“举报”选项点击事件
            view.findViewById<View>(R.id.report).setOnClickListener {
                context?.let {
                    ReportActivity.start(it, userId, null, 4)
                }
                popupWindow.dismiss()
            }

            if (!TextUtils.isEmpty(yunXinAccount)) {
                // The blacklist state is checked once, when the menu opens. With an empty account
                // the item keeps its block text and isBlack stays false.
                if (NIMClient.getService(FriendService::class.java).isInBlackList(yunXinAccount)) {
                    isBlack = true
                    // 如果对方账户在黑名单中,改显示取消屏蔽
                    val blockedTextView = view.findViewById<TextView>(R.id.blackText)
                    blockedTextView.setText(R.string.cancel_blocked)
                }

            }

        }

        fun onFollowButtonClick() {
            // Requires a signed-in user, since both follow calls send AppViewModel.userId as a
            // Long.
            if (TextUtils.isEmpty(AppViewModel.userId)) return
            //主要用来查看是不是关注，去作出操作：比如关注我的状态，look
            if (userViewModel.visible.get()) {
                // When already following, the unfollow waits for the confirm dialog, but the click
                // event is sent right away. When not following, follow is sent at once with 1 as
                // its third argument.
                CommonDialog.CommonDialogBuilder()
                    .setTitle("")
                    .setContent(getString(R.string.user_unfollowpop_confirm))
                    .setGravity(1)
                    .setPositiveBtn(getString(R.string.view_component_button_sure)) {
                        userViewModel.unfollow(userId, AppViewModel.userId.toLong())
                    }
                    .setNegativeBtn(getString(R.string.view_component_button_cancel)) {

                    }.create(requireContext()).show()

                StatManager.trackEvent(
                    "userprofile_unfollow_click", StatEntity(
                        userId.toString(),
                        null,
                        fromSource
                    )
                )
            } else {
                userViewModel.follow(userId, AppViewModel.userId.toLong(), 1)
                StatManager.trackEvent(
                    "userprofile_follow_click", StatEntity(
                        userId.toString(),
                        null,
                        fromSource
                    )
                )
            }
        }

        fun onRoomClick() {
            with(userViewModel) {
                // Without a stored room, as set by the inRoomInfo observer, the click is ignored
                // after the statistics step is skipped too.
                val roomInfo = this.roomInfo ?: return
                StatManager.trackEvent(
                    "userprofile_room_click", StatEntity(
                        UserManager.getInstance().userId.toString(),
                        roomInfo.roomId.toString(),
                        null,
                        fromSource
                    )
                )
                // If the named game process is running, the user must confirm before openRoom
                // starts MainActivity and enters the room. Otherwise the room is entered directly.
                if (ProcessUtils.isProcessRunning(getAttachedActivity(), "com.dallenia.star:game1")) {
                    AppDialogFragment.Builder().setTitle(getString(R.string.game_is_running))
                        .setNegativeText(getString(R.string.chatroom_common_cancel))
                        .setPositiveText(getString(R.string.live_ok))
                        .setOnPositiveClickListener { dialog, which, type ->
                            openRoom(roomInfo.roomId)
                            dialog.dismissAllowingStateLoss()
                        }.build().showAllowingStateLoss(childFragmentManager)
                } else {
                    AppRouter.enterRoomBySource(
                        roomInfo.roomId.toString(),
                        EnterRoomSource.PERSONAL_PAGE
                    )
                }

            }
        }


    }
}
