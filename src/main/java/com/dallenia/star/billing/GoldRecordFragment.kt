/*
 * Shows two paged coin-record lists, one per tab, each fed by its own LiveData in
 * PayRecordViewModel. showPages gives a list its own adapter and appends every non-empty page that
 * arrives. It asks for a further page when the user scrolls down to the bottom, and requests the
 * first page right away. A back tap on the title goes through the binding's BackNavigator handler.
 * PayRecordAdapter formats each PayRecordItem, and DIFF lets submitList keep rows that did not
 * change.
 */
package com.dallenia.star.billing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.RecyclerUtils
import app.context.StatusBarHelper
import app.ui.adapter.LayoutBindingAdapter
import app.ui.binding.GoldRecordBinding
import app.ui.binding.ThreeTextBinding
import app.ui.fragment.BaseFragment
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.billing.request.PayRecordItem
import com.dallenia.star.billing.state.PayRecordViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Coin history (goldCenterHistoryFragment of the payment graph): recharges and spendings of PayRecordViewModel, one list per
 * tab of fragment_record (rv_recharge = summaryList, rv_outcome = recordList); a list asks for its next page at its bottom.
 */
class GoldRecordFragment : BaseFragment() {
    inner class BackNavigator {
        fun navigateBack() {
            findNavController().navigateUp()
        }
    }

    lateinit var mBinding: GoldRecordBinding
    private lateinit var mViewModel: PayRecordViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewModel = getFragmentViewModel(PayRecordViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_record, container, false)
        mBinding = GoldRecordBinding.bind(view)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setHandler(BackNavigator())
        StatusBarHelper.applyStatusBarPadding(mBinding.titleLayout)
        mBinding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                mBinding.handler?.navigateBack()
            }
        })
        // the pager's pages are its two lists, one per tab: the binding sets the pager up (TabLayoutHelper)
        showPages(mBinding.summaryList, mViewModel.payRecordLiveData) { mViewModel.requestPayRecord(it) }
        // Both lists send their first-page request during onCreateView, each with its own adapter
        // and scroll listener.
        showPages(mBinding.recordList, mViewModel.consumeRecordLiveData) { mViewModel.requestConsumeRecord(it) }
        return view
    }

    /** Pages arrive in order, each appended; null (a failed request) and empty pages change nothing. */
    private fun showPages(list: RecyclerView, pages: MutableLiveData<ArrayList<PayRecordItem>?>, request: (Boolean) -> Unit) {
        // A new adapter per call, so the two lists never share rows.
        val adapter = PayRecordAdapter(requireContext())
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // currentList plus the page builds a new list that submitList diffs against the old one.
        // For example, a page of 10 items followed by another 10 shows 20 rows.
        pages.observe(viewLifecycleOwner) { page ->
            if (!page.isNullOrEmpty()) adapter.submitList(adapter.currentList + page)
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 restricts loading to downward scrolls. request(true) fires on every such
                // scroll event while the list is at its bottom, so it can fire several times per
                // page.
                if (dy > 0 && RecyclerUtils.instance.isScrolledToBottom(recyclerView)) request(true)
            }
        })
        // The first request passes false, and the ones from the scroll listener pass true.
        request(false)
    }

    /** item_pay_record: name (tv_name), time (text_extra), coins with their sign (text_left). */
    class PayRecordAdapter(context: Context) : LayoutBindingAdapter<PayRecordItem, ThreeTextBinding>(context, R.layout.item_pay_record, DIFF) {
        override fun onBindItem(binding: ThreeTextBinding?, item: PayRecordItem?, holder: RecyclerView.ViewHolder) {
            // A row with a missing binding or item keeps whatever it showed before.
            if (binding == null || item == null) return
            binding.secondText.text = item.name
            // item.time is read as epoch milliseconds and formatted in the device's time zone,
            // with the clock time before the day and Locale.US digits.
            binding.thirdText.text = SimpleDateFormat("HH:mm yyyy-MM-dd", Locale.US).format(Date(item.time))
            // Gains and zero get a plus sign, so 50 shows as +50 and 0 as +0. Losses keep their
            // own minus, so -20 shows as -20.
            binding.firstText.text = if (item.goldCoins >= 0) "+${item.goldCoins}" else item.goldCoins.toString()
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<PayRecordItem>() {
            // Rows are matched by itemId and redrawn only when the whole item differs by equals.
            override fun areItemsTheSame(oldItem: PayRecordItem, newItem: PayRecordItem) = oldItem.itemId == newItem.itemId
            override fun areContentsTheSame(oldItem: PayRecordItem, newItem: PayRecordItem) = oldItem == newItem
        }
    }
}
