/*
 * A bubble that shows a guide tip, logs a stat event and hides itself 3 seconds later. show(true)
 * picks the text and event name from fromMatch, which has to be set beforehand, and schedules the
 * hide on a main-thread Handler that then calls the DismissListener. show(false) removes every
 * pending callback on that Handler, so an early hide cancels the scheduled one and the listener is
 * not called.
 */
package app.chat.panel

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.context.DensityUtils
import app.stat2.StatManager
import com.dallenia.stat.StatEntity

/**
 * Guide tip bubble that hides itself after a short delay
 */
class GuideTipView protected constructor() : RelativeLayout(null) {
    private var fromMatch = false
    private lateinit var textView: TextView
    private lateinit var triangleView: View
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var listener: DismissListener? = null

    fun show(show: Boolean,pageName:String,eventCode:String) {
        if (show) {
            visibility = View.VISIBLE
            // Hides itself 3000 ms later and then notifies the listener.
            handler!!.postDelayed({
                this@GuideTipView.setVisibility(GONE)
                if (listener != null) {
                    listener!!.onDismiss()
                }
            }, 3000)
            if (fromMatch) {
                textView.text = context.getString(R.string.room_tip2)
                StatManager.trackEvent("game_new_guide1", StatEntity(null, pageName, eventCode))
            } else {
                textView.text = context.getString(R.string.room_tip1)
                // Only the non-match tip moves the pointer triangle, to 110dp from the start.
                val layoutParams = triangleView.layoutParams as LayoutParams
                layoutParams.marginStart = DensityUtils.dpToPx(110f)
                StatManager.trackEvent("game_new_guide2", StatEntity(null, pageName, eventCode))
            }
        } else {
            handler!!.removeCallbacksAndMessages(null)
            visibility = GONE
        }
    }

    fun isFromMatch(): Boolean {
        return fromMatch
    }

    fun setFromMatch(fromMatch: Boolean) {
        this.fromMatch = fromMatch
    }

    fun setListener(listener: DismissListener) {
        this.listener = listener
    }

    interface DismissListener {
        fun onDismiss()

    }
}
