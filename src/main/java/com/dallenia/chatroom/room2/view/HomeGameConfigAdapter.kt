/*
 * Shows each HomeGameConfig as a cover and name cell and reports taps. onCreateViewHolder makes
 * this adapter the click listener of every item view, onBindItem stores the bound config in the
 * root view's tag, and onClick reads that tag back and passes it to the listener set through
 * setListener.
 */
package com.dallenia.chatroom.room2.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.common.data.game.data.HomeGameConfig
import com.dallenia.chatroom.R
import app.databinding.CoverItemBinding
import app.util.ImageLoader
import app.ui.adapter.BaseBindingAdapter
import app.ui.adapter.LayoutBindingAdapter

class HomeGameConfigAdapter(context: Context) :
    LayoutBindingAdapter<HomeGameConfig, CoverItemBinding>(
        context,
        R.layout.item_room_game_config,
        RoomGameBottomSheetKt.roomGameConfigDiffCallback
    ),
    View.OnClickListener {
    /**
     * Assigned only in setListener; a tap before that makes this lateinit read throw, and the
     * catch in onClick prints and swallows it.
     */
    private lateinit var mListener: HomeGameConfListener

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        try {
            // A null config leaves a null tag, which fails this check, so that cell ignores taps.
            if (view.tag is HomeGameConfig) {
                mListener.onHomeConfClick(view.tag as HomeGameConfig)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // One listener serves every cell; the config is found through the view's tag, not through
        // the holder's position.
        holder.itemView.setOnClickListener(this)
        return holder
    }

    fun setListener(listener: HomeGameConfListener) {
        mListener = listener
    }

    override fun onBindItem(
        binding: CoverItemBinding?,
        config: HomeGameConfig?,
        holder: RecyclerView.ViewHolder?
    ) {
        config?.let {
            // An entry with function 1 ignores its cover and name and shows the built-in lucky
            // number icon and text.
            if (config.function == 1) {
                binding?.coverView?.setActualImageResource(R.drawable.ic_lucky_number)
                binding?.nameText?.setText(R.string.room_game_luckynumber)
            } else {
                // A cover containing gif goes through ImageLoader as a parsed Uri; any other
                // cover, including an empty one, goes to setImageURI as a string.
                if (!TextUtils.isEmpty(config.cover) && config.cover!!.contains("gif")) {
                    ImageLoader.loadImage(
                        binding?.coverView,
                        Uri.parse(config.cover!!)
                    )
                } else {
                    binding?.coverView?.setImageURI(config.cover)
                }
                binding?.nameText?.text = config.name
            }
        }

        // The holder must come from BaseBindingAdapter
        holder as BaseBindingAdapter.BindingViewHolder
        // This runs on every bind, even for null, so a recycled cell never keeps its previous
        // config.
        binding?.root?.tag = config
    }
}
