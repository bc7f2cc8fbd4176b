/*
 * A short-lived dialog fragment announces a PK season rank-up. create stores the message in the
 * arguments bundle, and a lazy property reads it back. onViewCreated maps the message's rank to a
 * badge drawable and to a letter formatted into the level text, while the ivClose image spins. A
 * main-thread handler dismisses the fragment 1.5 seconds later, and releaseResource cancels that
 * pending dismissal, notifies the optional dismiss listener and stops the animation.
 */
package com.dallenia.chatroom.room.view.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import app.context.AppContext
import app.databinding.PkLevelUpDialogBinding
import app.ui.base.BaseBindingFragment
import com.zalrivo.model.pb.RoomMode.PKRankUpMessage
import com.zalrivo.model.pb.RoomMode.PkRoomSeasonRank
import com.dallenia.chatroom.R
import app.dialog.DialogDismissListener

class PKLevelUpDialogFragment : BaseBindingFragment<PkLevelUpDialogBinding>() {

    private val mHandler = Handler(Looper.getMainLooper())

    private var dismissListener: DialogDismissListener? = null

    /**
     * Read once, on first access; it is null when create received null or the arguments are
     * missing, and in that case the rank views keep their inflated state.
     */
    private val mPKRankUp: PKRankUpMessage? by lazy { arguments?.getSerializable(PK_RANK_UP) as PKRankUpMessage? }

    /**
     * Maps S, A, B, C and D to their badge drawables; any other rank falls back to the "none"
     * badge.
     */
    private fun getRankLevelSmall(rank: PkRoomSeasonRank): Int {
        return when (rank) {
            PkRoomSeasonRank.PK_RANK_A -> {
                R.drawable.pk_ranking_level_a
            }
            PkRoomSeasonRank.PK_RANK_B -> {
                R.drawable.pk_ranking_level_b
            }
            PkRoomSeasonRank.PK_RANK_C -> {
                R.drawable.pk_ranking_level_c
            }
            PkRoomSeasonRank.PK_RANK_D -> {
                R.drawable.pk_ranking_level_d
            }
            PkRoomSeasonRank.PK_RANK_S -> {
                R.drawable.pk_ranking_level_s
            }
            else -> {
                R.drawable.pk_ranking_level_none
            }
        }
    }

    /**
     * Gives the letter for the level text; any rank outside S to D is labelled "A".
     */
    private fun getRankLevelTxt(rank: PkRoomSeasonRank): String {
        return when (rank) {
            PkRoomSeasonRank.PK_RANK_A -> {
                "A"
            }
            PkRoomSeasonRank.PK_RANK_B -> {
                "B"
            }
            PkRoomSeasonRank.PK_RANK_C -> {
                "C"
            }
            PkRoomSeasonRank.PK_RANK_D -> {
                "D"
            }
            PkRoomSeasonRank.PK_RANK_S -> {
                "S"
            }
            else -> {
                "A"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMatchWidth()
        setWrapHeight()
        setAnimationStyle(R.style.DialogPopCenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded with the application context; the 4000 ms duration and linear interpolator are
        // set after loading, so they take effect and the spin runs at a constant speed.
        val animation = AnimationUtils.loadAnimation(AppContext.getApp(), R.anim.anim_rotate)
        animation.duration = 4000
        animation.interpolator = LinearInterpolator()
        binding.ivClose.startAnimation(animation)


        mPKRankUp?.let {
            binding.ivTop.setImageResource(getRankLevelSmall(it.rank))
            // The rank letter fills the format argument of pk_hint1; with no attached context the
            // format string is empty, so the level text becomes empty.
            binding.tvLevel.text = String.format(
                context?.getString(R.string.pk_hint1) ?: "",
                getRankLevelTxt(it.rank)
            )
        }

        // dismissAllowingStateLoss lets the auto-close run even if state was saved during the 1500
        // ms wait.
        mHandler.postDelayed({
            dismissAllowingStateLoss()
        }, 1500)
    }

    override fun releaseResource() {
        super.releaseResource()
        // Dropping every queued callback keeps the auto-dismiss from firing after release.
        mHandler.removeCallbacksAndMessages(null)
        // The listener is told of the dismissal with this fragment and its requestId; nothing is
        // reported if no listener was set.
        dismissListener?.onDismiss(this, requestId)
        binding.ivClose.clearAnimation()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): PkLevelUpDialogBinding {
        return PkLevelUpDialogBinding.inflate(inflater, container, attachToRoot)
    }

    fun setDismissListener(listener: DialogDismissListener) {
        this.dismissListener = listener
    }

    companion object {
        private const val PK_RANK_UP = "pk_rank_up"

        /**
         * A null rankUp is stored as-is, which leaves mPKRankUp null.
         */
        @JvmStatic
        fun create(rankUp: PKRankUpMessage?): PKLevelUpDialogFragment {
            return PKLevelUpDialogFragment().apply {
                arguments = bundleOf(
                    PK_RANK_UP to rankUp
                )
            }
        }
    }
}
