/*
 * Shows a row of four voice-chat seats, each a seat view paired with a Lottie speaking animation,
 * and keeps the seated users in userList. Users reach the views through setDataList, addUser,
 * updateUser and removeUser; each of these redraws one seat through setUserInfo or setEmptySeat,
 * using the user's 1-based pos as the seat. Agora volume reports drive the speaking animation, and
 * each stop reports a timed speaking span to StatManager and the listener. initSeats has to build
 * the seats and rounding params before any seat is drawn, and bind has to run before the first
 * user is shown.
 */
package com.dallenia.star.game.ui

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.room.misc.ImageLoader
import app.room.misc.SvgaLoader
import app.net.api2.SvgaCallback
import app.context.DensityUtils
import app.context.Logger
import app.stat2.StatManager
import com.airbnb.lottie.LottieAnimationView
import com.common.data.game.data.GameUserInfo
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.star.state.GameViewModel
import com.dallenia.stat.StatEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import io.agora.rtc.IRtcEngineEventHandler
import xiaofei.library.hermes.R

/** 语音麦位表集合视图，默认4个 */
class GameUserListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, SvgaCallback {
    lateinit var viewModel: GameViewModel
    private lateinit var circleParamOther: RoundingParams
    private lateinit var circleParamMe: RoundingParams
    private var isHost = false
    private var guideMode = false
    /**
     * Keys for View.setTag; seat views carry tagPosition, and animation views carry the uid, the
     * yunXin account, the stop timer and the speaking start time.
     */
    private val tagPosition = R.id.tag_position
    private val tagUid = R.id.tag_uid
    private val tagYunxinId = R.id.tag_yunxinId
    private val tagTimer = R.id.tag_timer
    private val tagDuration = R.id.tag_duration
    private var userList: ArrayList<GameUserInfo> = ArrayList()
    /**
     * viewList and animViewList are filled together in initSeats, so index i in both lists is the
     * same seat, which is user pos i + 1.
     */
    private val viewList: ArrayList<View> = ArrayList()                 // 非数据中的座位视图
    private val animViewList: ArrayList<LottieAnimationView> = ArrayList()     // 发言动画视图
    private lateinit var mListener: Listener
    private var roomId: String = ""

    /**
     * Clears the tags that onAudioVolume and onSvgaReady depend on, so a late SVGA load or a
     * volume report for the user who left does nothing to this seat.
     */
    private fun setEmptySeat(pos: Int) {
        if (pos !in 0 until viewList.size) return
        val itemView = viewList[pos]
        val animationView = animViewList[pos]
        itemView.findViewById<SimpleDraweeView>(R.id.game_pic).setImageResource(R.drawable.game_seat_icon)
        itemView.findViewById<TextView>(R.id.game_name).text = ""
        itemView.findViewById<ImageView>(R.id.game_manager).visibility = GONE
        itemView.findViewById<ImageView>(R.id.game_host).visibility = GONE
        itemView.findViewById<ImageView>(R.id.game_muted).visibility = GONE
        val svgaView = itemView.findViewById<SVGAImageView>(R.id.game_frame)
        svgaView.stopAnimation()
        svgaView.tag = null
        svgaView.visibility = View.INVISIBLE
        itemView.setTag(tagPosition, pos)
        animationView.setTag(tagUid, null)
        animationView.setTag(tagYunxinId, null)
    }

    private fun setUserInfo(userInfo: GameUserInfo) {
        // Seat numbers are 1-based, so pos 1..4 maps to views 0..3; a user at any other pos is
        // kept in userList but never drawn.
        if (userInfo.pos - 1 !in 0..3) {
            return
        }
        val itemView = viewList[userInfo.pos - 1]
        val animationView = animViewList[userInfo.pos - 1]
        val nameView = itemView.findViewById<TextView>(R.id.game_name)
        val headView = itemView.findViewById<SimpleDraweeView>(R.id.game_pic)
        itemView.setTag(tagPosition, userInfo.pos - 1)
        // 设置用户头像
        if (viewModel.selfUserId == userInfo.userId) {
            ImageLoader.loadAvatar(headView, userInfo.avatar, circleParamMe)
            nameView.setTextColor(resources.getColor(R.color.green_avatar, null))
            animationView.setTag(tagUid, "0")
            animationView.setTag(tagYunxinId, "0")
        } else {
            ImageLoader.loadAvatar(headView, userInfo.avatar, circleParamOther)
            nameView.setTextColor(resources.getColor(R.color.white, null))
            animationView.setTag(tagUid, userInfo.userId)
            animationView.setTag(tagYunxinId, userInfo.yunXinAccount)
        }
        // 设置用户昵称
        nameView.text = userInfo.nickname
        val iViewFresh = itemView.findViewById<ImageView>(R.id.game_manager)
        // 是否是新人
        if (userInfo.fresh) {
            iViewFresh.visibility = VISIBLE
            if (iViewFresh.drawable == null) {
                iViewFresh.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.game_init_icon,
                        null
                    )
                )
            }
        } else {
            iViewFresh.visibility = GONE
        }
        // 是否是房主
        val iViewHost = itemView.findViewById<ImageView>(R.id.game_host)
        // The host badge needs the user's ot to be 1 and this layout to be bound with isSmr true.
        if (userInfo.ot == 1 && isHost) {
            iViewHost.visibility = VISIBLE
            if (iViewHost.drawable == null) {
                iViewHost.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.game_host_icon,
                        null
                    )
                )
            }
        } else {
            iViewHost.visibility = GONE
        }
        // 是否打开了麦克风
        val iViewMuted = itemView.findViewById<ImageView>(R.id.game_muted)
        if (userInfo.micStatus == false) {
            iViewMuted.visibility = VISIBLE
            iViewMuted.setImageResource(R.drawable.icon_mic_closed)
        } else {
            iViewMuted.visibility = GONE
        }
        updateAvatarFrame(userInfo, itemView)
    }

    /**
     * The frame view's tag holds the URL currently loaded or loading; a redraw with the same URL
     * leaves a running animation alone, and no URL stops it and hides the view.
     */
    private fun updateAvatarFrame(userInfo: GameUserInfo, itemView: View) {
        val svgaView = itemView.findViewById<SVGAImageView>(R.id.game_frame)
        val frameUrl = userInfo.custom?.avatarFrameSvga
        if (userInfo.custom == null || TextUtils.isEmpty(frameUrl)) {
            svgaView.stopAnimation()
            svgaView.tag = null
            svgaView.visibility = View.INVISIBLE
            return
        }
        if (svgaView.tag != frameUrl) {
            svgaView.stopAnimation()
            // Passes the 1-based seat number as the target id, so onSvgaReady can find the seat
            // when the load ends.
            SvgaLoader.getInstance().loadAnimation(frameUrl, "${userInfo.pos}", this)
            svgaView.tag = frameUrl
        }
    }

    override fun onSvgaReady(targetId: String, svgaVideoItem: SVGAVideoEntity) {
        try {
            if (TextUtils.isEmpty(targetId)) return
            // A target id that is not a number throws, and the empty catch swallows the error, as
            // it does for any other failure while applying the frame.
            val pos = Integer.parseInt(targetId)
            if (pos - 1 !in 0..3) return
            val itemView = viewList[pos - 1]
            val svgaView = itemView.findViewById<SVGAImageView>(R.id.game_frame)
            // A cleared tag means the seat no longer wants a frame.
            if (svgaView.tag == null) return
            svgaView.visibility = View.VISIBLE
            svgaView.setVideoItem(svgaVideoItem)
            svgaView.loops = -1
            svgaView.startAnimation()
        } catch (e: Exception) {
        }
    }

    override fun onSvgaError(targetId: String) {
        Logger.d("svg", "onSvgaError $targetId")
    }

    /**
     * A user whose userId is already listed is not added again and the stored entry is not
     * replaced, but the seat is still redrawn from the new object.
     */
    fun addUser(userInfo: GameUserInfo) {
        if (!userList.any { it.userId == userInfo.userId }) {
            userList.add(userInfo)
        }
        setUserInfo(userInfo)
    }

    fun findUser(uid: String): GameUserInfo? {
        for (one in userList) {
            if (uid == one.userId) {
                return one
            }
        }
        return null
    }

    /**
     * Builds four 75x84 dp seats with weight 1 and starts each avatar as the default icon. No seat
     * gets a position tag here, so onClick ignores clicks until a seat is drawn.
     */
    fun initSeats() {
        for (i in 0..3) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_user_item, null)
            val width = DensityUtils.dp(75f)
            val height = DensityUtils.dp(84f)
            val params = LayoutParams(width, height)
            params.weight = 1F
            addView(itemView, params)
            viewList.add(itemView)
            itemView.setOnClickListener(this)
            itemView.findViewById<SimpleDraweeView>(R.id.game_pic).setImageResource(R.drawable.icon_default_avatar)
            val animView = itemView.findViewById<LottieAnimationView>(R.id.speaking_animation)
            animViewList.add(animView)
        }
        // Both circle params use a 1 dp border, white for others and green for the local user;
        // setUserInfo reads them, so it cannot run before this point.
        val width = DensityUtils.dp(1f)
        circleParamOther =
            RoundingParams().setRoundAsCircle(true).setBorderWidth(width.toFloat()).setBorderColor(resources.getColor(R.color.white, null))
        circleParamMe = RoundingParams().setRoundAsCircle(true).setBorderWidth(width.toFloat()).setBorderColor(resources.getColor(R.color.green_avatar, null))
        setOnClickListener(this)
        Handler().postDelayed({ resetGuideState() }, 10)
    }

    /**
     * Returns a copy sorted by pos, so callers can reorder or change it without touching userList,
     * although the user objects are shared.
     */
    fun getUserList(): ArrayList<GameUserInfo> {
        val list: ArrayList<GameUserInfo> = ArrayList()
        list.addAll(userList)
        if (list.size > 1) {
            list.sortWith(compareBy { it.pos })
        }
        return list
    }

    fun getUserListSize(): Int {
        return userList.size
    }

    /**
     * A speaker above volume 20 starts the animation and a 1300 ms stop timer, and later loud
     * reports restart that timer. For example, reports at 0 ms and 1000 ms keep the animation
     * running until about 2300 ms. Quiet reports never cancel it.
     */
    fun onAudioVolume(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        if (speakers == null || speakers.isEmpty()) return
        for (animationView in animViewList) {
            val uid = animationView.getTag(tagUid) ?: continue
            for (item in speakers) {
                if (uid == "${item.uid}") {
                    if (item.volume > 20) {
                        if (animationView.getTag(tagTimer) == null) {
                            val handler = Handler()
                            handler.postDelayed({ stopSpeaking(animationView) }, 1300)
                            startSpeaking(animationView)
                            animationView.setTag(tagTimer, handler)
                        } else {
                            val handler = animationView.getTag(tagTimer) as Handler
                            handler.removeCallbacksAndMessages(null)
                            handler.postDelayed({ stopSpeaking(animationView) }, 1300)
                        }
                    }
                    // Only the first report entry with a matching uid is used for each seat.
                    break
                }
            }
        }
    }

    /**
     * Returns right after the removal, so the loop never goes on over the changed list; the seat
     * of the first matching user is cleared.
     */
    fun removeUser(uid: String): Boolean {
        for (one in userList) {
            if (uid == one.userId) {
                userList.remove(one)
                setEmptySeat(one.pos - 1)
                return true
            }
        }
        return false
    }

    /**
     * Must be called before any user is shown, since setUserInfo reads viewModel.selfUserId.
     */
    fun bind(viewModel: GameViewModel, roomId: String) {
        this.viewModel = viewModel
        this.roomId = roomId
        this.isHost = viewModel.isSmr
    }

    /**
     * In guide mode any click only leaves the guide and notifies the listener. Otherwise a click
     * on a drawn seat goes to its user, or to the empty seat as a 1-based number. mListener is
     * lateinit, so setListener must run before clicks arrive.
     */
    override fun onClick(v: View?) {
        if (guideMode) {
            setGuideMode(false)
            mListener.onGuideDismissed()
            return
        }
        // The layout itself and seats not yet drawn have no position tag, and such clicks are
        // ignored.
        val pos = (v?.getTag(tagPosition) ?: return) as Int
        for (one in userList) {
            if (one.pos - 1 == pos) {
                mListener.onUserClicked(one)
                return
            }
        }
        mListener.onEmptySeatClicked(pos + 1)
    }

    /**
     * Seats exist only when the layout is inflated from XML, since this is the only caller of
     * initSeats.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initSeats()
    }

    fun resetGuideState() {
    }

    fun setGuideMode(guide: Boolean) {
        this.guideMode = guide
        if (guide) {
            setBackgroundColor(resources.getColor(R.color.guide_blue, null))
        } else {
            resetGuideState()
        }
    }

    /**
     * The start time stored here is what stopSpeaking turns into a duration.
     */
    fun startSpeaking(animationView: LottieAnimationView) {
        animationView.visibility = VISIBLE
        animationView.playAnimation()
        animationView.setTag(tagDuration, System.currentTimeMillis())
    }

    /**
     * Clearing the timer tag first lets the next loud report start a new span. The duration is
     * reported only while a start time above 0 is stored. For example, a start at 1000 and a stop
     * at 4300 report 3300 ms. Resetting it to 0L keeps a second stop from reporting again.
     */
    fun stopSpeaking(animationView: LottieAnimationView) {
        animationView.setTag(tagTimer, null)
        animationView.cancelAnimation()
        animationView.visibility = GONE
        val startTime = animationView.getTag(tagDuration)
        if (startTime != null && (startTime as Long) > 0) {
            val time = System.currentTimeMillis() - startTime
            Logger.d("dallenia", "Volume duration $time")
            StatManager.instance
                    .trackEvent("game_groupchat_speak", StatEntity("${time}", viewModel.sessionId, roomId, viewModel.roundId))
            var uid = animationView.getTag(tagUid)
            if (uid == null) {
                uid = ""
            }
            var yunxinId = animationView.getTag(tagYunxinId)
            if (yunxinId == null) {
                yunxinId = ""
            }
            mListener.onSpeakStopped(uid as String, yunxinId as String)
        }
        animationView.setTag(tagDuration, 0L)
    }

    /**
     * Keeps a reference to the caller's list instead of copying it, so later addUser, updateUser
     * and removeUser calls also change that list. For each seat, the first user with that pos is
     * drawn and any seat without one is cleared.
     */
    fun setDataList(list: ArrayList<GameUserInfo>) {
        this.userList = list
        for (pos in 0..3) {
            var setEmpty = true
            for (one in list) {
                if (pos == one.pos - 1) {
                    setUserInfo(one)
                    setEmpty = false
                    break
                }
            }
            if (setEmpty) {
                setEmptySeat(pos)
            }
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    /**
     * Replaces the entry with the same userId in place and redraws it; a user who is not listed is
     * ignored.
     */
    fun updateUser(userInfo: GameUserInfo) {
        val cnt = userList.size
        for (i in 0 until cnt) {
            val item = userList[i]
            if (userInfo.userId == item.userId) {
                userList[i] = userInfo
                setUserInfo(userInfo)
                break
            }
        }
    }

    /**
     * Seat numbers passed to onEmptySeatClicked are 1-based, like GameUserInfo.pos. onSpeakStopped
     * gets empty strings when the seat had no user tags.
     */
    interface Listener {
        fun onUserClicked(account: GameUserInfo)

        fun onEmptySeatClicked(pos: Int)

        fun onSpeakStopped(uid: String, yunxinId: String)

        fun onGuideDismissed()
    }
}
