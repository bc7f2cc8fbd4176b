/*
 * Shows the outcome of a room PK as a non-cancelable dialog that closes itself after a countdown.
 * create() packs a RoomPKInfo into the fragment arguments. onViewCreated reads it back, fills the
 * room header and up to three contributor rows, themes the layout through updateRankUI and starts
 * the timer. The timer rewrites the countdown text each second and dismisses the dialog when it
 * finishes. releaseResource cancels the timer and reports the dismissal to the listener set
 * through setDismissListener.
 */
package com.dallenia.chatroom.room.view.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.databinding.DialogPkResultBinding
import app.dialog.DialogDismissListener
import app.ui.base.BaseBindingFragment
import com.zalrivo.model.pb.RoomMode
import com.dallenia.chatroom.R
import kotlin.math.ceil

/**
 * 结果展示的Dialog
 */
class PKResultDisplayDialogFragment : BaseBindingFragment<DialogPkResultBinding>() {

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The timer is built on first access and reads CONUT_DOWN_SECOND at that moment, which is why
     * onViewCreated assigns that value before calling start(). The 1000 ms interval gives one
     * onTick per second.
     */
    private val mConutDownTimer by lazy {
        object : CountDownTimer(CONUT_DOWN_SECOND, 1000) {
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            override fun onTick(millisUntilFinished: Long) {
                var time = context?.getString(R.string.pk_hint6) ?: ""
                // Rounds the remaining time up to whole seconds, so 2400 ms shows 3 and 100 ms
                // shows 1.
                time = String.format(time, ceil(millisUntilFinished / 1000f).toInt().toString())
                binding.countText.text = time
            }
        }
    }
    /**
     * Read back from the Serializable that create() stored. It is null when create() was given
     * null or no arguments exist.
     */
    private val mRoomPKInfo: RoomMode.RoomPKInfo? by lazy {
        arguments?.getSerializable(ROOM_PK_INFO) as RoomMode.RoomPKInfo?
    }

    private var dismissListener: DialogDismissListener? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogPkResultBinding {
        return DialogPkResultBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMatchWidth()
        setWrapHeight()
        // Makes the dialog non-cancelable, so within this class it closes only through a tap on
        // imageFirst or the end of the timer.
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roomPkInfo = mRoomPKInfo
        // With no PK info, none of the views are filled and the timer never starts.
        if (roomPkInfo != null) {
            // Any countdown below 3000 ms is raised to 3000 ms, so 1000 becomes 3000 and 8000
            // stays 8000. The value lives in the companion, so it carries over to instances
            // created later.
            CONUT_DOWN_SECOND = roomPkInfo.countdown.coerceAtLeast(3000L)

            var time = context?.getString(R.string.pk_hint5) ?: ""
            time = String.format(time, roomPkInfo.rankScore.toString())
            binding.timeText.text = time
            binding.avatarFirst.setImageURI(roomPkInfo.roomPoster)
            binding.subtitleText.text = roomPkInfo.roomName

            // A null or empty list skips all three rows and leaves their views as the layout
            // defines them. Otherwise entries 0, 1 and 2 fill the rows in order, and any missing
            // entry shows "---" with a score of "0" while its avatar is left unset.
            val rankInfoList = roomPkInfo.pkContributorInfoList?.takeIf { it.isNotEmpty() }
            if (rankInfoList != null) {
                val rankFirst = rankInfoList.getOrNull(0)
                if (rankFirst == null) {
                    binding.nameText.text = "---"
                    binding.priceText.text = "0"
                } else {
                    binding.avatarSecond.setImageURI(rankFirst.avatar)
                    binding.nameText.text = rankFirst.nickName
                    binding.priceText.text = rankFirst.score.toString()
                }

                val rankSecond = rankInfoList.getOrNull(1)
                if (rankSecond == null) {
                    binding.scoreText.text = "---"
                    binding.descText.text = "0"
                } else {
                    binding.avatarFourth.setImageURI(rankSecond.avatar)
                    binding.scoreText.text = rankSecond.nickName
                    binding.descText.text = rankSecond.score.toString()
                }

                val rankThird = rankInfoList.getOrNull(2)
                if (rankThird == null) {
                    binding.statusText.text = "---"
                    binding.rankText.text = "0"
                } else {
                    binding.avatarThird.setImageURI(rankThird.avatar)
                    binding.statusText.text = rankThird.nickName
                    binding.rankText.text = rankThird.score.toString()
                }
            }

            updateRankUI(roomPkInfo.result)

            binding.imageFirst.setOnClickListener {
                dismissAllowingStateLoss()
            }
            mConutDownTimer.start()
        }
    }

    /**
     * Applies one theme per outcome: result -1 picks the "two" resources and the first color of
     * each getter, 0 picks the "three" set, and every other value picks the "one" set. Each getter
     * below follows the same three-way split, so a new outcome has to be added to all of them
     * together.
     */
    private fun updateRankUI(result: Int) {
        binding.imageFifth.setImageResource(getHeaderRes(result))
        binding.frameContainer.setBackgroundResource(getBannerRes(result))
        // getBannerColorRes returns a resolved color int rather than a resource id, which is why
        // its result goes to setTextColor.
        binding.titleText.setTextColor(getBannerColorRes(result))
        binding.titleText.setText(getTvBannerRes(result))
        binding.avatarFirst.strokeColor = getAvatarColorRes(result)
        binding.listLayout.setBackgroundResource(getInforRes(result))
        binding.detailText.setBackgroundResource(getTopRes(result))
        binding.detailText.setTextColor(getBannerColorRes(result))
    }

    /**
     * Stops the countdown and drops any queued handler work, then tells the listener which
     * requestId has closed.
     */
    override fun releaseResource() {
        super.releaseResource()
        mConutDownTimer.cancel()
        mHandler.removeCallbacksAndMessages(null)
        dismissListener?.onDismiss(this, requestId)
    }

    fun setDismissListener(dialogDismissListener: DialogDismissListener) {
        dismissListener = dialogDismissListener
    }

    private fun getTvBannerRes(result: Int): Int {
        return if (result == -1) R.string.pk_hint3 else if (result == 0) R.string.pk_hint4 else R.string.pk_hint2
    }

    private fun getBannerRes(result: Int): Int {
        return if (result == -1) {
            R.drawable.pk_result_banner_two
        } else if (result == 0) {
            R.drawable.pk_result_banner_three
        } else {
            R.drawable.pk_result_banner_one
        }
    }

    /**
     * Resolves the color through requireContext(), so it must only run while the fragment is
     * attached. The same holds for getAvatarColorRes.
     */
    private fun getBannerColorRes(result: Int): Int {
        return if (result == -1) {
            requireContext().getColor(R.color.color_AEB9FF)
        } else if (result == 0) {
            requireContext().getColor(R.color.color_F9AEFF)
        } else {
            requireContext().getColor(R.color.color_FFE08A)
        }
    }

    private fun getHeaderRes(result: Int): Int {
        return if (result == -1) {
            R.drawable.pk_result_header_two
        } else if (result == 0) {
            R.drawable.pk_result_header_three
        } else {
            R.drawable.pk_result_header_one
        }
    }

    private fun getAvatarColorRes(result: Int): Int {
        return if (result == -1) {
            requireContext().getColor(R.color.color_7B87CC)
        } else if (result == 0) {
            requireContext().getColor(R.color.color_C25FFF)
        } else {
            requireContext().getColor(R.color.color_FFD15F)
        }
    }

    private fun getInforRes(result: Int): Int {
        return if (result == -1) {
            R.drawable.shape_corner_15_solid_2b3675_stroke_93b1ff
        } else if (result == 0) {
            R.drawable.shape_corner_15_solid_552b6c_stroke_f9aeff
        } else {
            R.drawable.shape_corner_15_solid_d9493f_stroke_fef960
        }
    }

    private fun getTopRes(result: Int): Int {
        return if (result == -1) {
            R.drawable.pk_result_top_two
        } else if (result == 0) {
            R.drawable.pk_result_top_three
        } else {
            R.drawable.pk_result_top_one
        }
    }

    companion object {
        private const val ROOM_PK_INFO = "room_pk_info"
        /**
         * Countdown length in milliseconds, handed to CountDownTimer as its total duration. It is
         * mutable and shared by every instance, and each onViewCreated that has PK info overwrites
         * it.
         */
        private var CONUT_DOWN_SECOND = 3000L

        @JvmStatic
        fun create(roomPkInfo: RoomMode.RoomPKInfo?): PKResultDisplayDialogFragment {
            val fragment = PKResultDisplayDialogFragment()
            // The info travels in the arguments Bundle, so it survives the fragment being
            // recreated. A null value is stored as-is.
            fragment.arguments = bundleOf(
                ROOM_PK_INFO to roomPkInfo
            )
            return fragment
        }
    }
}
