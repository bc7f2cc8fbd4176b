/*
 * Shows a weekly ranking for the user id passed as an argument: the first entry fills a top header
 * and the rest go into a list adapter. Data comes from RankViewModel.weekRank, which initView
 * observes. loadData, onResume, swipe-to-refresh and the error view's retry button all call
 * refresh, which flags the view model as requesting and asks it for the week rank.
 * onRankListLoaded clears that flag and switches the adapter among loading, empty and error views.
 * Taps on the header or a list row become a User.UserInfo handed to the listener set through
 * setRankListener.
 */
package com.dallenia.chatroom.room2.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.RankWeekBinding
import app.room.recent.RankListAdapter
import app.chatroom.mic.base.BaseBindingFragment
import app.util.setOnSingleClick
import com.zalrivo.model.pb.User
import com.common.data.AppViewModel
import com.dallenia.chatroom.R
import com.dallenia.chatroom.home.model.RankItem
import com.dallenia.chatroom.home.model.RankTodayWrapper
import com.dallenia.chatroom.room2.view.RevenueBottomSheet
import com.dallenia.chatroom.viewModel.RankViewModel
import java.util.ArrayList

class RankWeekFragment : BaseBindingFragment<RankWeekBinding>() {
    companion object {
        /**
         * Stores the id under "user_id"; argUserId reads it back and falls back to -1 when no
         * arguments are set.
         */
        fun newInstance(userId: Long): RankWeekFragment {
            val fragment = RankWeekFragment()
            val arg = Bundle()
            arg.putLong("user_id", userId)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * The loading, empty and error views are each inflated once on first use and cached here, so
     * the adapter can switch between them repeatedly without inflating again.
     */
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null

    private val mAdapter = RankListAdapter()
    private val viewModel: RankViewModel by viewModels()

    /**
     * Holds the header user's id, set by bindTopItem. It stays empty until a non-empty ranking
     * arrives, and UserClickHandler ignores clicks while it is empty.
     */
    private var selectedUserId: String = ""

    private var rankListener: RevenueBottomSheet.RankListener? = null

    private val argUserId: Long by lazy { arguments?.getLong("user_id", -1L) ?: -1L }

    override fun initView(contentView: View) {
        super.initView(contentView)

        mBinding.setCallback(UserClickHandler())

        mBinding.rankList.adapter = mAdapter
        observeRankList()
    }

    override fun loadData() {
        super.loadData()
        mAdapter.setEmptyView(getLoadingView())
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Skips resumes that come before the initial data has loaded; later resumes reload the
        // ranking after a one-second delay posted on mHandler.
        if (!isInitData) return
        scheduleRefresh()
    }

    override fun setListener() {
        super.setListener()
        mAdapter.setOnItemClickListener { _, _, position -> onItemClick(position) }
        mBinding.refreshLayout.setOnRefreshListener { onSwipeRefresh() }
    }

    override fun getContentView(savedInstanceState: Bundle?) = R.layout.fragment_rank_week

    private fun getLoadingView() = loadingView ?: let {
        LayoutInflater.from(mActivity).inflate(R.layout.layout_loading, null, false).also { loadingView = it }
    }

    private fun getEmptyView() = emptyView ?: let {
        LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null, false).also { emptyView = it }
    }

    private fun getErrorView() = errorView ?: let {
        LayoutInflater.from(mActivity).inflate(R.layout.layout_error, null, false)
            .also {
                errorView = it
                // The retry button puts the loading view back before requesting again, so the list
                // shows progress instead of the error while the reload runs.
                it?.findViewById<TextView>(R.id.refresh_btn)
                    ?.setOnSingleClick {
                        mAdapter.setEmptyView(getLoadingView())
                        refresh()
                    }
            }
    }

    private fun observeRankList() {
        viewModel.weekRank.observe(
            viewLifecycleOwner,
            Observer { onRankListLoaded(it) }
        )
    }

    private fun scheduleRefresh() {
        mHandler.postDelayed(
            { refresh() },
            1000
        )
    }

    private fun refresh() {
        // Marks the view model as requesting; onRankListLoaded sets it back to false after every
        // result, whether null or not.
        viewModel.requesting.getAndSet(true)
        requestRank()
    }

    private fun requestRank() {
        // When the login value is empty, no request is sent, so the loading view stays up and the
        // requesting flag stays set.
        if (TextUtils.isEmpty(AppViewModel.accessor.isLoggedIn())) return
        mAdapter.startRefresh()
        viewModel.requestRankWeek(0L, argUserId)
    }

    private fun onItemClick(position: Int) {
        val entity = mAdapter.getItemOrNull(position)
        // Only rows wrapped with type 1 notify the listener; onRankListLoaded gives that type to
        // every list row.
        if (entity?.type == 1) {
            entity.rankItem?.let { notifyUserClick(it.userId) }
        }
    }

    fun setRankListener(rankListener: RevenueBottomSheet.RankListener?): RankWeekFragment {
        this.rankListener = rankListener
        return this
    }

    private fun bindTopItem(item: RankItem) {
        mBinding.avatar.setImageURI(item.avatar)
        mBinding.secondRankText.text = item.nickname
        mBinding.scoreText.setRank(item.level)
        mBinding.firstRankText.text = item.coins.toString()
        mBinding.firstRankText.visibility = View.VISIBLE
        selectedUserId = item.userId
        mBinding.crownIcon.visibility = View.VISIBLE
        mBinding.topOneIcon.visibility = View.VISIBLE
    }

    /**
     * A null list is treated as a failure: the error view appears only when the adapter has no
     * rows yet, and otherwise the old rows stay. With three ranks, rank 0 fills the header and
     * ranks 1 and 2 become two list rows. With zero ranks the list is empty, the empty view shows
     * and the header is hidden.
     */
    private fun onRankListLoaded(ranks: ArrayList<RankItem>?) {
        mBinding.refreshLayout.isRefreshing = false
        if (null != ranks) {
            mAdapter.setEmptyView(getEmptyView())
            mAdapter.startRefresh()
            val items: MutableList<RankTodayWrapper> = ArrayList()
            var size = ranks.size
            if (size > 0) {
                // 第一名显示在顶部，其余进入列表
                for (i in 0 until size) {
                    if (i == 0) {
                        bindTopItem(ranks[i])
                    } else {
                        items.add(RankTodayWrapper(1, ranks[i]))
                    }
                }
            }
            mAdapter.loadData(items)
            if (ranks.size == 0) {
                mBinding.topLayout.visibility = View.GONE
            } else {
                mBinding.topLayout.visibility = View.VISIBLE
            }
        } else if (mAdapter.data.size == 0) {
            mAdapter.setEmptyView(getErrorView())
        }
        viewModel.requesting.getAndSet(false)
    }

    inner class UserClickHandler {
        fun onClick() {
            if (!TextUtils.isEmpty(selectedUserId)) {
                notifyUserClick(selectedUserId)
            }
        }
    }

    private fun notifyUserClick(userId: String) {
        try {
            // If userId is not a number, toLong throws, and the click is dropped without calling
            // the listener.
            val imId = if ("formal" == "dev") "test_$userId" else "ludo_$userId"
            val userInfo = User.UserInfo.newBuilder().setImId(imId).setUid(userId.toLong()).build()
            rankListener?.onUserClick(userInfo)
        } catch (ignored: NumberFormatException) {
        }
    }

    private fun onSwipeRefresh() {
        // Closes load-more on the adapter before reloading, so paging does not continue during the
        // refresh.
        if (mAdapter.loadMoreModule.isEnableLoadMore) {
            mAdapter.loadMoreModule.loadMoreEnd(true)
        }
        refresh()
    }
}
