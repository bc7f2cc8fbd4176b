/*
 * Shows the all-time ranking for a room, or for a user when the room id is 0, inside a revenue
 * sheet. The view model's totalRank LiveData passes each result to onDataLoaded, which puts the
 * first entry in a header, loads the rest as rows and chooses between the loading, empty and error
 * views. A refresh starts from pull-to-refresh, the error view's retry button, the first loadData
 * or a delayed post after resume. Row taps and the header's search click both end in
 * notifyUserClick, which builds a UserInfo for the listener.
 */
package com.dallenia.chatroom.room2.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.databinding.RankTotalBinding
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

class RankTotalFragment : BaseBindingFragment<RankTotalBinding>() {

    private val adapter = RankListAdapter()
    private var emptyView: View? = null
    private var errorView: View? = null
    private var loadingView: View? = null
    private var rankListener: RevenueBottomSheet.RankListener? = null
    /**
     * Set from the "room_id" argument in initView, where 0 also changes the title text.
     */
    private var roomId: Long = 0
    private val viewModel: RankViewModel by viewModels()
    /**
     * The user id of the current header entry, which the search click reports; it stays empty
     * until a list with at least one item is bound.
     */
    private var searchUserId: String = ""

    /**
     * Read on first use and set to -1 when the "user_id" argument is missing; newInstance always
     * stores it.
     */
    private val targetUserId by lazy {
        arguments?.getLong("user_id", -1) ?: -1L
    }

    /**
     * A null list means the load failed, while an empty list is a valid result with no entries.
     */
    private fun onDataLoaded(list: ArrayList<RankItem>?) {
        mBinding.refreshLayout.isRefreshing = false
        if (list != null) {
            adapter.setEmptyView(getEmptyView())
            adapter.startRefresh()
            val temp: ArrayList<RankTodayWrapper> = ArrayList<RankTodayWrapper>()
            // Index 0 fills the header and every later item becomes a type-1 row, so 5 results
            // give a header and 4 rows.
            for (i in 0 until list.size) {
                if (i == 0) {
                    bindTopItem(list[i])
                } else {
                    temp.add(RankTodayWrapper(1, list[i]))
                }
            }
            adapter.loadData(temp)
            // An empty result hides clContainer and leaves the adapter with no rows, so its empty
            // view shows.
            if (list.size == 0) {
                mBinding.clContainer.visibility = View.GONE
            } else {
                mBinding.clContainer.visibility = View.VISIBLE
            }
        } else if (adapter.data.size == 0) {
            adapter.setEmptyView(getErrorView())
        }
        // Reset after every result, whether it succeeded or failed.
        viewModel.requesting.getAndSet(false)
    }


    private fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // An index outside the data gives null, and only type-1 rows that have a rank item reach
        // the listener.
        val wrapper = adapter.getItemOrNull(i)
        if (wrapper != null && wrapper.type == 1) {
            val rank = wrapper.rankItem
            if (rank != null) {
                notifyUserClick(rank.userId)
            }
        }
    }

    private fun onRefreshRequested() {
        // Stops a load-more that is still running before the list is reloaded.
        if (adapter.loadMoreModule.isLoading)
            adapter.loadMoreModule.loadMoreEnd(true)
        refresh()
    }

    private fun getEmptyView(): View {
        // Inflated once without a parent and reused after that.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null, false)
        }
        return emptyView!!
    }

    private fun getErrorView(): View {
        if (errorView == null) {
            errorView = LayoutInflater.from(mActivity).inflate(R.layout.layout_error, null, false)
            // The retry handler swaps in the loading view and asks again, and it is attached only
            // when the error view is first built.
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
        if(loadingView == null){
            loadingView = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading,null,false)
        }
        return loadingView!!
    }


    private fun notifyUserClick(userId: String) {
        try {
            // toLong throws on a non-numeric id, and the empty catch below means no listener call
            // for it.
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
        // Returns early when the login value is empty, so no request is sent and no result comes
        // back.
        if (TextUtils.isEmpty(AppViewModel.accessor.isLoggedIn())) {
            return
        }
        adapter.startRefresh()
        // Sends both the room id and the target user id, which is -1 if the argument was absent.
        viewModel.requestRankTotal(roomId,targetUserId)
    }

    /**
     * Returns the fragment so it can be chained right after newInstance.
     */
    fun setRankListener(rankListener: RevenueBottomSheet.RankListener?): RankTotalFragment {
        this.rankListener = rankListener
        return this
    }

    private fun bindTopItem(item: RankItem) {
        mBinding.sdvAvatar.setImageURI(item.avatar)
        mBinding.tvScore.text = item.nickname
        mBinding.levelView.setRank(item.level)
        mBinding.tvName.text = item.coins.toString()
        searchUserId = item.userId
    }

    override fun getContentView(bundle: Bundle?): Int {
        return R.layout.fragment_rank_total
    }

    override fun initView(view: View?) {
        super.initView(view)
        mBinding.setRankItem(SearchClickHandler())
        roomId = arguments?.getLong("room_id") ?: 0L
        // A room id of 0, which is also the value used when the argument is absent, replaces the
        // rank title with another string resource.
        if (roomId == 0L) {
            mBinding.tvRank.setText(R.string.voiceroom_set_workdata_hint_4)
        }
        mBinding.rvRank.setAdapter(adapter)

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed.
        viewModel.totalRank.observe(viewLifecycleOwner) { list: ArrayList<RankItem>? -> onDataLoaded(list) }

    }

    override fun loadData() {
        super.loadData()
        adapter.setEmptyView(getLoadingView())
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // No refresh until the base class marks the first load as done, so the first resume does
        // not repeat loadData's request.
        if (!isInitData) {
            return
        }
        scheduleRefresh()
    }

    /**
     * Set as a binding variable through setRankItem so the layout's search action can report the
     * header entry's user.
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
        // Pull-to-refresh runs through onRefreshRequested, which first ends any load-more.
        mBinding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
    }

    companion object {

        /**
         * Stores both ids under the keys that initView and targetUserId read back.
         */
        fun newInstance(roomId:Long,userId:Long):RankTotalFragment{
            return RankTotalFragment().apply {
                arguments = Bundle().apply {
                    putLong("room_id",roomId)
                    putLong("user_id",userId)
                }
            }
        }
    }

    private fun scheduleRefresh() {
        // Reloads after 1000 ms, and each resume posts another delayed refresh on mHandler.
        mHandler.postDelayed({ refresh() }, 1000L)
    }
}
