/*
 * A frame layout that shows the room's background music state: a default layout when no track is
 * current, or a play layout with a rotating icon, the track name, an optional author and an info
 * bar whose width animates between zero and a fixed dimension. It follows the RoomBgmManager
 * singleton through a listener registered by bindCurrentBgm (called at construction and on attach)
 * and removed by reset(true) on detach. Clicks reach an internal handler that first manages the
 * info bar, then forwards to any listener given to setOnClickListener. Shared state is a Handler
 * holding the delayed auto-collapse and two nullable animators, which most entry points cancel
 * before starting new width changes.
 */
package com.dallenia.chatroom.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room2.BgmListActivity
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmItem
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmManager
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmMode
import com.dallenia.chatroomsignal.utils.AppActivityManager

class RoomBgmView : FrameLayout {
    private val llDefault by lazy {
        findViewById<LinearLayout>(R.id.ll_default_state)
    }
    private val llPlay by lazy {
        findViewById<LinearLayout>(R.id.ll_play_state)
    }
    private val svBgmIcon by lazy {
        findViewById<SimpleDraweeView>(R.id.sv_bgm_icon)
    }
    private val llPlayShowInfo by lazy {
        findViewById<LinearLayout>(R.id.ll_play_showinfo)
    }
    private val tvName by lazy {
        findViewById<TextView>(R.id.tv_name)
    }
    private val tvAuthor by lazy {
        findViewById<TextView>(R.id.tv_author)
    }
    /**
     * Handler() with no Looper argument binds to the creating thread's looper. It only ever
     * carries the delayed collapse posted by revealPlayInfo, so clearing all its messages cancels
     * that collapse.
     */
    private val handler: Handler = Handler()
    private val playAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_bgmlist_play)
    }
    /**
     * Full info bar width in pixels. expandInfo animates toward it and revealPlayInfo sets it at
     * once.
     */
    private val defaultInfoWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.view_dimen_220)
    }
    /**
     * The collapse and expand animators are kept so they can be cancelled. isCollapsing and
     * isExpanding read their isRunning, and a null animator counts as not running.
     */
    private var collapseAnimator: ValueAnimator? = null
    private var expandAnimator: ValueAnimator? = null
    /**
     * Holds the caller's listener because setOnClickListener is overridden. The view's real
     * listener is the internal one installed in the constructor.
     */
    private var clickListener: View.OnClickListener? = null

    private val roomBgmListener: RoomBgmManager.BgmListener by lazy {
        object : RoomBgmManager.BgmListener {
            override fun onStopped() {
                // reset(false) stops the icon rotation, the pending collapse and both animators
                // but keeps this listener registered. The layout then depends on whether a track
                // is still current.
                reset(false)
                svBgmIcon.clearAnimation()
                if (RoomBgmManager.getInstance().currentBgm != null) {
                    llDefault.visibility = View.GONE
                    llPlay.visibility = View.VISIBLE
                } else {
                    llDefault.visibility = View.VISIBLE
                    llPlay.visibility = View.GONE
                }
            }

            override fun onBgmStarted(bgm: RoomBgmItem) {
                llDefault.visibility = View.GONE
                llPlay.visibility = View.VISIBLE
                svBgmIcon.setImageURI(bgm.icon, null)
                svBgmIcon.startAnimation(playAnim)
                tvName.text = bgm.name
                if (TextUtils.isEmpty(bgm.author)) {
                    tvAuthor.visibility = View.GONE
                } else {
                    tvAuthor.visibility = View.VISIBLE
                    tvAuthor.text = bgm.author
                }
            }

            override fun onStateChanged() {
                val bgm = RoomBgmManager.getInstance().currentBgm
                if (bgm != null) {
                    // Metadata is refreshed only when the default layout is not GONE, which is the
                    // case when coming from the no-track state. If the play layout is already
                    // showing, only the visibilities below are set.
                    if (llDefault.visibility != View.GONE) {
                        svBgmIcon.setImageURI("${bgm.icon}")
                        tvName.text = bgm.name
                        if (TextUtils.isEmpty(bgm.author)) {
                            tvAuthor.visibility = View.GONE
                        } else {
                            tvAuthor.visibility = View.VISIBLE
                            tvAuthor.text = bgm.author
                        }
                        // Auto-hide the info bar only when the bgm list page is not open
                        revealPlayInfo(
                            AppActivityManager.getInstance().findActivity(
                                BgmListActivity::class.java
                            ) == null
                        )
                    }
                    llDefault.visibility = View.GONE
                    llPlay.visibility = View.VISIBLE
                } else {
                    llDefault.visibility = View.VISIBLE
                    llPlay.visibility = View.GONE
                }
            }

            override fun onItemRemoved() {
                if (RoomBgmManager.getInstance().currentBgm != null) {
                    llDefault.visibility = View.GONE
                    llPlay.visibility = View.VISIBLE
                } else {
                    llDefault.visibility = View.VISIBLE
                    llPlay.visibility = View.GONE
                }
            }

            /**
             * Volume, mode and track-change callbacks are ignored by this view.
             */
            override fun onVolumeChanged(vol: Int) {
            }

            override fun onModeChanged(mode: RoomBgmMode) {
            }

            override fun onBgmChanged(data: RoomBgmItem) {
            }
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoomBgmView)

            a.recycle()
        }
        inflate(context, R.layout.view_roombgm, this)
        // Assigning GONE goes through the overridden setVisibility, so reset(false) runs here.
        // This happens after inflate, so the lazy child lookups find their views.
        visibility = GONE

        // Uses super because this class's own setOnClickListener only stores the listener.
        super.setOnClickListener {
            onViewClicked(it)
        }
        bindCurrentBgm()
    }

    /**
     * Writes the width only when layout params exist and the value differs, so repeated equal
     * animation frames trigger no extra requestLayout.
     */
    fun setPlayInfoWidth(width: Int) {
        if (llPlayShowInfo.layoutParams != null &&
            llPlayShowInfo.layoutParams.width != width
        ) {
            llPlayShowInfo.layoutParams.width = width
            llPlayShowInfo.requestLayout()
        }
    }

    private fun onExpandUpdate(animator: ValueAnimator) {
        val w = animator.animatedValue as Int
        setPlayInfoWidth(w)
    }

    private fun onCollapseUpdate(animator: ValueAnimator) {
        val w = animator.animatedValue as Int
        setPlayInfoWidth(w)
    }

    /**
     * In the default state, all animation and the pending collapse stop before forwarding the
     * click. In the play state the bar expands. With no external listener, expandInfo(true) ends
     * by scheduling a collapse. With a listener, pending callbacks are cleared and the listener
     * runs, so the bar stays expanded.
     */
    private fun onViewClicked(view: View) {
        if (llDefault.visibility == VISIBLE) {
            cancelCollapseAnimator()
            cancelExpandAnimator()
            removePendingCallbacks()

            clickListener?.onClick(view)
        } else {
            // Expand the play info bar unless it is already expanding
            cancelCollapseAnimator()
            if (!isExpanding()) {
                expandInfo(clickListener == null)
            }
            clickListener?.also {
                removePendingCallbacks()
                cancelCollapseAnimator()
                it.onClick(view)
            }
        }
    }

    fun cancelCollapseAnimator() {
        collapseAnimator?.cancel()
        collapseAnimator = null
    }

    fun cancelExpandAnimator() {
        expandAnimator?.cancel()
        expandAnimator = null
    }

    /**
     * Syncs the views with the manager's current track and registers the listener on every call,
     * including the constructor call and each attach.
     */
    fun bindCurrentBgm() {
        val bgm = RoomBgmManager.getInstance().currentBgm
        if (bgm != null) {
            svBgmIcon.setImageURI(bgm.icon)
            tvName.text = bgm.name
            if (TextUtils.isEmpty(bgm.author)) {
                tvAuthor.visibility = GONE
            } else {
                tvAuthor.visibility = VISIBLE
                tvAuthor.text = bgm.author
            }
            llDefault.visibility = GONE
            llPlay.visibility = VISIBLE

            // The icon rotates only while playing, so a paused current track shows a still icon.
            if (RoomBgmManager.getInstance().isPlaying()) {
                svBgmIcon.startAnimation(playAnim)
            }
        } else {
            llDefault.visibility = VISIBLE
            llPlay.visibility = GONE
        }
        RoomBgmManager.getInstance().addListener(roomBgmListener)
    }

    fun isCollapsing(): Boolean {
        return collapseAnimator?.isRunning ?: false
    }

    fun isExpanding(): Boolean {
        return expandAnimator?.isRunning ?: false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindCurrentBgm()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset(true)
    }

    /**
     * Pass true only when the view leaves the window; the other callers keep listening so later
     * track changes still update the view.
     */
    fun reset(removeListener: Boolean) {
        svBgmIcon.clearAnimation()
        removePendingCallbacks()
        cancelExpandAnimator()
        cancelCollapseAnimator()

        if (removeListener) {
            RoomBgmManager.getInstance().removeListener(roomBgmListener)
        }
    }

    fun removePendingCallbacks() {
        // A null token removes every callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any non-visible state (INVISIBLE or GONE) stops animations and the pending collapse but
        // keeps the manager listener.
        if (visibility != VISIBLE) {
            reset(false)
        }
    }

    fun reveal() {
        revealPlayInfo()
    }

    /**
     * A reveal during a running collapse is ignored. Otherwise the bar jumps to full width, and
     * with waitForDismiss a collapse is posted 3000 ms later.
     */
    fun revealPlayInfo(waitForDismiss: Boolean = true) {
        if (isCollapsing()) {
            return
        }
        removePendingCallbacks()
        cancelExpandAnimator()
        cancelCollapseAnimator()
        llPlayShowInfo.visibility = View.VISIBLE
        setPlayInfoWidth(defaultInfoWidth)
        if (waitForDismiss) {
            handler.postDelayed({ collapseInfo() }, 3000)
        }
    }

    fun collapseInfo() {
        // Shrinks from the current measured width to 0 over 500 ms. For example, from a bar
        // measured at 300 px, each frame passes a smaller width to setPlayInfoWidth until it
        // reaches 0. Android calls onAnimationEnd after onAnimationCancel too, so even a cancelled
        // collapse hides the bar; callers that cancel and want it shown set VISIBLE afterwards.
        val animator = ValueAnimator.ofInt(llPlayShowInfo.measuredWidth, 0).setDuration(500)
        animator.addUpdateListener {
            onCollapseUpdate(it)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                llPlayShowInfo.visibility = GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
        collapseAnimator = animator
    }

    fun expandInfo(dismissAfterDelay: Boolean) {
        // Grows from the current measured width to defaultInfoWidth over 500 ms, so an expansion
        // from a half-collapsed bar starts where it is.
        val animator = ValueAnimator.ofInt(llPlayShowInfo.measuredWidth, defaultInfoWidth).setDuration(500)
        animator.addUpdateListener {
            onExpandUpdate(it)
        }
        animator.addListener(object : Animator.AnimatorListener {
            private var isCanceled = false
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The flag is needed because onAnimationEnd also fires after a cancel. Only an
                // expansion that finished with dismissAfterDelay calls revealPlayInfo(true), which
                // pins the full width and posts the 3 s collapse.
                if (!isCanceled && dismissAfterDelay) {
                    revealPlayInfo(true)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                isCanceled = true
            }

            override fun onAnimationStart(animation: Animator) {
                llPlayShowInfo.visibility = View.VISIBLE
                isCanceled = false
            }
        })
        animator.start()
        expandAnimator = animator
    }
}
