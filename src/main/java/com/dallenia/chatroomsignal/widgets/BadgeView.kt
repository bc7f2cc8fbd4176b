/*
 * Custom view that draws a badge. In dot mode it is a filled circle of dotSize. In normal mode it
 * is text on a circle when the text has at most one character, or on a pill otherwise. The init
 * block sets values from XML attributes through the property setters. Each setter returns early on
 * an equal value, then redraws and re-measures only when size can change. onMeasure sizes the view
 * from the paint's font metrics and padding. onDraw fills the background, then places the text
 * baseline using centerToBaselineY.
 */
package com.dallenia.chatroomsignal.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dallenia.chatroomsignal.R

@Suppress("unused")
class BadgeView constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : View(context, attrs, defStyle) {
    companion object {
        /**
         * 一般模式，显示数字
         */
        const val MODE_NORMAL = 1

        /**
         * 小圆点
         */
        const val MODE_DOT = 2

        /**
         * gravityMode,垂直居中模式：基线测量
         */
        const val GRAVITY_MODE_BOUNDS = 1

        /**
         * gravityMode,垂直居中模式：字体度量
         */
        const val GRAVITY_MODE_FONTMETRICS = 2
    }

    /**
     * 显示模式 {@link #MODE_NORMAL}
     */
    var mode: Int = MODE_NORMAL
        set(value) {
            // Mode switches between a fixed dot size and a size taken from the text, so layout is
            // redone as well as drawing.
            if (field == value) return
            field = value
            requestLayout()
            invalidate()
        }

    /**
     * 居中模式 {@link #GRAVITY_MODE_FONTMETRICS}
     */
    var gravityMode: Int = GRAVITY_MODE_FONTMETRICS
        set(value) {
            // This only moves the text vertically, so a redraw is enough.
            if (field == value) return
            field = value
            invalidate()
        }

    /**
     * 模式：点 小圆点直径
     */
    var dotSize: Int = dp2Px(8f)
        set(value) {
            // The dot size affects measurement only in dot mode; in normal mode the value is just
            // stored.
            if (field == value) return
            field = value
            if (mode == MODE_DOT) {
                requestLayout()
                invalidate()
            }
        }

    /**
     * 字颜色
     */
    var textColor: Int = Color.WHITE
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    /**
     * 背景颜色
     */
    var badgeBackgroundColor: Int = Color.RED
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    /**
     * 字大小
     */
    var textSize: Int = sp2Px(10f)
        set(value) {
            if (field == value) return
            field = value
            // The paint is updated at once because onMeasure reads its font metrics. A relayout is
            // needed only in normal mode, where the text decides the size.
            paint.textSize = value.toFloat()
            if (mode == MODE_NORMAL) {
                requestLayout()
                invalidate()
            }
        }

    /**
     * 显示的文本
     */
    var text: CharSequence = ""
        set(value) {
            if (field == value) return
            // Text length decides between circle and pill and sets the width.
            field = value
            requestLayout()
            invalidate()
        }

    /**
     * 是否粗体
     */
    var isTextBold: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            // The typeface itself is applied in onMeasure, so this relayout is what makes a bold
            // change take effect.
            requestLayout()
            invalidate()
        }

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private val badgeBgRectF by lazy {
        RectF()
    }


    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeView)
            mode = typeArray.getInteger(R.styleable.BadgeView_bv_mode, MODE_NORMAL)
            dotSize = typeArray.getDimensionPixelSize(R.styleable.BadgeView_bv_dotSize, dp2Px(8f))
            textSize = typeArray.getDimensionPixelSize(R.styleable.BadgeView_android_textSize, sp2Px(10f))
            textColor = typeArray.getColor(R.styleable.BadgeView_android_textColor, Color.WHITE)
            badgeBackgroundColor = typeArray.getColor(R.styleable.BadgeView_bv_backgroundColor, Color.RED)
            text = typeArray.getText(R.styleable.BadgeView_android_text) ?: ""
            gravityMode = typeArray.getInteger(R.styleable.BadgeView_bv_gravityMode, GRAVITY_MODE_FONTMETRICS)
            isTextBold = typeArray.getBoolean(R.styleable.BadgeView_bv_isBold, false)
            // Set here because the isTextBold setter never touches the paint.
            paint.typeface = if (isTextBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            typeArray.recycle()
        }
        paint.textAlign = Paint.Align.CENTER
        // Needed because the textSize setter returns early when the attribute equals the default.
        // In that case the paint's own default size would be left in place.
        paint.textSize = textSize.toFloat()
    }

    private val boundsRect by lazy { Rect() }

    /**
     * Gives the offset from the baseline to the text's vertical centre, which is negative because
     * ascent and bounds top lie above the baseline. Font metrics mode uses the midpoint of ascent
     * and descent: ascent -20 and descent 6 give -20 + 26 / 2 = -7. Bounds mode instead uses the
     * midpoint of the current text's actual glyph box.
     */
    private fun centerToBaselineY(): Int {
        return when (gravityMode) {
            GRAVITY_MODE_FONTMETRICS -> {
                val metrics = paint.fontMetrics
                (metrics.ascent + (metrics.descent - metrics.ascent) / 2).toInt()
            }
            else -> {
                paint.getTextBounds(text.toString(), 0, text.length, boundsRect)
                (boundsRect.top + boundsRect.bottom) / 2
            }
        }

    }

    /**
     * Uses the system display metrics, not the view's context, and truncates toward zero.
     */
    private fun dp2Px(value: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()
    }

    private fun sp2Px(value: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().displayMetrics).toInt()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = badgeBackgroundColor
        // Both circle cases are measured as squares, so width / 2 serves as both the centre and
        // the radius.
        if (mode == MODE_DOT || (mode == MODE_NORMAL && text.length <= 1)) {//画圆
            val radius = width / 2f
            canvas?.drawCircle(radius, radius, radius, paint)
        } else {//画长圆角矩形
            // A radius of half the height gives fully rounded ends.
            val radius = height / 2f
            badgeBgRectF.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas?.drawRoundRect(badgeBgRectF, radius, radius, paint)
        }
        if (mode == MODE_NORMAL) {
            paint.color = textColor
            // With the offset of -7 and a height of 30, the baseline lands at 15 + 7 = 22. The
            // text is centred horizontally because the paint alignment is CENTER.
            val y = height / 2 - centerToBaselineY().toFloat()
            canvas?.drawText(text.toString(), width / 2f, y, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both branches overwrite the measured size, so the parent's measure specs do not change
        // the badge size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mode == MODE_DOT) {
            val size = if (dotSize == 0) {
                (paddingLeft + paddingTop + paddingBottom + paddingRight) / 2
            } else {
                dotSize
            }
            setMeasuredDimension(size, size)
        } else {
            paint.typeface = if (isTextBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // Font height plus vertical padding: descent 6, ascent -20 and padding 2 + 2 give 30.
            val rectHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent + paddingTop + paddingBottom
            if (text.length <= 1) {
                setMeasuredDimension(rectHeight.toInt(), rectHeight.toInt())
            } else {
                // Horizontal padding is not used here; side room is two thirds of the height. Text
                // 24 wide with height 30 gives 24 + 20 = 44.
                val rectWidth = paint.measureText(text.toString()) + rectHeight * 2 / 3
                setMeasuredDimension(rectWidth.toInt(), rectHeight.toInt())
            }
        }

    }

    /**
     * 设置背景颜色
     * @param[colorRes] 背景颜色资源ID
     */
    fun setBadgeBackgroundColorRes(@ColorRes colorRes: Int) {
        // Resolves the resource through the view's context and goes through the setter, so the
        // badge redraws.
        badgeBackgroundColor = ContextCompat.getColor(context, colorRes)
    }

    /**
     * 设置字颜色
     * @param[colorRes] 文字颜色资源ID
     */
    fun setTextColorRes(@ColorRes colorRes: Int) {
        textColor = ContextCompat.getColor(context, colorRes)
    }


}
