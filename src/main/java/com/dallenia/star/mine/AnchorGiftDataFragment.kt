/*
 * Shows a paged list of gift data between a start date and an end date, with an optional filter by
 * anchor. Both dates come from the platform DatePickerDialog and are shown in tvDateStart and
 * tvDateEnd. Those two text views are the source of the range for paging, export and the filter.
 * minDate and maxDate mirror the two dates as yyyyMMdd integers, and the picker uses them to keep
 * the start no later than the end. selectedAnchor holds the filter, and AnchorViewModel's LiveData
 * delivers pages, the anchor list and export files to observers set up in initView.
 */
package com.dallenia.star.mine

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.chatroom.room2.bean.AnchorBean
import com.dallenia.chatroom.room2.fragment.BaseWorkDataFragment
import com.dallenia.star.R
import com.dallenia.star.mine.state.AnchorViewModel
import com.dallenia.stat.StatEntity
import app.ui.binding.ListWithHeaderBinding
import app.gift.adapter.AnchorGroupAdapter
import app.gift.adapter.AnchorListAdapter
import app.ui.badge.SpaceItemDecoration
import app.util.DisplayUtils
import app.locale.LocaleManager
import app.context.FileProviderUtils
import app.stat2.StatManager
import java.util.Calendar
import java.util.Date

/**
 * 礼物数据
 */
class AnchorGiftDataFragment : BaseWorkDataFragment<ListWithHeaderBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(
            AnchorViewModel::class.java
        )
    }

    private val dataAdapter = AnchorGroupAdapter()

    /**
     * Null means all anchors; load more sends its uid, or "" when it is null.
     */
    private var selectedAnchor: AnchorBean? = null

    /**
     * These hold dates as yyyyMMdd numbers, so month 3, day 7 becomes the year's digits followed
     * by 0307. Zero-padding keeps the width fixed, which makes numeric comparison match date
     * order.
     */
    private var minDate = 0
    private var maxDate = 0

    override fun getContentView(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_anchor_gift_data
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        mBinding.setLifecycleOwner(viewLifecycleOwner)

        observeViewModel()

        setupListeners()

        mBinding.recyclerView.apply {
            adapter = dataAdapter
            addItemDecoration(
                SpaceItemDecoration(
                    0,
                    DisplayUtils.dipToPx(20f)
                )
            )
            dataAdapter.setFragmentManager(childFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()

        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val monthOfYear = calendar[Calendar.MONTH] + 1
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        val month = if (monthOfYear < 10) "0$monthOfYear" else "$monthOfYear"
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"

        val startDate = "$year-$month-01"
        val endDate = "$year-$month-$day"
        // Starts the bounds at the first of the month and today, matching the text views set just
        // below.
        minDate = (year.toString() + month + "01").toInt()
        maxDate = (year.toString() + month + day).toInt()

        mBinding.tvDateStart.text = startDate
        mBinding.tvDateEnd.text = endDate

        showLoading()
        dataAdapter.startRefresh()
        viewModel.loadGiftData(startDate, endDate)
        StatManager.trackEvent(
            "anchor_daili_data_show",
            StatEntity("$startDate-$endDate", "gift_data")
        )
    }

    private fun setupListeners() {
        mBinding.tvDateStart.setOnClickListener { showDatePicker(mBinding.tvDateStart, true) }

        mBinding.tvDateEnd.setOnClickListener {
            showDatePicker(
                mBinding.tvDateEnd,
                false
            )
        }
        // Fetches the anchor list on every tap; the popup opens from the anchorList observer, not
        // here.
        mBinding.tvAnchor.setOnClickListener {
            showLoading()
            viewModel.loadAnchorList()
        }

        dataAdapter.loadMoreModule.apply {
            // The next page reuses the displayed dates, the nextFrom cursor from the latest
            // giftData and the current anchor uid. Nothing happens before the first page arrives.
            setOnLoadMoreListener {
                viewModel.giftData.value?.let {
                    viewModel.loadGiftData(
                        mBinding.tvDateStart.text.toString(),
                        mBinding.tvDateEnd.text.toString(),
                        nextFrom = it.nextFrom,
                        uid = selectedAnchor?.uid ?: ""
                    )
                }
            }
        }
    }

    /**
     * Only the two displayed dates are passed to the export request.
     */
    fun exportData() {
        showLoading()
        viewModel.exportGiftData(mBinding.tvDateStart.text.toString(), mBinding.tvDateEnd.text.toString())
        StatManager.trackEvent(
            "anchor_daili_data_export",
            StatEntity("${mBinding.tvDateStart.text}-${mBinding.tvDateEnd.text}", "gift_data")
        )
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Same paging rules as the game list: at least 5 rows means more may follow. An empty
            // page shows the error view only if the list is empty, and otherwise ends load more.
            giftData.observe(viewLifecycleOwner) {
                hideLoading()
                it.list?.let { data ->
                    if (data.isNotEmpty()) {
                        if (dataAdapter.data.size == 0) {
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

            // Copying into a new ArrayList keeps showAnchorPopup's index-0 insert off the list
            // held by the LiveData.
            anchorList.observe(viewLifecycleOwner) {
                hideLoading()
                showAnchorPopup(ArrayList(it))
            }

            exportFile.observe(viewLifecycleOwner) { file ->
                hideLoading()
                startActivity(FileProviderUtils.getFileIntent(context, file))
            }
        }
    }

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based month; the time of day stays as
     * the current time.
     */
    private fun createDate(year: Int, month: Int, date: Int): Date {
        val calendar = Calendar.getInstance()
        calendar[year, month - 1] = date
        return calendar.time
    }

    /**
     * The picker opens at today. A start later than maxDate or an end earlier than minDate is
     * dropped silently, with no reload. For example, with maxDate ending in 0315, picking a start
     * ending in 0320 is ignored. An accepted pick updates its bound, its text and its tint, then
     * reloads from both text views.
     */
    private fun showDatePicker(view: TextView, isMinDate: Boolean) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val date = calendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DatePickerTheme,
            { _, year, month, dayOfMonth ->
                val month1 = month + 1
                // The picker's month is 0-based, so 1 is added before padding.
                val monthNow = if (month + 1 < 10) "0$month1" else "$month1"
                val dayNow = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"

                if (isMinDate) {
                    if ("$year$monthNow$dayNow".toInt() > maxDate) {
                        return@DatePickerDialog
                    }
                } else {
                    if ("$year$monthNow$dayNow".toInt() < minDate) {
                        return@DatePickerDialog
                    }
                }

                if (isMinDate) {
                    minDate = "$year$monthNow$dayNow".toInt()
                } else {
                    maxDate = "$year$monthNow$dayNow".toInt()
                }

                view.text = "$year-$monthNow-$dayNow"
                val drawable = resources.getDrawable(R.drawable.icon_calendar_cyan)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                view.setCompoundDrawables(drawable, null, null, null)
                view.setTextColor(resources.getColor(R.color.color_2FCFE4))

                showLoading()
                dataAdapter.startRefresh()
                viewModel.loadGiftData(mBinding.tvDateStart.text.toString(), mBinding.tvDateEnd.text.toString(), selectedAnchor?.uid ?: "")
            },
            year,
            month,
            date
        )

        // Selection is limited to dates between the fixed earliest date from createDate and now.
        datePickerDialog.datePicker.maxDate = Date().time

        createDate(2022, 3, 1)?.run {
            datePickerDialog.datePicker.minDate = time
        }
        datePickerDialog.show()
        // The buttons are tinted after show() because an AlertDialog's buttons are only available
        // once it has been shown.
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.color_2FCFE4))
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.color_2FCFE4))
    }

    /**
     * Drops a list under tvAnchor, aligned to END in Arabic and to START otherwise. A blank
     * AnchorBean at position 0 stands for all anchors: tapping it clears selectedAnchor and
     * reloads without a uid. Any other position filters by that anchor's uid and shows the uid as
     * the label.
     */
    private fun showAnchorPopup(anchorData: ArrayList<AnchorBean>) {

        val window =
            PopupWindow(LayoutInflater.from(requireActivity()).inflate(R.layout.popup_anchor, null))
        window.isOutsideTouchable = true
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (LocaleManager.isArabic(requireContext())) {
            window.showAsDropDown(mBinding.tvAnchor, 0, 0, Gravity.END)
        } else {
            window.showAsDropDown(mBinding.tvAnchor, 0, 0, Gravity.START)
        }

        window.contentView.findViewById<RecyclerView>(R.id.popup_anchor_list).apply {
            val pAdapter = AnchorListAdapter()

            anchorData.add(0, AnchorBean("", "", ""))
            pAdapter.setList(anchorData)
            pAdapter.setOnItemClickListener { _, _, position ->
                dataAdapter.startRefresh()
                if (position == 0) {
                    viewModel.loadGiftData(
                        mBinding.tvDateStart.text.toString(),
                        mBinding.tvDateEnd.text.toString()
                    )
                    mBinding.tvAnchor.text = getString(R.string.gift_all_anchor)
                    selectedAnchor = null
                } else {
                    viewModel.loadGiftData(
                        mBinding.tvDateStart.text.toString(),
                        mBinding.tvDateEnd.text.toString(),
                        uid = anchorData[position].uid
                    )
                    mBinding.tvAnchor.text = anchorData[position].uid
                    selectedAnchor = anchorData[position]
                }
                window.dismiss()
            }
            adapter = pAdapter
        }
    }

    override fun onRetry() {
    }
}
