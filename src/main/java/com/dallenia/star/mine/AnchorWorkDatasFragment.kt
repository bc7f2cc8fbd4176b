/*
 * Shows an anchor's work data for one month of the current year, chosen from a list of months
 * built from twelve localized labels and paged through a BRVAH-style adapter. loadData builds the
 * month list and resets the selection. Arrow clicks, the date dialog and load-more all turn the
 * selection into a "year-MM" key with buildDateKey and pass it to AnchorViewModel. The selected
 * index (flagOne) and the year (flagThree) live as static fields on AnchorViewModel. filteredDates
 * must be filled by loadData before any key is built, because buildDateKey indexes into it.
 */
package com.dallenia.star.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.context.FileProviderUtils
import app.gift.adapter.AnchorWorkAdapter
import app.stat2.StatManager
import app.ui.badge.SpaceItemDecoration
import app.ui.binding.ListBinding
import e.q.i.datedialog.ChooseDateDialog
import app.util.DisplayUtils
import com.dallenia.chatroom.room2.fragment.BaseWorkDataFragment
import com.dallenia.star.R
import com.dallenia.star.mine.state.AnchorViewModel
import com.dallenia.stat.StatEntity
import java.util.Calendar

class AnchorWorkDatasFragment : BaseWorkDataFragment<ListBinding>() {
    /**
     * Scoped to this fragment; lazy, so it is only created on first use, once the fragment can act
     * as a ViewModelStoreOwner.
     */
    private val viewModel: AnchorViewModel by lazy {
        ViewModelProvider(this)[AnchorViewModel::class.java]
    }

    private val adapter = AnchorWorkAdapter()

    /**
     * Holds the twelve month labels newest-first: index 0 is December and index 11 is January.
     */
    private var dates = ArrayList<String>()
    /**
     * The months the user can pick. AnchorViewModel.flagOne indexes this list, and index 0 is the
     * current month.
     */
    private var filteredDates = ArrayList<String>()

    override fun getContentView(bundle: Bundle?): Int = R.layout.fragment_anchor_work_datas

    override fun initView(view: View) {
        super.initView(view)

        // The labels go in January-to-December order. If the fragment is detached, `activity` is
        // null and `it!!` throws.
        arrayOf(
            activity?.getString(R.string.w_jan),
            activity?.getString(R.string.w_feb),
            activity?.getString(R.string.w_mar),
            activity?.getString(R.string.w_apr),
            activity?.getString(R.string.w_may),
            activity?.getString(R.string.w_jun),
            activity?.getString(R.string.w_jul),
            activity?.getString(R.string.w_aug),
            activity?.getString(R.string.w_sep),
            activity?.getString(R.string.w_oct),
            activity?.getString(R.string.w_nov),
            activity?.getString(R.string.w_dec)
        ).forEach { dates.add(it!!) }
        // After reversing, a label's month number is dates.size - index; for example, April sits
        // at index 8, and 12 - 8 = 4.
        dates.reverse()

        bindListeners()
        mBinding.lifecycleOwner = viewLifecycleOwner
        observeData()

        mBinding.mRecyclerView.adapter = adapter
        adapter.setFragmentManager(childFragmentManager)
        mBinding.mRecyclerView.addItemDecoration(SpaceItemDecoration(0, DisplayUtils.dipToPx(0.5f)))
    }

    override fun onRetry() {
    }

    override fun loadData() {
        super.loadData()
        // filter withdrawalDates
        AnchorViewModel.flagThree = Calendar.getInstance().get(Calendar.YEAR)
        val month: Int = Calendar.getInstance().get(Calendar.MONTH)
        // Calendar.MONTH is zero-based, so in May month = 4 and index 12 - 4 - 1 = 7, which is
        // May's slot. That slot is relabelled as the current month.
        dates[dates.size - month - 1] = getString(R.string.withdraw_month)
        // Every year lists its months up to the current one (2022, the first, from March): with none listed the
        // month key below has nothing to read.
        run {
            // Indexes from start onward are the current month and the earlier ones. In 2022 the
            // end is 10, so the range stops at March (index 9).
            val start = dates.size - month - 1
            val end = if (AnchorViewModel.flagThree == 2022) dates.size - 3 + 1 else dates.size

            dates.forEachIndexed { index, date ->
                if (index in start until end) {
                    filteredDates.add(date)
                }
            }

            // Selects the current month, the first entry of filteredDates.
            AnchorViewModel.flagOne = 0
        }
        mBinding.mDivider.findViewById<TextView>(R.id.tvChooseDate).text = getString(R.string.withdraw_month)

        // With only one month, the right arrow keeps the drawable it has at index 0.
        if (filteredDates.size == 1) {
            mBinding.mDivider.findViewById<ImageView>(R.id.ivSwitchRight)
                .setImageDrawable(resources.getDrawable(R.drawable.withdraw_right_again))
        }

        // The key is built after flagOne is reset, so the event reports the current month.
        StatManager.getInstance().trackEvent("anchor_daili_data_show", StatEntity(buildDateKey(), "work_time"))
        reloadWorkData()
    }

    /**
     * Looks up the selected label in dates and turns its position into a month number. For
     * example, April at index 8 gives 4, which becomes "<year>-04". If labels repeat, the last
     * match wins, and if nothing matches the month stays 3. The method throws if filteredDates is
     * empty or flagOne is out of range.
     */
    private fun buildDateKey(): String {
        var month = 3
        dates.forEachIndexed { index, date ->
            if (filteredDates[AnchorViewModel.flagOne] == date) {
                month = dates.size - index
            }
        }

        // Zero-pads single-digit months so the key is always two digits, such as "04" against
        // "11".
        val monthText = if (month < 10) {
            "0$month"
        } else {
            "$month"
        }

        return "${AnchorViewModel.flagThree}-$monthText"
    }

    /**
     * choose date dialog
     */
    fun showDatePicker() {
        ChooseDateDialog.Builder()
            .create(requireActivity(), 0)
            .setDatas(filteredDates)
            .setOnDateSelectedListener(object : ChooseDateDialog.OnDateSelectedListener {
                // The chosen string is not read here. The reload uses whatever
                // AnchorViewModel.flagOne currently holds.
                override fun onDateSelected(date: String) {
                    reloadWorkData()
                }
            }).show()
    }

    private fun observeData() {
        viewModel.anchorWorkData.observe(viewLifecycleOwner) {
            hideLoading()
            val list = it.list
            if (list != null) {
                if (list.isNotEmpty()) {
                    // An empty adapter means this is the first page, so the empty view is set and
                    // a refresh starts before the rows load.
                    if (adapter.data.size == 0) {
                        adapter.setEmptyView(getEmptyView())
                        adapter.startRefresh()
                    }
                    // The second argument is true when the page held at least five rows.
                    adapter.loadData(list, list.size >= 5)
                } else {
                    // An empty first page shows the error view, and an empty later page ends
                    // load-more. A null list only hides the loading indicator.
                    if (adapter.data.size == 0) {
                        adapter.setEmptyView(getErrorView())
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    }
                }
            }
        }

        viewModel.exportFile.observe(viewLifecycleOwner) {
            hideLoading()
            startActivity(FileProviderUtils.getFileIntent(context, it))
        }
    }

    fun exportWorkData() {
        showLoading()
        // Both buildDateKey calls give the same key, because nothing changes the selection between
        // them.
        viewModel.exportWorkData(buildDateKey())

        StatManager.getInstance().trackEvent(
            "anchor_daili_data_export",
            StatEntity(buildDateKey(), "work_time")
        )
    }

    private fun reloadWorkData() {
        // Updates the label, then clears the list and asks for the first page, since no cursor is
        // passed.
        mBinding.mDivider.findViewById<TextView>(R.id.tvChooseDate).text = filteredDates[AnchorViewModel.flagOne]
        showLoading()
        adapter.startRefresh()
        viewModel.loadWorkData(buildDateKey())
    }

    private fun bindListeners() {
        mBinding.mDivider.findViewById<TextView>(R.id.tvChooseDate).setOnClickListener {
            showDatePicker()
        }

        mBinding.mDivider.findViewById<ImageView>(R.id.ivSwitchLeft).setOnClickListener {
            // hide left and show right
            if (AnchorViewModel.flagOne < filteredDates.size - 1) {
                AnchorViewModel.flagOne++
                reloadWorkData()
                if (AnchorViewModel.flagOne == filteredDates.size - 1) {
                    mBinding.mDivider.findViewById<ImageView>(R.id.ivSwitchLeft)
                        .setImageDrawable(resources.getDrawable(R.drawable.withdraw_left_normal))
                }
                mBinding.mDivider.findViewById<ImageView>(R.id.ivSwitchRight)
                    .setImageDrawable(resources.getDrawable(R.drawable.withdraw_right))
            }
        }

        // Sets the starting state: at index 0 there is no newer month to move to.
        mBinding.mDivider.findViewById<ImageView>(R.id.ivSwitchRight)
            .setImageDrawable(resources.getDrawable(R.drawable.withdraw_right_again))
        mBinding.mDivider.findViewById<ImageView>(R.id.ivSwitchRight).setOnClickListener {
            // hide right and show left
            if (AnchorViewModel.flagOne > 0) {
                AnchorViewModel.flagOne--
                reloadWorkData()
                if (AnchorViewModel.flagOne == 0) {
                    mBinding.mDivider.findViewById<ImageView>(R.id.ivSwitchRight)
                        .setImageDrawable(resources.getDrawable(R.drawable.withdraw_right_again))
                }
                mBinding.mDivider.findViewById<ImageView>(R.id.ivSwitchLeft)
                    .setImageDrawable(resources.getDrawable(R.drawable.withdraw_left))
            }
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            val data = viewModel.anchorWorkData.value
            if (data != null) {
                // Uses the cursor from the last response. If no response has arrived yet, nothing
                // is requested.
                viewModel.loadWorkData(buildDateKey(), data.nextFrom)
            }
        }
    }
}
