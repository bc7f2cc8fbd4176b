/*
 * Lists game equipment, one row each with a countdown, icon, name and a price label that reads as
 * equip or equipped, and sends taps on that label to a GameEquipmentListener. Each holder gets the
 * adapter as its store_equip click listener when it is created. Binding sets priceText from
 * item.equipped and stores the holder in its tag, and onClick uses both to pick the item and the
 * method.
 */
package app.syvinex.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrivo.model.pb.Syvinex
import com.dallenia.star.R
import app.ui.adapter.BaseBindingAdapter
import app.ui.binding.GameEquipmentBinding
import app.ui.store.DiffCallbacks

class GameEquipmentAdapter(context: Context) :
    BaseToolAdapter<Syvinex.UserGameEquipmentInfo, GameEquipmentBinding>(
        context,
        R.layout.item_backpack_chess_item,
        DiffCallbacks.gameEquipmentCallback
    ),
    View.OnClickListener {

    interface GameEquipmentListener {
        fun onUnequip(info: Syvinex.UserGameEquipmentInfo, position: Int)
        fun onEquip(info: Syvinex.UserGameEquipmentInfo, position: Int)
    }

    private lateinit var mListener: GameEquipmentListener

    override fun onBindItem(
        binding: GameEquipmentBinding?,
        item: Syvinex.UserGameEquipmentInfo?,
        holder: RecyclerView.ViewHolder?
    ) {
        // A null item returns with the row's old content left in place.
        item?: return

        binding?.setEquipmentInfo(item)
        bindCountdown(item.permanent, item.endTime, binding?.statusText)
        binding?.nameText?.setText(key)
        binding?.iconImage?.setImageURI(item.img)
        binding?.levelText?.setText(item.name)

        if (item.equipped) {
            // From here binding must be non-null: a null binding throws instead of being skipped
            // like the calls above.
            binding!!.priceText.setText(equippedText)
        } else {
            binding!!.priceText.setText(equipText)
        }
        val vh = holder as BaseBindingAdapter.BindingViewHolder
        // The row's holder travels in priceText's tag. onClick expects priceText to be the
        // store_equip view.
        binding.priceText.tag = vh
    }

    fun setPropsEquipListener(propsEquipListener: GameEquipmentListener) {
        mListener = propsEquipListener
    }

    override fun onClick(v: View?) {
        if (v == null || v.id != R.id.store_equip) {
            return
        }
        // Positions no longer in the list and an unset listener are all caught here, so such
        // clicks are dropped silently.
        try {
            // bindingAdapterPosition reflects where the holder is now, not where it was at bind
            // time. -1 means it has no current position, and then nothing is called.
            val tag = (v.tag as? RecyclerView.ViewHolder)?.bindingAdapterPosition ?: -1
            if (tag >= 0) {
                val item = getItem(tag)
                val text = (v as TextView).text
                if (text == equippedText) {
                    mListener.onUnequip(item, tag)
                } else if (text == equipText) {
                    mListener.onEquip(item, tag)
                }
            }
        } catch (unused: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh = super.onCreateViewHolder(parent, viewType)
        val v = vh.itemView
        // The listener is attached once per created holder and shared by all rows, which is why
        // onClick needs the tag to tell the rows apart.
        val equip = v.findViewById<View>(R.id.store_equip)
        equip.setOnClickListener(this)
        return vh
    }
}
