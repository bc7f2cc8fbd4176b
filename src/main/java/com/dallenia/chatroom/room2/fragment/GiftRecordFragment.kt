/*
 * Lists gift records for a streamer, paged by a page number plus the id of a recent record. The
 * first page is requested with only `pageIndex` and `streamerId`. Load-more sends `pageIndex`,
 * `lastId` and `uid`. `onRecordsLoaded` moves `pageIndex` to the server's current page plus one
 * and takes `lastId` from the first record. A tap on a row's user area builds a `UserInfo`
 * carrying only that uid and passes it to the listener set by `setRankListener`.
 */
package com.dallenia.chatroom.room2.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.zalrivo.model.pb.User
import com.chad.library.adapter.base.BaseQuickAdapter
import app.chatroom.gift.adapter.GiftRecordAdapter
import app.databinding.RefreshListBinding
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room2.bean.GiftRecordItem
import com.dallenia.chatroom.room2.bean.GiftRecordRemoteData
import com.dallenia.chatroom.room2.view.RevenueBottomSheet
import com.dallenia.chatroom.viewModel.GiftDataViewModel

class GiftRecordFragment : BaseWorkDataFragment<RefreshListBinding>() {
   companion object {
      fun newInstance(uid: Long): GiftRecordFragment {
         val arg = Bundle()
         arg.putLong("user_id", uid)
         return GiftRecordFragment().apply {
            arguments = arg
         }
      }
   }

   /**
    * Holds the id of the first record of the latest non-empty page and stays 0 until one arrives.
    * `onRetry` does not reset it.
    */
   private var lastId: Long = 0
   /**
    * Stays null until `setRankListener` is called; while null, user taps do nothing.
    */
   private var rankListener: RevenueBottomSheet.RankListener? = null
   private val uid: Long by lazy {
      arguments?.getLong("user_id", -1) ?: -1
   }

   private val viewModel: GiftDataViewModel by viewModels()
   private val adapter: GiftRecordAdapter by lazy { GiftRecordAdapter() }

   /**
    * The next page to request, counting from 1; `onRetry` resets it to 1.
    */
   private var pageIndex: Int = 1


   override fun getContentView(savedInstanceState: Bundle?): Int {
      return R.layout.fragment_gift_record
   }

   override fun initView(view: View?) {
      super.initView(view)
      mBinding.recyclerView.adapter = adapter
      viewModel.giftRecord.observe(viewLifecycleOwner) { onRecordsLoaded(it) }
      mBinding.refreshLayout.setOnRefreshListener { onRefresh() }
      adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
      // Registers the `ll_user` view so taps on it reach `onItemChildClick`.
      adapter.addChildClickViewIds(R.id.ll_user)
      adapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
   }

   override fun loadData() {
      if (adapter.itemCount == 0) {
         adapter.setEmptyView(getLoadingView())
      }
      // the first page is requested with the view model's default last id
      viewModel.requestGiftRecordList(pageIndex, streamerId = uid)
   }

   override fun onRetry() {
      pageIndex = 1
      adapter.startRefresh()
      loadData()
   }

   private fun onRecordsLoaded(data: GiftRecordRemoteData?) {
      // For example, current = 2 gives 3. If `data` or `current` is null, the value is kept.
      pageIndex = data?.current?.plus(1) ?: pageIndex
      mBinding.refreshLayout.isRefreshing = false
      // Any non-null list, even an empty one, is handled here.
      data?.list?.let {
         if (it.isNotEmpty()) {
            // If the first record has a null id, the previous `lastId` is kept.
            lastId = it.first().id ?: lastId
         }
         if (adapter.data.size == 0) {
            adapter.setEmptyView(getEmptyView())
            adapter.startRefresh()
         }
         // The flag is true from 25 records up: 25 gives true, 24 gives false.
         adapter.loadData(it, it.size >= 25)
         // `let` is inline, so this returns from `onRecordsLoaded` and the elvis branch below is
         // skipped.
         return
      } ?: kotlin.run {
         if (adapter.data.size == 0) {
            adapter.setEmptyView(getErrorView())
         } else {
            adapter.loadMoreModule.loadMoreEnd(true)
         }
      }
   }

   private fun onRefresh() {
      if (adapter.loadMoreModule.isLoading) {
         adapter.loadMoreModule.loadMoreEnd(true)
      }
      onRetry()
   }

   private fun onLoadMore() {
      viewModel.requestGiftRecordList(pageIndex, lastId, uid)
   }

   private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
      if (view.id == R.id.ll_user) {
         // Casts the tapped item to `GiftRecordItem`, and the built user holds only the uid.
         val user = User.UserInfo.newBuilder()
            .setUid((this.adapter.getItem(position) as GiftRecordItem).userId)
            .build()
         rankListener?.onUserClick(user)
      }
   }

   /**
    * Returns the fragment so the call can be chained after `newInstance`.
    */
   fun setRankListener(listener: RevenueBottomSheet.RankListener?): GiftRecordFragment {
      rankListener = listener
      return this
   }
}
