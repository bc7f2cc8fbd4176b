/*
 * Plays gift animations over the seats of a room, adding a gift icon as a child view for each
 * repetition, animating it with SeatAnimationUtils, then removing it. playAvatarToAvatarGift picks
 * the path: a seated sender flies from its seat to the center, counts, then flies to each seated
 * recipient, while an unseated sender goes through playToAvatarGift, which counts at each seated
 * recipient and then flies to that seat. Seat positions come from onSeat (uid to seat index) and
 * rects (indexed by that seat index). Repetitions are staggered with postDelayed, and completion
 * reaches the listener once per gift, through seatedRecipientsLeft on the unseated-sender path.
 */
package com.dallenia.chatroom.room.view.seate

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.util.ArrayMap
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.gift.anim.AnimTask
import java.util.IdentityHashMap
import com.zalrivo.model.pb.User
import com.dallenia.chatroom.room.view.SeatAnimView

/**
 * 礼物动画
 */

/**
 *  麦位礼物动画
 *
 *   动画执行流程 playAvatarToAvatarGift 方法
 *   判断送礼人是否在麦位上
 *   1. 不在麦位
 *   1.1 播放计数动画，再飞向收礼人麦位，消失
 *   2. 在麦位
 *   2.1 从送礼人麦位飞向中心点，播放计数动画，再飞向收礼人麦位，消失
 */

class SeatAnimateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * ADD_TYPE_TOP places a new view above all children and ADD_TYPE_BOTTOM places it behind
         * them, as addGiftView applies.
         */
        var ADD_TYPE_TOP = 0
        var ADD_TYPE_BOTTOM = 1
        /**
         * Delay in milliseconds between repetitions: repetition i is posted after ANIMATION_TIME *
         * i, so three repetitions start at 0, 100 and 200 ms.
         */
        const val ANIMATION_TIME: Long = 100
        /**
         * Caps the repetitions at 20. A gift count of 35 still plays 20 icons, and the last one
         * shows 35 instead of 20.
         */
        const val ANIMATION_MAX_COUNT = 20
    }

    /**
     * Holds every view made by addGiftView until removeGiftView or removeAllGiftView drops it.
     */
    private val bigGiftView = ArrayList<SeatAnimView>()

    /**
     * Returns the shared Rect stored in giftSeatRect, not a copy, or a new empty Rect when uid has
     * no seat. Callers test isEmpty to skip a flight. A seat value outside giftSeatRect throws.
     */
    private fun getRect(uid: Long, onSeat: ArrayMap<Long, Long>, giftSeatRect: Array<Rect>): Rect {
        val rectTo = Rect()
        if ( onSeat.containsKey(uid)) {
            val seat = onSeat[uid]?.toInt()
            val index = seat!!.toInt()
            return giftSeatRect[index]
        }
        return rectTo
    }

    /**
     * As a fun interface, a Kotlin lambda can be passed to setAnimationListener.
     */
    fun interface OnGiftAnimationListener {
        //动画完成回调
        fun onAnimationCompleted(giftPack: AnimTask)
    }

    /**
     * While null, every completion is dropped through the safe calls.
     */
    private var mAnimationListener: OnGiftAnimationListener? = null

    /**
     * Keeps only one listener, and a later call replaces the earlier one.
     */
    fun setAnimationListener(animationListener: OnGiftAnimationListener) {
        mAnimationListener = animationListener
    }

    // Seated recipients still playing, per gift sent to several of them
    private val seatedRecipientsLeft = IdentityHashMap<AnimTask, Int>()

    /**
     * Counts down seated recipients for one gift and notifies only when the last finishes. With 3
     * recorded, the calls leave 2, then 1, then remove the entry and notify. A gift with no entry
     * (one seated recipient, or the single toUser path) notifies on its first call. The map keys
     * by reference, so only the same AnimTask object shares a counter.
     */
    private fun onRecipientCompleted(giftPack: AnimTask) {
        val left = seatedRecipientsLeft[giftPack]
        if (left != null && left > 1) {
            seatedRecipientsLeft[giftPack] = left - 1
            return
        }
        seatedRecipientsLeft.remove(giftPack)
        mAnimationListener?.onAnimationCompleted(giftPack)
    }

    /**
     * ADD_TYPE_BOTTOM inserts at index 0, behind every child. ADD_TYPE_TOP inserts at childCount,
     * above every child. With no children, both simply append.
     */
    fun addGiftView(giftPack: AnimTask, addType: Int = ADD_TYPE_BOTTOM, rect: Rect? = null): SeatAnimView {
        // Each call makes a fresh view, even for the same gift, so repetitions never share a view.
        val bigAnimView = SeatAnimView(context)
        // Sized to rect when one is passed. Every call in this class passes none, so views wrap
        // their content.
        val layoutParams = if (rect != null) {
            LayoutParams(rect.width(), rect.height())
        } else {
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
        // -1 is RelativeLayout.TRUE, which switches the rule on.
        layoutParams.addRule(ALIGN_PARENT_LEFT, -1)
        bigAnimView.layoutParams = layoutParams
        bigAnimView.setImageUrl(giftPack.getGiftMessage().gift.snapUrl)
        // The count text starts hidden, so a view shows only the gift image until a count
        // animation runs on it.
        bigAnimView.setTextVisibility(INVISIBLE)
        if (childCount > 0) {
            addView(bigAnimView, if (addType == ADD_TYPE_TOP) childCount else 0)
        } else {
            addView(bigAnimView)
        }
        // 记录下来，removeAllGiftView 时一起移除
        bigGiftView.add(bigAnimView)
        // Returned so the caller can animate it and later hand it to removeGiftView.
        return bigAnimView
    }

    /**
     * 礼物从送礼人麦位经中心点飞向收礼人麦位的动画
     *
     * @param giftPack     礼物数据
     */
    fun playAvatarToAvatarGift(giftPack: AnimTask?, onSeat:
    ArrayMap<Long, Long>, rects: Array<Rect>) {
        // A null task or message returns without calling the listener, so nothing reports
        // completion.
        if (giftPack == null || giftPack.getGiftMessage() == null) return
        val sender = giftPack.getGiftMessage().fromUser
        // 送礼人不在麦位
        if (!onSeat.containsKey(sender.uid)) {
            // An unseated sender has no start rectangle, so the whole flow is handed to
            // playToAvatarGift.
            playToAvatarGift(giftPack, onSeat, rects)
            return
        }
        // A non-empty list takes the multi-recipient branch. An empty one falls back to the single
        // toUser below.
        val userInfos: List<User.UserInfo> = giftPack.getGiftMessage().getToMultiUsersList()
        if (userInfos.size > 0) {
            // 来自麦位
            // 并且 送礼多人中 在麦位上
            var flag = false
            // flag ends true when any recipient in the list holds a seat.
            for (toUser in userInfos) {
                if (onSeat.containsKey(toUser.uid)) {
                    flag = true
                }
            }
            // No seated recipient means no view is added and completion is reported at once.
            if (!flag) {
                // 礼物动画播放完毕
                mAnimationListener?.onAnimationCompleted(giftPack)
            } else {
                // 播放起点
                val rect: Rect = getRect(sender.uid, onSeat, rects)
                // 最后一次播放的下标
                val count = giftPack.getGiftMessage().count.coerceAtMost(ANIMATION_MAX_COUNT) - 1
                // A message count of 0 gives -1 here, and no repetition is scheduled.
                if (count >= 0) {
                    for (i in 0..count) {
                        postDelayed({
                            // Added behind existing children, while the views flying to recipients
                            // go on top.
                            val giftView = addGiftView(giftPack)
                            // The sender is seated, so an empty rect means its seat rectangle
                            // itself is empty. That repetition is skipped, and only the last one
                            // reports completion.
                            if (!rect.isEmpty) {
                                SeatAnimationUtils.playSeatToCenterAnimation(rect, giftView, object : SeatAnimationUtils.SimpleAnimatorListener() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        // Shows i + 1, except that the last repetition shows the
                                        // full count once it exceeds 20. With count 35, the labels
                                        // run 1 to 19 and then 35.
                                        SeatAnimationUtils.playCountAnimation(giftView, rect, if (giftPack.getGiftMessage().count > 20 && i == count) {
                                            giftPack.getGiftMessage().count
                                        } else i + 1, count, object :
                                            SeatAnimationUtils.SimpleAnimatorListener() {
                                            override fun onAnimationEnd(animator: Animator?) {
                                                // The center view is dropped before one new view per
                                                // seated recipient takes over.
                                                removeGiftView(giftView)
                                                for (user in userInfos) {
                                                    if (onSeat.containsKey(user.uid)) {
                                                        val rectTo: Rect = getRect(
                                                            user.uid,
                                                            onSeat, rects
                                                        )
                                                        // Every seated recipient gets its own view, so each
                                                        // repetition fans out into as many flights as there
                                                        // are seated recipients.
                                                        val giftViewTo: SeatAnimView = addGiftView(giftPack, ADD_TYPE_TOP)
                                                        if (!rectTo.isEmpty) {
                                                            SeatAnimationUtils.playCenterToUserAnimation(rectTo, giftViewTo, object : SeatAnimationUtils.SimpleAnimatorListener() {
                                                                override fun onAnimationEnd(animator: Animator?) {
                                                                    super.onAnimationEnd(animator)
                                                                    removeGiftView(giftViewTo)
                                                                    // 最后一个在麦位上的收礼人播放完毕
                                                                    if (i == count && userInfos.indexOf(user) == userInfos.indexOfLast { onSeat.containsKey(it.uid) }) {
                                                                        mAnimationListener?.onAnimationCompleted(giftPack)
                                                                    }
                                                                }
                                                            })
                                                        } else {
                                                            // A recipient with an empty rectangle gets no
                                                            // flight. Its view is removed at once, and it still
                                                            // counts for the completion check.
                                                            removeGiftView(giftViewTo)
                                                            if (i == count && userInfos.indexOf(user) == userInfos.indexOfLast { onSeat.containsKey(it.uid) }) {
                                                                mAnimationListener?.onAnimationCompleted(giftPack)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        })
                                    }
                                })
                            } else {
                                removeGiftView(giftView)
                                if (i == count) {
                                    mAnimationListener?.onAnimationCompleted(giftPack)
                                }
                            }
                        }, ANIMATION_TIME * i)
                    }
                }
            }
        } else {
            val toUser = giftPack.getGiftMessage().toUser
            // toUser 在麦位上播放麦位动画
            if (onSeat.containsKey(toUser.uid)) {
                // The sender's seat rect is the start point, and the center-to-recipient flight
                // ends at rectTo.
                val rectFrom: Rect = getRect(sender.uid, onSeat, rects)
                val rectTo: Rect = getRect(toUser.uid, onSeat, rects)
                // Either seat lacking a rectangle ends playback here, and the gift is reported as
                // completed.
                if (rectTo.isEmpty) {
                    mAnimationListener?.onAnimationCompleted(giftPack)
                    return
                }
                if (rectFrom.isEmpty) {
                    mAnimationListener?.onAnimationCompleted(giftPack)
                    return
                }
                // 最后一次播放的下标
                val count = giftPack.getGiftMessage().count.coerceAtMost(ANIMATION_MAX_COUNT) - 1
                if (count >= 0) {
                    for (i in 0..count) {
                        postDelayed({
                            // Each repetition flies its own view from the sender seat to the
                            // center.
                            val giftView = addGiftView(giftPack)
                            SeatAnimationUtils.playSeatToCenterAnimation(rectFrom, giftView, object : SeatAnimationUtils.SimpleAnimatorListener() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    // The count plays at the sender's rectangle, with the same
                                    // last-label rule as the multi-recipient branch.
                                    SeatAnimationUtils.playCountAnimation(giftView, rectFrom, if (giftPack.getGiftMessage().count > 20 && i == count) {
                                        giftPack.getGiftMessage().count
                                    } else i + 1, count, object :
                                        SeatAnimationUtils.SimpleAnimatorListener() {
                                        override fun onAnimationEnd(animator: Animator?) {
                                            removeGiftView(giftView)
                                            // A second view, added on top, carries the gift from
                                            // the center to the recipient.
                                            val giftViewTo = addGiftView(giftPack, ADD_TYPE_TOP)
                                            SeatAnimationUtils.playCenterToUserAnimation(
                                                rectTo,
                                                giftViewTo, object : SeatAnimationUtils.SimpleAnimatorListener() {
                                                    override fun onAnimationEnd(animator: Animator?) {
                                                        super.onAnimationEnd(animator)
                                                        removeGiftView(giftViewTo)
                                                        // Only the last repetition reports, when its own
                                                        // flight ends.
                                                        if (i == count) {
                                                            mAnimationListener?.onAnimationCompleted(giftPack)
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                    })
                                }
                            })
                        }, ANIMATION_TIME * i)
                    }
                }
            } else {
                // toUser不在麦位 礼物动画播放结束
                mAnimationListener?.onAnimationCompleted(giftPack)
            }
        }
    }

    // 送礼人不在麦位时，直接在收礼人麦位播放
    fun playToAvatarGift(giftPack: AnimTask, onSeat: ArrayMap<Long, Long>, rect: Array<Rect>) {
        // A null message returns without notifying the listener.
        if (giftPack.getGiftMessage() != null) {
            val userInfos: List<User.UserInfo> = giftPack.getGiftMessage().getToMultiUsersList()
            if (userInfos.size > 0) {
                var flag = false
                // With more than one seated recipient, the counter is seeded so that each
                // recipient's final repetition decrements it. With exactly one, no entry is made,
                // and onRecipientCompleted notifies directly.
                val seatedCount = userInfos.count { onSeat.containsKey(it.uid) }
                if (seatedCount > 1) {
                    seatedRecipientsLeft[giftPack] = seatedCount
                }
                for (toUser in userInfos) {
                    if (onSeat.containsKey(toUser.uid)) {
                        flag = true
                        // Each seated recipient runs its own staggered sequence. The listener is
                        // called once, when the last of these sequences ends.
                        playToAvatarGift(toUser, giftPack, onSeat, rect)
                    }
                }
                // No seated recipient means no sequence started, so completion is reported here
                // instead.
                if (!flag) {
                    // 礼物动画播放完毕
                    mAnimationListener?.onAnimationCompleted(giftPack)
                }
            } else {
                val toUser = giftPack.getGiftMessage().toUser
                // toUser 在麦位上播放麦位动画
                if (onSeat.containsKey(toUser.uid)) {
                    // With no counter entry for this gift, the recipient's last repetition
                    // notifies the listener directly.
                    playToAvatarGift(toUser, giftPack, onSeat, rect)
                } else {
                    // 礼物动画播放结束
                    mAnimationListener?.onAnimationCompleted(giftPack)
                }
            }
        }
    }

    /**
     * 送礼人不在麦位时，给座位上用户的礼物动画
     *
     * @param toUser
     * @param giftPack
     * @param onSeat
     * @param rect
     */
    fun playToAvatarGift(toUser: User.UserInfo, giftPack: AnimTask, onSeat: ArrayMap<Long, Long>, rect: Array<Rect>) {
        // Callers check that toUser is seated first, so an empty toRect only comes from an empty
        // seat rectangle in rect.
        val toRect = getRect(toUser.uid, onSeat, rect)
        // 最后一次播放的下标  3----0..2
        val count = giftPack.getGiftMessage().count.coerceAtMost(ANIMATION_MAX_COUNT) - 1
        if (count >= 0) {
            // 当count=2时，动画执行0..2
            for (i in 0..count) {
                // 每次延迟i*100ms。i的取值范围0..2  形成最终count+1个动画执行
                postDelayed({
                    // 动画开始
                    val giftView = addGiftView(giftPack, ADD_TYPE_TOP)
                    // The count plays at the recipient's own seat, added on top. The last
                    // repetition shows the full count when it exceeds 20.
                    SeatAnimationUtils.playCountAnimation(giftView, toRect, if (giftPack.getGiftMessage().count > 20 && i == count) {
                        giftPack.getGiftMessage().count
                    } else i + 1, count, object :
                        SeatAnimationUtils.SimpleAnimatorListener() {
                        override fun onAnimationEnd(animator: Animator?) {
                            // The count text is hidden before the flight, because the same view is
                            // reused for it.
                            giftView.setTextVisibility(INVISIBLE)
                            SeatAnimationUtils.playCenterToUserAnimation(toRect, giftView, object : SeatAnimationUtils.SimpleAnimatorListener() {
                                override fun onAnimationEnd(animator: Animator?) {
                                    super.onAnimationEnd(animator)
                                    removeGiftView(giftView)
                                    if (i == count) {
                                        // Only the last repetition per recipient reaches the
                                        // shared countdown, so N seated recipients give N calls.
                                        onRecipientCompleted(giftPack)
                                    }
                                }
                            })
                        }
                    })
                }, ANIMATION_TIME * i)
            }
        }
    }

    fun removeAllGiftView() {
        // Removes every child, including views not made by addGiftView, then empties the record.
        removeAllViews()
        bigGiftView.clear()
    }

    // 从记录和布局中一起移除
    fun removeGiftView(bigAnimView: SeatAnimView?) {
        // Clears both the record and the layout, so a view counted in bigGiftView is never left
        // detached.
        bigGiftView.remove(bigAnimView)
        removeView(bigAnimView)
    }
}
