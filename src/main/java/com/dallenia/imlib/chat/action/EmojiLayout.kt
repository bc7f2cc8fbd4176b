/*
 * Builds an emoji keyboard panel: a seven-column RecyclerView grid of the fixed emojis array, with
 * a delete button pinned over its bottom-end corner. Grid cells and the delete button both send
 * clicks to this layout's onClick. onClick passes either the cell's tag string or a delete signal
 * to the one registered OnEmojiItemClickListener. setVisibilityWithAnim shows or hides the panel
 * by animating its height, and VisibilityAnimatorListener switches visibility at the start or end
 * of that animation.
 */
package com.dallenia.imlib.chat.action

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.DensityUtils
import app.context.ScreenUtils
import com.dallenia.imlib.R

class EmojiLayout : ConstraintLayout, View.OnClickListener {
    lateinit var deleteView: ImageView
    lateinit var recyclerView: RecyclerView

    /**
     * Each string is one grid cell, in display order, and is both the shown text and the tag
     * handed to the listener. With 64 entries and seven columns, the grid has nine full rows plus
     * one cell.
     */
    private val emojis = arrayOf(
        "\uD83D\uDE0A",
        "\uD83D\uDE0C",
        "\uD83D\uDE1A",
        "\uD83D\uDE13",
        "\uD83D\uDE30",
        "\uD83D\uDE1D",
        "\uD83D\uDE01",
        "\uD83D\uDE1C",
        "\u263A",
        "\uD83D\uDE09",
        "\uD83D\uDE0D",
        "\uD83D\uDE14",
        "\uD83D\uDE04",
        "\uD83D\uDE0F",
        "\uD83D\uDE12",
        "\uD83D\uDE33",
        "\uD83D\uDE18",
        "\uD83D\uDE2D",
        "\uD83D\uDE31",
        "\uD83D\uDE02",
        "\uD83D\uDE21",
        "\uD83D\uDE48",
        "\uD83D\uDC80",
        "\uD83D\uDC40",
        "\uD83D\uDC43",
        "\uD83D\uDC44",
        "\uD83D\uDC42",
        "\uD83D\uDCAA",
        "\uD83D\uDC4A",
        "\uD83D\uDC4D",
        "\u261D",
        "\uD83D\uDC47",
        "\u270C",
        "\uD83D\uDC4F",
        "\uD83D\uDC9E",
        "\uD83C\uDF39",
        "\uD83D\uDCF7",
        "\uD83C\uDF38",
        "\uD83D\uDC8B",
        "\uD83D\uDCAF",
        "\uD83C\uDF89",
        "\uD83C\uDF84",
        "\u2600",
        "\uD83C\uDF19",
        "\u2B50",
        "\u2728",
        "\uD83D\uDC81",
        "\uD83D\uDD25",
        "\uD83D\uDC96",
        "\u2764",
        "\uD83C\uDF08",
        "\uD83D\uDC95",
        "\uD83D\uDC94",
        "\u2B05",
        "\uD83D\uDC9C",
        "\uD83C\uDFB6",
        "\uD83C\uDF7A",
        "\uD83C\uDF7B",
        "\uD83C\uDF78",
        "\u2615",
        "\uD83C\uDF4E",
        "\uD83C\uDF4A",
        "\uD83C\uDF53",
        "\uD83C\uDF49"
    )

    /**
     * Delegates with defStyle 0, so this path also runs initViews.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        initViews()
    }

    /**
     * The grid is added first and the delete button second, so the button is drawn over the grid's
     * bottom-end corner. GridSpacingDecoration's extra bottom offset lets the last row scroll out
     * from under it.
     */
    fun initViews() {
        recyclerView = RecyclerView(context)
        val layoutManager =
            GridLayoutManager(context, 7)
        recyclerView.layoutManager = layoutManager
        val adapter =
            EmojiAdapter()
        recyclerView.adapter = adapter
        // Integer division counts only full rows: 64 / 7 = 9, so the decoration treats position
        // 63, alone in row index 9, as the last row.
        val rows = emojis.size / 7
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                layoutManager,
                rows
            )
        )
        val params =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.marginStart = DensityUtils.dip(5f)
        params.marginEnd = DensityUtils.dip(5f)
        addView(recyclerView, params)
        initDeleteView(context)
    }

    fun initDeleteView(context: Context) {
        deleteView = ImageView(context)
        deleteView.setBackgroundResource(R.drawable.chat_emoji_delete_bg)
        deleteView.setImageResource(R.drawable.icon_delete_emoji)
        deleteView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        deleteView.setOnClickListener(this)
        val params =
            LayoutParams(DensityUtils.dip(80f), DensityUtils.dip(44f))
        params.bottomToBottom = LayoutParams.PARENT_ID
        params.endToEnd = LayoutParams.PARENT_ID
        params.marginEnd = DensityUtils.dip(20f)
        params.bottomMargin = DensityUtils.dip(27f)
        addView(deleteView, params)
    }

    /**
     * A click on the delete button reports an empty string with isDelete true. Any other view is
     * treated as an emoji cell and is reported only if its tag is a String, which
     * EmojiViewHolder.bind sets. With no listener registered, clicks are dropped.
     */
    override fun onClick(clickedView: View?) {
        if (clickedView == deleteView) {
            if (null != emojiItemClickListener) emojiItemClickListener?.onEmojiSelected("", true)
        } else {
            val tag = clickedView?.tag
            if (tag is String) {
                if (null != emojiItemClickListener) emojiItemClickListener?.onEmojiSelected(
                    tag.toString(),
                    false
                )
            }
        }
    }

    private var emojiItemClickListener: OnEmojiItemClickListener? = null

    interface OnEmojiItemClickListener {
        fun onEmojiSelected(emoji: String, isDelete: Boolean)
    }

    fun setOnEmojiItemClickListener(emojiItemClickListener: OnEmojiItemClickListener) {
        this.emojiItemClickListener = emojiItemClickListener
    }

    /**
     * Returns early if the panel is already VISIBLE when showing or GONE when hiding. Otherwise it
     * animates the height between 0 and DensityUtils.dip(230f) over 250 ms, delaying only the show
     * by 100 ms. Each frame writes into the existing layoutParams and reassigns them so the view
     * is laid out again, so the view must already have layout params.
     */
    fun setVisibilityWithAnim(visible: Boolean) {
        if (visible && visibility == VISIBLE) {
            return
        }
        if (!visible && visibility == GONE) {
            return
        }
        val anim = ValueAnimator.ofInt(
            if (visible) 0 else DensityUtils.dip(230f),
            if (visible) DensityUtils.dip(230f) else 0
        )
        anim.interpolator = LinearInterpolator()
        anim.duration = 250L
        anim.addUpdateListener {
            val params = layoutParams
            params.height = it.animatedValue as Int
            layoutParams = params
        }
        // Visibility becomes VISIBLE when a show starts, and GONE only after a hide has shrunk the
        // height to 0.
        anim.addListener(VisibilityAnimatorListener(visible, this))
        anim.startDelay = (if (visible) 100 else 0).toLong()
        anim.start()
    }

    private class GridSpacingDecoration(
        private val layoutManager: GridLayoutManager,
        private val rows: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * Row index is position / spanCount as a float. With rows 9, position 62 gives 8.86 and no
         * bottom offset, while position 63 gives 9.0 and gets the dip(60f) offset. NO_POSITION
         * (-1) gives a negative row and no offset.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val offset = DensityUtils.dip(5f)
            outRect.left = offset
            outRect.right = offset
            val position = parent.getChildAdapterPosition(view)
            // extra bottom space for the last row, so the delete button does not cover it
            outRect.bottom = if (position.toFloat() / layoutManager.spanCount >= rows) DensityUtils.dip(60f) else 0
        }
    }

    private class VisibilityAnimatorListener(
        private val visible: Boolean,
        private val emojiLayout: EmojiLayout
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            if (!visible) emojiLayout.visibility = GONE
        }

        override fun onAnimationStart(animation: Animator?) {
            if (visible) emojiLayout.visibility = VISIBLE
        }
    }

    inner class EmojiAdapter : RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder>() {
        /**
         * Computed once per adapter: screen width minus DensityUtils.dip(80f), split over seven
         * columns with integer division. For example, 1080 and 240 give 840 / 7 = 120.
         */
        private val itemSize = (ScreenUtils.getScreenWidth() - DensityUtils.dip(80f)) / 7

        override fun getItemCount(): Int {
            return emojis.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val textView = TextView(parent.context)
            return EmojiViewHolder(textView)
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            holder.bind(emojis[position])
        }

        inner class EmojiViewHolder(private val textView: TextView) :
            RecyclerView.ViewHolder(textView) {
            init {
                textView.textSize = 20f
                textView.setTextColor(itemView.resources.getColor(R.color.black, null))
                textView.gravity = Gravity.CENTER
                // Width and height are both itemSize, so every cell is square. The click goes to
                // EmojiLayout.onClick, which reads the tag set in bind.
                val params = LayoutParams(itemSize, itemSize)
                textView.layoutParams = params
                textView.setOnClickListener(this@EmojiLayout)
            }

            /**
             * onClick reports the tag, not the displayed text, so both must be set together.
             */
            fun bind(emoji: String) {
                textView.text = emoji
                textView.tag = emoji
            }
        }
    }
}
