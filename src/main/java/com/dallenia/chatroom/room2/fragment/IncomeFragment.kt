/*
 * Shows a room's income as totals at the top and a list made of a month header row followed by
 * that month's entries. An initial load, a swipe refresh, the error view's retry button, and every
 * resume after the first all call `requestRefresh`, which sets `viewModel.requesting` and asks for
 * the room's income with an empty month. Results come back through the two LiveData observed in
 * `initView`. Load more resends the last month received in `currentMonth`, so no page can be
 * requested until some data has arrived.
 */
package com.dallenia.chatroom.room2.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.data.AppViewModel
import com.dallenia.chatroom.R
import com.dallenia.chatroom.home.model.IncomeRemoteData
import com.dallenia.chatroom.home.model.IncomeTitleItem
import com.dallenia.chatroom.home.model.IncomeWrapper
import com.dallenia.chatroom.viewModel.RankViewModel

import app.databinding.RoomSwipeListBinding
import app.room.AmountFormatter
import app.room.recent.IncomeListAdapter
import app.chatroom.mic.base.BaseBindingFragment
import app.locale.LocaleManager
import app.util.ViewClickUtils

class IncomeFragment: BaseBindingFragment<RoomSwipeListBinding>() {

    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null
    private val adapter: IncomeListAdapter = IncomeListAdapter()
    private val viewModel by viewModels<RankViewModel>()
    private var roomId: Long = 0
    private var currentMonth: String = ""

    /**
     * Handles a full-refresh result and always stops the swipe spinner and clears `requesting`. A
     * null result shows the error view only when the list is empty; otherwise the rows already
     * shown stay.
     */
    private val handleIncomeData = Observer<IncomeRemoteData?> {
        mBinding.refreshLayout.isRefreshing = false
        if (it != null) {
            mBinding.firstText.text = it.totalCoins.toString()
            // In an Arabic locale the dollar sign follows the formatted amount; in any other
            // locale it precedes it.
            mBinding.secondText.text =
                if (LocaleManager.isArabic(getContext())) AmountFormatter.INSTANCE.formatAmount(it.totalAmount) + "$" else "$" + AmountFormatter.INSTANCE.formatAmount(it.totalAmount)
            // `loadMore` sends this stored month as its request key.
            currentMonth = it.currentMonth
            // Swaps the loading view from `loadData` for the empty layout, so a result with no
            // entries shows "empty" rather than a spinner.
            adapter.setEmptyView(getEmptyView())
            adapter.startRefresh()
            // type 1: month header row, type 2: income entry row
            val list: MutableList<IncomeWrapper> = ArrayList<IncomeWrapper>()
            val title = IncomeTitleItem(it.currentMonth, it.totalMonthCoins, it.totalMonthAmount)
            list.add(IncomeWrapper(1, title))
            val incomeItems = it.list
            if (incomeItems != null) {
                for (i in incomeItems.indices) {
                    list.add(IncomeWrapper(2, incomeItems[i]))
                }
            }
            adapter.loadData(list)
        } else if (adapter.data.size == 0) {
            adapter.setEmptyView(getErrorView())
        }
        viewModel.requesting.getAndSet(false)
    }

    /**
     * Handles a month page. The header and entries are built only when the entry list is
     * non-empty. Otherwise `loadData` gets an empty list with false and `currentMonth` stays
     * unchanged, so a later load more asks for the same month again.
     */
    private val handleIncomeList = Observer<IncomeRemoteData?> {
        if (it != null) {
            val incomeItems = it.list
            if (!incomeItems.isNullOrEmpty()) {
                currentMonth = it.currentMonth
                val list: MutableList<IncomeWrapper> = ArrayList<IncomeWrapper>()
                val title = IncomeTitleItem(it.currentMonth, it.totalMonthCoins, it.totalMonthAmount)
                list.add(IncomeWrapper(1, title))
                val incomeItems = it.list
                if (incomeItems != null) {
                    for (i in incomeItems.indices) {
                        list.add(IncomeWrapper(2, incomeItems[i]))
                    }
                }
                adapter.loadData(list)
                return@Observer
            }
        }
        adapter.loadData(ArrayList(), false)
    }

    companion object {
        private const val ARG_ROOM_ID = "room_id"
        /**
         * The room id travels in the arguments bundle so it is still there when the fragment is
         * recreated. `initView` reads it.
         */
        fun create(roomId: Long): IncomeFragment {
            val cacheData = Bundle()
            cacheData.putLong(ARG_ROOM_ID, roomId)
            val fragment = IncomeFragment()
            fragment.arguments = cacheData
            return fragment
        }
    }

    override fun getContentView(bundle: Bundle?): Int {
        return R.layout.fragment_income
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Falls back to 0 when the argument is missing.
        roomId = arguments?.getLong(ARG_ROOM_ID) ?: 0
        mBinding.recyclerList.adapter = adapter
        // Bound to the view lifecycle, so callbacks stop once the view is destroyed.
        viewModel.income.observe(viewLifecycleOwner, handleIncomeData)
        viewModel.monthlyIncome.observe(viewLifecycleOwner, handleIncomeList)
    }

    override fun setListener() {
        super.setListener()
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(adapter, view, position)
        }
        mBinding.refreshLayout?.setOnRefreshListener { onRefresh() }
        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = this.adapter.getItemOrNull(position)
        item?.getType()
    }


    private fun onRefresh() {
        // Ends a load-more that is still running before the full refresh starts.
        if (adapter.loadMoreModule.isLoading) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
        requestRefresh()
    }

    private fun onLoadMore() {
        loadMore()
    }

    override fun loadData() {
        super.loadData()
        // The loading layout acts as the adapter's empty view until the first result replaces it.
        adapter.setEmptyView(getLoadingView())
        requestRefresh()

    }

    override fun onResume() {
        super.onResume()
        // Skips the resume that happens before initial data is loaded. Later resumes refresh after
        // a 1000 ms delay.
        if (!isInitData) {
            return
        }
        delayedRefresh()

    }

    private fun delayedRefresh() {
        mHandler.postDelayed({ requestRefresh() }, 1000)
    }

    private fun loadMore() {
        // An empty string from `isLoggedIn` means no request is made.
        if (TextUtils.isEmpty(AppViewModel.accessor.isLoggedIn())) {
            return
        }
        // Stays empty until a result has set the month, so load more does nothing before then.
        if (!TextUtils.isEmpty(currentMonth)) {
            viewModel.requestIncome(roomId, currentMonth)
        }
    }

    private fun requestRefresh() {
        // Set here and cleared only in `handleIncomeData`.
        viewModel.requesting.getAndSet(true)
        refresh()
    }

    private fun refresh() {
        if (TextUtils.isEmpty(AppViewModel.accessor.isLoggedIn())) {
            return
        }
        adapter.startRefresh()
        // The empty month string sets this request apart from `loadMore`, which passes
        // `currentMonth`.
        viewModel.requestIncome(roomId, "")
    }

    /**
     * Inflated at most once and reused across later calls, like the loading and error views.
     */
    private fun getEmptyView(): View {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null, false);
        }
        return emptyView!!
    }

    private fun getLoadingView(): View {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading, null, false);
        }
        return loadingView!!
    }

    private fun getErrorView(): View {
        if (errorView == null) {
            errorView = LayoutInflater.from(mActivity).inflate(R.layout.layout_error, null, false);
            // The retry button is wired only when the view is first inflated. It shows the loading
            // view and starts a new refresh.
            val refreshBtn = errorView?.findViewById<TextView>(R.id.refresh_btn)
            refreshBtn?.let {
                ViewClickUtils.setOnSingleClick(it) {
                    adapter.setEmptyView(getLoadingView())
                    requestRefresh()
                }
            }
        }
        return errorView!!
    }
}
