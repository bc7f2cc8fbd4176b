/*
 * Routes touches on a TextView's spannable text to TouchableSpan objects, giving a span a pressed
 * state, a selection highlight and a click on release. onTouchEvent first runs onSpanTouchEvent,
 * which uses getPressedSpan to map each event to a span, and falls back to Touch scrolling only
 * when no span claims the event. The one shared instance keeps the pressed span from ACTION_DOWN
 * to ACTION_UP, so a click fires only when the gesture began on that span.
 */
package com.dallenia.chatroomsignal.widgets.span

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.view.MotionEvent
import android.widget.TextView
import app.util.Logger
import java.lang.ref.WeakReference

class LinkTouchMovementMethod : LinkMovementMethod() {
    /**
     * Span pressed at ACTION_DOWN, held weakly. It is shared by every TextView that uses the
     * singleton and is cleared on release, on cancel, or when the finger leaves the span.
     */
    private var pressedSpanRef: WeakReference<TouchableSpan>? = null

    companion object {
        private val pInstance by lazy { LinkTouchMovementMethod() }

        @JvmStatic
        fun getInstance(): LinkTouchMovementMethod {
            return pInstance
        }
    }

    private fun getPressedSpan(
        view: TextView,
        spannable: Spannable,
        event: MotionEvent
    ): TouchableSpan? {

        val touchX = event.x.toInt()
        val touchY = event.y.toInt()

        // Converts view coordinates to layout coordinates. For example, touch x 50 with 16 px of
        // left padding and scrollX 0 gives cx 34.
        val cx = touchX - view.totalPaddingLeft + view.scrollX
        val cy = touchY - view.totalPaddingTop + view.scrollY

        val layout: Layout = view.layout
        val line = layout.getLineForVertical(cy)

        return try {
            var off = layout.getOffsetForHorizontal(line, cx.toFloat())
            var left = layout.getLineLeft(line)
            // A touch beside the text of the line hits no span
            if (cx.toFloat() < left || cx.toFloat() > layout.getLineRight(line)) {
                off = -1
            }
            // A zero-length range at off returns the spans touching that offset, and the first one
            // wins when several overlap.
            spannable.getSpans(off, off, TouchableSpan::class.java).getOrNull(0)
        } catch (e: Exception) {
            Logger.logInternal("getPressedSpan error:%s", e.toString())
            null
        }
    }

    private fun onSpanTouchEvent(view: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val touchedSpan = getPressedSpan(view, spannable, event)
                if (touchedSpan != null) {
                    touchedSpan.setPressed(true)
                    // Selecting the span's range highlights the link while it is held.
                    Selection.setSelection(
                        spannable,
                        spannable.getSpanStart(touchedSpan),
                        spannable.getSpanEnd(touchedSpan)
                    )
                    pressedSpanRef = WeakReference(touchedSpan)
                }
                if (view is ISpanTouchFix) {
                    view.setTouchSpanHit(touchedSpan != null)
                }
                // DOWN is consumed only on a span, so Touch still handles scrolling for other
                // touches.
                return touchedSpan != null
            }
            MotionEvent.ACTION_MOVE -> {
                val touchedSpan = getPressedSpan(view, spannable, event)
                val pressedSpan = pressedSpanRef?.get()
                // Leaving the pressed span cancels the press for the rest of the gesture. Moving
                // back onto it does not restore the press.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setPressed(false)
                    pressedSpanRef = null
                    Selection.removeSelection(spannable)
                }
                if (view is ISpanTouchFix) {
                    view.setTouchSpanHit(pressedSpan != null)
                }
                // pressedSpan was read before it was cleared, so the move that leaves the span
                // still returns true.
                return pressedSpan != null
            }
            MotionEvent.ACTION_UP -> {
                val pressedSpan = pressedSpanRef?.get()
                val isClickAction = if (pressedSpan != null) {
                    pressedSpan.setPressed(false)
                    true
                } else {
                    false
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    pressedSpan?.onClick(view)
                }
                pressedSpanRef = null
                Selection.removeSelection(spannable)
                if (view is ISpanTouchFix) {
                    view.setTouchSpanHit(isClickAction)
                }
                return isClickAction
            }
            else -> {
                // Cancel and any other action drop the press and fall through to return false.
                pressedSpanRef?.get()?.setPressed(false)
                if (view is ISpanTouchFix) {
                    view.setTouchSpanHit(false)
                }
                pressedSpanRef = null
                Selection.removeSelection(spannable)
            }
        }
        return false
    }

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        // Touch.onTouchEvent runs only when the span handler returns false, and the
        // LinkMovementMethod base handler is never called.
        return onSpanTouchEvent(textView, spannable, event) || Touch.onTouchEvent(textView, spannable, event)
    }
}
