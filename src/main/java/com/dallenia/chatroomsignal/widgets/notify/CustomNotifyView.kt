/*
 * Shows a push-style banner at the top of the screen, built from an inflated layout and padded to
 * sit below the status bar. setData fills the views according to the message's nimType, stores the
 * stat label and source, and logs a show event. Dismissal happens in three ways: a five-second
 * timer for constructor types 6–8, an upward fling, or any button click. Each dismissal hides the
 * view, clears the pending timer and calls the listener's cancel. Clicks then route by view id and
 * by the constructor type, which is a separate value from the message's nimType. Call setData
 * before any click, because routing and stats read the stored message.
 */
package com.dallenia.chatroomsignal.widgets.notify

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.common.data.user.data.CommonMessage
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroomsignal.R
import com.dallenia.chatroomsignal.router.EnterRoomSource
import com.dallenia.stat.StatEntity
import app.ui.base.CommonDialog
import app.context.AppContext
import app.context.Logger
import app.context.ProcessHelper
import app.context.StatusBarHelper
import app.router.AppRouter
import app.stat2.StatManager
import kotlin.math.abs

/**
 * Handles its own button clicks and feeds every touch to a gesture detector, so a banner that is
 * not dismissed absorbs all touches in its area.
 */
class CustomNotifyView : ConstraintLayout, View.OnClickListener {
    private var message: CommonMessage? = null
    private lateinit var gestureDetector: GestureDetector
    private lateinit var avatarView: SimpleDraweeView
    private lateinit var titleTv: TextView
    private lateinit var contentTv: TextView
    private lateinit var okEndTv: TextView
    private lateinit var cancelTv: TextView
    private lateinit var okTv: TextView
    private lateinit var groupBtn: Group
    private lateinit var groupContent: Group
    /**
     * Empty until setData picks a label for the message's nimType; click and show events send
     * whatever value is current.
     */
    private var statLabel: String? = ""
    /**
     * Replaced only when a message carries a non-empty statFrom, so a message without one is
     * logged under the previous or default source.
     */
    private var statFrom: String? = "main"
    /**
     * Holds only the auto-hide callback, so removeCallbacksAndMessages(null) on dismissal is
     * enough to stop a later hide and a second cancel.
     */
    private val mHandler: Handler = Handler()
    /**
     * Stays 0 for the three standard constructors, so auto-hide and the type-specific click routes
     * work only through the constructor that takes a type.
     */
    private var type = 0

    constructor(context: Context) : super(context, null) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, type: Int) : super(context, null) {
        // Must be set before initView, which reads type to decide whether to start the auto-hide
        // timer.
        this.type = type
        initView()
    }

    private fun initView() {
        ViewGroup.inflate(context, R.layout.layout_custom_notify_item, this)
        // Adds the status bar height to the existing top padding so the content is not drawn under
        // it. initView runs once per instance, so the height is added only once.
        setPadding(
            paddingStart, StatusBarHelper.getStatusBarHeight() + paddingTop,
            paddingEnd, paddingBottom
        )
        avatarView = findViewById<View>(R.id.iv_avatar) as SimpleDraweeView
        titleTv = findViewById(R.id.tv_title)
        contentTv = findViewById(R.id.tv_content)
        okEndTv = findViewById(R.id.tv_ok_end)
        cancelTv = findViewById(R.id.tv_cancel)
        okTv = findViewById(R.id.tv_ok)
        groupBtn = findViewById(R.id.group_btn)
        groupContent = findViewById(R.id.group_content)
        okEndTv.setOnClickListener(this)
        cancelTv.setOnClickListener(this)
        okTv.setOnClickListener(this)
        // These notification types hide themselves after five seconds
        if (type == 6 || type == 7 || type == 8) {
            // The timer starts at construction, not when setData shows the view. It reads
            // mListener when it fires, so a listener set within the five seconds still receives
            // cancel.
            mHandler.postDelayed({
                visibility = GONE
                if (mListener != null) {
                    mListener!!.cancel()
                }
            }, 5000)
        }

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Slow flings are consumed without dismissing. For example, a velocityY of -30
                    // gives abs 30, which is below 50, so the banner stays.
                    if (abs(velocityY) < 50) return true
                    // A missing event falls back to 0. If e1 is null, startY is 0 and the
                    // difference is never positive, so the banner is not dismissed.
                    val startY = e1?.rawY ?: 0f
                    val endY = e2?.rawY ?: 0f
                    // An upward swipe dismisses the notification
                    if (startY - endY > 80) {
                        mHandler.removeCallbacksAndMessages(null)
                        visibility = GONE
                        if (mListener != null) {
                            mListener!!.cancel()
                        }
                        return true
                    }
                    return super.onFling(e1, e2, velocityX, velocityY)
                }
            })
    }

    /**
     * Returns null until setData has been called.
     */
    fun getData() = message

    override fun onClick(v: View?) {
        if (v != null) {
            // Every click first hides the banner and notifies cancel, and only then runs the
            // action for that view id.
            mHandler.removeCallbacksAndMessages(null)
            visibility = GONE
            if (mListener != null) {
                mListener!!.cancel()
            }
            when (v.id) {
                R.id.tv_ok_end -> {
                    // For constructor types 6 and 7 this button logs no click event; only the
                    // final else branch tracks one.
                    if (type == 6) {
                        AppRouter.openTaskCenter(message?.statFrom, 0L)
                    } else if (type == 7) {
                        // An enter_room link opened while the current process name contains
                        // "game1" asks for confirmation first. The positive button forwards the
                        // message to agree instead of opening the link, and the return skips
                        // handleLink.
                        if (message?.schema != null && message?.schema!!.contains("enter_room")) {
                            val processName = ProcessHelper.getCurrentProcessName()
                            if (processName.contains("game1")) {
                                CommonDialog.CommonDialogBuilder()
                                    .setContent(context.getString(R.string.ludo_to_voice_room))
                                    .setNegativeBtn(context.getString(R.string.cancel), null)
                                    .setPositiveBtn(
                                        context.getString(R.string.ok),
                                        {
                                            mListener?.agree(message!!)
                                        })
                                    .create(context).show()
                                return
                            }
                        }
                        AppRouter.handleLink(context, message?.schema)
                    } else {
                        // agree is skipped when no message or listener is set, but the click event
                        // is still logged below.
                        if (message != null && mListener != null) {
                            mListener!!.agree(message!!)
                        }

                        StatManager.trackEvent(
                            "apppush_click",
                            StatEntity(
                                statFrom,
                                statLabel,
                                if (TextUtils.isEmpty(message?.userId)) message?.refer else message?.userId,
                                "yes"
                            )
                        )
                    }
                }
                R.id.tv_ok -> {
                    if (type == 8) {
                        AppRouter.enterRoomWithAudioPermission(
                            message?.roomId.toString(),
                            EnterRoomSource.PUSH,
                            null,
                            message?.gameUrl
                        )
                        // Assigned after the room is entered so the click event below carries the
                        // invite label, whatever label setData chose for the message's nimType.
                        statLabel = "ssc_invite"
                    } else {
                        if (message != null && mListener != null) {
                            mListener!!.agree(message!!)
                        }
                    }

                    StatManager.trackEvent(
                        "apppush_click",
                        StatEntity(
                            statFrom,
                            statLabel,
                            if (TextUtils.isEmpty(message?.userId)) message?.refer else message?.userId,
                            "yes"
                        )
                    )
                }
                R.id.tv_cancel -> {
                    if (type == 8) {
                        // With type 8, declining still calls agree when the message asks to
                        // follow, yet the event is logged as "no".
                        if (message != null && message?.shouldFollow == true) {
                            if (mListener != null) {
                                mListener!!.agree(message!!)
                            }
                            statLabel = "ssc_invite"
                        }
                    }

                    StatManager.trackEvent(
                        "apppush_click",
                        StatEntity(
                            statFrom,
                            statLabel,
                            if (TextUtils.isEmpty(message?.userId)) message?.refer else message?.userId,
                            "no"
                        )
                    )
                }
                // cl_content gets this listener only in setData for nimType 6 or 8, so this branch
                // cannot run for other messages.
                R.id.cl_content -> {
                    if (type == 8) {
                        AppRouter.enterRoomWithAudioPermission(
                            message?.roomId.toString(),
                            EnterRoomSource.PUSH,
                            null,
                            message?.gameUrl
                        )
                        statLabel = "ssc_invite"
                    } else {
                        AppRouter.openTaskCenter(message?.statFrom, 0L)
                    }
                    StatManager.trackEvent(
                        "apppush_click",
                        StatEntity(
                            statFrom,
                            statLabel,
                            if (TextUtils.isEmpty(message?.userId)) message?.refer else message?.userId,
                            "yes"
                        )
                    )
                }
                else -> {
                }
            }
        }

    }

    /**
     * Always returns true so the view receives the whole gesture, including the down event the
     * detector needs before it can report a fling.
     */
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        Logger.d("motionEvent", motionEvent?.action.toString())
        gestureDetector.onTouchEvent(motionEvent)
        return true
    }

    fun setData(item: CommonMessage) {
        message = item
        if (!TextUtils.isEmpty(item.statFrom)) {
            statFrom = item.statFrom
        }
        avatarView.setImageURI(item.avatar)
        // The message type decides which views are shown and the stat label
        when (item.nimType) {
            3 -> {
                groupBtn.visibility = View.GONE
                groupContent.visibility = View.VISIBLE
                val nickName = item.nickname
                val str: String = AppContext.getApp().getString(R.string.gamechat_welcome_6)
                val content = String.format(str, nickName)
                titleTv.text = nickName
                contentTv.text = content
                statLabel = "follow"
                // Looks up the same view already held in okEndTv.
                val okEndView = findViewById<View>(R.id.tv_ok_end) as TextView
                // The button reads "ok" when the follow is already mutual and offers to follow
                // otherwise.
                if (item.isBothFollowing) {
                    okEndView.setText(R.string.ok)
                } else {
                    okEndView.setText(R.string.apppush_button_follow)
                }
            }
            0 -> {
                groupBtn.visibility = View.VISIBLE
                groupContent.visibility = View.GONE
                statLabel = "invent"
                val str: String =
                    context.getString(R.string.apppush_hint_invent_m)
                // The format string gets two arguments, the nickname and then the message text.
                titleTv.text =
                    String.format(str, item.nickname, item.message)
            }
            4 -> {
                val str: String =
                    context.getString(R.string.apppush_hint_invent_new_user)
                titleTv.text = String.format(str, item.nickname)
            }
            5 -> {
                val str: String =
                    context.getString(R.string.apppush_hint_invent_old_user)
                titleTv.text = String.format(str, item.nickname)
            }
            6 -> {
                findViewById<View>(R.id.cl_content).setOnClickListener(this)
                titleTv.text = context.getString(R.string.push_task_finish_title)
                contentTv.text = item.message
                okEndTv.text = item.btnText
                groupBtn.visibility = View.GONE
                groupContent.visibility = View.VISIBLE
            }
            // groupContent visibility is not set here, so it keeps whatever the layout or an
            // earlier setData left.
            7 -> {
                titleTv.text = item.title
                contentTv.text = item.message
                okEndTv.text = item.btnText
                groupBtn.visibility = View.GONE
                statLabel = item.label
            }
            8 -> {
                findViewById<View>(R.id.cl_content).setOnClickListener(this)
                groupContent.visibility = View.GONE
                titleTv.text = item.title
                cancelTv.text = item.btnText
                // This label is a fixed string, not a string resource.
                okTv.text = "Go"
                statLabel = "ssc_invite"
            }
            else -> {
            }
        }
        visibility = View.VISIBLE
        // Logged on every setData, with the label chosen above. The event has no yes or no field.
        StatManager.trackEvent(
            "apppush_show",
            StatEntity(
                statFrom,
                statLabel,
                if (TextUtils.isEmpty(message?.userId)) message?.refer else message?.userId
            )
        )
    }

    fun setListener(listener: CustomNotifyListener) {
        mListener = listener
    }

    private var mListener: CustomNotifyListener? = null

    /**
     * cancel is called on every dismissal: timer, fling or click. agree receives the message on
     * the accepting paths and from the confirm dialog.
     */
    interface CustomNotifyListener {
        fun cancel()
        fun agree(message: CommonMessage)
    }
}
