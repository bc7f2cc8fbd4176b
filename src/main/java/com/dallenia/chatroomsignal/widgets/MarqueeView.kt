/*
 * Shows one line of text that slides horizontally when it is wider than this view, then reports to
 * an OnFlippingListener once the slide ends. Callers set the text with one of the setText
 * overloads, which resets the label's width to the screen width and its offset to zero, and later
 * call startFlipping once this view has been measured. startFlipping measures the stored plain
 * string and animates tvContent's translationX across the hidden part. tvContent's click reaches
 * the OnClickListener only when isClickSpan shows that the tap did not hit a clickable
 * ReplaceSpan.
 */
package com.dallenia.chatroomsignal.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.locale.LocaleManager
import app.util.DisplayUtils
import app.util.Logger
import com.dallenia.chatroomsignal.R
import com.dallenia.chatroomsignal.widgets.rank.ReplaceSpan
import kotlinx.android.synthetic.main.layout_marquee.view.*

class MarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // In pixels, because it is applied with COMPLEX_UNIT_PX.
    private var mTextSize = 0f
    private var mTextColor = 0
    private var mTextStyle = 0
    // Plain string that startFlipping measures to size and time the slide, kept apart from the
    // styled text that is actually shown.
    private var mContent: String = ""
    private val defaultColor: Int = ContextCompat.getColor(context,
        R.color.color_white)
    private val defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,
        resources.displayMetrics)
    private var flippingAnimation: ObjectAnimator? = null
    private var listener: OnFlippingListener? = null
    private var onClickListener: OnClickListener? = null
    private var isClickSpan = false

    // Size, color and style are read only when attrs are given; without them the text size and
    // color use the default values.
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView)
            mTextSize = a.getDimension(R.styleable.MarqueeView_marquee_textSize, defaultTextSize)
            mTextColor = a.getColor(R.styleable.MarqueeView_marquee_textColor, defaultColor)
            // Any value other than TYPE_BOLD gives a normal typeface, and so does the zero default
            // when attrs is null.
            mTextStyle = a.getInteger(R.styleable.MarqueeView_marquee_textStyle, TYPE_NORMAL)
            a.recycle()
        } else {
            mTextSize = defaultTextSize
            mTextColor = defaultColor
        }
        inflate(context, R.layout.layout_marquee, this)
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
        tvContent.setTextColor(mTextColor)
        if (mTextStyle == TYPE_BOLD) {
            tvContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tvContent.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }

        // Both this click and the movement method below are driven by the same tap, so the flag
        // set on ACTION_UP decides whether this click still goes to the view's listener.
        tvContent.setOnClickListener {
            if (!isClickSpan) {
                onClickListener?.onClick(this@MarqueeView)
            }
        }
    }

    /**
     * Dispatches taps to a clickable ReplaceSpan and marks them so the view click is skipped.
     */
    var method: LinkMovementMethod = object : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                // Each new press clears the flag, so one span tap does not block later plain taps.
                isClickSpan = false
            } else if (action == MotionEvent.ACTION_UP) {
                // Converts the touch point into text-layout coordinates by removing padding and
                // adding scroll, so the offset matches the character under the finger.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val link = buffer.getSpans(off, off, ReplaceSpan::class.java)
                // Only the first span at the offset is used, and only if it has a click handler;
                // otherwise false is returned and the tap counts as a plain view click.
                if (link.isNotEmpty() && link[0].mOnClick != null) {
                    link[0].onClick(widget, buffer, false, x, y, line, off)
                    isClickSpan = true
                    return true
                }
                return false
            }
            return false
        }
    }

    fun setListener(listener: OnFlippingListener) {
        this.listener = listener
    }

    fun setOnClickListener(listener: OnClickListener) {
        onClickListener = listener
    }

    // Sets the label back to screen width and zero offset so that a previous slide leaves no shift
    // or narrow width behind.
    fun setText(text: String) {
        (tvContent.layoutParams as FrameLayout.LayoutParams).width =
            DisplayUtils.getScreenWidth()
        tvContent.requestLayout()
        tvContent.translationX = 0f
        tvContent.text = text
        mContent = text
    }

    // first is the styled text that is shown, and second is the plain string that startFlipping
    // measures.
    fun setText(text: Pair<SpannableString, String>) {
        (tvContent.layoutParams as FrameLayout.LayoutParams).width =
            DisplayUtils.getScreenWidth()
        tvContent.requestLayout()
        tvContent.translationX = 0f
        tvContent.text = text.first
        mContent = text.second
    }
    fun startFlipping() {
        // Needs a completed measure pass; before layout this is 0, and any non-empty text then
        // counts as overflowing.
        val textWidth = measuredWidth
        // The 10% margin widens the label slightly beyond the measured text. Example: 400 px of
        // text gives 440 px.
        val strWidth = tvContent.paint.measureText(mContent) * 1.1f
        (tvContent.layoutParams as FrameLayout.LayoutParams).width =
            strWidth.toInt()
        tvContent.requestLayout()
        Logger.logInternal(TAG,
            "textView getPaint measureText:" + strWidth + "getMeasuredWidth() = " + textWidth)
        if (textWidth < strWidth) {
            val hiddenWidth = strWidth - textWidth
            // Example: a 300 px view and 440 px of text leave 140 px hidden; at density 2 that is
            // 70 dp, and at 50 dp per second the slide lasts 1400 ms.
            val animDuration = (DisplayUtils.pxToDp(hiddenWidth) / MARQUEE_DP_PER_SECOND * 1000).toLong()
            flippingAnimation = ObjectAnimator.ofFloat(tvContent, "translationX",
                0f, if(!LocaleManager.isArabic(context)) -hiddenWidth else hiddenWidth)
            flippingAnimation?.duration = animDuration
            flippingAnimation?.start()
            flippingAnimation?.interpolator = LinearInterpolator()
            flippingAnimation?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    listener?.onFlippingFinished(animDuration)
                }
            })
        } else {
            // Text that fits never animates, and the listener is told at once with a duration of
            // 0.
            listener?.onFlippingFinished(0)
        }
    }
    fun stopFlipping() {
        // Cancelling a running animator also ends it, so onAnimationEnd still calls the listener
        // with the full planned duration.
        tvContent.text = ""
        flippingAnimation?.cancel()
    }

    interface OnFlippingListener {
        fun onFlippingFinished(animationDuration: Long)
    }

    interface OnClickListener {
        fun onClick(view: MarqueeView?)
    }

    companion object {
        private val TAG = MarqueeView::class.java.name
        private const val TYPE_NORMAL = 0
        private const val TYPE_BOLD = 1

        /**
         * 每秒50dp
         */
        private const val MARQUEE_DP_PER_SECOND = 50f
    }
}
