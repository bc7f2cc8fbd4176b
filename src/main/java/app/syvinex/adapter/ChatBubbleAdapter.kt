/*
 * Lists chat bubbles, one row each with a countdown, picture, name and an equip label, and turns
 * taps on that label into equip or unequip calls. onCreateViewHolder makes the adapter the click
 * listener of each row's store_equip view. onBindItem fills the row and stores its holder in the
 * label's tag, and onClick reads the tag back and matches the label text against equippedText and
 * equipText.
 */
package app.syvinex.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrivo.model.pb.User
import com.dallenia.star.R
import app.ui.adapter.BaseBindingAdapter
import app.ui.binding.ChatBubbleBinding
import app.ui.store.DiffCallbacks

class ChatBubbleAdapter(context: Context) :
    BaseToolAdapter<User.UserChatBubbleInfo, ChatBubbleBinding>(
        context,
        R.layout.item_backpack_bubble_item,
        DiffCallbacks.chatBubbleCallback
    ),
    View.OnClickListener {

    /**
     * Each method gets the tapped item and its adapter position at tap time. Which one runs
     * follows the label text, not item.isWearing itself.
     */
    interface ChatBubbleListener {
        fun onUnequip(info: User.UserChatBubbleInfo, position: Int)
        fun onEquip(info: User.UserChatBubbleInfo, position: Int)
    }

    private lateinit var mListener: ChatBubbleListener

    override fun onBindItem(
        binding: ChatBubbleBinding?,
        item: User.UserChatBubbleInfo?,
        holder: RecyclerView.ViewHolder?
    ) {
        // A null item leaves the row showing whatever its previous binding set.
        item?: return

        binding?.setBubbleInfo(item)

        bindCountdown(item.permanent, item.endTime, binding?.statusView)
        binding?.nameView?.setText(key)
        binding?.avatarView?.setImageURI(item.pic)
        binding?.levelView?.text = item.bubbleName

        if (item.isWearing) {
            binding?.timeView?.text = equippedText
        } else {
            binding?.timeView?.text = equipText
        }

        val vh = holder as BaseBindingAdapter.BindingViewHolder
        // onClick reads this holder's current position from the store_equip view's tag, so
        // timeView must be that view for clicks to reach the listener.
        binding?.timeView?.tag = vh
        bindStatusVisibility(item.source, binding?.contentView, binding?.badgeView)
    }

    fun setPropsEquipListener(propsEquipListener: ChatBubbleListener) {
        mListener = propsEquipListener
    }

    override fun onClick(v: View?) {
        if (v == null || v.id != R.id.store_equip) {
            return
        }
        // Any failure here, such as a position no longer in the list or no listener set, is
        // swallowed and the click does nothing.
        try {
            // The position is read at tap time, so rows moved by later updates still map to their
            // current item. An unbound holder or a missing tag gives -1, and the tap is skipped.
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
        val equip = v.findViewById<View>(R.id.store_equip)
        equip.setOnClickListener(this)
        return vh
    }
}
