/*
 * Draws a level progress card. The constructor inflates a layout into this ConstraintLayout, and
 * setCurLevel fills the labels and sets LinearLayout weights on two pairs of dividers so the
 * filled part shows curPK against nextPK. The binding is only set in the three-argument
 * constructor, and the other two constructors delegate to it.
 */
package com.dallenia.chatroom.room.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dallenia.chatroom.R
import app.databinding.CardItemBinding

class PkLevelProgressView : ConstraintLayout {
    /**
     * Assigned in the three-argument constructor, which both shorter constructors reach, so it is
     * ready before setCurLevel runs.
     */
    private lateinit var binding: CardItemBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToRoot true adds the inflated layout as a child of this view.
        binding = DataBindingUtil.inflate<CardItemBinding>(
            LayoutInflater.from(context),
            R.layout.view_pk_level_progress,
            this,
            true
        )
    }

    /**
     * level is shown one-based, so level 0 gives LV1 and LV2. res is the background drawable for
     * the filled segment. The dividers' layout params are cast to LinearLayout.LayoutParams, so
     * they must sit in LinearLayouts.
     */
    fun setCurLevel(level: Int, res: Int, curPK: Long, nextPK: Long) {
        binding.thirdText.text = "LV" + (level + 1)
        // At level 3 the next label reads Max instead of LV5.
        if (level == 3) {
            binding.secondText.text = "Max"
        } else {
            binding.secondText.text = "LV" + (level + 2)
        }
        binding.firstText.text = curPK.toString()
        binding.secondDivider.setBackgroundResource(res)
        binding.firstDivider.alpha = 0.6f
        // Once curPK reaches nextPK, weights 1 and 0 fill the bar completely. This also keeps the
        // division below away from a zero or negative gap.
        if (curPK >= nextPK) {
            val fillParams = binding.secondDivider.layoutParams as LinearLayout.LayoutParams
            fillParams.weight = 1f
            binding.secondDivider.layoutParams = fillParams
            val remainderParams = binding.fourthDivider.layoutParams as LinearLayout.LayoutParams
            remainderParams.weight = 0f
            binding.fourthDivider.layoutParams = remainderParams

            val offsetParams = binding.thirdDivider.layoutParams as LinearLayout.LayoutParams
            offsetParams.weight = 1f
            binding.thirdDivider.layoutParams = offsetParams
            val valueRemainderParams = binding.fifthDivider.layoutParams as LinearLayout.LayoutParams
            valueRemainderParams.weight = 0f
            binding.fifthDivider.layoutParams = valueRemainderParams
        } else {
            // weights p : 100 give the bar the share curPK / nextPK
            val p = curPK.toFloat() / (nextPK - curPK) * 100
            // Example: curPK 30 and nextPK 120 give p = 30 / 90 * 100 ≈ 33.3, and 33.3 / 133.3 =
            // 0.25. The third and fifth dividers get the same p : 100 split as this pair.
            val fillParams = binding.secondDivider.layoutParams as LinearLayout.LayoutParams
            fillParams.weight = p
            binding.secondDivider.layoutParams = fillParams
            val remainderParams = binding.fourthDivider.layoutParams as LinearLayout.LayoutParams
            remainderParams.weight = 100f
            binding.fourthDivider.layoutParams = remainderParams
            val offsetParams = binding.thirdDivider.layoutParams as LinearLayout.LayoutParams
            offsetParams.weight = p
            binding.thirdDivider.layoutParams = offsetParams
            val valueRemainderParams = binding.fifthDivider.layoutParams as LinearLayout.LayoutParams
            valueRemainderParams.weight = 100f
            binding.fifthDivider.layoutParams = valueRemainderParams
        }
    }
}
