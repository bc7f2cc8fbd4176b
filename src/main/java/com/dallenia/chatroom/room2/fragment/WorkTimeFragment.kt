/*
 * Shows a user's work-time history in a paged list. initView attaches the adapter and observes two
 * view model streams: workTimeList for the first page and moreWorkTimeList for later pages. Each
 * loaded page records the month of its first item, and load-more asks for the next page by passing
 * that month with the user id. Swipe refresh and onRetry both reload the first page.
 */
package com.dallenia.chatroom.room2.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.FragmentWorkTimeBaseBinding
import app.chatroom.gift.adapter.WorkTimeHistoryAdapter
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room2.bean.WorkTimeWrapper
import com.dallenia.chatroom.viewModel.WorkTimeViewModel

class WorkTimeFragment : BaseWorkDataFragment<FragmentWorkTimeBaseBinding>() {
    companion object {
        fun newInstance(userId: Long): WorkTimeFragment {
            val fragment = WorkTimeFragment()
            val arg = Bundle()
            arg.putLong("user_id", userId)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Falls back to -1 when the fragment was created without arguments.
     */
    private val argUserId: Long by lazy { arguments?.getLong("user_id", -1L) ?: -1L }
    private val viewModel: WorkTimeViewModel by viewModels()
    private val mAdapter: WorkTimeHistoryAdapter by lazy { WorkTimeHistoryAdapter() }

    /**
     * Month of the first item in the latest page. It is empty until a page with a month arrives,
     * and onLoadMore sends it as the paging key.
     */
    private var month: String = ""

    override fun loadData() {
        // The loading view is shown only when the list is empty, so a reload over existing rows
        // keeps them visible.
        if (mAdapter.itemCount == 0) {
            mAdapter.setEmptyView(getLoadingView())
        }
        viewModel.requestWorkTimeData(argUserId)
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = mAdapter
        viewModel.workTimeList.observe(
            viewLifecycleOwner,
            { list -> onHistoryLoaded(list) }
        )
        viewModel.moreWorkTimeList.observe(
            viewLifecycleOwner,
            { list -> onMoreHistoryLoaded(list) }
        )
        mBinding.refreshLayout.setOnRefreshListener { onSwipeRefresh() }
        mAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
    }

    override fun onRetry() {
        mAdapter.startRefresh()
        viewModel.requestWorkTimeData(argUserId)
    }

    override fun getContentView(savedInstanceState: Bundle?) = R.layout.fragment_work_time

    private fun onHistoryLoaded(list: List<WorkTimeWrapper>?) {
        mBinding.refreshLayout.isRefreshing = false
        // A null or empty first page shows the error view when nothing is listed yet; otherwise it
        // only stops load-more and keeps the rows already shown.
        if (null == list || list.isEmpty()) {
            if (mAdapter.data.size == 0) {
                mAdapter.setEmptyView(getErrorView())
            } else {
                mAdapter.loadMoreModule.loadMoreEnd(true)
            }
        } else {
            markMonth(list)
            if (mAdapter.data.size == 0) {
                mAdapter.setEmptyView(getEmptyView())
                mAdapter.startRefresh()
            }
            // The second argument is true only for pages longer than 15 items: a page of 16 passes
            // true, and a page of 15 passes false.
            mAdapter.loadData(list, list.size > 15)
        }
    }

    private fun onMoreHistoryLoaded(list: List<WorkTimeWrapper>?) {
        // A null or empty extra page ends paging.
        if (null == list || list.isEmpty()) {
            mAdapter.loadMoreModule.loadMoreEnd(true)
            return
        }
        markMonth(list)
        mAdapter.loadData(list, true)
    }

    private fun markMonth(list: List<WorkTimeWrapper>) {
        // If the first item has no historyItem or no month, the month becomes empty, and the next
        // load-more sends an empty month.
        this.month = list.first().historyItem?.month ?: ""
    }

    private fun onSwipeRefresh() {
        // Closes load-more before reloading the first page through onRetry.
        if (mAdapter.loadMoreModule.isEnableLoadMore) {
            mAdapter.loadMoreModule.loadMoreEnd(true)
        }
        onRetry()
    }

    private fun onLoadMore() {
        viewModel.requestWorkTimeDataMore(month, argUserId)
    }
}
