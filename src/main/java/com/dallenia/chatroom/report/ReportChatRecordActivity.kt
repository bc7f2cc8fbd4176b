/*
 * Shows chat records passed in through the intent as a checkable list and hands the checked ones
 * back to the caller. onCreate reads the ReportChatRecordBean extra, wraps each content entry in a
 * ReportChatRecordItemBean, and shows either the list or the empty state. Each tap toggles one
 * item's isCheck and then calls refreshSelection, which rebuilds selectedList and sets the toolbar
 * button state. The right toolbar button returns selectedList with RESULT_OK and closes the
 * screen.
 */
package com.dallenia.chatroom.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.databinding.ToolBarRecyclerBinding
import app.base.core.feedback.DecorationUtils
import e.q.a.feedback.ReportRepository
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.base.BaseCompatActivity
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener

@Route(path = "/chatroom/ReportChatRecordActivity")
class ReportChatRecordActivity : BaseCompatActivity() {
    private lateinit var loadingManager: LoadingAndRetryManager
    private lateinit var binding: ToolBarRecyclerBinding
    private val viewModel by viewModels<ReportRepository>()
    private val adapter = ReportChatRecordAdapter()

    /**
     * Rebuilt by refreshSelection; onCreate calls that before any click can happen, so
     * submitSelection never reads it uninitialized.
     */
    private lateinit var selectedList: List<ReportChatRecordItemBean>

    private val reportFrom by lazy {
        intent?.getIntExtra("report_from", 0) ?: 0
    }

    /**
     * A missing extra, or one of another type, gives an empty bean whose null contentList leads to
     * the empty state.
     */
    private val recordBean by lazy {
        intent?.getSerializableExtra("report_chat_record") as? ReportChatRecordBean
            ?: ReportChatRecordBean()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_chat_record)
        binding.lifecycleOwner = this
        binding.toolBar.setOnClickRightListener(::onRightClick)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DecorationUtils.create(applicationContext, 0xFFD8D8D8.toInt(), 0)
        )
        adapter.setOnItemClickListener(::onItemClick)

        loadingManager = LoadingAndRetryManager.generate(
            binding.recyclerView,
            LoadingStateListener()
        )
        // Runs before the adapter gets data, so selectedList starts empty and the submit button
        // starts disabled.
        refreshSelection()
        loadingManager.showLoading()
        val list = recordBean.contentList
        if (list.isNullOrEmpty()) {
            loadingManager.showEmpty()
        } else {
            // Wrapping gives each raw message a place to hold its own check flag.
            val beanList = list.map {
                ReportChatRecordItemBean(content = it)
            }
            adapter.setList(beanList)
            loadingManager.showContent()
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Goes through the typed field rather than the wildcard parameter, so the item comes back
        // as a ReportChatRecordItemBean.
        val item = this.adapter.getItem(position)
        item.isCheck = !item.isCheck
        // Replacing the item at its position redraws that row, so convert updates the check icon.
        this.adapter.setData(position, item)
        refreshSelection()
    }

    // The right toolbar button is only enabled while at least one record is selected
    private fun refreshSelection() {
        selectedList = adapter.data.filter { it.isCheck }
        if (selectedList.isEmpty()) {
            binding.toolBar.getmRight().let {
                it.isEnabled = false
                it.alpha = 0.6f
            }
        } else {
            binding.toolBar.getmRight().let {
                it.isEnabled = true
                it.alpha = 1f
            }
        }
    }

    private fun onRightClick(view: View) {
        submitSelection()
    }

    private fun submitSelection() {
        val data = Intent().also {
            // The checked items go back under the key report_chat_record_result, in list order.
            it.putExtra("report_chat_record_result", selectedList as ArrayList<ReportChatRecordItemBean>)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    class LoadingStateListener :
        OnLoadingAndRetryListener() {

        override fun setRetryEvent(view: View?) {
        }

        override fun setEmptyEvent(view: View?) {
            super.setEmptyEvent(view)
            // In the empty layout the tv_split view is hidden after the default empty handling
            // runs.
            view?.findViewById<View>(R.id.tv_split)?.visibility = View.GONE
        }
    }
}
