/*
 * Shows a paged list of game revenue for one date range, with the range picked from a list of
 * weeks for a year. On loadData it asks for the first page covering the first of the current month
 * through today, and also asks for that year's weeks. The week list feeds both the left and right
 * arrow buttons and the week picker dialog. The arrows step through the weeks using the shared
 * index AnchorViewModel.flagTwo, which initView resets to 0. Each chosen range is kept in
 * currentStart and currentEnd, which load-more paging and export read back. Results come back
 * through the view model's LiveData observers, and an EventBus year event reloads the week list.
 */
package com.dallenia.star.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dallenia.chatroom.room2.fragment.BaseWorkDataFragment
import com.dallenia.star.R
import com.dallenia.star.mine.bean.WeeksByYearBean
import com.dallenia.star.mine.state.AnchorViewModel
import com.dallenia.stat.StatEntity
import app.ui.binding.RecyclerPanelBinding
import app.gift.adapter.GiftGiverAdapter
import app.core.main.anchor.event.AnchorEventMessage
import e.q.i.datedialog.ChooseDateDialog
import app.stat2.StatManager
import app.context.FileProviderUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * 小游戏数据
 */
class AnchorGameDataFragment : BaseWorkDataFragment<RecyclerPanelBinding>() {

    /**
     * The first weeksByYear emission only sets the picker label; later emissions also rebuild
     * dateRanges and push them into the dialog if one exists.
     */
    private var loaded = false
    private var dateDialog: ChooseDateDialog? = null
    private val viewModel by lazy {
        ViewModelProvider(this).get(
            AnchorViewModel::class.java
        )
    }

    private val dataAdapter = GiftGiverAdapter()
    /**
     * Each entry is "start,finish", the same format onDateSelected splits on the comma.
     */
    private var dateRanges = ArrayList<String>()
    /**
     * The range on display; load more and exportData read it, so every range change must go
     * through loadData or applyDateRange.
     */
    private var currentStart = ""
    private var currentEnd = ""

    override fun getContentView(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_anchor_game_data
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        EventBus.getDefault().register(this)
        // The arrows treat index 0 as the end that the right arrow stops at, so the right arrow
        // begins greyed (set in setupListeners).
        AnchorViewModel.flagTwo = 0

        setupListeners()
        observeViewModel()

        dataAdapter.apply {
            mBinding.recyclerView.adapter = this
            setFragmentManager(childFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()

        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val monthOfYear = calendar[Calendar.MONTH] + 1
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]

        // Zero-pads to two digits so the strings stay yyyy-MM-dd; month 3 and day 7 give "-03-01"
        // as start and "-03-07" as end.
        val month = if (monthOfYear < 10) "0$monthOfYear" else "$monthOfYear"
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"

        val startDate = "$year-$month-01"
        val endDate = "$year-$month-$day"
        currentStart = startDate
        currentEnd = endDate

        // The event label joins both dates with a hyphen, for example "Y-03-01-Y-03-07".
        StatManager.trackEvent(
            "anchor_daili_data_show",
            StatEntity("$startDate-$endDate", "game_revenue")
        )

        // Clears the adapter before the request so the first page replaces old rows instead of
        // appending.
        dataAdapter.startRefresh()
        viewModel.loadGameData(startDate, endDate)

        showLoading()
        viewModel.loadWeeksByYear(Calendar.getInstance().get(Calendar.YEAR).toString())
    }

    /**
     * A year from AnchorEventMessage reloads only the week list; since loaded is already true by
     * then, the observer refreshes the dialog's ranges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AnchorEventMessage) {
        showLoading()
        viewModel.loadWeeksByYear(event.year.toString())
    }

    private fun setupListeners() {
        mBinding.dateSwitch.apply {
            findViewById<TextView>(R.id.tvChooseDate).setOnClickListener { showDatePicker() }
            findViewById<ImageView>(R.id.ivSwitchRight).apply {
                setImageDrawable(
                    resources.getDrawable(
                        R.drawable.icon_right_grey
                    )
                )
            }
            // The left arrow moves the index toward the end of the week list. The pre-increment in
            // the first argument means both start and finish read the new index. With 3 weeks at
            // index 0, one tap goes to 1 and colours the right arrow orange, and a second tap goes
            // to 2 and greys the left arrow.
            findViewById<ImageView>(R.id.ivSwitchLeft).setOnClickListener {
                viewModel.weeksByYear.value?.let {
                    if (AnchorViewModel.flagTwo < it.size - 1) {
                        applyDateRange(
                            it[++AnchorViewModel.flagTwo].startTime.toString(),
                            it[AnchorViewModel.flagTwo].finishTime.toString()
                        )
                        if (AnchorViewModel.flagTwo == it.size - 1) {
                            findViewById<ImageView>(R.id.ivSwitchLeft).apply {
                                setImageDrawable(
                                    resources.getDrawable(
                                        R.drawable.icon_left_grey
                                    )
                                )
                            }
                        } else {
                            findViewById<ImageView>(R.id.ivSwitchRight).apply {
                                setImageDrawable(
                                    resources.getDrawable(
                                        R.drawable.icon_right_orange
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // The right arrow moves the index back toward 0 and loads that week.
            findViewById<ImageView>(R.id.ivSwitchRight).setOnClickListener {
                if (AnchorViewModel.flagTwo > 0) {
                    AnchorViewModel.flagTwo--
                    viewModel.weeksByYear.value?.let {
                        applyDateRange(
                            it[AnchorViewModel.flagTwo].startTime.toString(),
                            it[AnchorViewModel.flagTwo].finishTime.toString()
                        )
                    }

                    if (AnchorViewModel.flagTwo == 0) {
                        findViewById<ImageView>(R.id.ivSwitchRight).apply {
                            setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.icon_right_grey
                                )
                            )
                        }
                        // At index 0 this puts back the generic label, replacing the "MM-dd -
                        // MM-dd" text that applyDateRange just set.
                        findViewById<TextView>(R.id.tvChooseDate).text =
                            getString(R.string.gift_choose_one_week)
                    } else {
                        findViewById<ImageView>(R.id.ivSwitchLeft).apply {
                            setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.icon_left_orange
                                )
                            )
                        }
                    }
                }
            }
        }

        // Next page for the range on display, using the nextFrom cursor from the last response.
        // Nothing happens until both the week list and one page have arrived.
        dataAdapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                viewModel.weeksByYear.value?.let { weeksByYearBeans ->
                    viewModel.gameWorkData.value?.let {
                        viewModel.loadGameData(
                            currentStart,
                            currentEnd, it.nextFrom
                        )
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {

            // Loading is hidden here because loadData and onEventMainThread show it before
            // requesting weeks.
            weeksByYear.observe(viewLifecycleOwner) {

                hideLoading()

                if (!loaded) {
                    loaded = true
                    mBinding.dateSwitch.findViewById<TextView>(R.id.tvChooseDate).text =
                        getString(R.string.gift_choose_one_week)
                } else {
                    dateRanges.clear()
                    weeksByYear.value?.let {
                        for (data: WeeksByYearBean in it) {
                            dateRanges.add("${data.startTime},${data.finishTime}")
                        }
                    }

                    dateDialog?.setDatas(dateRanges)
                }
            }

            // A non-empty page reports more data when it holds at least 5 rows: 5 rows keeps
            // paging open, 4 ends it. An empty page shows the error view only when nothing is
            // listed yet; otherwise it ends load more. A null list changes nothing but the loading
            // state.
            gameWorkData.observe(viewLifecycleOwner) {

                hideLoading()

                it.list?.let { data ->
                    if (data.isNotEmpty()) {
                        if (dataAdapter.data.size == 0 ) {
                            dataAdapter.setEmptyView(getEmptyView())
                            dataAdapter.startRefresh()
                        }
                        dataAdapter.loadData(data, data.size >= 5)
                    } else {
                        if (dataAdapter.data.size == 0) {
                            dataAdapter.setEmptyView(getErrorView())
                        } else {
                            dataAdapter.loadMoreModule.loadMoreEnd(true)
                        }
                    }
                }
            }

            // Opens the exported file with an intent built by FileProviderUtils.
            exportFile.observe(viewLifecycleOwner) { file ->
                hideLoading()
                startActivity(FileProviderUtils.getFileIntent(context, file))
            }
        }
    }

    /**
     * substring(5) drops the leading "yyyy-", so "Y-03-04" shows as "03-04"; this expects dates in
     * that format.
     */
    private fun applyDateRange(startDate: String, endDate: String) {
        mBinding.dateSwitch.findViewById<TextView>(R.id.tvChooseDate).text =
            "${startDate.substring(5)} - ${endDate.substring(5)}"
        currentStart = startDate
        currentEnd = endDate
        showLoading()
        dataAdapter.startRefresh()
        viewModel.loadGameData(startDate, endDate)
    }

    /**
     * Rebuilds the ranges from the current week list and creates a new dialog on every call; the
     * result is stored so the weeksByYear observer can update it.
     */
    fun showDatePicker() {
        dateRanges.clear()

        viewModel.weeksByYear.value?.let {
            for (data: WeeksByYearBean in it) {
                dateRanges.add("${data.startTime},${data.finishTime}")
            }
        }

        dateDialog = ChooseDateDialog.Builder().create(requireContext(), 1)
            .setDatas(dateRanges)
            .setOnDateSelectedListener(object : ChooseDateDialog.OnDateSelectedListener {
                override fun onDateSelected(date: String) {
                    // Only a selection that splits into exactly two parts is applied; anything
                    // else is ignored.
                    val dates = date.split(",")
                    if (dates.size == 2) {
                        applyDateRange(dates[0], dates[1])
                    }
                }
            })
        dateDialog?.show()
    }

    /**
     * Exports the range on display. It does nothing until the week list has loaded.
     */
    fun exportData() {
        viewModel.weeksByYear.value?.let {
            showLoading()
            viewModel.exportGameData(
                currentStart,
                currentEnd
            )
            StatManager.trackEvent(
                "anchor_daili_data_export",
                StatEntity("$currentStart-$currentEnd", "game_revenue")
            )
        }
    }

    override fun onRetry() {
    }
}
