/*
 * Shows two scores as numbers and draws a two-part bar, divider1 against divider3, whose split
 * comes from LinearLayout weights set from the scores. Callers only use updateScore, which writes
 * the texts, sets the colours of divider2 and divider4 by locale, then picks the weights, so the
 * bar always shows the latest call.
 */
package com.dallenia.chatroom.room.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil

import com.dallenia.chatroom.R

import app.databinding.ItemStatsBinding
import app.locale.LocaleManager.LocaleHelper

class PkScoreRatioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init by inflating view_pk_score_ratio into this view with attachToRoot true.
     */
    private var binding: ItemStatsBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()), R.layout.view_pk_score_ratio, this, true
        )
    }

    /**
     * Arabic takes a different colour pair; it runs on every update, so a locale change shows up
     * with the next score.
     */
    private fun setHolderColor() {
        if (LocaleHelper.isArabicSelected()) {
            binding.divider2.setBackgroundColor(resources.getColor(R.color.color_ff91c7))
            binding.divider4.setBackgroundColor(resources.getColor(R.color.color_A4FFFF))
        } else {
            binding.divider2.setBackgroundColor(resources.getColor(R.color.color_ce46fb))
            binding.divider4.setBackgroundColor(resources.getColor(R.color.color_1359E8))
        }
    }

    fun updateScore(scoreA: Int, scoreB: Int) {
        binding.titleText.text = scoreA.toString()
        binding.subtitleText.text = scoreB.toString()

        setHolderColor()

        // Zero scores are handled on their own: both zero gives weights 1 and 1, an even split.
        if (scoreA == 0 && scoreB == 0) {
            binding.divider1.apply {
                updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 1.0f
                }
            }
            binding.divider3.apply {
                updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 1.0f
                }
            }
            return
        }

        // One side at zero gets weight 0 and the other weight 1, so the non-zero side fills the
        // whole bar.
        if (scoreA == 0 && scoreB != 0) {
            binding.divider1.apply {
                updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 0.0f
                }
            }
            binding.divider3.apply {
                updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 1.0f
                }
            }
            return
        }

        if (scoreA != 0 && scoreB == 0) {
            binding.divider1.apply {
                updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 1.0f
                }
            }
            binding.divider3.apply {
                updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 0.0f
                }
            }
            return
        }

        // Split the bar in proportion to the two scores
        binding.divider1.apply {
            updateLayoutParams<LinearLayout.LayoutParams> {
                // Weights A/B*100 against 100 keep the ratio A to B; for example A=30, B=10 gives
                // 300 against 100, so divider1 takes three quarters.
                weight = scoreA.toFloat()/scoreB * 100
            }
        }
        binding.divider3.apply {
            updateLayoutParams<LinearLayout.LayoutParams> {
                weight = 100f
            }
        }
    }
}
