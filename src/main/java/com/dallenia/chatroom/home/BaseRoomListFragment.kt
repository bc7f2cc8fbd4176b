/*
 * Shows a paged room list with pull-to-refresh, load-more, click handling and show tracking.
 * loadData puts the loading view into the adapter and calls refresh, which resets requestId and
 * maxShownPosition, raises the view model's loading flag, fetches the carousel when listType is 1,
 * then fetches the first page. Carousel results that arrive while loading is still true are
 * buffered in viewModel.bannerList and spliced into the first page at bannerPosition; later
 * results replace the banner item in the adapter directly. Further pages come from loadNextPage
 * using the adapter's offset, limit and version. swipeRefreshLayout must be assigned before
 * setListener or loadFirstPage touch it.
 */
package com.dallenia.chatroom.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.room.recent.RoomListAdapter
import app.chatroom.mic.base.BaseBindingFragment
import app.router.AppRouter
import app.util.ToastUtils
import app.util.ViewClickUtils
import app.stat2.StatManager
import app.ui.badge.SpaceItemDecoration
import app.context.DensityUtils
import com.zalrivo.model.pb.Feed
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.Room
import com.common.data.AppViewModel
import com.dallenia.chatroom.R
import com.dallenia.chatroom.home.model.RoomInfoWrapperNew
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.stat.StatEntity

/**
 * Subclasses must assign recyclerView by the end of initAdapter(), because initView attaches the
 * adapter right after it.
 */
abstract class BaseRoomListFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * These three views are inflated on first use, kept, and then swapped in as the adapter's
     * empty view.
     */
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null

    val adapter = RoomListAdapter(true)
    private val viewModel: RoomListViewModel by viewModels()
    var roomClickListener: RoomClickListener? = null

    /**
     * Only listType 1 fetches and places the banner; the value is also passed to every
     * fetchRoomList call.
     */
    var listType = 1
    var statSource = ""
    /**
     * Reset to the current time in milliseconds on each refresh and sent with every show event
     * logged after it.
     */
    var requestId = ""
        private set
    /**
     * Starts at -1 so position 0 counts. A show is logged only past this mark, so shows of 0, 1,
     * 2, 1 log three events and scrolling back logs none.
     */
    var maxShownPosition = -1
        private set

    override fun initView(view: View) {
        super.initView(view)
        // initAdapter has to run first, because the next line reads the lateinit recyclerView.
        initAdapter()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dpToPx(2.5f)))
    }

    abstract fun initAdapter()

    override fun loadData() {
        super.loadData()
        // The loading view stays as the empty view until the first page replies.
        adapter.setEmptyView(getLoadingView())
        refresh()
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
            errorView?.apply {
                findViewById<TextView>(R.id.refresh_btn)?.apply {
                    // Retry restores the loading view and reruns the whole refresh, including the
                    // banner fetch.
                    ViewClickUtils.setOnSingleClick(this) {
                        adapter.setEmptyView(getLoadingView())
                        refresh()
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

    /**
     * Index for the banner item: it goes before the third room.
     */
    private val bannerPosition = 2

    override fun setListener() {
        super.setListener()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItemOrNull(position)
            // Only items of type 1 react. A position outside the data gives a null item, and the
            // click is ignored.
            if (item?.type == 1) {
                item?.roomInfo?.let {
                    val entity = StatEntity().apply {
                        setLabel(statSource)
                    }
                    StatManager.trackEvent("home_voiceroomlist_room_click", entity)
                    // Game rooms go to roomClickListener, so without a listener only the stat
                    // event is sent.
                    if (it.hasRoomType() && it.getRoomType() == Constant.RoomType.GAME) {
                        roomClickListener?.onGameRoomClick(it.getGameRoomId())
                    } else {
                        AppRouter.enterRoomWithAudioPermission(
                            it.roomId.toString(),
                            EnterRoomSource.ROOM_LIST,
                            null,
                            it.getGameUrl()
                        )
                    }
                }
            }
        }
        swipeRefreshLayout.setOnRefreshListener {
            // Ends any load-more in progress before the list is refetched from offset 0.
            if (adapter.loadMoreModule.isLoading) {
                adapter.loadMoreModule.loadMoreEnd(true)
            }
            refresh()
        }
        adapter.loadMoreModule.setOnLoadMoreListener { loadNextPage() }
        adapter.setListener(object : RoomShowListener {
            override fun onRoomShow(position: Int, item: RoomInfoWrapperNew) {
                if (position > maxShownPosition) {
                    maxShownPosition = position
                    StatManager.trackEvent(
                        "home_voiceroomlist_room_show", StatEntity(null, statSource, requestId)
                    )
                }
            }
        })
    }

    private fun loadNextPage() {
        // When versionFlag is set, no request is made: a toast is shown and load-more is ended.
        if (adapter.versionFlag) {
            ToastUtils.showShortToast(R.string.has_to_bottom)
            adapter.loadMoreModule.loadMoreEnd(true)
            return
        }
        viewModel.fetchRoomList(
            adapter.currentOffset, adapter.currentLimit,
            adapter.getVersion(), listType
        ).observe(this) {
            // Later pages hold rooms only and no banner. The version and tail are stored before
            // loadData, so the next page request uses them.
            if (it.isSucceed()) {
                val data = (it.getData() as Room.GetRoomListRsp)
                val dataList = ArrayList<RoomInfoWrapperNew>()
                data.roomsList.forEach {
                    dataList.add(RoomInfoWrapperNew(RoomInfoWrapperNew.TYPE_ROOM, it))
                }
                adapter.setVersion(data.versionTag, data.tail)
                adapter.loadData(dataList)
            } else {
                adapter.loadDataFail()
            }
        }
    }

    /**
     * 下拉刷新，列表类型为 1 时同时刷新Banner列表
     */
    private fun refresh() {
        requestId = System.currentTimeMillis().toString()
        maxShownPosition = -1
        // While loading is true, carousel replies are buffered and not inserted.
        viewModel.loading.getAndSet(true)
        if (listType == 1) {
            observeBanners()
        }
        loadFirstPage()
    }

    private fun observeBanners() {
        // Without a user id, no carousel is requested.
        if (TextUtils.isEmpty(AppViewModel.userId)) return
        viewModel.fetchCarousel().observe(this) {
            if (it.isSucceed()) {
                val data = it.getData() as List<Feed.CarouselItem>
                // The first page has not arrived yet, so loadFirstPage will place these items.
                if (viewModel.loading.get()) {
                    //还在刷新中
                    viewModel.bannerList.clear()
                    viewModel.bannerList.addAll(data)
                } else {
                    // An empty reply leaves any current banner in place. Otherwise the old banner
                    // is removed and the new one is appended when there are 2 or fewer items (2
                    // items puts it at index 2), or inserted at index 2 (5 items gives r0, r1,
                    // banner, r2, …).
                    if (data.isNotEmpty()) {
                        adapter.removeBannerItem()
                        val riwn = RoomInfoWrapperNew(RoomInfoWrapperNew.TYPE_BANNER, data)
                        if (adapter.data.size <= bannerPosition) {
                            adapter.addData(riwn)
                        } else {
                            adapter.addData(bannerPosition, riwn)
                        }
                    }
                }
            }
        }
    }

    private fun loadFirstPage() {
        // With no user id, only the spinner and loading flag are cleared and the adapter is left
        // unchanged.
        if (TextUtils.isEmpty(AppViewModel.userId)) {
            swipeRefreshLayout.isRefreshing = false
            viewModel.loading.getAndSet(false)
            return
        }
        // startRefresh and clearVersion reset paging, so this request starts at offset 0 with a
        // cleared version.
        adapter.startRefresh()
        adapter.clearVersion();
        viewModel.fetchRoomList(
            0, adapter.currentLimit,
            adapter.getVersion(), listType
        ).observe(this) {
            // The spinner stops on both success and failure.
            swipeRefreshLayout.isRefreshing = false
            if (it.isSucceed()) {
                val data = (it.getData() as Room.GetRoomListRsp)
                // From now on an empty result shows the empty layout instead of the loading view.
                adapter.setEmptyView(getEmptyView())
                adapter.startRefresh()
                val dataList = ArrayList<RoomInfoWrapperNew>()
                val roomList = data.roomsList
                if (roomList.size > 0) {
                    // The first room's id is stored only when it is positive.
                    if (roomList[0] != null && roomList[0].roomId > 0) {
                        RoomListFragment.roomId2 = roomList[0].roomId
                    }
                }
                // With 0 to 2 rooms the banner is appended (2 rooms gives r0, r1, banner). With
                // more rooms it goes before index 2 (4 rooms gives r0, r1, banner, r2, r3). Either
                // way, from 2 rooms up it sits at bannerPosition.
                if (roomList.size <= bannerPosition) {
                    roomList.forEach {
                        dataList.add(RoomInfoWrapperNew(RoomInfoWrapperNew.TYPE_ROOM, it))
                    }
                    if (listType == 1 && !viewModel.bannerList.isEmpty()) {
                        dataList.add(
                            RoomInfoWrapperNew(
                                RoomInfoWrapperNew.TYPE_BANNER,
                                viewModel.bannerList
                            )
                        )
                    }
                } else {
                    roomList.forEachIndexed { index, roomInfo ->
                        if (index == bannerPosition && !viewModel.bannerList.isEmpty() && listType == 1) {
                            dataList.add(
                                RoomInfoWrapperNew(
                                    RoomInfoWrapperNew.TYPE_BANNER,
                                    viewModel.bannerList
                                )
                            )
                        }
                        dataList.add(RoomInfoWrapperNew(RoomInfoWrapperNew.TYPE_ROOM, roomInfo))
                    }
                }
                adapter.setVersion(data.versionTag, data.tail)
                adapter.loadData(dataList)
            } else {
                // On failure, items already listed are kept, and the error view shows only when
                // the list is empty.
                if (adapter.data.size == 0) {
                    adapter.setEmptyView(getErrorView())
                }
            }
            // Cleared after every reply, so later carousel results update the adapter directly.
            viewModel.loading.getAndSet(false)
        }
    }

    /**
     * Receives clicks on rooms whose type is GAME, with their game room id.
     */
    interface RoomClickListener {
        fun onGameRoomClick(gameRoomId: String)
    }

    /**
     * Registered on the adapter in setListener, where it logs each position the first time it is
     * passed.
     */
    interface RoomShowListener {
        fun onRoomShow(position: Int, item: RoomInfoWrapperNew)
    }
}
