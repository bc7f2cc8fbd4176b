/*
 * Bottom options dialog. newInstance puts the option strings in the fragment arguments, and
 * onCreate reads them back and, on first creation only, sets full width, wrapped height, bottom
 * gravity, a bottom pop animation and a 0.3 dim. onViewCreated attaches the adapter and a divider
 * and wires the item and cancel taps. onActivityCreated then hands the stored list to the adapter.
 * Each tap is reported to both the listener set in code and any listener from getDialogListener,
 * and then the dialog is dismissed.
 */
package com.dallenia.chatroomsignal.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dallenia.chatroomsignal.R
import lib.dialog.core.fragment.BaseDialogFragment
import ui.divider.DividerItemDecoration.DividerBuilder
import ui.divider.DividerItemDecoration as Divider

class AppOptionsDialogFragment : BaseDialogFragment() {
    companion object {

        private const val KEY_DATA_LIST = "dataList"

        /**
         * @param optionsList 列表数据
         */
        @JvmStatic
        fun newInstance(optionsList: ArrayList<String>): AppOptionsDialogFragment {
            val args = Bundle()
            args.putStringArrayList(KEY_DATA_LIST, optionsList)
            val fragment = AppOptionsDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnOptionsClickListener {
        fun onOptionClick(dialog: AppOptionsDialogFragment, requestId: Int, option: String, position: Int)
    }

    /**
     * Lazy, so onViewCreated and onActivityCreated work on the same adapter instance.
     */
    private val adapter by lazy {
        OptionsAdapter()
    }

    /**
     * Stays null when the arguments hold no list under KEY_DATA_LIST.
     */
    private var optionsDataList: ArrayList<String>? = null
    /**
     * Held only in memory, unlike the option list, which lives in the arguments.
     */
    private var onOptionsClickListener: OnOptionsClickListener? = null

    fun setOnOptionsClickListener(onOptionsClickListener: OnOptionsClickListener?) {
        this.onOptionsClickListener = onOptionsClickListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the adapter is already attached to the RecyclerView when
        // the data arrives.
        adapter.setList(optionsDataList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            setAnimationStyle(R.style.DialogPopBottom)
            setMatchWidth()
            setWrapHeight()
            setBottomGravity()
            setDimAmount(0.3f)
        }
        // Read on every creation, including restore, because the arguments are kept with the
        // fragment.
        arguments?.apply {
            optionsDataList = getStringArrayList(KEY_DATA_LIST)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = view.findViewById(R.id.rvOptions)
        val cancelView: TextView = view.findViewById(R.id.tvCancel)
        recyclerView.adapter = adapter
        val divider: Divider = DividerBuilder()
            .setDividerSize(mActivity.resources.getDimensionPixelSize(R.dimen.view_dimen_1))
            .setDividerColor(ContextCompat.getColor(mActivity, R.color.color_black_p15))
            .hideLastDivider()
            .build()
        divider.attachTo(recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            val optionsContent = adapter.getItemOrNull(position).orEmpty()
            onOptionsClickListener?.onOptionClick(this, requestId, optionsContent, position)
            // Both routes are notified, so a caller registered both ways receives the same click
            // twice.
            getDialogListener(OnOptionsClickListener::class.java)?.onOptionClick(this, requestId, optionsContent, position)
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
        cancelView.setOnClickListener {
            val cancelContent = getString(R.string.cancel)
            // Cancel uses the same callback, with the localized cancel text as the option and -1
            // as the position.
            onOptionsClickListener?.onOptionClick(this, requestId, cancelContent, -1)
            getDialogListener(OnOptionsClickListener::class.java)?.onOptionClick(this, requestId, cancelContent, -1)
            dismissAllowingStateLoss()
        }
    }


    /**
     * Binds each option string to the tvOptions text of one row.
     */
    class OptionsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_options) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvOptions, item)
        }
    }
}
