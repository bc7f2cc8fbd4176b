/*
 * Shows a medal image under a spinning icon near the top of the screen and closes itself after
 * 1500 ms. create() stores the medal URL in the arguments. onViewCreated starts the rotation and
 * schedules the dismissal on the main-thread handler. releaseResource removes any pending
 * dismissal, notifies the listener and stops the animation.
 */
package com.dallenia.chatroom.room.view.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import app.context.AppContext
import app.context.StatusBarHelper
import app.databinding.RoomLevelUpDialogBinding
import app.dialog.DialogDismissListener
import app.ui.base.BaseBindingFragment
import app.util.DisplayUtils
import com.dallenia.chatroom.R

class RoomLevelUpDialogFragment : BaseBindingFragment<RoomLevelUpDialogBinding>() {
    private val mHandler = Handler(Looper.getMainLooper())
    private val mMedalUrl: String by lazy {
        arguments?.getString(MEDAL_URL, "") ?: ""
    }

    private var dismissListener: DialogDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWrapWidth()
        setWrapHeight()
        // Subtracts the status bar height from 88.5 dp. At a density of 2, for example, 177 px
        // minus a 48 px bar gives 129 px of top padding.
        setPaddingTop(DisplayUtils.dipToPx(88.5f) - StatusBarHelper.getStatusBarHeight())
        setGravity(Gravity.TOP)
        setAnimationStyle(R.style.DialogPopCenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rotation = AnimationUtils.loadAnimation(AppContext.getApp(), R.anim.anim_rotate)
        val lin = LinearInterpolator()
        // The code sets a 4000 ms duration and a linear interpolator, which replace the values
        // from the XML animation and keep the spin at a constant speed.
        rotation.duration = 4000
        rotation.interpolator = lin
        binding.ivIcon.startAnimation(rotation)

        binding.ivAvatar.setImageURI(mMedalUrl)

        // Queued on mHandler so that releaseResource can remove it if the dialog closes first.
        mHandler.postDelayed({
            dismissAllowingStateLoss()
        }, 1500L)
    }

    override fun releaseResource() {
        super.releaseResource()
        mHandler.removeCallbacksAndMessages(null)
        // The listener receives this fragment and its requestId.
        dismissListener?.onDismiss(this, requestId)

        binding.ivIcon.clearAnimation()
    }

    fun setDismissListener(dialogDismissListener: DialogDismissListener) {
        dismissListener = dialogDismissListener
    }

    companion object {
        private const val MEDAL_URL = "medal_url"

        @JvmStatic
        fun create(medalUrl: String): RoomLevelUpDialogFragment {
            val fragment = RoomLevelUpDialogFragment()
            fragment.arguments = bundleOf(
                MEDAL_URL to medalUrl
            )
            return fragment
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): RoomLevelUpDialogBinding {
        return RoomLevelUpDialogBinding.inflate(inflater, container, attachToRoot)
    }
}
