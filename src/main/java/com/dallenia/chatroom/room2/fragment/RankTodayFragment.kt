/*
 * Shows one room's ranking for today inside a revenue sheet, with the first entry in a header and
 * the rest in a list. The view model's todayRank LiveData feeds each result into onDataLoaded,
 * which splits the list and switches between the loading, empty and error views. A refresh can
 * come from pull-to-refresh, the error view's retry button, the first loadData or a delayed post
 * on resume. Taps on a row or on the header go through notifyUserClick to the listener set with
 * setRankListener.
 */
package com.dallenia.chatroom.room2.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.databinding.RankTodayBinding
import app.room.recent.RankListAdapter
import app.chatroom.mic.base.BaseBindingFragment
import app.util.setOnSingleClick
import com.zalrivo.model.pb.User
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.data.AppViewModel
import com.dallenia.chatroom.R
import com.dallenia.chatroom.home.model.RankItem
import com.dallenia.chatroom.home.model.RankTodayWrapper
import com.dallenia.chatroom.room2.view.RevenueBottomSheet
import com.dallenia.chatroom.viewModel.RankViewModel

class RankTodayFragment : BaseBindingFragment<RankTodayBinding>() {
    private val adapter = RankListAdapter()
    private var emptyView: View? = null
    private var errorView: View? = null
    private var loadingView: View? = null
    private var rankListener: RevenueBottomSheet.RankListener? = null
    /**
     * Read from the "room_id" argument in initView and passed to every today-rank request.
     */
    private var roomId: Long = 0L
    private val viewModel: RankViewModel by viewModels()
    /**
     * Holds the user id of the header entry once a list has been bound; the search click does
     * nothing while it is empty.
     */
    private var searchUserId: String = ""

    /**
     * A null list counts as a failed load, while an empty list is a successful load with nothing
     * to show.
     */
    private fun onDataLoaded(list: ArrayList<RankItem>?) {
        mBinding.refreshLayout.isRefreshing = false
        if (list != null) {
            adapter.setEmptyView(getEmptyView())
            adapter.startRefresh()
            val temp: ArrayList<RankTodayWrapper> = ArrayList<RankTodayWrapper>()
            // The first entry goes to the header and the others become type-1 rows, so a list of 3
            // items gives a header plus 2 rows.
            for (i in 0 until list.size) {
                if (i == 0) {
                    bindTopItem(list[i])
                } else {
                    temp.add(RankTodayWrapper(1, list[i]))
                }
            }
            adapter.loadData(temp)
            // With an empty list the whole root layout is hidden and the adapter is left with no
            // rows, so its empty view is shown.
            if (list.size == 0) {
                mBinding.rootLayout.visibility = View.GONE
            } else {
                mBinding.rootLayout.visibility = View.VISIBLE
            }
        } else if (adapter.data.size == 0) {
            adapter.setEmptyView(getErrorView())
        }
        // Cleared on every result, whether it succeeded or failed.
        viewModel.requesting.getAndSet(false)
    }

    private fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // getItemOrNull returns null for an index outside the data, and only type-1 rows that have
        // a rank item go on to the listener.
        val wrapper = adapter.getItemOrNull(i)
        if (wrapper != null && wrapper.type == 1) {
            val rank = wrapper.rankItem
            if (rank != null) {
                notifyUserClick(rank.userId)
            }
        }
    }

    private fun onRefreshRequested() {
        // Ends a load-more that is still running so it does not finish on top of the new list.
        if (adapter.loadMoreModule.isLoading) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
        refresh()
    }

    private fun getEmptyView(): View {
        // Inflated once with no parent and then reused each time the adapter needs an empty view.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null, false)
        }
        return emptyView!!
    }

    private fun getErrorView(): View {
        if (errorView == null) {
            errorView = LayoutInflater.from(mActivity).inflate(R.layout.layout_error, null, false)
            // The retry button shows the loading view and starts a new request, and it is wired
            // only once, when the error view is first created.
            errorView?.findViewById<TextView>(R.id.refresh_btn)?.let { btn ->
                btn.setOnSingleClick {
                    adapter.setEmptyView(getLoadingView())
                    refresh()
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

    private fun notifyUserClick(userId: String) {
        try {
            // A user id that is not numeric throws here, and the catch below drops it, so the
            // listener is not called.
            val uid = userId.toLong()
            // "test_" prefix only when the environment is "dev"
            val im = if ("formal" == "dev") "test_$userId" else "ludo_$userId"
            val user: User.UserInfo = User.UserInfo.newBuilder().setImId(im).setUid(uid).build()
            rankListener?.onUserClick(user)
        } catch (_: NumberFormatException) {
        }
    }

    private fun refresh() {
        viewModel.requesting.getAndSet(true)
        requestRankList()
    }

    private fun requestRankList() {
        // The request is skipped when the login value is empty, so no result arrives and the
        // loading state stays as it was.
        if (TextUtils.isEmpty(AppViewModel.accessor.isLoggedIn())) {
            return
        }
        adapter.startRefresh()
        viewModel.requestRankToday(roomId)
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setRankListener(rankListener: RevenueBottomSheet.RankListener?): RankTodayFragment {
        this.rankListener = rankListener
        return this
    }

    private fun bindTopItem(item: RankItem) {
        mBinding.avatar.setImageURI(item.avatar)
        mBinding.valueText.text = item.nickname
        mBinding.levelText.setRank(item.level)
        mBinding.nameText.text = item.coins.toString()
        searchUserId = item.userId
    }

    override fun getContentView(bundle: Bundle?): Int {
        return R.layout.fragment_rank_today
    }

    override fun initView(view: View?) {
        super.initView(view)
        mBinding.setRankListener(SearchClickHandler())
        // Falls back to 0 when no arguments were set.
        roomId = arguments?.getLong("room_id") ?: 0L
        mBinding.rankList.setAdapter(adapter)

        // Bound to viewLifecycleOwner, so results stop arriving once the fragment's view is
        // destroyed.
        viewModel.todayRank.observe(viewLifecycleOwner) { list: ArrayList<RankItem>? -> onDataLoaded(list) }
    }

    override fun loadData() {
        super.loadData()
        adapter.setEmptyView(getLoadingView())
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh until the base class reports that data has been loaded once, so the
        // first resume does not request the list twice.
        if (!isInitData) {
            return
        }
        scheduleRefresh()
    }

    /**
     * Set as a binding variable in initView so the layout can call onSearchClick, which reports
     * the header entry's user.
     */
    inner class SearchClickHandler {

        fun onSearchClick() {
            if (!TextUtils.isEmpty(searchUserId)) {
                notifyUserClick(searchUserId)
            }
        }
    }

    override fun setListener() {
        super.setListener()
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            onItemClick(
                baseQuickAdapter,
                view,
                i
            )
        }
        // A pull-to-refresh goes through onRefreshRequested, which ends any load-more first.
        mBinding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
    }

    companion object {

        /**
         * Stores the room id under "room_id", the key that initView reads back.
         */
        fun newInstance(roomId: Long): RankTodayFragment {
            return RankTodayFragment().apply {
                arguments = Bundle().apply {
                    putLong("room_id", roomId)
                }
            }
        }
    }

    private fun scheduleRefresh() {
        // Waits 1000 ms before reloading, and each resume posts one more delayed refresh on
        // mHandler.
        mHandler.postDelayed({ refresh() }, 1000L)
    }
}
