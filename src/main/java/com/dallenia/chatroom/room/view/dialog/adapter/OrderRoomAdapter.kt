/*
 * Shows a list of OrderSkillItem names as a single-choice list: setList replaces the data and
 * picks a starting row, and tapping a row selects it. Every selection, whether from setList or
 * from a tap, is reported to the OnSelectedListener with its item. Selection state lives in the
 * inherited selectionTracker. convert reads that state when binding a row, and onSelectionChanged
 * copies it to the TextView's selected flag.
 */
package com.dallenia.chatroom.room.view.dialog.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.base.SelectionAdapterOld

import order.model.OrderSkillItem

/**
 * 创建订单-选择技能列表adapter
 */
class OrderRoomAdapter : SelectionAdapterOld<OrderRoomAdapter.SkillViewHolder>() {

    private val dataList by lazy { mutableListOf<OrderSkillItem>() }

    private var layoutInflater: LayoutInflater? = null

    override fun getItemCount(): Int = dataList.size

    private var selectedListener: OnSelectedListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<OrderSkillItem>?, selectedId: Long) {
        dataList.clear()
        if (list != null)
            dataList.addAll(list)
        notifyDataSetChanged()

        // An empty or null list selects nothing and fires no callback. A selectedId of -1 means no
        // preferred id, and an id not in the list also falls back to row 0. For example, with ids
        // [5, 8, 9], selectedId 8 gives row 1 and selectedId 7 gives row 0.
        if (dataList.size > 0) {
            // 未指定或未找到时默认选中第一项
            val selectedPosition = if (selectedId != -1L) {
                dataList.withIndex().find { it.value.id == selectedId }?.index ?: 0
            } else
                0
            selectionTracker.select(selectedPosition)

            // The listener must be set before setList is called, or it misses this first
            // selection.
            selectedListener?.onSelected(dataList[selectedPosition])
        }
    }

    fun setOnSelectedListener(selectedListener: OnSelectedListener?) {
        this.selectedListener = selectedListener
    }

    override fun convert(holder: SkillViewHolder, position: Int) {
        val item = dataList[position]
        holder.skillTv.isSelected = selectionTracker.isSelected(position)
        holder.skillTv.text = item.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillViewHolder {

        // The inflater is created once from the first parent's context and reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        return SkillViewHolder(
            layoutInflater!!.inflate(
                R.layout.layout_create_order_skill_item,
                parent,
                false
            )
        ).also {
            it.itemView.setOnClickListener { _ ->
                val adapterPosition = it.bindingAdapterPosition
                // A holder that is being removed or is not yet laid out has no position, and
                // indexing dataList with NO_POSITION would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectionTracker.select(adapterPosition)
                selectedListener?.onSelected(dataList[adapterPosition])
            }
        }
    }

    /**
     * Only the selected flag is updated here; the text stays as convert bound it.
     */
    override fun onSelectionChanged(holder: SkillViewHolder, position: Int, selected: Boolean) {
        holder.skillTv.isSelected = selected
    }

    interface OnSelectedListener {
        fun onSelected(item: OrderSkillItem)
    }

    class SkillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val skillTv: TextView = itemView.findViewById(R.id.tv_skill)
    }


}
