/*
 * Shows a paged two-column grid of chat rooms with a banner carousel as the third item, and
 * decides when to pop up first-run guide dialogs. A refresh comes from the initial load,
 * pull-to-refresh, the error retry button, resume or a floating-room change. It raises the view
 * model's loading flag and fetches banners and the first page side by side. Banners that arrive
 * while loading is set are stashed in the view model for the first page to splice in; later ones
 * go straight into the adapter. The first room's id and poster, kept in the companion and a field,
 * feed the home guide dialog, which AppViewModel signals, an A/B group and saved preference flags
 * also gate.
 */
package com.dallenia.chatroom.home

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalrivo.model.pb.Room
import com.common.data.AppViewModel
import com.dallenia.chatroom.R
import com.dallenia.chatroom.home.model.RoomInfoWrapper
import com.dallenia.chatroom.room.view.dialog.HomeRoomGuideDialog
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.stat.StatEntity
import app.abtest.AbTestManager
import app.base.BaseApplication
import app.chatroom.mic.base.BaseBindingFragment
import app.context.AppContext
import app.context.SpUtils
import app.databinding.RoomListBinding
import app.room.FloatRoomManager
import app.router.AppRouter
import app.stat2.StatManager
import app.util.CollectionUtils
import app.util.GridSpacingDecoration
import app.util.RoomStatusUtils
import app.util.ToastUtils
import app.util.ViewClickUtils
import app.room2.RoomGuideItem
import app.room2.RoomListAdapter

class RoomListFragment : BaseBindingFragment<RoomListBinding>() {

    companion object {
        /**
         * Shared by every instance and set from the first room of each successful first page; zero
         * means no room yet and blocks the home guide.
         */
        var roomId2: Long = 0L

        fun getGuideRoomId(): Long = roomId2
    }
    private lateinit var mAppViewModel: AppViewModel
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null
    /**
     * Set from the "fresh" argument or when user info reports a fresh user; the home guide never
     * shows while it is false.
     */
    private var fresh: Boolean = false
    /**
     * Limits the welcome dialog to one per fragment instance, alongside the saved
     * "home_list_guide2" flag.
     */
    private var hasShowWelcomeDialog: Boolean = false
    private val adapter = RoomListAdapter(true)
    /**
     * Any floating-room info change reloads the list one second later.
     */
    private val floatRoomListener = FloatRoomManager.RoomInfoListener { scheduleReload() }
    private val viewModel by viewModels<RoomListViewModel>()
    /**
     * Cleared once the home guide passes its runtime checks, so this instance never evaluates it
     * again, even when the saved flag then stops it.
     */
    private var canShowGuide = true
    /**
     * Built once and owned by the application object, so AppViewModel comes from an
     * application-wide store rather than this fragment's.
     */
    private var mApplicationProvider: ViewModelProvider? = null

    private var poster = ""

    private fun createViewModelFactory(activity: Activity): ViewModelProvider.Factory {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
    }

    /**
     * Creates the provider on first use; later calls reuse it, so repeated lookups of one class
     * return the same stored instance.
     */
    private fun <T : ViewModel> obtainViewModel(
        viewModelClass: Class<T>
    ): T {
        if (mApplicationProvider == null) {
            mApplicationProvider =
                ViewModelProvider(
                    mActivity.applicationContext as BaseApplication,
                    createViewModelFactory(mActivity)
                )
        }
        return mApplicationProvider!!.get(viewModelClass)
    }

    override fun getContentView(savedInstanceState: Bundle?) = R.layout.fragment_room_list

    override fun initView(view: View) {
        super.initView(view)
        mBinding.recyclerView.adapter = adapter

        val itemDecoration = GridSpacingDecoration.Builder()
            .skipDrawing()
            .dividerSize(
                AppContext.getContext().resources.getDimensionPixelSize(
                    R.dimen.view_dimen_15
                )
            )
            .rtl(CollectionUtils.isRtl(mActivity))
            .build()

        itemDecoration.attachTo(mBinding.recyclerView)

        // the banner item (view type 2) spans both columns
        adapter.setGridSpanSizeLookup { _, viewType, _ ->
            if (viewType == 2) 2 else 1
        }
        arguments?.let {
            fresh = it.getBoolean("fresh", false)
        }
        // onViewCreated observes mAppViewModel, so this assignment has to happen before it runs.
        mAppViewModel = obtainViewModel(AppViewModel::class.java)
    }

    /**
     * Only the first wrapper is read. A first page always starts with a room when it has any,
     * because the banner is only ever placed at index 2 or later.
     */
    private fun updateRoomPoster(data: java.util.ArrayList<RoomInfoWrapper>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        poster = data[0].roomInfo.poster
        roomId2 = data[0].roomInfo.roomId
        showHomeGuideIfNeeded()
    }

    override fun setListener() {
        super.setListener()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            // Only room items (type 1) navigate; taps on the banner item are ignored here.
            if (item.type != 1) {
                return@setOnItemClickListener
            }
            val roomInfo = item.roomInfo ?: return@setOnItemClickListener
            StatManager.instance.trackEvent("voicelist_room_click", StatEntity().apply {
                setLabel(roomInfo.roomId.toString())
                setRefer("home")
                setExtra5(RoomStatusUtils.getPlayTypeName(roomInfo.playType))
            })
            AppRouter.enterRoomWithAudioPermission(
                roomInfo.roomId.toString(),
                EnterRoomSource.ROOM_LIST,
                null,
                roomInfo.gameUrl
            )
        }
        mBinding.refreshLayout.setOnRefreshListener {
            // A load-more still in progress is ended first, because the refresh reloads the list
            // from offset 0.
            if (adapter.loadMoreModule.isLoading) {
                adapter.loadMoreModule.loadMoreEnd(true)
            }
            refreshRoomList()
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestRoomList()
        }
        FloatRoomManager.getInstance().addListener(floatRoomListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addListener in setListener so the manager no longer calls back into a
        // fragment whose view is gone.
        FloatRoomManager.getInstance().listeners.remove(floatRoomListener)
    }

    override fun loadData() {
        super.loadData()
        // The loading placeholder stays until the first page answers. It is then replaced by the
        // empty view on success, or by the error view when the request fails with nothing shown.
        adapter.setEmptyView(getLoadingView())
        refreshRoomList()
    }

    private fun getEmptyView(): View {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null, false)
        }
        return emptyView!!
    }

    private fun getErrorView(): View {
        if (errorView == null) {
            errorView = LayoutInflater.from(mActivity).inflate(R.layout.layout_error, null, false)
            // The retry button shows the loading view again and runs a full refresh.
            errorView?.run {
                findViewById<TextView>(R.id.refresh_btn)?.run {
                    ViewClickUtils.setOnSingleClick(this) {
                        adapter.setEmptyView(getLoadingView())
                        refreshRoomList()
                    }
                }
            }
        }
        return errorView!!
    }

    private fun getLoadingView(): View {
        if (loadingView == null) {
            loadingView =
                LayoutInflater.from(mActivity).inflate(R.layout.layout_loading, null, false)
        }
        return loadingView!!
    }

    private fun requestBanners() {
        if (TextUtils.isEmpty(AppViewModel.userId)) {
            return
        }
        // While a refresh is pending the banners are only stored, and requestFirstPage splices
        // them in. Otherwise they are inserted live, and only when at least two items exist. With
        // two items the banner is appended. With five rooms it goes in at index 2, so rooms 2 to 4
        // shift to 3 to 5. Any older banner is removed first.
        viewModel.fetchCarousel().observe(this) {
            if (it.isSucceed) {
                val bannerList = it.data
                if (viewModel.loading.get()) {
                    viewModel.bannerList.clear()
                    viewModel.bannerList.addAll(bannerList)
                } else {
                    if (bannerList.isNotEmpty() && adapter.data.size >= 2) {
                        adapter.removeBanner()
                        val wrapper = RoomInfoWrapper(2, bannerList)
                        if (adapter.data.size == 2) {
                            adapter.addData(wrapper)
                        } else {
                            adapter.addData(2, wrapper)
                        }
                    }
                }
            }
        }
    }

    private fun requestFirstPage() {
        // Without a user id nothing is fetched, but the spinner and loading flag are still cleared
        // so later banners go straight to the adapter.
        if (TextUtils.isEmpty(AppViewModel.userId)) {
            mBinding.refreshLayout.isRefreshing = false
            viewModel.loading.getAndSet(false)
            return
        }
        adapter.startRefresh()
        adapter.resetGuide()
        viewModel.fetchRoomList(0, adapter.currentLimit, adapter.version).observe(this) {
            mBinding.refreshLayout.isRefreshing = false
            if (it.isSucceed) {
                val roomListRsp = it.data as Room.GetRoomListRsp
                adapter.setEmptyView(getEmptyView())
                adapter.startRefresh()
                val data = java.util.ArrayList<RoomInfoWrapper>()
                //记录下第一个房间
                val rooms = roomListRsp.roomsList
                // Only a positive id replaces roomId2; an empty page keeps the previous value.
                if (rooms.size > 0 && rooms[0] != null && rooms[0].roomId > 0) {
                    roomId2 = rooms[0].roomId
                }
                // One room gives [room]. Two rooms give [room, room, banner] when banners are
                // stored. Four rooms give [r0, r1, banner, r2, r3]. The banner never appears with
                // fewer than two rooms.
                if (rooms.size <= 2) {
                    rooms.forEach { room ->
                        data.add(RoomInfoWrapper(1, room))
                    }
                    if (rooms.size == 2 && viewModel.bannerList.isNotEmpty()) {
                        data.add(
                            RoomInfoWrapper(
                                2,
                                viewModel.bannerList
                            )
                        )
                    }
                } else {//在第三个位置加上banner
                    rooms.forEachIndexed { index, room ->
                        if (index == 2 && viewModel.bannerList.isNotEmpty()) {
                            data.add(RoomInfoWrapper(2, viewModel.bannerList))
                        }
                        data.add(RoomInfoWrapper(1, room))
                    }
                }
                // The version tag and tail are kept in the adapter, and requestRoomList sends that
                // version with its offset.
                adapter.setVersion(
                    roomListRsp.versionTag,
                    roomListRsp.tail
                )
                adapter.loadData(data)
                updateRoomPoster(data)
            } else if (adapter.data.size == 0) {
                adapter.setEmptyView(getErrorView())
            }
            // Cleared on success and failure alike, so banners that arrive after this point are
            // inserted directly.
            viewModel.loading.getAndSet(false)
        }
    }

    private fun refreshRoomList() {
        // Raised before either request starts so a fast banner reply is stored instead of inserted
        // into the old list.
        viewModel.loading.getAndSet(true)
        requestBanners()
        requestFirstPage()
    }

    private fun requestRoomList() {
        // Once the adapter shows its guide, no further pages are requested and a toast is shown
        // instead.
        if (adapter.isGuideShown) {
            ToastUtils.showShortToast(R.string.has_to_bottom)
            return
        }
        viewModel.fetchRoomList(
            adapter.currentOffset,
            adapter.currentLimit,
            adapter.version
        ).observe(this) {
            if (it.isSucceed) {
                val roomListRsp = it.data as Room.GetRoomListRsp
                val data = ArrayList<RoomInfoWrapper>()
                // Later pages add rooms only; the banner belongs to the first page.
                roomListRsp.roomsList.forEach { room ->
                    data.add(RoomInfoWrapper(1, room))
                }
                adapter.setVersion(
                    roomListRsp.versionTag,
                    roomListRsp.tail
                )
                adapter.loadData(data)
            } else {
                adapter.loadDataFail()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume refreshes only once isInitData is set.
        if (isInitData) {
            scheduleReload()
        }
    }

    private fun scheduleReload() {
        // Each call posts its own refresh one second later, so several quick calls run several
        // refreshes.
        mHandler.postDelayed({
            refreshRoomList()
        }, 1000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppViewModel.userInfoLiveData.observe(viewLifecycleOwner) {
            if (it != null && it.fresh) {
                fresh = true
                showHomeGuideIfNeeded()
            }
        }
        mAppViewModel.pendingSignalA.observeInFragment(this) {
            // The home guide refuses to show while pendingSignalA is true, so it is retried when
            // the signal turns false.
            if (it == false) {
                showHomeGuideIfNeeded()
            }
        }
        mAppViewModel.refreshLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                // Reset before acting so each true value triggers the welcome check only once.
                mAppViewModel.refreshLiveData.value = false
                showWelcomeGuideIfNeeded()
            }
        }
    }

    private fun showWelcomeGuideIfNeeded() {
        if (hasShowWelcomeDialog
            || FloatRoomManager.getInstance().isRoomFloat()) {
            return
        }
        // Index 0 is skipped in the scan, so at least two items are needed for a candidate.
        if (adapter.data.size <= 1) {
            return
        }
        if (SpUtils.getNamed("ludo_config").getBoolean("home_list_guide2")) {
            return
        }
        // Finds the first room after index 0 with isNewUserRoom == 1. The return inside this
        // inline lambda leaves the whole function, so only one dialog is built.
        adapter.data.forEachIndexed { index, item ->
            if (index != 0) {
                item.roomInfo?.let { room ->
                    if (room.isNewUserRoom == 1) {
                        // Saved before the dialog shows, so it never appears again for this
                        // preference store even if it is dismissed at once.
                        SpUtils.getNamed("ludo_config").putBoolean(
                            "home_list_guide2", true
                        )
                        val roomId = room.roomId
                        val builder = RoomGuideItem.RoomGuideClickProxy()
                            .setPositiveBtn("") {
                                StatManager.instance.trackEvent("voicelist_welcomeguide_popup_click")
                                AppRouter.enterRoomBySource(
                                    roomId.toString(),
                                    EnterRoomSource.HOME_GUIDE_TWICE)
                            }
                            .setNegativeBtn("") {
                            }
                            .setContent(mActivity.getString(R.string.voicelist_welcome_invite_text))
                        val dialog = builder.build(mActivity)
                        dialog.show()
                        hasShowWelcomeDialog = true
                        StatManager.instance.trackEvent("voicelist_welcomeguide_popup_show")
                        return
                    }
                }
            }
        }
    }

    private fun showHomeGuideIfNeeded() {
        // Checks run from cheapest runtime state to persistent state. Failing any check before
        // canShowGuide is cleared leaves a later retry possible from updateRoomPoster or the
        // observers.
        if (!fresh || !canShowGuide || !isResumed) {
            return
        }
        if (mAppViewModel.stateFlag) {
            return
        }
        if (TextUtils.isEmpty(poster) || roomId2 == 0L) {
            return
        }
        if (mAppViewModel.pendingSignalA.value == true) {
            return
        }
        val group = AbTestManager.getInstance().testGroup
        // Users in A/B groups "1" and "4" never get this guide.
        if (group == "1" || group == "4" ) {
            return
        }
        canShowGuide = false
        if (SpUtils.getNamed("ludo_config").getBoolean("home_list_guide")) {
            return
        }
        // Written before showing, so the guide appears at most once per preference store.
        SpUtils.getNamed("ludo_config").putBoolean(
            "home_list_guide", true
        )
        val builder = HomeRoomGuideDialog.HomeRoomGuideDialogBuilder()
            .setData(
                poster,
                mAppViewModel.userGuide
            )
            .setPositiveBtn(
                ""
            ) {
                    AppRouter.enterRoomBySource(
                        roomId2.toString(),
                        EnterRoomSource.HOME_GUIDE
                    )
                }
            .setDismissListener {
                // Dismissing the dialog clears pendingSignalB, which was set true right after
                // show.
                mAppViewModel.pendingSignalB.value = false
            }

        val dialog = builder.create(mActivity)
        // The dialog can't be cancelled, so the positive button or the dialog's own dismiss is the
        // only way out.
        dialog.setCancelable(false)
        dialog.show()
        mAppViewModel.pendingSignalB.value = true
    }

}
