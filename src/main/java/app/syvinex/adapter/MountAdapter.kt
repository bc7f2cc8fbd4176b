/*
 * Lists the user's mounts with a countdown, an equip label and a source-dependent display, and
 * forwards label taps to MountListener. onBindItem stores the wearing state as the label text and
 * the holder as its tag; onClick turns that tag back into a position, fetches the item and calls
 * onUnequip for equippedText or onEquip for equipText. setListener has to run before the first
 * tap.
 */
package app.syvinex.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseBindingAdapter
import app.ui.binding.MountInfoBinding
import app.ui.store.DiffCallbacks
import com.zalrivo.model.pb.Syvinex
import com.dallenia.star.R

class MountAdapter(context: Context) :
    BaseToolAdapter<Syvinex.UserMountInfo, MountInfoBinding>(
        context,
        R.layout.item_backpack_mount_item,
        DiffCallbacks.getUserMountCallback()
    ), View.OnClickListener {
    /**
     * Accessed only in onClick, inside its try, so a missing listener makes taps silently do
     * nothing.
     */
    lateinit var mListener: MountListener
    override fun onBindItem(
        binding: MountInfoBinding?,
        item: Syvinex.UserMountInfo?,
        holder: RecyclerView.ViewHolder?
    ) {
        // A null item is skipped, leaving the recycled row's earlier content.
        if (item == null) {
            return
        }
        binding?.setMountInfo(item)
        bindCountdown(item.permanent, item.endTime, binding?.tipText)
        binding?.priceText?.text = key
        // Example: a mount with isWearing true shows equippedText, and tapping it calls onUnequip
        // with that mount and its position.
        if (item.isWearing) {
            binding?.levelText?.text = equippedText
        } else {
            binding?.levelText?.text = equipText
        }
        val viewHolder = holder as BaseBindingAdapter.BindingViewHolder
        // onClick reads the holder's current position from this. The cast requires holders created by the base adapter.
        binding?.levelText?.tag = viewHolder
        bindStatusVisibility(item.source, binding?.nameText, binding?.bgView)
    }

    fun setListener(propsEquipListener: MountListener) {
        mListener = propsEquipListener
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == R.id.tv_price) {
            try {
                val tag = v.tag
                if (tag != null) {
                    // Tags that are not a holder, and positions no longer in the list, throw here or
                    // in getItem. The catch then ignores the tap.
                    val position = (tag as RecyclerView.ViewHolder).bindingAdapterPosition
                    // Skips NO_POSITION (-1), reported while the holder is not bound to a current
                    // item.
                    if (position >= 0) {
                        val gameStoreItem = getItem(position)
                        val textView = v as TextView
                        val text = textView.text
                        if (text == equippedText) { //已装备
                            mListener.onUnequip(gameStoreItem, position)
                        } else if (text == equipText) { //未装备
                            mListener.onEquip(gameStoreItem, position)
                        }
                    }
                }
            } catch (e: Exception) {
                //不处理
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Registered at creation, so a recycled holder keeps a single listener.
        holder.itemView.findViewById<View>(R.id.tv_price).setOnClickListener(this)
        return holder
    }

    interface MountListener {
        fun onEquip(equipment: Syvinex.UserMountInfo, position: Int)
        fun onUnequip(equipment: Syvinex.UserMountInfo, position: Int)
    }
}
