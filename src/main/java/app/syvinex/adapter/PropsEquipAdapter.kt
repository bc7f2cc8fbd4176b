/*
 * Lists user effects, one row each with a countdown, name, status visibility and an equip label,
 * and forwards taps on that label to a PropsEquipListener. Creating a holder registers the adapter
 * as the click listener of its store_equip view. Binding sets tipText to equipText or equippedText
 * and tags it with the holder, and onClick maps the tag to a position and the text to onEquip or
 * onUnequip.
 */
package app.syvinex.adapter

import android.content.Context
import android.view.View
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrivo.model.pb.Syvinex
import com.dallenia.star.R
import app.ui.adapter.BaseBindingAdapter
import app.ui.binding.UserEffectsBinding
import app.ui.store.DiffCallbacks

class PropsEquipAdapter(context: Context) :
    BaseToolAdapter<Syvinex.UserEffectsInfo, UserEffectsBinding>(
        context, R.layout.item_backpack_anim_item, DiffCallbacks.userEffectsCallback
    ),
    View.OnClickListener {

    interface PropsEquipListener {
        fun onUnequip(info: Syvinex.UserEffectsInfo, position: Int)
        fun onEquip(info: Syvinex.UserEffectsInfo, position: Int)
    }

    private lateinit var mListener: PropsEquipListener

    override fun onBindItem(
        binding: UserEffectsBinding?,
        item: Syvinex.UserEffectsInfo?,
        holder: RecyclerView.ViewHolder?
    ) {
        // Nothing is reset for a null item, so the row keeps its earlier content.
        item?: return

        binding?.setEffectsInfo(item)
        bindCountdown(item.permanent, item.endTime, binding?.actionText)
        binding?.nameText?.setText(key)
        if (item.isWearing) {
            // binding is forced non-null from this point, so a null binding throws here.
            binding!!.tipText.setText(equippedText)
        } else {
            binding!!.tipText.setText(equipText)
        }
        val vh = holder as BaseBindingAdapter.BindingViewHolder
        // Tagging the button with its holder lets the single shared click listener find the
        // item at the holder's current position.
        binding.tipText?.setTag(vh)
        bindStatusVisibility(item.source, binding.timeText, binding.badge)
    }

    fun setPropsEquipListener(propsEquipListener: PropsEquipListener) {
        mListener = propsEquipListener
    }

    override fun onClick(v: View?) {
        if (v == null || v.id != R.id.store_equip) {
            return
        }
        // An out-of-range position or an unset listener all end here, and the click is ignored
        // after being logged.
        try {
            // A holder with no current adapter position, or a view without a holder tag, yields -1
            // and no listener call.
            val tag = (v.tag as? RecyclerView.ViewHolder)?.bindingAdapterPosition ?: -1
            if (tag >= 0) {
                val item = getItem(tag)
                val text = (v as TextView).text
                // A label that matches neither string leads to no call at all.
                if (text == equippedText) {
                    mListener.onUnequip(item, tag)
                } else if (text == equipText) {
                    mListener.onEquip(item, tag)
                }
            }
        } catch (unused: Exception) {
            Log.w("PropsEquipAdapter", "Equip click failed", unused)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh = super.onCreateViewHolder(parent, viewType)
        val v = vh.itemView
        // store_equip must be in the layout. Its click listener is set here once per holder, not
        // on each bind.
        val equip = v.findViewById<View>(R.id.store_equip)
        equip.setOnClickListener(this)
        return vh
    }
}
