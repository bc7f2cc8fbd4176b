package com.dallenia.chatroom.room.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dallenia.chatroom.R
import com.dallenia.chatroom.databinding.ViewPkLevelProgressBinding

class PkLevelProgressView : ConstraintLayout {
    private lateinit var binding: ViewPkLevelProgressBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate<ViewPkLevelProgressBinding>(
            LayoutInflater.from(context),
            R.layout.view_pk_level_progress,
            this,
            true
        )
    }

    /**
     * Worked share, for example: curPK 30 and nextPK 120 give p = 30 / 90 * 100 ≈ 33.3, and 33.3 /
     * (33.3 + 100) = 0.25 of the bar.
     */
    fun setCurLevel(level: Int, res: Int, curPK: Long, nextPK: Long) {
        // level counts from zero, so level 0 is shown as LV1.
        binding.currentLevelText.text = "LV" + (level + 1)
        // Level 3 is treated as the top level, so nothing follows it.
        if (level == 3) {
            binding.nextLevelText.text = "Max"
        } else {
            binding.nextLevelText.text = "LV" + (level + 2)
        }
        binding.currentValueText.text = curPK.toString()
        binding.progressFill.setBackgroundResource(res)
        binding.fadedView.alpha = 0.6f
        // At or past the target the bar is drawn full. This also keeps nextPK - curPK from being
        // zero or negative in the share calculation below.
        if (curPK >= nextPK) {
            val fillParams = binding.progressFill.layoutParams as LinearLayout.LayoutParams
            fillParams.weight = 1f
            binding.progressFill.layoutParams = fillParams
            val remainderParams = binding.progressRemainder.layoutParams as LinearLayout.LayoutParams
            remainderParams.weight = 0f
            binding.progressRemainder.layoutParams = remainderParams

            val offsetParams = binding.valueOffset.layoutParams as LinearLayout.LayoutParams
            offsetParams.weight = 1f
            binding.valueOffset.layoutParams = offsetParams
            val valueRemainderParams = binding.valueRemainder.layoutParams as LinearLayout.LayoutParams
            valueRemainderParams.weight = 0f
            binding.valueRemainder.layoutParams = valueRemainderParams
        } else {
            // weights p : 100 give the bar the share curPK / nextPK
            val p = curPK.toFloat() / (nextPK - curPK) * 100
            val fillParams = binding.progressFill.layoutParams as LinearLayout.LayoutParams
            fillParams.weight = p
            binding.progressFill.layoutParams = fillParams
            val remainderParams = binding.progressRemainder.layoutParams as LinearLayout.LayoutParams
            remainderParams.weight = 100f
            binding.progressRemainder.layoutParams = remainderParams
            // The value row reuses the bar's weights, so the text offset ends where the fill ends.
            val offsetParams = binding.valueOffset.layoutParams as LinearLayout.LayoutParams
            offsetParams.weight = p
            binding.valueOffset.layoutParams = offsetParams
            val valueRemainderParams = binding.valueRemainder.layoutParams as LinearLayout.LayoutParams
            valueRemainderParams.weight = 100f
            binding.valueRemainder.layoutParams = valueRemainderParams
        }
    }
}
