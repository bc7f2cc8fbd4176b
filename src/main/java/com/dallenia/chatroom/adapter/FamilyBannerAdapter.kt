/*
 * Shows families as banner rows with an avatar, name, description, tag, member count and a join
 * button whose look follows the family's state. A row uses the state sent with the item unless
 * markApplying has stored a local value for that family id. The resolved state is handed to both
 * click callbacks, so listeners get the same state the button was drawn with.
 */
package com.dallenia.chatroom.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrivo.model.pb.Family
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroom.R
import com.dallenia.chatroom.widget.FamilyTagLayout
import app.room.RoomUtils

class FamilyBannerAdapter : RecyclerView.Adapter<FamilyBannerAdapter.Viewholder>() {
    private var items: List<Family.FamilyOperationInfo>? = null
    interface FamilyActionListener {
        fun onItemClick(item: Family.FamilyOperationInfo?, state: Int)
        fun onApplyClick(item: Family.FamilyOperationInfo?, state: Int)
    }
    var listener: FamilyActionListener? = null

    // local state per family id, overriding the state sent with the item
    private val joinStates: HashMap<Long, Int> = hashMapOf()

    /**
     * Stores the pending state for one family and redraws all rows. setItems does not clear it, so
     * the override outlives a fresh list. For example, an item sent with state 0 turns into a
     * dimmed pending button after markApplying on its id.
     */
    fun markApplying(id: Long) {
        joinStates[id] = 1
        notifyDataSetChanged()
    }

    fun setItems(items: List<Family.FamilyOperationInfo>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_family_banner, parent, false)
        return Viewholder(view)
    }

    override fun onBindViewHolder(holder: Viewholder, i: Int) {
        // Binding happens only while getItemCount is above 0, which requires items to have been
        // set.
        val item = items!![i]
        holder.ivAvatar.setImageURI(item.avatar)
        holder.tvName.text = item.familyName
        holder.tvDesc.text = item.description
        val res = RoomUtils.parseBackground(item.res)
        holder.tvTag.setTagData(item.tag, res.url, res.urlBg)
        // Shows current over maximum members, for example 12/50.
        holder.tvDetail.text = "${item.currentMembers}/${item.maxMembers}"
        // Keeps the item's own state when the family has no local entry.
        var state = item.state
        joinStates[item.id]?.let {
            state = it
        }
        // 1: application pending, 2: join button hidden
        when (state) {
            1 -> {
                holder.tvAdd.setTextColor(Color.parseColor("#FFFFFF"))
                holder.tvAdd.text = holder.tvAdd.context.getString(R.string.family_h5_button_appling)
                holder.tvAdd.alpha = 0.2f
                holder.tvAdd.visibility = View.VISIBLE
            }
            2 -> holder.tvAdd.visibility = View.GONE
            else -> {
                holder.tvAdd.setTextColor(Color.parseColor("#222B45"))
                holder.tvAdd.text = holder.tvAdd.context.getString(R.string.family_me_button_joinin)
                holder.tvAdd.alpha = 1.0f
                holder.tvAdd.visibility = View.VISIBLE
            }
        }
        // The listeners capture the state resolved at bind time, so a later markApplying reaches
        // them only through the rebind it triggers.
        holder.tvAdd.setOnClickListener {
            listener?.onApplyClick(item, state)
        }
        holder.itemView.setOnClickListener {
            listener?.onItemClick(item, state)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class Viewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvatar: SimpleDraweeView by lazy { itemView.findViewById(R.id.iv_avatar) }
        val tvName: TextView by lazy { itemView.findViewById(R.id.tv_name) }
        val tvTag: FamilyTagLayout by lazy { itemView.findViewById(R.id.tv_tag) }
        val tvDetail: TextView by lazy { itemView.findViewById(R.id.tv_detail) }
        val tvDesc: TextView by lazy { itemView.findViewById(R.id.tv_desc) }
        val tvAdd: TextView by lazy { itemView.findViewById(R.id.tv_add) }
    }
}
