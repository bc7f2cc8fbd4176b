/*
 * Shows a gift animation in this layout, with an optional floating message window built from the
 * gift push. It reports completion upward only after two things have happened: the wrapped player
 * has finished or failed, and a five-second timer has fired. setAnimationPlayer must run before
 * any other call, and setPlayListener must run before tryPlay. Only one task runs at a time:
 * currentPack marks the busy state, and dismissIfDone or stop clears it.
 */
package com.dallenia.chatroomgift.component.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppContext
import app.gift.anim.AnimPlayListener
import app.gift.anim.AnimPlayer
import app.gift.anim.AnimTask
import app.gift.anim.PlayResult
import app.chatroom.gift.ui.RoomMessageView
import app.user.info.UserManager
import com.zalrivo.model.pb.PushMsg
import com.dallenia.chatroomgift.R
import com.dallenia.chatroomgift.view.FloatingGiftToMultiWindow
import com.dallenia.chatroomgift.view.FloatingGiftToOneWindow
import com.dallenia.chatroomsignal.model.room.RoomMessage

class FloatingGiftAnimPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AnimPlayer {

    companion object {
        /**
         * Minimum time the message window stays up; tryPlay posts dismissRunnable with this delay.
         */
        private const val DELAYED_TIME: Long = 5000L

        /**
         * uid is the current user, whose recipient name becomes the localized "you" string. A
         * single recipient fills toUid and toName, while each non-null multi-recipient is appended
         * to the parallel lists toUids, toNames and targetUserInfos. toLevel ends as the level of
         * the last recipient processed: with a toUser at level 5 and multi users at levels 3 and
         * 7, it is 7. With no recipients it stays 0.
         */
        fun buildRoomMessage(
            giftMessage: PushMsg.GiftMessage,
            uid: Long
        ): RoomMessage {
            val message = RoomMessage()
            val from = giftMessage.fromUser
            message.fromLevel = from.level.level

            val giftMsg = RoomMessage.GiftMsg()
            giftMsg.fromName = from.nickname
            giftMsg.fromUid = from.uid

            var toLevel = 0
            val toUser = if (giftMessage.hasToUser()) giftMessage.toUser else null
            if (toUser != null) {
                giftMsg.toUid = toUser.uid
                giftMsg.toName = if (toUser.uid == uid) {
                    AppContext.getContext().getString(R.string.you)
                } else {
                    toUser.nickname
                }
                giftMsg.targetUserInfo = giftMessage.toUser
                toLevel = toUser.level.level
            }

            if (giftMessage.toMultiUsersCount > 0) {
                giftMsg.toUids = ArrayList<Long>()
                giftMsg.toNames = ArrayList<String>()
                giftMsg.targetUserInfos = ArrayList()
                giftMessage.toMultiUsersList.forEach {
                    if (it != null) {
                        giftMsg.toUids.add(it.uid)
                        giftMsg.toNames.add(
                            if (it.uid == uid) {
                                AppContext.getContext().getString(R.string.you)
                            } else {
                                it.nickname
                            }
                        )
                        giftMsg.targetUserInfos.add(it)
                        toLevel = it.level.level
                    }
                }
            }

            giftMsg.fromIcon = from.avatar
            giftMsg.giftIcon = giftMessage.gift.snapUrl
            giftMsg.giftNum = giftMessage.count.toLong()
            giftMsg.fromUserInfo = from
            message.giftMessage = giftMsg
            message.toLevel = toLevel

            return message
        }
    }

    private lateinit var player: AnimPlayer
    private var playListener: AnimPlayListener? = null
    private var giftView: RoomMessageView? = null
    private var currentPack: AnimTask? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * timedOut and playbackFinished must both be true before dismissIfDone ends the task.
     * dismissRunnable sets timedOut; the inner player's completion or error, or a refused tryPlay,
     * sets playbackFinished.
     */
    private var timedOut = false
    private var playbackFinished = false

    override fun canHandle(animationPack: AnimTask): Boolean {
        return player.canHandle(animationPack)
    }

    /**
     * Inserting the player at index 0 keeps it beneath the message window added later. A 0x0 size
     * with all four edges constrained to the parent (id 0) makes it fill the layout. A player that
     * is not a View is only stored.
     */
    fun setAnimationPlayer(animationPlayer: AnimPlayer) {
        this.player = animationPlayer
        if (animationPlayer is View) {
            addView(
                animationPlayer,
                0,
                LayoutParams(0, 0).apply {
                    topToTop = 0
                    bottomToBottom = 0
                    startToStart = 0
                    endToEnd = 0
                }
            )
        }
    }

    override fun setPlayListener(animationDisplayListener: AnimPlayListener) {
        this.playListener = animationDisplayListener

        // onStart passes straight through. Completion and error only mark playback finished, so
        // the outer onCompleted waits for the timer too.
        player.setPlayListener(object : AnimPlayListener {
            override fun onStart(animationPack: AnimTask, result: PlayResult?) {
                playListener!!.onStart(animationPack, result)
            }

            override fun onCompleted(animationPack: AnimTask, result: PlayResult?) {
                playbackFinished = true
                dismissIfDone()
            }

            override fun onError(animationPack: AnimTask) {
                playbackFinished = true
                dismissIfDone()
            }
        })
    }

    override fun tryPlay(animationPack: AnimTask): Boolean {
        // Refuses a new task while one is in progress; only dismissIfDone or stop clears
        // currentPack.
        if (currentPack != null) {
            return false
        }

        visibility = View.VISIBLE
        timedOut = false
        playbackFinished = false
        currentPack = animationPack

        // The window is built unless hideContent is present and equal to 1.
        if (!animationPack.giftMessage.hasHideContent() || animationPack.giftMessage.hideContent != 1L) {
            val roomMessage = buildRoomMessage(
                animationPack.giftMessage,
                UserManager.getInstance().userId
            )
            val targetUserInfos = roomMessage.giftMessage.targetUserInfos
            val messageView = if (targetUserInfos != null) {
                // Any non-null target list selects the multi-target window, empty or not.
                targetUserInfos.isEmpty()
                FloatingGiftToMultiWindow(context)
            } else {
                null
            } ?: FloatingGiftToOneWindow(context)

            giftView = messageView
            addView(messageView, messageView.addLayoutParams)
            messageView.addMessage(roomMessage)
        }

        // If the inner player rejects the task, playback counts as finished at once, so the task
        // still ends when the timer fires.
        if (!player.tryPlay(animationPack)) {
            playbackFinished = true
        }
        handler.postDelayed(dismissRunnable, DELAYED_TIME)
        return true
    }

    /**
     * Removes the window, then completes the task if playback has already ended; otherwise the
     * later onCompleted or onError does it.
     */
    private val dismissRunnable = Runnable {
        removeGiftView()
        timedOut = true
        dismissIfDone()
    }

    private fun removeGiftView() {
        val messageView = giftView
        if (messageView != null) {
            messageView.clear()
            removeView(messageView as View)
        }
        giftView = null
    }

    /**
     * Runs from both the timer and the player callbacks, and acts on whichever comes second.
     * currentPack is cleared before notifying, so a listener that calls tryPlay at once is
     * accepted.
     */
    private fun dismissIfDone() {
        if (timedOut && playbackFinished) {
            visibility = View.GONE
            val pack = currentPack!!
            currentPack = null
            playListener?.onCompleted(pack, null)
        }
    }

    /**
     * Cancelling the pending timer keeps it from ending a later task. The task is dropped without
     * notifying the listener.
     */
    override fun stop() {
        handler.removeCallbacks(dismissRunnable)
        player.stop()
        removeGiftView()
        timedOut = false
        currentPack = null
        visibility = View.GONE
    }
}
