/*
 * Hosts the room's overlaid animations in one full-screen layout attached to the activity's decor
 * view, and routes each kind of animation task to its own queue and player. Each player is
 * inflated from a view stub the first time a task of its kind arrives, then bound to its queue so
 * later tasks reuse it. Gift tasks flow through a shared gift queue. When a big gift animation
 * completes, the gift's action decides whether a seat avatar animation plays before the queue is
 * told the item is finished. Callers call init first, post tasks while attached, and call release
 * or clearAnimationPlayer when leaving the room.
 */
package com.dallenia.chatroom.room.view.animation

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.PushMsg
import com.zalrivo.model.pb.RoomSense
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room.view.seate.SeatAnimateLayout
import com.dallenia.chatroom.room.view.seate.SeatAnimationUtils
import com.dallenia.chatroom.room2.RoomActivity
import com.dallenia.chatroomgift.component.player.CommonGiftAnimPlayer
import com.dallenia.chatroomgift.component.player.EnterAnimPlayer
import com.dallenia.chatroomgift.component.player.FloatingGiftAnimPlayer
import com.dallenia.chatroomgift.component.player.GameWinAnimPlayer
import com.dallenia.chatroomgift.component.player.HornPlayer
import com.dallenia.chatroomgift.component.player.MarqueeAnimPlayer
import com.dallenia.chatroomgift.component.player.NobilityAnimPlayer
import com.dallenia.chatroomgift.component.player.SvgaGiftAnimPlayer
import com.dallenia.chatroomsignal.utils.AppActivityManager

import app.gift.anim.AnimPlayListener
import app.gift.anim.AnimTask
import app.gift.anim.PlayResult
import app.gift.anim.queue.BackgroundAnimQueue
import app.gift.anim.queue.DirectAnimQueue
import app.gift.anim.queue.GiftAnimQueue
import app.gift.anim.queue.GiftQueuePlayer
import app.gift.anim.queue.NoLoaderAnimQueue
import app.gift.anim.queue.SvgaAnimQueue
import app.util.Logger
import app.util.ToastUtils

import java.util.Queue

/**
 * Description: gift animation view
 */
class GiftAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Floating player wrapping an SVGA player. It is created and added to the gift queue only when
     * the first SVGA gift arrives, in initAndSwitchAnimPlayer.
     */
    private var mSvgaGiftAnimPlayer: FloatingGiftAnimPlayer? = null
    /**
     * Floating player wrapping a common (non-SVGA) player. Both gift players can coexist in the
     * same queue and container once each format has been seen.
     */
    private var mCommonGiftAnimPlayer: FloatingGiftAnimPlayer? = null
    /**
     * Gift queue shared by both gift players. A gift task leaves it through onItemFinished, called
     * either from the completion listener below or from the seat layout's completion callback.
     */
    private val mAnimationDisplayManager = GiftAnimQueue()

    private var mEnterAnimationPlayer: EnterAnimPlayer? = null
    /**
     * Queue for entry effects. Its listener only logs, so start, completion and errors have no
     * other effect here.
     */
    private val mEnterAnimationManager = SvgaAnimQueue()

    private var mMarqueeAnimPlayer: MarqueeAnimPlayer? = null
    /**
     * Queue for marquee tasks, bound to the marquee player on the first marquee post.
     */
    private val mMarqueeAnimationManager = BackgroundAnimQueue()

    private var mNobilityAnimPlayer: NobilityAnimPlayer? = null
    /**
     * Nobility queue. It uses bindPlayer, play and playFresh, and clearAnimationPlayer releases it
     * instead of stopping it.
     */
    private val mNobilityAnimationManager = GiftQueuePlayer()

    /**
     * Queue for game win tasks, given its player on the first game win post.
     */
    private val gameWinAnimationManager = DirectAnimQueue()
    private var gameWinAnimPlayer: GameWinAnimPlayer? = null

    private var mHornPlayer: HornPlayer? = null
    /**
     * Queue for horn tasks, bound to the horn player on the first horn post.
     */
    private val mHornManager = NoLoaderAnimQueue()

    /**
     * External observer of the gift queue's contents, set through setGiftQueueListener.
     */
    private var mGiftQueueListener: OnGiftQueueListener? = null
    /**
     * Receives gift and avatar animation events. clearAnimationPlayer sets it to null, so events
     * are dropped until it is set again.
     */
    private var mAnimationListener: OnGiftAnimationListener? = null
    private var mGiftAnimPlayerContainer: FrameLayout? = null

    /**
     * Seat avatar animation layout, inflated on demand when a gift's action targets an avatar.
     */
    private var mSeatAnimateLayout: SeatAnimateLayout? = null

    private var mBlindDateResultView: BlindDateResultView? = null

    /**
     * Supplies seat data and seat rectangles for avatar animations. When it is null, avatar gifts
     * report an error and finish at once.
     */
    private var mSeatStatsListener: OnSeatStatusListener? = null

    private var mResultAnimationLister: OnResultAnimationLister? = null

    /**
     * Top margin in pixels for the entry and horn players, taken from a dimension resource. Any
     * nonzero value passed to setMessageHeight or postEnterAnim replaces it.
     */
    private var messageHeight = resources.getDimensionPixelOffset(R.dimen.view_dimen_1045)

    init {
        // Inflates the layout that holds the view stubs. The findViewById calls in the lazy
        // initialisers depend on this layout.
        View.inflate(context, R.layout.layout_gift_animation, this)

        mAnimationDisplayManager.setListener(object : AnimPlayListener {
            // The start event is forwarded before the anchor check, so the listener sees it
            // whatever the anchor holds.
            override fun onStart(giftPack: AnimTask, anchor: PlayResult?) {
                mAnimationListener?.onBigAnimationStart(giftPack)
                // only a null anchor is expected here
                if (anchor != null) {
                    throw NullPointerException()
                }
                Logger.logDefault("gift display start: ${giftPack.giftMessage.gift.name} anchor: $anchor")
            }

            override fun onCompleted(giftPack: AnimTask, anchor: PlayResult?) {
                mAnimationListener?.onBigAnimationCompleted(giftPack)
                // only a null anchor is expected here
                if (anchor != null) {
                    throw NullPointerException()
                }
                Logger.logDefault("gift display completed: ${giftPack.giftMessage.gift.name} action :${giftPack.giftMessage.gift.action} anchor: $anchor")

                // The action is read from the gift message. In disco rooms it is forced to
                // general, so there a gift finishes right after its big animation and no avatar
                // animation plays.
                var giftAction = giftPack.giftMessage.gift.action

                if (giftPack.roomPlayType == Constant.RoomPlayType.ROOM_TYPE_DISCO) {
                    giftAction = Constant.GiftAction.GA_GENERAL
                }

                when (giftAction) {
                    Constant.GiftAction.GA_GENERAL -> {
                        // A general gift has no follow-up animation, so it is finished now and the
                        // queue can move on.
                        mAnimationDisplayManager.onItemFinished(giftPack)
                    }
                    // For a move-to-avatar gift, the task stays unfinished until the seat layout
                    // reports completion, which calls onItemFinished.
                    Constant.GiftAction.GA_MOVE2AVATAR -> {
                        initAvatarAnimationLayout()
                        mAnimationListener?.onToAvatarAnimationStart(giftPack)
                        if (mSeatStatsListener != null) {
                            mSeatAnimateLayout?.playToAvatarGift(
                                giftPack,
                                mSeatStatsListener!!.getSeat(), mSeatStatsListener!!.getRects()
                            )
                        } else {
                            // Without a seat status listener, the error is reported and the item
                            // is finished at once, so the queue does not wait for a seat animation
                            // that will never run.
                            mAnimationListener?.onAnimationError(
                                giftPack,
                                "can not play " + "playToAvatarGift," +
                                    "because not init"
                            )
                            mAnimationDisplayManager.onItemFinished(giftPack)
                        }
                    }
                    // Same flow as move-to-avatar, but the seat layout animates from one avatar to
                    // another.
                    Constant.GiftAction.GA_AVATAR2AVATAR -> {
                        initAvatarAnimationLayout()
                        mAnimationListener?.onToAvatarAnimationStart(giftPack)
                        if (mSeatStatsListener != null) {
                            mSeatAnimateLayout?.playAvatarToAvatarGift(
                                giftPack,
                                mSeatStatsListener!!.getSeat(), mSeatStatsListener!!.getRects()
                            )
                        } else {
                            mAnimationListener?.onAnimationError(
                                giftPack,
                                "can not play " +
                                    "playAvatarToAvatarGift," + "because not init"
                            )
                            mAnimationDisplayManager.onItemFinished(giftPack)
                        }
                    }
                    else -> {
                        // Any other action is finished at once, like a general gift.
                        mAnimationDisplayManager.onItemFinished(giftPack)
                        Logger.logDefault("there is no to Avatar animation")
                        // 没有对头像的特效
                    }
                }
            }

            // Errors are only reported. This handler does not call onItemFinished.
            override fun onError(giftPack: AnimTask) {
                mAnimationListener?.onAnimationError(giftPack, "play big animation error")
            }
        })
        // Relays pulls and offers to the external queue listener, passing the queue itself.
        mAnimationDisplayManager.setQueueListener(object : GiftAnimQueue.QueueListener<AnimTask> {
            override fun onQueuePull(queue: Queue<AnimTask>) {
                mGiftQueueListener?.onQueuePull(queue)
            }

            override fun onQueueOffer(queue: Queue<AnimTask>) {
                mGiftQueueListener?.onQueueOffer(queue)
            }
        })

        mEnterAnimationManager.setListener(object : AnimPlayListener {
            override fun onStart(animationPack: AnimTask, anchor: PlayResult?) {
                Logger.logDefault("enterAnimation start")
            }

            override fun onCompleted(animationPack: AnimTask, anchor: PlayResult?) {
                Logger.logDefault("enterAnimation completed")
            }

            override fun onError(animationPack: AnimTask) {
                Logger.logDefault("enterAnimation onError")
            }
        })
    }

    /**
     * 初始化头像动画封装成一个layout
     */
    private fun initAvatarAnimationLayout() {
        // A ViewStub is replaced by its layout when inflated. The null check keeps the inflation
        // to a single call.
        if (mSeatAnimateLayout == null) {
            val viewStub: ViewStub = findViewById(R.id.stubAnimToAvatarContainer)
            mSeatAnimateLayout = viewStub.inflate() as SeatAnimateLayout
            mSeatAnimateLayout?.setAnimationListener(object :
                SeatAnimateLayout.OnGiftAnimationListener {
                // Seat animation completion is the point where avatar gifts are finished. The
                // listener is notified first, then the gift queue is released for the next gift.
                override fun onAnimationCompleted(giftPack: AnimTask) {
                    mAnimationListener?.onToAvatarAnimationCompleted(giftPack)
                    mAnimationDisplayManager.onItemFinished(giftPack)
                }


            })
        }
    }

    /**
     * 初始化语音相亲结果动画
     */
    private fun initBlindDateAnimationLayout() {
        // The first call inflates the view and wires the relays. Later calls only make it visible
        // again, because onClosed hides it.
        if (mBlindDateResultView == null) {
            val viewStub: ViewStub = findViewById(R.id.stubAnimBlindDateContainer)
            mBlindDateResultView = viewStub.inflate() as BlindDateResultView
            mBlindDateResultView?.setOnResultAnimationLister(object :
                BlindDateResultView.OnResultAnimationLister {
                override fun onAnimationEnd(matchedUser: RoomSense.MatchedUser) {
                    mResultAnimationLister?.onAnimationEnd(matchedUser)
                }

                override fun onAnimationStart(matchedUser: RoomSense.MatchedUser) {
                    mResultAnimationLister?.onAnimationStart(matchedUser)
                }

                override fun onPlayError(error: String) {
                    mResultAnimationLister?.onPlayError(error)
                }

                override fun onSaveSuccess(result: String?, matchedUser: RoomSense.MatchedUser) {
                    mResultAnimationLister?.onSaveSuccess(result, matchedUser)
                }

                override fun onSaveError(throwable: Throwable?, matchedUser: RoomSense.MatchedUser) {
                    mResultAnimationLister?.onSaveError(throwable, matchedUser)
                }

                // Closing hides the view locally and is not relayed to the external listener.
                override fun onClosed() {
                    mBlindDateResultView?.hide()
                }
            })
        } else {
            mBlindDateResultView?.visibility = View.VISIBLE
        }

    }

    /**
     * True only when the current activity tracked by AppActivityManager is a RoomActivity.
     * Nobility animations use it to skip playback otherwise.
     */
    private fun isFirstActivity(): Boolean {
        return AppActivityManager.getInstance().getCurrentActivity() is RoomActivity
    }

    fun clearAnimationPlayer() {
        // The guard means nothing is stopped until the gift container has been inflated by a first
        // gift post.
        if (mGiftAnimPlayerContainer != null) {
            mAnimationDisplayManager.stop()
            mEnterAnimationManager.stop()
            mMarqueeAnimationManager.stop()
            mNobilityAnimationManager.release()
            mHornManager.stop()
            gameWinAnimationManager.stop()

            // Only the gift players are rebuilt later. initAndSwitchAnimPlayer recreates them
            // because the container is kept.
            mSvgaGiftAnimPlayer = null
            mCommonGiftAnimPlayer = null
            mAnimationListener = null
            mNobilityAnimPlayer = null
            mHornPlayer = null
            mMarqueeAnimPlayer = null
            gameWinAnimPlayer = null

            // Only the gift player views are removed. The container stays, so it is reused without
            // inflating its stub again.
            mGiftAnimPlayerContainer?.removeAllViews()
        }
    }

    /**
     * Init animation layout
     *
     * @param activity ： host activity
     */
    fun init(activity: FragmentActivity, seatStatsListener: OnSeatStatusListener) {
        // The seat listener is stored before the attach attempt, so it is kept even if the
        // activity is destroyed or adding the view fails.
        mSeatStatsListener = seatStatsListener
        if (!activity.isDestroyed) {
            // Adding this view to the decor view overlays it on the whole window. Any exception,
            // for example when this view already has a parent, is shown as a toast with its
            // message instead of propagating.
            try {
                (activity.window.decorView as ViewGroup).addView(
                    this,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            } catch (exception: Exception) {
                ToastUtils.showText(context.getString(R.string.cr_anim_init_failed) + exception.message)
            }
        }
    }

    /**
     * useSvga selects the player. For example, a first SVGA gift creates the SVGA player, and a
     * later PNG gift adds the common player; both then stay in the queue and the container.
     */
    fun initAndSwitchAnimPlayer(useSvga: Boolean) {
        // The container stub is inflated once, on the first gift.
        if (mGiftAnimPlayerContainer == null) {
            val viewStub: ViewStub = findViewById(R.id.stubAnimContainer)
            mGiftAnimPlayerContainer = viewStub.inflate() as FrameLayout
        }

        if (useSvga) {
            // svga
            if (mSvgaGiftAnimPlayer == null) {
                mSvgaGiftAnimPlayer = FloatingGiftAnimPlayer(context)
                mSvgaGiftAnimPlayer?.setAnimationPlayer(SvgaGiftAnimPlayer(context))
                mAnimationDisplayManager.addPlayer(mSvgaGiftAnimPlayer)
                mGiftAnimPlayerContainer?.addView(
                    mSvgaGiftAnimPlayer,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

        } else {
            // normal png gif
            if (mCommonGiftAnimPlayer == null) {
                mCommonGiftAnimPlayer = FloatingGiftAnimPlayer(context)
                mCommonGiftAnimPlayer?.setAnimationPlayer(CommonGiftAnimPlayer(context))
                mAnimationDisplayManager.addPlayer(mCommonGiftAnimPlayer)
                mGiftAnimPlayerContainer?.addView(
                    mCommonGiftAnimPlayer,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    /**
     * Release animation view
     *
     * @param activity : host activity
     */
    fun release(activity: FragmentActivity) {
        // Clears seat animations and stops the gift, entry and marquee queues. The view is
        // detached only while the activity is not destroyed.
        SeatAnimationUtils.clearAllAnimation()
        mAnimationDisplayManager.stop()
        mEnterAnimationManager.stop()
        mMarqueeAnimationManager.stop()
        if (!activity.isDestroyed) {
            (activity.window?.decorView as ViewGroup).removeView(this)
        }
    }

    /**
     * Set animation listener
     *
     * @param animationListener : animation listener
     */
    fun setAnimationListener(animationListener: OnGiftAnimationListener) {
        mAnimationListener = animationListener
    }

    fun setGiftQueueListener(giftQueueListener: OnGiftQueueListener) {
        mGiftQueueListener = giftQueueListener
    }

    fun setMatchedResultListener(listener: OnResultAnimationLister) {
        mResultAnimationLister = listener
    }

    fun setMessageHeight(messageHeight: Int) {
        // Zero is ignored, so the previous margin stays.
        if (messageHeight == 0) {
            return
        }
        this.messageHeight = messageHeight
        // Existing players get the new margin now. Players created later read messageHeight when
        // they are inflated.
        if (mEnterAnimationPlayer != null) {
            mEnterAnimationPlayer?.setTopMargin(messageHeight)
        }
        if (mHornPlayer != null) {
            mHornPlayer?.setTopMargin(this.messageHeight)
        }
    }

    /**
     * let room play gift animation
     *
     * @param giftPack gift pack
     */
    fun postAnim(giftPack: AnimTask) {
        // The gift's format picks the player before the task is queued. SVGA gifts go to the SVGA
        // player, all others to the common player.
        initAndSwitchAnimPlayer(giftPack.giftMessage.gift.format == Constant.GiftFormat.GF_SVGA)
        mAnimationDisplayManager.playItem(giftPack)
    }

    /**
     * post a new EnterAnim，if params isEmpty not play
     *
     * @param giftPack  enterAnim data
     * @param messageHeight message height
     */
    fun postEnterAnim(giftPack: AnimTask, messageHeight: Int) {
        // Only a nonzero height that differs is applied, and only to the entry player. For
        // example, with 300 stored, passing 0 or 300 changes nothing, while passing 320 updates
        // the margin to 320.
        if (messageHeight != this.messageHeight && messageHeight != 0) {
            this.messageHeight = messageHeight
            mEnterAnimationPlayer?.setTopMargin(messageHeight)
        }
        postEnterAnim(giftPack)
    }

    /**
     * post a new gameWinAnim
     *
     * @param gamePack gameWinAnim data
     */
    fun postGameWinAnim(gamePack: AnimTask) {
        // The first game win task inflates the player and hands it to the direct queue.
        if (gameWinAnimPlayer == null) {
            val viewStub: ViewStub = findViewById(R.id.stubAnimGameWinContainer)
            gameWinAnimPlayer = viewStub.inflate() as GameWinAnimPlayer
            gameWinAnimationManager.setPlayer(gameWinAnimPlayer)
        }
        gameWinAnimationManager.playItem(gamePack)
    }

    /**
     * post a new HornAnim, not played if the pack has no marquee message
     *
     * @param marqueePack hornAnim data
     */
    fun postHornAnim(marqueePack: AnimTask) {
        if (marqueePack.marqueeMessage == null) {
            return
        }
        // The horn player is created with the current messageHeight as its top margin.
        if (mHornPlayer == null) {
            val viewStub: ViewStub = findViewById(R.id.stubHornContainer)
            mHornPlayer = viewStub.inflate() as HornPlayer
            mHornPlayer?.setTopMargin(messageHeight)
            mHornManager.setPlayer(mHornPlayer)
        }
        mHornManager.playItem(marqueePack)
    }

    /**
     * post a new MarqueeAnim, not played if the pack has no marquee message
     *
     * @param marqueePack marqueeAnim data
     */
    fun postMarqueeAnim(marqueePack: AnimTask) {
        if (marqueePack.marqueeMessage == null) {
            return
        }
        // The marquee player is inflated once and bound to its queue. No top margin is set on it.
        if (mMarqueeAnimPlayer == null) {
            val viewStub: ViewStub = findViewById(R.id.stubMarqueeContainer)
            mMarqueeAnimPlayer = viewStub.inflate() as MarqueeAnimPlayer
            mMarqueeAnimationManager.setPlayer(mMarqueeAnimPlayer)
        }
        mMarqueeAnimationManager.playItem(marqueePack)
    }

    /**
     * post a new NobilityAnim，if params isEmpty not play
     *
     * @param openNobilityMessage  nobility message
     * @param nobilityEffect  nobilityAnim data
     */
    fun postNobilityAnim(
        openNobilityMessage: PushMsg.OpenNobilityMessage,
        nobilityEffect: AnimTask) {
        // Tasks arriving while another activity is current are dropped, not queued for later.
        if (!isFirstActivity()) {
            Logger.logDefault("播放动画的时候在后台，不播放")
            return
        }
        // An empty effect value means there is nothing to play.
        if (TextUtils.isEmpty(nobilityEffect.nobilityInfo.effect)) {
            return
        }
        // The colours come from the message that creates the player. Later messages do not change
        // them.
        if (mNobilityAnimPlayer == null) {
            val viewStub: ViewStub = findViewById(R.id.stubNobilityContainer)
            mNobilityAnimPlayer = viewStub.inflate() as NobilityAnimPlayer
            mNobilityAnimPlayer?.setColors(openNobilityMessage.nobilityBgColor, openNobilityMessage.nobilityBgFrameColor)
            mNobilityAnimationManager.bindPlayer(mNobilityAnimPlayer)
        }

        // The effect's file suffix picks the method: ".svga" effects go through playFresh, and
        // every other effect goes through play.
        if (nobilityEffect.nobilityInfo.effect.endsWith(".svga")) {
            mNobilityAnimationManager.playFresh(nobilityEffect)
        } else {
            mNobilityAnimationManager.play(nobilityEffect)
        }
    }

    fun postEnterAnim(enterPack: AnimTask) {
        // Tasks with no entry effects, or with effectsType 0, are dropped.
        if (enterPack.userEntryEffects == null) {
            return
        }
        if (enterPack.userEntryEffects.effectsType == 0) {
            return
        }

        // The entry player is inflated once, with the current messageHeight as its top margin.
        if (mEnterAnimationPlayer == null) {
            val viewStub: ViewStub = findViewById(R.id.stubEnterContainer)
            mEnterAnimationPlayer = viewStub.inflate() as EnterAnimPlayer
            mEnterAnimationPlayer?.setTopMargin(messageHeight)
            mEnterAnimationManager.setPlayer(mEnterAnimationPlayer)
        }
        mEnterAnimationManager.playItem(enterPack)
    }

    /**
     * 播放语音相亲结果动画
     * @param matchedUsers 心动用户列表
     */
    fun playBlindDateAnimation(matchedUsers: List<RoomSense.MatchedUser>) {
        // Makes sure the result view exists and is visible before it plays.
        initBlindDateAnimationLayout()
        mBlindDateResultView?.playAnimation(matchedUsers)
    }

    /**
     * Gift animation listener
     */
    interface OnGiftAnimationListener {

        fun onBigAnimationStart(giftPack: AnimTask)

        fun onBigAnimationCompleted(giftPack: AnimTask)

        /**
         * Called just before the seat layout starts an avatar animation.
         */
        fun onToAvatarAnimationStart(giftPack: AnimTask)

        /**
         * Called when the seat layout finishes, just before the gift task is finished in the
         * queue.
         */
        fun onToAvatarAnimationCompleted(giftPack: AnimTask)

        /**
         * Also called when an avatar animation cannot start because no seat status listener was
         * given.
         */
        fun onAnimationError(giftPack: AnimTask, error: String)
    }

    /**
     * Receives the gift queue itself on every pull and every offer.
     */
    interface OnGiftQueueListener {

        fun onQueuePull(queue: Queue<AnimTask>)

        fun onQueueOffer(queue: Queue<AnimTask>)
    }

    /**
     * Read when a big gift animation completes, to place avatar animations on the current seats.
     */
    interface OnSeatStatusListener {
        // 返回当前麦位数据
        fun getSeat(): ArrayMap<Long, Long>

        // 返回当前麦位布局区域
        fun getRects(): Array<Rect>
    }

    /**
     * Relays the blind date result view's callbacks. Its close event is handled inside this view
     * and not relayed.
     */
    interface OnResultAnimationLister {
        fun onAnimationStart(matchedUser: RoomSense.MatchedUser)

        fun onAnimationEnd(matchedUser: RoomSense.MatchedUser)

        fun onPlayError(error: String)

        fun onSaveError(throwable: Throwable?, matchedUser: RoomSense.MatchedUser)

        fun onSaveSuccess(result: String?, matchedUser: RoomSense.MatchedUser)
    }
}
