/*
 * Inflates a countdown overlay with a clickable icon and an HH:MM:SS label, and counts down from a
 * given number of seconds on the main thread. show stores the seconds and posts countdownTask.
 * That task redraws the label, decrements the counter and reposts itself every second until the
 * counter drops below zero, then calls listener.onFinish. release cancels the pending tick without
 * firing onFinish. In Arabic locales the label is anchored to the parent's end edge, and otherwise
 * to its start edge.
 */
package com.dallenia.chatroom.room.view.floatView

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dallenia.chatroom.R

import app.locale.LocaleManager
import app.util.singleClick

class RechargeCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var listener: OnCountdownFinishListener? = null

    var clickListener: OnCountdownClickListener? = null

    private var currentTime: Long = 0
    private val countdownView: TextView

    private ///计时任务实现
    val countdownTask: Runnable
    private val mHandler: Handler
    private val countdownIcon: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_recharge_count_down, this, true)
        countdownView = findViewById(R.id.recharge_countdown_time)
        countdownIcon = findViewById(R.id.recharge_icon)
        countdownIcon.singleClick {
            clickListener?.onClick()
        }


        updateCountdownAlign(
            context.resources.getDimensionPixelSize(R.dimen.view_dimen_60),
            context.resources.getDimensionPixelSize(R.dimen.view_dimen_15),
            context.resources.getDimensionPixelSize(R.dimen.view_dimen_21)
        )
        mHandler = Handler(Looper.getMainLooper())
        countdownTask = object : Runnable {
            override fun run() {
                // Removing any queued copy first keeps a single one-second chain, even when show
                // is called again while a countdown is running.
                mHandler.removeCallbacks(this)
                countdownView.text = getTimeStr()
                currentTime -= 1

                // For example, show(2) displays 00:00:02, 00:00:01 and 00:00:00 one second apart,
                // and onFinish fires on the same tick that shows 00:00:00.
                if (currentTime < 0) {
                    listener?.onFinish()
                } else {
                    mHandler.postDelayed(this, 1000L)
                }
            }

        }
    }

    private fun getTimeStr(): String {
        val builder = StringBuilder()
        // Hours are not capped at 24: 3725 seconds gives 01:02:05, and 360000 seconds prints the
        // three-digit hour 100.
        val hour = currentTime / 3600
        val minute = (currentTime % 3600) / 60
        val second = currentTime % 60
        if (hour < 10) {
            builder.append("0")
        }
        builder.append("$hour:")

        if (minute < 10) {
            builder.append("0")
        }
        builder.append("$minute:")
        if (second < 10) {
            builder.append("0")
        }
        builder.append("$second")
        return builder.toString()
    }

    private fun updateCountdownAlign(startMargin: Int, endMargin: Int, bottomMargin: Int) {
        val params = countdownView.layoutParams as LayoutParams
        // Only the margin on the anchored side is set, and the opposite constraint is cleared so
        // the label sits against one edge.
        if (LocaleManager.isArabic(context)) {
            params.startToStart = LayoutParams.UNSET
            params.endToEnd = LayoutParams.PARENT_ID
            params.marginEnd = endMargin
        } else {
            params.startToStart = LayoutParams.PARENT_ID
            params.endToEnd = LayoutParams.UNSET
            params.marginStart = startMargin
        }
        params.bottomMargin = bottomMargin
        countdownView.layoutParams = params
    }

    fun release() {
        mHandler.removeCallbacks(countdownTask)
        // Setting -1 leaves no remaining time, so the countdown restarts only through a new call
        // to show.
        currentTime = -1
    }

    ///设置倒计时字体大小与位置
    @SuppressLint("SetTextI18n")
    fun setCountdownStyle(
        textSize: Float,
        startMargin: Int,
        endMargin: Int,
        bottomMargin: Int
    ) {
        countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        updateCountdownAlign(startMargin, endMargin, bottomMargin)
    }

    ///从指定秒数开始倒计时
    @SuppressLint("SetTextI18n")
    fun show(currentTime: Long) {
        this.currentTime = currentTime
        mHandler.post(countdownTask)
    }
}
