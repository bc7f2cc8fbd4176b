/*
 * Plays a PK countdown overlay on the main-thread handler. start shows the view and posts the same
 * Runnable five times, at 0, 1000, 2000, 3000 and 4000 ms. Each run shows the image for
 * mCurrentCount and decrements it. The run that finds zero notifies the listener and calls cancel,
 * which drops pending runs and hides the view; visibility serves as the running flag.
 */
package com.dallenia.chatroom.room2.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.dallenia.chatroom.R
import app.databinding.CountDownViewBinding

class PKCountDownView @JvmOverloads constructor(context: Context,attr: AttributeSet? = null) : FrameLayout(context,attr) {

    private val mStartCount = 4
    private var mCurrentCount = 0

    private val mAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_countdown)
    }
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Trace from 4: runs show three, two, one, then PK when count 1 falls to the else branch; the
     * fifth run finds 0 and ends.
     */
    private val mCountDown = Runnable {
        if (mCurrentCount > 0) {
            mBinding.countImage.apply {
                setImageResource(getImgRes())
                startAnimation(mAnimation)
            }
            --mCurrentCount
        } else {
            mListener?.onCountDownEnd(this)
            cancel()
        }
    }

    private fun getImgRes() =
            when(mCurrentCount) {
                4 -> {R.drawable.countdown_three_icon}
                3 -> {R.drawable.countdown_two_icon}
                2 -> {R.drawable.countdown_one_icon}
                else -> R.drawable.countdown_pk_icon
            }

    fun cancel() {
        // Null clears every pending callback on this view's private handler.
        mHandler.removeCallbacksAndMessages(null)
        mBinding.root.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window stops the queued runs and hides the view, so a later start begins
        // afresh.
        cancel()
    }

    private lateinit var mBinding: CountDownViewBinding

    init {
        mBinding = CountDownViewBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.root.visibility = View.GONE
    }

    private var mListener: CountDownListener? = null

    fun setCountDownListener(listener: CountDownListener) {
        mListener = listener
    }

    fun start() {
        // A start while visible is ignored; it can run again only after cancel hides the view.
        if (mBinding.root.visibility == View.VISIBLE){
            return
        }
        mBinding.root.visibility = View.VISIBLE
        mHandler.removeCallbacks(mCountDown)

        mCurrentCount = mStartCount
        // The three icon appears at once; the 0 ms run sets it again and starts the animation.
        mBinding.countImage.setImageResource(getImgRes())
        mHandler.post(mCountDown)
        for (i in 1..mStartCount){
            mHandler.postDelayed(mCountDown, (i * 1000).toLong())
        }
    }
}
