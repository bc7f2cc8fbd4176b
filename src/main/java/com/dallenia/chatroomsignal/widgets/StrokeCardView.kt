/*
 * A CardView that draws a stroke through a GradientDrawable set as its foreground, with the
 * drawable's corner radius kept equal to the card radius. Stroke width and colour come from XML
 * attributes in init or from the properties later. Every change re-applies setStroke with the
 * width rounded to whole pixels.
 */
package com.dallenia.chatroomsignal.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.dallenia.chatroomsignal.R
import kotlin.math.roundToInt

/**
 * 带描边的CardView
 *
 */
open class StrokeCardView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : CardView(context, attrs,
        defStyleAttr) {

    /**
     * The setters compare against these to skip repeated values; they start at 0 and are not
     * filled from the XML values.
     */
    private var lastStrokeWidth: Float = 0f
    private var lastStrokeColor: Int = 0

    /**
     * 描边的颜色
     */
    private var realStrokeColor = 0

    /**
     * 描边的宽度
     */
    private var realStrokeWidth = 0f

    var strokeWidth: Float
        get() = realStrokeWidth
        set(value) {
            // For example, strokeWidth = 2.6f gives a 3 px stroke through roundToInt.
            if (lastStrokeWidth == value) {
                return
            }
            lastStrokeWidth = value
            realStrokeWidth = value
            foregroundDrawable?.setStroke(realStrokeWidth.roundToInt(), realStrokeColor)
        }

    var strokeColor: Int
        get() = realStrokeColor
        set(value) {
            if (lastStrokeColor == value) {
                return
            }
            lastStrokeColor = value

            realStrokeColor = value
            foregroundDrawable?.setStroke(realStrokeWidth.roundToInt(), realStrokeColor)
        }

    private val foregroundDrawable: GradientDrawable by lazy {
        GradientDrawable()
    }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it,
                    R.styleable.StrokeCardView)
            realStrokeColor = typedArray.getColor(R.styleable.StrokeCardView_cardStrokeColor, 0)
            // The XML width is doubled here, while the strokeWidth setter uses its value as given.
            realStrokeWidth = typedArray.getDimension(
                    R.styleable.StrokeCardView_cardStrokeWidth, 0F) * 2
            typedArray.recycle()
        }

        foregroundDrawable.apply {
            setStroke(realStrokeWidth.roundToInt(), realStrokeColor)
            cornerRadius = radius
            setForeground(this)
        }
    }

    /**
     * Keeps the stroke's rounded corners matching the card when the radius changes after
     * construction.
     */
    override fun setRadius(radius: Float) {
        super.setRadius(radius)
        foregroundDrawable.cornerRadius = radius
    }

}
