/*
 * Shows the user's game equipment in a list and turns taps on each row's equip label into listener
 * calls. onBindItem writes the equipped or equip text into the label and tags it with the row's
 * holder; onClick, attached once per holder in onCreateViewHolder, reads that tag to find the item
 * and picks onEquip or onUnequip by the label's current text. setListener must be called before
 * the first tap.
 */
package app.syvinex.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseBindingAdapter
import app.ui.binding.EquipmentInfoBinding
import app.ui.store.DiffCallbacks
import com.zalrivo.model.pb.Syvinex
import com.dallenia.star.R

class GameEquipAdapter(context: Context) :
    BaseToolAdapter<Syvinex.UserGameEquipmentInfo, EquipmentInfoBinding>(
        context,
        R.layout.item_backpack_dice_item,
        DiffCallbacks.getGameEquipmentCallback()
    ), View.OnClickListener {
    /**
     * Unset until setListener runs; a tap before that throws inside onClick's try and is dropped.
     */
    lateinit var mListener: GameEquipListener

    override fun onBindItem(
        binding: EquipmentInfoBinding?,
        item: Syvinex.UserGameEquipmentInfo?,
        holder: RecyclerView.ViewHolder?
    ) {
        // A null item returns early, so a recycled row keeps what it showed for its previous item.
        if (item == null) {
            return
        }
        binding?.setEquipmentInfo(item)
        bindCountdown(item.permanent, item.endTime, binding?.mDescText)
        binding?.mNameText?.text = key
        binding?.mAvatarView?.setImageURI(item.img)
        binding?.mLevelText?.text = item.name
        // This label text is the state onClick compares against, so it must equal equippedText or
        // equipText exactly.
        if (item.equipped) {
            binding!!.mPriceText.setText(equippedText)
        } else {
            binding!!.mPriceText.setText(equipText)
        }
        // onClick reads the holder's current position back to find the item. The cast requires
        // holders made by the base adapter.
        binding.mPriceText.tag = holder as BaseBindingAdapter.BindingViewHolder
    }

    fun setListener(propsEquipListener: GameEquipListener) {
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
                    // bindingAdapterPosition is -1 (NO_POSITION) while the holder is unbound or
                    // its item removed, which the check below skips.
                    val position = (tag as RecyclerView.ViewHolder).bindingAdapterPosition
                    if (position >= 0) {
                        val gameStoreItem = getItem(position)
                        val textView = v as TextView
                        val text = textView.text
                        // Any label text other than the two known strings triggers neither
                        // callback.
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
        // Set once per created holder, not per bind, so rebinding never adds listeners.
        holder.itemView.findViewById<View>(R.id.tv_price).setOnClickListener(this)
        return holder
    }

    interface GameEquipListener {
        fun onUnequip(equipment: Syvinex.UserGameEquipmentInfo, position: Int)
        fun onEquip(equipment: Syvinex.UserGameEquipmentInfo, position: Int)
    }
}
