/*
 * A full-width dialog anchored to the bottom of the screen. It shows a room header (poster, name,
 * room id, owner, level and a follow button) above a paged list of users. The list holds either
 * seat-invite candidates or online users, chosen by the UserListType passed in. newInstance packs
 * every value into the fragment arguments, onCreate unpacks them and builds the adapter, and
 * onViewCreated then runs initView, loadData and setListener in that order. Pages are requested
 * through RoomInfoViewModel, and its LiveData results feed the adapter, which keeps the offset,
 * limit and refresh state between pages. Follow, report, avatar and option actions go out through
 * the UserListListener given to setCallBack.
 */
package com.dallenia.chatroom.room.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.Room
import com.common.data.AppViewModel
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroom.R
import com.dallenia.chatroom.presenter.RoomInfoViewModel
import com.dallenia.chatroom.room.view.UserListType
import com.dallenia.chatroom.room.view.dialog.adapter.InviteUserListAdapter
import com.dallenia.chatroom.room2.view.RoomLevelLayoutUseRoomInfo
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.chatroomsignal.widgets.AppPopupWindow
import com.dallenia.chatroomsignal.widgets.AvatarView
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener
import com.dallenia.star.baselib.ui.view.CopyTextView
import com.dallenia.stat.StatEntity
import app.room.chat.callback.UserListListener
import app.util.ConnectivityUtils
import app.util.RoomStatusUtils
import app.util.ToastUtils
import app.stat2.StatManager
import lib.dialog.core.fragment.BaseDialogFragment
import io.reactivex.Observable

/**
 * Create it only through newInstance: onCreate casts the user list type and room info arguments
 * without null checks, so both must be present.
 */
class InviteListDialogFragment() : BaseDialogFragment() {

    /**
     * Set from the arguments; -1 stays only if an argument is missing, and is then sent as-is in
     * every request.
     */
    private var roomId = -1L
    private var userId = -1L
    private var positionId = -1L
    private var userListType: UserListType = UserListType.INVITE
    private var loadingManager: LoadingAndRetryManager? = null
    private var inviteUserListAdapter: InviteUserListAdapter? = null
    /**
     * Fixed queue type, sent with every seat candidate request.
     */
    private val queueType = Constant.SeatApplyQueueType.SAQT_NORMAL
    private var roomName = ""
    private var roomPoster = ""
    private var ownerName = ""
    private var ownerAvatar = ""
    /**
     * Compared in initView with the logged-in user's id to hide the follow button when the owner
     * views their own room.
     */
    private var ownerId = 0L
    /**
     * Local follow state that picks which request the button sends; it changes only after a follow
     * or unfollow request succeeds.
     */
    private var mIsFollow = false
    private var mRoomInfo: Room.RoomInfo? = null
    /**
     * May stay null, in which case report, follow, avatar and option events are dropped without
     * error.
     */
    private var mUserListOptionCallback: UserListListener? = null

    companion object {
        private const val TAG = "InviteListDialogFragment"
        private const val KEY_ROOM_ID = "room_id"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_POSITION_ID = "position_id"
        private const val KEY_USER_LIST_TYPE = "room_user_list_type"
        private const val KEY_ROOM_NAME = "room_name"
        private const val KEY_ROOM_POSTER = "room_poster"
        private const val KEY_OWNER_NAME = "owner_name"
        private const val KEY_OWNER_AVATAR = "owner_avatar"
        private const val KEY_ROOM_INFO = "room_info"

        @JvmStatic
        fun newInstance(
            roomId: Long,
            userId: Long,
            userListType: UserListType,
            positionId: Long,
            roomName: String?,
            roomPoster: String?,
            ownerName: String?,
            ownerAvatar: String?,
            follow: Boolean? = false,
            ownerId: Long,
            roomInfo: Room.RoomInfo
        ): InviteListDialogFragment {
            val inviteListDialogFragment = InviteListDialogFragment()
            val args = Bundle()
            args.putLong(KEY_ROOM_ID, roomId)
            args.putLong(KEY_USER_ID, userId)
            args.putLong(KEY_POSITION_ID, positionId)
            args.putSerializable(KEY_USER_LIST_TYPE, userListType)
            args.putString(KEY_ROOM_NAME, roomName)
            args.putString(KEY_ROOM_POSTER, roomPoster)
            args.putString(KEY_OWNER_NAME, ownerName)
            args.putString(KEY_OWNER_AVATAR, ownerAvatar)
            // The "owner_id" and "follow" keys are literals and must match the reads in onCreate.
            args.putLong("owner_id", ownerId)
            // A null follow argument is stored as false.
            args.putBoolean("follow", follow ?: false)
            args.putSerializable(KEY_ROOM_INFO, roomInfo)
            inviteListDialogFragment.arguments = args
            return inviteListDialogFragment
        }
    }

    /**
     * Scoped to this fragment; the first access is the loadData call made from onViewCreated.
     */
    private val roomInfoViewModel: RoomInfoViewModel by lazy {
        ViewModelProvider(this)[RoomInfoViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Width and bottom gravity are set only on first creation and skipped when restoring from
        // saved state.
        if (savedInstanceState == null) {
            setWidthPercent(1f)
            setBottomGravity()
        }
        arguments?.also {
            roomId = it.getLong(KEY_ROOM_ID, -1)
            userId = it.getLong(KEY_USER_ID, -1)
            positionId = it.getLong(KEY_POSITION_ID, -1)
            // Throws if the argument is absent or of another type, so newInstance must have stored
            // it.
            userListType = it.getSerializable(KEY_USER_LIST_TYPE) as UserListType
            roomName = it.getString(KEY_ROOM_NAME, "")
            roomPoster = it.getString(KEY_ROOM_POSTER, "")
            ownerName = it.getString(KEY_OWNER_NAME, "")
            ownerAvatar = it.getString(KEY_OWNER_AVATAR, "")
            mIsFollow = it.getBoolean("follow")
            ownerId = it.getLong("owner_id")
            mRoomInfo = it.getSerializable(KEY_ROOM_INFO) as Room.RoomInfo
        }
        // Built here, before any view exists, so initView can attach it and setListener can
        // register on it; the !! uses in loadData and the observers rely on this.
        inviteUserListAdapter = InviteUserListAdapter(userListType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.invite_list_dialog_fragment, container, false)
    }

    /**
     * Order matters: loadData needs the loadingManager made by initView. Observers registered
     * after the first fetch still get its result, because LiveData hands its latest value to a
     * newly active observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
        setListener()
    }

    /**
     * The callback is read at click and response time, so it can be set before or after the dialog
     * is shown.
     */
    fun setCallBack(callBack: UserListListener?) {
        this.mUserListOptionCallback = callBack
    }

    private fun initView() {
        // Wraps the list in loading, retry, empty and content states; the retry button shows
        // loading again and repeats loadData at the adapter's current offset.
        loadingManager =
            LoadingAndRetryManager.generate(requireView().findViewById(R.id.invite_list),
                object : OnLoadingAndRetryListener() {
                    override fun setRetryEvent(retryView: View?) {
                        retryView?.findViewById<View>(R.id.refresh_btn)?.setOnClickListener {
                            loadingManager?.showLoading()
                            loadData()
                        }
                    }
                })
        requireView().findViewById<RecyclerView>(R.id.invite_list)
            .setAdapter(inviteUserListAdapter)
        requireView().findViewById<RecyclerView>(R.id.invite_list)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<TextView>(R.id.title_tv)
            .setText(if (userListType == UserListType.INVITE) R.string.invite_list else R.string.online_user_list)

        requireView().findViewById<SimpleDraweeView>(R.id.sdv_room_poster)
            .setImageURI(roomPoster)
        requireView().findViewById<TextView>(R.id.tv_room_name).setText(roomName)

        // A first value from the roomId argument; it is replaced below when room info is present.
        requireView().findViewById<CopyTextView>(R.id.tv_room_id)
            .setText(getString(R.string.room_id, roomId.toString()))

        requireView().findViewById<AvatarView>(R.id.sdv_owner_avatar).setImageURI(ownerAvatar)
        requireView().findViewById<TextView>(R.id.tv_owner_name).setText(ownerName)

        setFollow(mIsFollow)
        // Hides the follow button when the logged-in user owns the room. The stored user id string
        // is parsed with toLong, and an empty or null id skips the check.
        if (!AppViewModel.accessor.userId.isNullOrEmpty() && AppViewModel.accessor.userId.toLong() == ownerId) {
            requireView().findViewById<TextView>(R.id.follow_btn).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.follow_btn).setOnClickListener {
                if (mIsFollow) {
                    roomUnFollow()
                } else {
                    roomFollow()
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_report).setOnClickListener {
            mUserListOptionCallback?.onReport(roomId)
        }
        //房间等级
        requireView().findViewById<RoomLevelLayoutUseRoomInfo>(R.id.room_level_layout).updateInfo(mRoomInfo)

        context?.let { ctx ->
            mRoomInfo?.let { roomInfo ->
                val roomIdNumber = if (roomInfo.hasLiangNumber()) {
                    roomInfo.liangNumber
                } else {
                    roomInfo.roomId
                }
                val roomIdColorId =
                    if (roomInfo.hasLiangNumber()) R.color.color_e784ff else R.color.color_9095A2
                requireView().findViewById<CopyTextView>(R.id.tv_room_id)
                    .setText(ctx.getString(R.string.room_id, roomIdNumber.toString()))
                requireView().findViewById<CopyTextView>(R.id.tv_room_id)
                    .setTextColor(ctx.getColor(roomIdColorId))
            }
        }
    }

    /**
     * Offline, a first page (isRefresh) puts the whole list into the retry state, while a later
     * page only marks load-more as failed, so the rows already shown stay. Online, the loading
     * view appears only for the first page. Then one page is requested at the adapter's
     * currentOffset and currentLimit, and the response arrives through the LiveData observed in
     * setListener.
     */
    private fun loadData() {
        if (!ConnectivityUtils.isNetworkConnected()) {
            if (inviteUserListAdapter!!.isRefresh) {
                loadingManager?.showRetry()
            } else {
                inviteUserListAdapter?.loadDataFail()
            }
            return
        }
        if (inviteUserListAdapter!!.isRefresh) {
            loadingManager?.showLoading()
        }
        // userListType is fixed for the dialog's life, so only one of the two list observers ever
        // receives data.
        if (userListType == UserListType.INVITE) {
            val start = inviteUserListAdapter!!.currentOffset
            roomInfoViewModel
                .fetchSeatCandidateList(
                    roomId,
                    userId,
                    queueType,
                    start.toLong(),
                    inviteUserListAdapter!!.currentLimit
                )
        } else {
            val start = inviteUserListAdapter!!.currentOffset
            roomInfoViewModel.fetchOnlineList(
                roomId, userId, start.toLong(),
                inviteUserListAdapter!!.currentLimit
            )
        }
    }

    /**
     * followRoom may return null, and nothing happens then. A null response is also ignored. On
     * success the state, button, callback and a stat event are updated, with a label such as
     * "12|345" for user 12 in room 345.
     */
    private fun roomFollow() {
        roomInfoViewModel.followRoom(operatorId = userId, roomId = roomId)
            ?.observe(this@InviteListDialogFragment) { response ->
                if (response == null) return@observe
                if (response.isSucceed()) {
                    mIsFollow = true
                    setFollow(true)
                    ToastUtils.showShortToast(R.string.user_followtoast)
                    mUserListOptionCallback?.onRoomFollow(true)
                    StatManager.instance.trackEvent(
                        "voicelist_followroom_success", StatEntity().apply {
                            action = RoomUserStatus.INSTANCE.userRoleForStat
                            label = "$userId|$roomId"
                            extra = "roominformation"
                            extra5 = RoomStatusUtils.getPlayTypeName(mRoomInfo?.playType)
                        }
                    )
                } else {
                    ToastUtils.showShortToast(R.string.user_followtoast_fail)
                }
            }
    }

    /**
     * Asks for confirmation first; the unfollow request is sent only from the positive button,
     * after the popup is dismissed. The negative button just closes the popup.
     */
    private fun roomUnFollow() {
        val popTip = AppPopupWindow(context).apply {
            setTitle(resources.getString(R.string.user_unfollowpop_confirm))
            setPositiveText(resources.getString(R.string.view_component_button_sure))
            setNegativeText(resources.getString(R.string.view_component_button_cancel))
            setOnNegativeClick {
                dismiss()
            }
            setOnPositiveClick {
                dismiss()
                roomInfoViewModel.unfollowRoom(operatorId = userId, roomId = roomId)
                    ?.observe(this@InviteListDialogFragment) { response ->
                        if (response == null) return@observe
                        if (response.isSucceed()) {
                            mIsFollow = false
                            setFollow(false)
                            ToastUtils.showShortToast(R.string.user_unfollowtoast)
                            mUserListOptionCallback?.onRoomFollow(false)
                            StatManager.instance.trackEvent(
                                "voicelist_unfollowroom_success", StatEntity().apply {
                                    action = RoomUserStatus.INSTANCE.userRoleForStat
                                    label = "$userId|$roomId"
                                    extra = "roominformation"
                                    extra5 = RoomStatusUtils.getPlayTypeName(mRoomInfo?.playType)
                                }
                            )
                        } else {
                            ToastUtils.showShortToast(R.string.user_unfollowtoast_fail)
                        }
                    }
            }
        }
        // The popup is shown at the bottom, with zero offsets, in the window that holds the follow
        // button.
        popTip.showAtLocation(requireView().findViewById<View>(R.id.follow_btn), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Changes only the button's look; callers must update mIsFollow themselves so the next click
     * sends the right request.
     */
    private fun setFollow(isFollow: Boolean) {
        if (isFollow) {
            requireView().findViewById<TextView>(R.id.follow_btn)
                .setBackgroundResource(R.drawable.shape_corner_22_gray)
            requireView().findViewById<TextView>(R.id.follow_btn).setText(R.string.me_following)
        } else {
            requireView().findViewById<TextView>(R.id.follow_btn)
                .setBackgroundResource(R.drawable.shape_corner_22_gradient_1273fe_to_64e0fa)
            requireView().findViewById<TextView>(R.id.follow_btn).setText(R.string.follow)
        }
    }

    @SuppressLint("CheckResult")
    private fun setListener() {
        // Each row is cast to User.UserInfo, so the adapter data must hold only that type.
        inviteUserListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val viewId = view.id
            val userInfo = adapter.data[position] as com.zalrivo.model.pb.User.UserInfo
            // On an invite list, the button sends a seat invitation from userId to the row's uid
            // for positionId. On other lists, the click is handed to the callback with the same
            // position.
            if (viewId == R.id.invite_btn) {
                if (userListType == UserListType.INVITE) {
                    roomInfoViewModel.initSeatInvitation(
                        roomId = roomId,
                        from = userId,
                        to = userInfo.uid,
                        position = positionId
                    )
                } else {
                    mUserListOptionCallback?.onUserOptionItemClick(
                        userListType, userInfo, positionId
                    )
                }
            } else if (viewId == R.id.invite_head_view) {
                // Avatar clicks go to the callback, and the dialog is then dismissed.
                mUserListOptionCallback?.onUserAvatarClick(
                    userListType, userInfo
                )
                dismiss()
            }
        }
        // Each load-more request reuses loadData, which reads the adapter's advanced offset for
        // the next page.
        inviteUserListAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadData()
        }
        roomInfoViewModel.asInviteListLiveData().observe(this) {
            if (it.isSucceed()) {
                val seatCandidateListRsp = it.data as com.zalrivo.model.pb.Seat.GetSeatCandidateListRsp
                val list = seatCandidateListRsp.usersList
                // An empty page shows the empty state only on first load. Passing false for
                // hasMore tells the adapter that no further pages exist.
                if (list.isNullOrEmpty()) {
                    if (inviteUserListAdapter!!.isRefresh) {
                        loadingManager?.showEmpty()
                    }
                    inviteUserListAdapter?.loadData(listOf(), false)
                } else {
                    // Called for later pages too, which keeps the list visible after a load-more.
                    loadingManager?.showContent()
                    // Keeps users whose invisible field is unset or false; a user with invisible
                    // set to true is dropped. Without a scheduler this chain runs synchronously on
                    // the observer's thread. A page whose users are all filtered out is still
                    // passed on with the server's hasMore.
                    Observable.fromIterable(list)
                        .filter { userInfo -> !userInfo.hasInvisible() || !userInfo.invisible }
                        .toList()
                        .subscribe { users ->
                            inviteUserListAdapter?.loadData(
                                users,
                                seatCandidateListRsp.hasMore
                            )
                        }
                }
            } else {
                // Failure follows the same split as the offline case in loadData: retry view for
                // the first page, load-more failure afterwards.
                if (inviteUserListAdapter!!.isRefresh) {
                    loadingManager?.showRetry()
                } else {
                    inviteUserListAdapter?.loadDataFail()
                }
            }
        }
        // Mirrors the invite list observer for online list responses, including the invisible
        // filter and the first-page and later-page split.
        roomInfoViewModel.asOnlineListLiveData().observe(this) {
            if (it.isSucceed()) {
                val getOnlineListRsp = it.data as Room.GetOnlineListRsp
                val list = getOnlineListRsp.usersList
                if (list.isNullOrEmpty()) {
                    if (inviteUserListAdapter!!.isRefresh) {
                        loadingManager?.showEmpty()
                    }
                    inviteUserListAdapter?.loadData(listOf(), false)
                } else {
                    loadingManager?.showContent()
                    Observable.fromIterable(list)
                        .filter { userInfo -> !userInfo.hasInvisible() || !userInfo.invisible }
                        .toList()
                        .subscribe { users ->
                            inviteUserListAdapter?.loadData(
                                users,
                                getOnlineListRsp.hasMore
                            )
                        }
                }
            } else {
                if (inviteUserListAdapter!!.isRefresh) {
                    loadingManager?.showRetry()
                } else {
                    inviteUserListAdapter?.loadDataFail()
                }
            }
        }
        // On success the Long half of the pair is stored in the adapter as an invitation id; on
        // failure the server's error message is appended to the toast text.
        roomInfoViewModel.asInviteRspLiveData().observe(this) {
            if (it.isSucceed()) {
                // An unchecked cast: the view model must post a Pair of UserInfo and Long here.
                val pair = it.data as Pair<com.zalrivo.model.pb.User.UserInfo, Long>
                inviteUserListAdapter?.addInvitationId(pair.second)
            } else {
                ToastUtils.showText(getString(R.string.cr_invite_failed) + it.errorMessage)
            }
        }
        // The room id text view reports a completed copy through this callback, which shows a
        // confirmation toast.
        requireView().findViewById<CopyTextView>(R.id.tv_room_id).setCopyCallback {
            ToastUtils.showText(getText(R.string.copy_success))
        }
    }

    /**
     * 更新房间靓号
     */
    fun updateRoomIdNumber(roomInfo: Room.RoomInfo) {
        // Updates are dropped, not queued, while the dialog is not added or not showing;
        // requireView below would throw without a view.
        if (!isAdded || !isShowing) return
        context?.let { ctx ->
            val roomIdNumber = if (roomInfo.hasLiangNumber()) {
                roomInfo.liangNumber
            } else {
                roomInfo.roomId
            }
            val roomIdColorId =
                if (roomInfo.hasLiangNumber()) R.color.color_e784ff else R.color.color_9095A2
            requireView().findViewById<CopyTextView>(R.id.tv_room_id)
                .setText(ctx.getString(R.string.room_id, roomIdNumber.toString()))
            requireView().findViewById<CopyTextView>(R.id.tv_room_id)
                .setTextColor(ctx.getColor(roomIdColorId))
        }
    }

    /**
     * 房间升级
     * @param roomInfo [Room.RoomInfo]
     */
    fun updateRoomLevel(roomInfo: Room.RoomInfo) {
        // Same guard as updateRoomIdNumber; the level layout then redraws from the given room
        // info.
        if (!isAdded || !isShowing) return
        requireView().findViewById<RoomLevelLayoutUseRoomInfo>(R.id.room_level_layout).updateInfo(roomInfo)
    }
}
