/*
 * A FrameLayout that lets the user drag itself around the screen by one inner view, which it finds
 * lazily in its view tree. onInterceptTouchEvent locates that target and takes any event landing
 * on it. dispatchTouchEvent and onInterceptTouchEvent decide on each DOWN whether a drag starts.
 * onTouchEvent then moves the whole layout with setX/setY, clamped so the target stays on screen,
 * and logs a stat event when a drag ends. reset() returns all touch state to its initial values.
 */
package com.dallenia.chatroomweb

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.ScreenUtils
import app.context.StatusBarHelper
import app.stat2.StatManager
import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils
import com.dallenia.stat.StatEntity

class DragView2Layout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Int.MAX_VALUE as a float is a sentinel meaning no DOWN has been recorded here yet.
     */
    private var downX = Int.MAX_VALUE.toFloat()
    private var downY = Int.MAX_VALUE.toFloat()
    /**
     * Found on the first intercept and kept until reset().
     */
    private var dragTarget: View? = null
    private var lastLeft = 0
    private var lastTop = 0
    private var dragging = false

    /**
     * The bounds are inclusive. A view at screen (100, 300) measuring 50×40 accepts x 100..150 and
     * y 300..340.
     */
    fun isPointInView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // The on-screen location already includes any translation applied by a drag.
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight

        return y in top..bottom && x in left..right
    }

    fun reset() {
        downX = Int.MAX_VALUE.toFloat()
        downY = Int.MAX_VALUE.toFloat()
        dragTarget = null
        lastLeft = 0
        lastTop = 0
        dragging = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // This runs before interception, so a DOWN sets dragging from a target found during an
        // earlier gesture.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            dragTarget?.let {
                dragging = isPointInView(it, ev.rawX.toInt(), ev.rawY.toInt())
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getMaxHeight(): Int {
        val noNavigationBar = StatusBarHelper.getNavigationBarHeight() == 0
        val statusBarHeight = StatusBarHelper.getStatusBarHeight()
        // With a 2000 px screen and an 80 px status bar, this gives 1910 without a navigation bar
        // and 1960 with one.
        return if (noNavigationBar) ScreenUtils.getScreenHeight() - statusBarHeight - 10 else ScreenUtils.getScreenHeight() - statusBarHeight / 2
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        try {
            // The draggable view is the third child of the ConstraintLayout inside the first LinearLayout
            if (dragTarget == null) {
                if (childCount > 0 && getChildAt(0) is LinearLayout) {
                    val linearLayout = getChildAt(0) as LinearLayout
                    if (linearLayout.childCount > 0 && linearLayout.getChildAt(0) is ConstraintLayout) {
                        val constraintLayout = linearLayout.getChildAt(0) as ConstraintLayout
                        if (constraintLayout.childCount >= 3) {
                            dragTarget = constraintLayout.getChildAt(2)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Once a target exists, interception depends only on whether the event lands on it.
        return if (dragTarget != null && ev != null) {
            val hit = isPointInView(dragTarget!!, ev.rawX.toInt(), ev.rawY.toInt())
            if (ev.action == MotionEvent.ACTION_DOWN) {
                dragging = hit
            }
            return hit
        } else super.onInterceptTouchEvent(ev)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    return super.onTouchEvent(event)
                }
                // If no DOWN reached this view, the first move only seeds the reference point and
                // does not move anything.
                if (downX == Int.MAX_VALUE.toFloat() || downY == Int.MAX_VALUE.toFloat()) {
                    downX = event.x
                    downY = event.y
                    return true
                }
                // The raw screen position minus the touch offset inside this view keeps the grab
                // point under the finger. Grabbed 30 px in with the finger at raw x 200, x becomes
                // 170.
                var x = event.rawX - downX
                var y = event.rawY - downY
                // Keep the dragged view inside the screen and below the status bar
                dragTarget?.let {
                    // Once the target would come within 20 px of the left edge, x snaps so the
                    // target's left maps to 0. The right side mirrors this.
                    if (it.left + x < 20) {
                        x = (0 - it.left).toFloat()
                    }
                    if (it.right + x > ScreenUtils.getScreenWidth() - 20) {
                        x = (ScreenUtils.getScreenWidth() - it.right).toFloat()
                    }
                    if (it.top + y < StatusBarUtils.getStatus_height()) {
                        y = (StatusBarUtils.getStatus_height() - it.top).toFloat()
                    }

                    // The bottom is bounded by getMaxHeight() rather than the full screen height.
                    if (it.bottom + y > getMaxHeight()) {
                        y = (getMaxHeight() - it.bottom).toFloat()
                    }

                    lastLeft = (it.left + x).toInt()
                    lastTop = (it.top + y).toInt()
                }
                setX(x)
                setY(y)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (dragging) {
                    // In this branch, x and y are this view's getX()/getY(), the position where
                    // the drag left the layout.
                    StatManager.instance.trackEvent(
                        "ssc_remove", StatEntity("$x × $y")
                    )
                }
                dragging = false
            }
        }
        // Every event except a non-drag MOVE is consumed, so the gesture stays with this layout.
        return true
    }
}
