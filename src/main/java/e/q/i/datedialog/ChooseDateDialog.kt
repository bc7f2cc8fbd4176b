/*
 * Shows a bottom-anchored dialog with a four-column grid of date labels under a header year that
 * the arrow buttons step up or down. The year and the last chosen positions live in
 * AnchorViewModel, so they outlive each dialog instance. Callers create it through Builder.create,
 * then call setDatas and optionally setOnDateSelectedListener. setDatas casts the RecyclerView's
 * adapter, so it must run after initView has installed ChooseDateAdapter. The type value decides
 * which stored index is used, how the chosen label is built and which tip text appears.
 */
package e.q.i.datedialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseDialog
import app.ui.binding.RecyclerListBinding
import app.client.core.mine.adapter.ChooseDateAdapter
import app.core.main.anchor.event.AnchorEventMessage
import com.dallenia.star.R
import com.dallenia.star.mine.state.AnchorViewModel
import org.greenrobot.eventbus.EventBus

@Suppress("NAME_SHADOWING")
class ChooseDateDialog(mContext: Context, mBuilder: Builder, val type: Int) :
    BaseDialog<ChooseDateDialog.Builder>(mContext, mBuilder){

    /**
     * Set only by getViewDataBinding; every view access uses safe calls, so nothing happens while
     * it is still null.
     */
    private var binding:RecyclerListBinding ?= null
    private var dateSelectedListener:OnDateSelectedListener?= null

    private fun setClickListeners() {
        binding?.emptyText?.setOnClickListener { onCancelClick(it) }
        binding?.rootLayout?.setOnClickListener { onDismissClick(it) }
        binding?.divider?.findViewById<ImageView>(R.id.ivSwitchLeft)?.setImageDrawable(context.resources.getDrawable(2131231494))
        // Both arrow handlers receive the divider view as root, so their findViewById lookups
        // search only inside the header row.
        binding?.divider?.let { divider ->
            divider.findViewById<ImageView>(R.id.ivSwitchLeft)?.setOnClickListener(fun(it:View){
                onPreviousDateClick(divider,this,it)
            })
            divider.findViewById<ImageView>(R.id.ivSwitchRight)?.setOnClickListener(fun(it:View){
                onNextDateClick(divider,this,it)
            })
        }
    }

    override fun getViewDataBinding(): ViewDataBinding {
        // Inflation stores the binding as a side effect; the other methods reach views only
        // through this field.
        return RecyclerListBinding.inflate(LayoutInflater.from(context)).also { binding = it }
    }

    override fun initView(context: Context?, view: View?) {
        // The header shows the shared year, so a reopened dialog starts at the year last reached
        // with the arrows.
        binding?.divider?.findViewById<TextView>(R.id.tvChooseDate)?.text = AnchorViewModel.flagThree.toString()
        // post queues the tip update to run later on the view's thread instead of inside initView.
        binding?.emptyText?.post {
            updateTipText(context)
        }


        binding?.recyclerView?.run {
            // Four columns, so the 16 items shown at first fill four rows.
            layoutManager = GridLayoutManager(context,4)
            adapter = ChooseDateAdapter()
        }
        // 年份为2022时，更换右侧按钮图标
        if (AnchorViewModel.flagThree == 2022) {
            binding?.divider?.findViewById<ImageView>(R.id.ivSwitchRight)
                ?.setImageDrawable(this.context.resources.getDrawable(2131231496))
        }
        // 设置点击事件
        setClickListeners()
    }

    fun setDatas(datas:ArrayList<String>):ChooseDateDialog{
        val timeAdapter = binding?.recyclerView?.adapter as ChooseDateAdapter
        // For longer lists the adapter gets the full list through setExpandedData and displays
        // only the first 16. For example, 20 labels show 16.
        if (datas.size > 16) {
            timeAdapter.setExpandedData(true,datas)
            timeAdapter.setList(datas.take(16))
        } else {
            timeAdapter.setList(datas)
        }

        timeAdapter.setOnItemClickListener { adapter, view, position ->
            val timeAdapter = adapter as ChooseDateAdapter

            timeAdapter.setSelectedIndex(position)
            // Type 0 writes flagOne and any other type writes flagTwo, so the two modes remember
            // separate positions.
            if (type ==0){
                AnchorViewModel.flagOne =position
            }else{
                AnchorViewModel.flagTwo =position
            }
            // The listener gets the label before dismiss runs.
            dateSelectedListener?.onDateSelected(getDateLabel(position, timeAdapter))
            dismiss()
        }
        // Marks the position stored for this type, so the previous choice stays highlighted.
        if (type ==0){
            timeAdapter.setSelectedIndex(AnchorViewModel.flagOne)
        }else{
            timeAdapter.setSelectedIndex(AnchorViewModel.flagTwo)
        }
        return this
    }

    /**
     * For type 0 the label is the header text plus the 1-based position, padded to two digits.
     * Position 0 under header 2021 gives "2021-01", and position 11 gives "2021-12". Other types
     * return the item text unchanged.
     */
    private fun getDateLabel(position: Int, timeAdapter: ChooseDateAdapter): String {
        return if (type == 0) {
            // 格式：年份-两位序号，如 2022-01
            "${binding?.divider?.findViewById<TextView>(R.id.tvChooseDate)?.text}-${if (position+1 < 10) "0${position + 1}" else "${position+1}"}"
        } else {
            // 直接使用列表项文本
            timeAdapter.getItem(position)
        }
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: String)
    }

    fun setOnDateSelectedListener(onDateSelectedListener: OnDateSelectedListener): ChooseDateDialog {
        this.dateSelectedListener = onDateSelectedListener
        return this
    }

    override fun onClick(v: View?) {

    }

    override fun getRootLayout(context: Context?, builder: Builder?): Int {
        return R.layout.dialog_month_choose
    }

    override fun getDialogGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Passes itself to the dialog, and type selects the mode described above.
     */
    class Builder : BaseDialog.DialogBuilder<Builder>(){
        fun create(context: Context, type:Int): ChooseDateDialog {
            return ChooseDateDialog(
                context,
                this,
                type
            )
        }
    }

    companion object{


        fun ChooseDateDialog.onDismissClick(v: View?) {
            this.dismiss()
        }

        fun ChooseDateDialog.onCancelClick(v: View?) {
            this.dismiss()
        }

        /**
         * Returns at once when the year equals 2022. Otherwise it decrements the shared year and
         * sets the left arrow icon when the result is 2022. It then refreshes the header text.
         */
        fun ChooseDateDialog.onPreviousDateClick(rootView: View, dialog: ChooseDateDialog, v: View?) {
            if (AnchorViewModel.flagThree == 2022) return
            AnchorViewModel.flagThree--
            if (AnchorViewModel.flagThree==2022) {
                rootView.findViewById<ImageView>(R.id.ivSwitchLeft).setImageDrawable(dialog.context.resources.getDrawable(2131231494))
            }
            rootView.findViewById<TextView>(R.id.tvChooseDate)?.text = AnchorViewModel.flagThree.toString()
           // Inside these extensions, type is the receiver dialog's property. Only non-zero types
           // broadcast the new year on the default EventBus.
           if (type != 0) EventBus.getDefault().post(AnchorEventMessage(AnchorViewModel.flagThree))
        }

        /**
         * Returns when the year equals 2022. Otherwise it increments the year, refreshes the
         * header, swaps the left arrow icon and broadcasts for non-zero types.
         */
        fun ChooseDateDialog.onNextDateClick(rootView: View, dialog: ChooseDateDialog, v: View?) {
            if (AnchorViewModel.flagThree == 2022) return
            AnchorViewModel.flagThree++
            rootView.findViewById<TextView>(R.id.tvChooseDate)?.text = AnchorViewModel.flagThree.toString()
            rootView.findViewById<ImageView>(R.id.ivSwitchLeft).setImageDrawable(dialog.context.resources.getDrawable(2131231493))
            if (type != 0) EventBus.getDefault().post(AnchorEventMessage(AnchorViewModel.flagThree))
        }

        /**
         * Type 0 shows the month prompt and every other type shows the week prompt.
         */
        fun ChooseDateDialog.updateTipText(context: Context?) {
            if (type == 0) {
                binding?.emptyText?.text = context?.getString(R.string.work_title_choose_month)
            } else {
                binding?.emptyText?.text = context?.getString(R.string.work_title_choose_week)
            }
        }
    }
}
