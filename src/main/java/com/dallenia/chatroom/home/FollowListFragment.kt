/*
 * Shows the rooms the signed-in user follows as a paged list with pull-to-refresh and load-more. A
 * refresh sets the view model's isRefresh flag, observes its room list, then requests the first
 * page from offset 0. Load-more requests from the adapter's current offset and limit. Each result
 * item is wrapped as a type-1 RoomFollowWrapper before reaching the adapter, whose empty slot
 * switches between loading, empty and error views that are each inflated once and reused. Resuming
 * after isInitData is set, and any float-room event while the view exists, schedule a refresh one
 * second later.
 */
package com.dallenia.chatroom.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.zalrivo.model.pb.Room
import com.zalrivo.model.pb.RoomFollowingC2S
import com.common.data.AppViewModel
import com.dallenia.chatroom.R
import com.dallenia.chatroom.home.model.RoomFollowWrapper
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.stat.StatEntity

import app.databinding.FragmentRoomFollowListBinding
import app.room.FloatRoomManager
import app.room.recent.RecentRoomAdapter
import app.chatroom.mic.base.BaseBindingFragment
import app.router.AppRouter
import app.util.ViewClickUtils
import app.ui.badge.SpaceItemDecoration
import app.context.DensityUtils
import app.stat2.StatManager

class FollowListFragment : BaseBindingFragment<FragmentRoomFollowListBinding>() {

    private val viewModel: RoomListViewModel by viewModels()
    /**
     * Placeholder views are inflated on first use by the getters below and kept here, so later
     * calls hand the adapter the same instance.
     */
    private var emptyView: View? = null
    private var errorView: View? = null
    private var loadingView: View? = null

    private val adapter = RecentRoomAdapter()
    /**
     * Kept in a field so onDestroyView removes the same listener instance that setListener
     * registered.
     */
    private val floatRoomListener = FloatRoomManager.RoomInfoListener { scheduleRefresh() }

    companion object {}

    override fun getContentView(savedInstanceState: Bundle?) = R.layout.fragment_room_follow_list

    override fun initView(view: View?) {
        super.initView(view)

        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dpToPx(2.5f)))
    }

    override fun loadData() {
        super.loadData()
        // The loading view fills the empty slot until the first response swaps in the empty or
        // error view.
        adapter.setEmptyView(getLoadingView())
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        // A delayed refresh is scheduled on resume only after isInitData is set, so resuming
        // before then sends no request.
        if (!isInitData) {
            return
        }
        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        // Each call posts its own runnable, so two triggers within the 1000 ms delay lead to two
        // refreshes.
        mHandler.postDelayed({
            refreshData()
        }, 1000)
    }

    override fun setListener() {
        super.setListener()

        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItemOrNull(position)?.let { data ->
                // type 1 marks a room entry
                if (data.type == 1) {
                    // When getRoomInfo returns null, the click neither tracks an event nor enters
                    // a room.
                    data.getRoomInfo()?.let {
                        StatManager
                            .trackEvent("voicelist_room_click", StatEntity().apply {
                                setLabel(it.roomId.toString())
                                setRefer("follow")
                            })
                        AppRouter.enterRoomBySource(it.roomId.toString(), EnterRoomSource.ROOM_LIST)
                    }
                }
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            // A pull-to-refresh during a pending load-more first ends that load-more, then
            // refetches from offset 0.
            if (adapter.loadMoreModule.isLoading) {
                adapter.loadMoreModule.loadMoreEnd(true)
            }
            refreshData()
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            loadFollowData()
        }

        // Any float-room event refetches the list after the same one-second delay, while the view
        // lives.
        FloatRoomManager.getInstance().addListener(floatRoomListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener added in setListener, so float-room events stop scheduling
        // refreshes once the view is gone.
        FloatRoomManager.getInstance().listeners.remove(floatRoomListener)
    }

    private fun loadFollowData() {
        AppViewModel.apply {
            // With an empty user id no request is made, so onFollowListResult is not called.
            if (TextUtils.isEmpty(userId)) {
                return
            }

            // The page comes from the adapter's current offset and limit, and onFollowListResult
            // passes it to adapter.loadData or calls loadDataFail.
            viewModel.fetchFollowingRooms(adapter.currentOffset, adapter.currentLimit, userId.toLong())
                .observe(this@FollowListFragment) {
                    onFollowListResult(it)
                }
        }
    }

    private fun refreshData() {
        // isRefresh is set before fetching, so onRoomListUpdated replaces viewModel.roomList while
        // the refresh is pending; onRefreshResult clears it.
        viewModel.isRefresh.getAndSet(true)
        observeRoomList()
        fetchFirstPage()
    }

    private fun observeRoomList() {
        AppViewModel.apply {
            if (TextUtils.isEmpty(userId)) {
                return
            }
        }

        viewModel.roomListLiveData.observe(this) {
            onRoomListUpdated(it)
        }
    }

    private fun onRoomListUpdated(result: DataResult<List<Room.RoomInfo>>) {
        if (result.isSucceed) {
            val roomList = result.data
            // Updates that arrive after onRefreshResult has cleared isRefresh leave
            // viewModel.roomList unchanged.
            if (viewModel.isRefresh.get()) {
                viewModel.roomList.clear()
                viewModel.roomList.addAll(roomList)
            }
        }
    }

    private fun fetchFirstPage() {
        AppViewModel.apply {
            if (TextUtils.isEmpty(userId)) {
                return
            }

            adapter.startRefresh()
            // Always asks for offset 0 with the adapter's current limit, however many pages are
            // already loaded.
            viewModel.fetchFollowingRooms(0, adapter.currentLimit, userId.toLong())
                .observe(this@FollowListFragment) { result ->
                    onRefreshResult(result)
                }
        }
    }

    private fun onRefreshResult(result: DataResult<List<RoomFollowingC2S.RoomFollowingInfo>>) {
        // Stops the pull-to-refresh spinner on both success and failure.
        mBinding.refreshLayout.isRefreshing = false
        if (result.isSucceed) {
            // From here on, an empty result shows the empty view instead of the loading view.
            adapter.setEmptyView(getEmptyView())
            adapter.startRefresh()

            val mutableList: MutableList<RoomFollowWrapper> = ArrayList()
            val rooms: List<RoomFollowingC2S.RoomFollowingInfo> = result.data

            for (room in rooms) {
                // Each entry gets type 1, the value the click listener checks before entering a
                // room.
                mutableList.add(RoomFollowWrapper(1, room))
            }

            adapter.loadData(mutableList)
        } else {
            // On failure the error view replaces the slot only when no items are loaded; otherwise
            // the existing items stay.
            if (adapter.data.size == 0) {
                adapter.setEmptyView(getErrorView())
            }
        }

        // Cleared whatever the outcome, closing the window in which onRoomListUpdated replaces
        // viewModel.roomList.
        viewModel.isRefresh.getAndSet(false)
    }

    private fun onFollowListResult(result: DataResult<List<RoomFollowingC2S.RoomFollowingInfo>>) {
        if (result.isSucceed) {
            val mutableList: MutableList<RoomFollowWrapper> = ArrayList()

            for (roomInfo in result.data) {
                mutableList.add(RoomFollowWrapper(1, roomInfo))
            }
            adapter.loadData(mutableList)
        } else {
            adapter.loadDataFail()
        }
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
            // The retry handler is bound only at first inflation; a tap restores the loading view
            // and runs a full refresh.
            errorView?.findViewById<TextView>(R.id.refresh_btn)?.let {
                ViewClickUtils.setOnSingleClick(it) {
                    adapter.setEmptyView(getLoadingView())
                    refreshData()
                }
            }
        }

        return errorView!!
    }

    private fun getLoadingView(): View {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading, null, false)
        }

        return loadingView!!
    }
}
