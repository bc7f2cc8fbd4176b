/*
 * Shows a user's gift data as a refreshable list paged by a year-month cursor. The first page and
 * every later page use the same call, `requestGiftDataList(yearMonth, uid)`; an empty `yearMonth`
 * asks for the start. All results come back through `giftDataList` to `onHistoryLoaded`. That
 * method stores the first item's `yearMonth` as the cursor for the next request.
 */
package com.dallenia.chatroom.room2.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.chatroom.gift.adapter.GiftDataAdapter
import app.databinding.RefreshRecyclerBinding
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room2.bean.GiftDataItem
import com.dallenia.chatroom.viewModel.GiftDataViewModel

class GiftDataFragment : BaseWorkDataFragment<RefreshRecyclerBinding>() {
   companion object {
      fun newInstance(uid: Long): GiftDataFragment {
         val arg = Bundle()
         arg.putLong("user_id", uid)
         return GiftDataFragment().apply {
            arguments = arg
         }
      }
   }

   private val uid: Long by lazy {
      arguments?.getLong("user_id", -1) ?: -1
   }

   private val viewModel: GiftDataViewModel by viewModels()
   private val adapter: GiftDataAdapter by lazy { GiftDataAdapter() }

   /**
    * This is the paging cursor; "" means start from the first page, and `onRetry` resets it to
    * that.
    */
   private var yearMonth: String = ""


   override fun getContentView(savedInstanceState: Bundle?): Int {
      return R.layout.fragment_gift_data
   }

   override fun initView(view: View?) {
      super.initView(view)
      mBinding.recyclerView.adapter = adapter
      viewModel.giftDataList.observe(viewLifecycleOwner) { onHistoryLoaded(it) }
      mBinding.refreshLayout.setOnRefreshListener { onRefresh() }
      adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
   }

   override fun loadData() {
      if (adapter.itemCount == 0) {
         adapter.setEmptyView(getLoadingView())
      }
      // Because the current cursor is sent, calling `loadData` after a page has arrived asks for
      // the page that follows it.
      viewModel.requestGiftDataList(yearMonth, uid)
   }

   override fun onRetry() {
      // Cleared before `loadData` so the refresh restarts from the first page and does not
      // continue paging.
      yearMonth = ""
      adapter.startRefresh()
      loadData()
   }

   private fun onHistoryLoaded(list: List<GiftDataItem>?) {
      mBinding.refreshLayout.isRefreshing = false
      if (list.isNullOrEmpty()) {
         if (adapter.data.size == 0) {
            // Unlike an empty list with data, a null or empty first result shows the error view.
            adapter.setEmptyView(getErrorView())
         } else {
            adapter.loadMoreModule.loadMoreEnd(true)
         }
         return
      }
      yearMonth = list.first().yearMonth
      if (adapter.data.size == 0) {
         adapter.setEmptyView(getEmptyView())
         adapter.startRefresh()
      }
      // The flag is true from 5 items up: 5 gives true, 4 gives false.
      adapter.loadData(list, list.size >= 5)
   }

   private fun onRefresh() {
      if (adapter.loadMoreModule.isLoading) {
         adapter.loadMoreModule.loadMoreEnd(true)
      }
      onRetry()
   }

   private fun onLoadMore() {
      viewModel.requestGiftDataList(yearMonth, uid)
   }
}
