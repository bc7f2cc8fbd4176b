/*
 * Binds each image frame's wearing state into an equip label alongside its countdown and source
 * display, and routes taps on the tv_price view through onClick to ImageFrameListener. onClick
 * maps equippedText to onUnequip and equipText to onEquip, so the label text set during binding is
 * the only state it consults. mListener must be set through setListener before any tap.
 */
package app.syvinex.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseBindingAdapter
import app.ui.binding.UserImageFrameBinding
import app.ui.store.DiffCallbacks
import com.zalrivo.model.pb.User
import com.dallenia.star.R

/**
 * Lists the user's image frames. The equip label's text and its holder tag drive onClick.
 */
class ImageFrameAdapter(context: Context) :
    BaseToolAdapter<User.UserImageFrame, UserImageFrameBinding>(
        context,
        R.layout.item_backpack_frame_item,
        DiffCallbacks.getUserImageFrameCallback()
    ), View.OnClickListener {
    /**
     * lateinit: reading it before setListener throws, which the catch in onClick absorbs.
     */
    lateinit var mListener: ImageFrameListener

    override fun onBindItem(
        binding: UserImageFrameBinding?,
        item: User.UserImageFrame?,
        holder: RecyclerView.ViewHolder?
    ) {
        // The early return leaves a recycled row showing the previous item's content.
        if (item == null) {
            return
        }
        binding?.setImageFrame(item)
        bindCountdown(item.permanent, item.endTime, binding?.descText)
        binding?.nameText?.text = key
        // isWearing true shows equippedText, so a later tap calls onUnequip; false shows equipText
        // and leads to onEquip.
        if (item.isWearing) {
            binding?.genderText?.text = equippedText
        } else {
            binding?.genderText?.text = equipText
        }
        // The cast sits outside any try, so a null holder or one of another type throws here
        // during binding.
        val viewHolder = holder as BaseBindingAdapter.BindingViewHolder
        // onClick reads this tag back as the holder, whose current position is passed to getItem.
        binding?.genderText?.tag = viewHolder
        bindStatusVisibility(item.source, binding?.idText, binding?.frameImage)
    }

    fun setListener(propsEquipListener: ImageFrameListener) {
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
                    // A tag that is not a holder throws ClassCastException, and a stale position
                    // can make getItem throw. The catch below drops either tap silently.
                    val position = (tag as RecyclerView.ViewHolder).bindingAdapterPosition
                    // -1 means the holder has no current adapter position, for example after its
                    // item was removed; such taps do nothing.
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
        // One listener per holder at creation; binding only refreshes the label's tag and text.
        holder.itemView.findViewById<View>(R.id.tv_price).setOnClickListener(this)
        return holder
    }

    interface ImageFrameListener {
        fun onEquip(equipment: User.UserImageFrame, position: Int)
        fun onUnequip(equipment: User.UserImageFrame, position: Int)
    }
}
