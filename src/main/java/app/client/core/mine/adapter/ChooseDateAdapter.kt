package app.client.core.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dallenia.star.R

/** The date cells of ChooseDateDialog; the picked cell is shown selected. */
class ChooseDateAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_date) {
    private var selectedIndex = -1
    private var expanded = false
    private var allData: List<String> = emptyList()

    /** The full list when the dialog shows only its first cells. */
    fun setExpandedData(expanded: Boolean, data: List<String>) {
        this.expanded = expanded
        this.allData = data
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val text = holder.getView<TextView>(R.id.tv_date)
        text.text = item
        text.isSelected = holder.layoutPosition == selectedIndex
    }
}
