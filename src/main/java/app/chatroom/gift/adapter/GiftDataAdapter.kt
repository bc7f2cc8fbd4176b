/*
 * Binds one monthly gift summary per row, showing the month, the coin total and a nested list of
 * daily entries. Each bind creates a fresh GiftDailyAdapter, so the nested list's expanded state
 * is kept on the item's isExpandAll flag rather than in the adapter.
 */
package app.chatroom.gift.adapter

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room2.bean.GiftDataItem
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

import kotlin.jvm.internal.Ref

class GiftDataAdapter : CommonMultiTypeAdapter<GiftDataItem>() {
    companion object {
        private const val TYPE_1 = 1
    }

    override fun convert(holder: BaseViewHolder, item: GiftDataItem) {
        holder.setText(R.id.tv_month, item.yearMonth)
        holder.setText(R.id.tv_golds, item.coinsCount.toString())
        val giftDailyRecyclerView: RecyclerView = holder.getView(R.id.rl_week)
        // The adapter sits in a mutable holder so that the click listener below reaches the same
        // instance this bind created.
        val weekAdapter = Ref.ObjectRef<GiftDailyAdapter>()
        weekAdapter.element = GiftDailyAdapter()
        giftDailyRecyclerView.adapter = weekAdapter.element
        // The isExpandAll flag tells setGifts whether to show the full list, so a row that was
        // expanded before stays expanded when it is rebound.
        weekAdapter.element?.setGifts(item.dayList,item.isExpandAll)
        holder.setVisible(R.id.tv_expend, !item.isExpandAll)
        holder.getView<TextView>(R.id.tv_expend).setOnClickListener {
            // Append the days beyond the first five, then hide the expand button
            if (item.dayList.size > 5) {
                weekAdapter.element?.appendGifts(item.dayList.subList(5,item.dayList.size))
            }
            // The flag is written back to the item so that later rebinds keep the full list and
            // keep the button hidden.
            item.isExpandAll = true
            holder.setVisible(R.id.tv_expend, false)
        }
    }

    /**
     * Every row uses the same view type.
     */
    override fun getItemType(data: MutableList<out GiftDataItem>, position: Int): Int {
        return TYPE_1
    }

    override fun addItemTypes(delegate: BaseMultiTypeDelegate<GiftDataItem>) {
        delegate.addItemType(TYPE_1, R.layout.item_gift_data)
    }
}
