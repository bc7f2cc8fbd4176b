/*
 * Shows the signed-in user's recently visited rooms in a list with pull-to-refresh. A refresh sets
 * the view model's isRefresh flag, observes its room list and requests the recent rooms for the
 * user id in a single call, with no paging. Each returned RoomInfo is wrapped as a type-1
 * RoomRecentWrapper and passed to the adapter. Loading, empty and error views are inflated once
 * and swapped into the adapter's empty slot as results arrive. Resuming after isInitData is set,
 * and float-room events while the view exists, trigger a refresh one second later.
 */
package com.dallenia.chatroom.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.zalrivo.model.pb.Room
import com.common.data.AppViewModel
import com.dallenia.chatroom.R
import com.dallenia.chatroom.home.model.RoomRecentWrapper
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.stat.StatEntity

import app.databinding.RoomListLayoutBinding
import app.room.FloatRoomManager
import app.room.recent.RoomRecentAdapter
import app.chatroom.mic.base.BaseBindingFragment
import app.router.AppRouter
import app.util.Logger
import app.util.RoomStatusUtils
import app.util.ViewClickUtils
import app.ui.badge.SpaceItemDecoration
import app.context.DensityUtils
import app.stat2.StatManager

class RecentListFragment : BaseBindingFragment<RoomListLayoutBinding>() {

    private val viewModel: RoomListViewModel by viewModels()
    private var emptyView: View? = null
    private var errorView: View? = null
    private var loadingView: View? = null

    private val adapter = RoomRecentAdapter()
    /**
     * Kept in a field so onDestroyView can remove the same instance that setListener adds.
     */
    private val floatRoomListener = FloatRoomManager.RoomInfoListener { scheduleRefresh() }

    companion object {}

    override fun getContentView(savedInstanceState: Bundle?) = R.layout.fragment_room_recent_list

    override fun initView(view: View?) {
        super.initView(view)

        mBinding.roomList.adapter = adapter

        mBinding.roomList.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dpToPx(2.5f)))
    }

    override fun loadData() {
        super.loadData()
        // Shows the loading view until the first response swaps in the empty or error view.
        adapter.setEmptyView(getLoadingView())
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        // Before isInitData is set, resuming schedules nothing.
        if (!isInitData) {
            return
        }
        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        // Every trigger posts a separate runnable, so bursts of events within 1000 ms each cause
        // their own refresh.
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
                    // A null room info makes the click a no-op.
                    data.getRoomInfo()?.let {
                        StatManager
                            .trackEvent("voicelist_room_click", StatEntity().apply {
                                setLabel(it.roomId.toString())
                                setRefer("recent")
                                // Unlike the follow list, this click event also records the room's
                                // play type name.
                                setExtra5(RoomStatusUtils.getPlayTypeName(it.playType))
                            })
                        AppRouter.enterRoomBySource(it.roomId.toString(), EnterRoomSource.ROOM_LIST)
                    }
                }
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            // Ends a pending load-more before refetching, so the two never run together from this
            // handler.
            if (adapter.loadMoreModule.isLoading) {
                adapter.loadMoreModule.loadMoreEnd(true)
            }
            refreshData()
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMoreEnd()
        }

        FloatRoomManager.getInstance().addListener(floatRoomListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the float-room listener so no refresh is scheduled after the view is destroyed.
        FloatRoomManager.getInstance().listeners.remove(floatRoomListener)
    }

    private fun onLoadMoreEnd() {
        // The recent list is fetched in a single request, so there is nothing more to load.
    }

    private fun refreshData() {
        // The logged user id may be empty, in which case the fetch below returns without a
        // request.
        Logger.logDefault("RecentListFragment refresh..." + AppViewModel.userId)
        // While this flag is true, onRoomListUpdated replaces viewModel.roomList; onRefreshResult
        // resets it.
        viewModel.isRefresh.getAndSet(true)
        observeRoomList()
        fetchRecentRooms()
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
            // Updates arriving outside a refresh are dropped.
            if (viewModel.isRefresh.get()) {
                viewModel.roomList.clear()
                viewModel.roomList.addAll(roomList)
            }
        }
    }

    private fun fetchRecentRooms() {
        AppViewModel.apply {
            // An empty user id skips the request, so onRefreshResult never runs and any current
            // spinner state is left as it is.
            if (TextUtils.isEmpty(userId)) {
                return
            }

            adapter.startRefresh()
            // Only the user id is sent; no offset or limit is passed from here.
            viewModel.fetchRecentRooms(userId.toLong()).observe(this@RecentListFragment) { result ->
                onRefreshResult(result)
            }
        }
    }

    private fun onRefreshResult(result: DataResult<List<Room.RoomInfo>>) {
        // Stops the pull-to-refresh spinner whether or not the request succeeded.
        mBinding.refreshLayout.isRefreshing = false
        if (result.isSucceed) {
            adapter.setEmptyView(getEmptyView())
            adapter.startRefresh()

            val mutableList: MutableList<RoomRecentWrapper> = ArrayList()
            val rooms: List<Room.RoomInfo> = result.data

            for (room in rooms) {
                // Type 1 is the value the click listener requires before entering a room.
                mutableList.add(RoomRecentWrapper(1, room))
            }
            adapter.loadData(mutableList)
        } else {
            // The error view is shown only when the list is empty, so a failed refresh keeps the
            // previously loaded rooms.
            if (adapter.data.size == 0) {
                adapter.setEmptyView(getErrorView())
            }
        }

        // Reset on both paths, ending the period in which room list updates overwrite
        // viewModel.roomList.
        viewModel.isRefresh.getAndSet(false)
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
            // The retry handler is bound once, at first inflation; a tap shows the loading view
            // again and refreshes.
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
