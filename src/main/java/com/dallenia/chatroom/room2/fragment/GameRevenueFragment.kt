/*
 * Shows a user's game revenue as a pull-to-refresh list that pages further on scroll.
 * `newInstance` stores the uid in the arguments. `initView` connects the adapter, two view-model
 * streams, the refresh gesture and load-more. The first page is requested with the uid alone and
 * arrives at `onHistoryLoaded`. Later pages are requested with `yearMonth`, which is taken from
 * the first item of the newest page, and arrive at `onLatestLoaded`. A refresh ends any running
 * load-more, then asks for the first page again.
 */
package com.dallenia.chatroom.room2.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.chatroom.gift.adapter.GameRevenueAdapter
import app.databinding.RecyclerRefreshBinding
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room2.bean.GameRevenueWrapper
import com.dallenia.chatroom.viewModel.GameRevenueViewModel

class GameRevenueFragment : BaseWorkDataFragment<RecyclerRefreshBinding>() {
   companion object {
      fun newInstance(uid: Long): GameRevenueFragment {
         val arg = Bundle()
         arg.putLong("user_id", uid)
         return GameRevenueFragment().apply {
            arguments = arg
         }
      }
   }

   /**
    * Falls back to -1 when there are no arguments or no "user_id" entry; being lazy, it is read on
    * first use.
    */
   private val uid: Long by lazy {
      arguments?.getLong("user_id", -1) ?: -1
   }

   private val viewModel: GameRevenueViewModel by viewModels()
   private val adapter: GameRevenueAdapter by lazy { GameRevenueAdapter() }

   /**
    * This is the load-more cursor: the `yearStr` of the first item of the latest non-empty page,
    * or "" if that item has no `historyItem`.
    */
   private var yearMonth: String = ""

   override fun getContentView(savedInstanceState: Bundle?): Int {
      return R.layout.fragment_game_revenue
   }

   override fun initView(view: View?) {
      super.initView(view)
      mBinding.recyclerView.adapter = adapter
      // First-page results go to `onHistoryLoaded`; load-more results go to `onLatestLoaded`.
      viewModel.getRevenueData().observe(viewLifecycleOwner) { onHistoryLoaded(it) }
      viewModel.getMoreRevenueData().observe(viewLifecycleOwner) { onLatestLoaded(it) }
      mBinding.refreshLayout.setOnRefreshListener { onRefresh() }
      adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
   }

   override fun loadData() {
      // The loading view appears only when nothing is listed, so a refresh keeps existing rows on
      // screen.
      if (adapter.itemCount == 0) {
         adapter.setEmptyView(getLoadingView())
      }
      viewModel.requestGameRevenueData(uid)
   }

   override fun onRetry() {
      adapter.startRefresh()
      // The first-page request takes no cursor, so `yearMonth` is left as is; the next page
      // received overwrites it.
      viewModel.requestGameRevenueData(uid)
   }

   private fun onHistoryLoaded(list: List<GameRevenueWrapper>?) {
      mBinding.refreshLayout.isRefreshing = false
      // For a null or empty result: if nothing is listed, show the empty view; otherwise mark
      // load-more as ended.
      if (list.isNullOrEmpty()) {
         if (adapter.data.size == 0) {
            adapter.setEmptyView(getEmptyView())
         } else {
            adapter.loadMoreModule.loadMoreEnd(true)
         }
         return
      }
      yearMonth = list.first().historyItem?.yearStr ?: ""
      if (adapter.data.size == 0) {
         adapter.setEmptyView(getEmptyView())
         adapter.startRefresh()
      }
      // The flag is true only above 15 items: 16 items gives true, 15 gives false.
      adapter.loadData(list, list.size > 15)
   }

   private fun onLatestLoaded(list: List<GameRevenueWrapper>?) {
      if (list.isNullOrEmpty()) {
         adapter.loadMoreModule.loadMoreEnd(true)
         return
      }
      yearMonth = list.first().historyItem?.yearStr ?: ""
      // The flag here is true for any non-empty page; only an empty or null page ends load-more.
      adapter.loadData(list, true)
   }


   private fun onRefresh() {
      // An unfinished load-more is ended before the refresh restarts from the first page.
      if (adapter.loadMoreModule.isLoading) {
         adapter.loadMoreModule.loadMoreEnd(true)
      }
      onRetry()
   }

   private fun onLoadMore() {
      viewModel.requestGameRevenueDataMore(yearMonth, uid)
   }
}
