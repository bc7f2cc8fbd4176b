/*
 * Shows a centred profile card for one game participant, filled from a GameUserBuilder whose
 * observable fields the inflated RoomItemBinding binds to. Callers fill the builder with bind()
 * and setKickListener(), then call build(). initView puts the builder and dialog into the binding,
 * starts the avatar-frame animation load keyed by targetUid, and switches sections depending on
 * whether the viewer is the target. Later updates from bindUserDetail and the attention callbacks
 * change both the shared builder and the views. Most clicks forward to the KickListener and then
 * dismiss the dialog.
 */
package app.game.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.context.Logger
import app.context.StringUtils
import app.net.api2.SvgaCallback
import app.room.misc.SvgaLoader
import app.router.AppRouter
import app.ui.base.BaseDialog
import app.ui.base.BaseDialog.DialogBuilder
import app.ui.binding.RoomItemBinding
import app.user.UserPrefs
import app.util.DateUtils
import com.common.data.game.data.GameUserDetail
import com.common.data.game.data.GameUserInfo
import com.common.data.user.data.GameData
import com.dallenia.star.user.bean.UserAttention
import com.dallenia.star.user.bean.UserAttentionStatus
import com.opensource.svgaplayer.SVGAVideoEntity
import xiaofei.library.hermes.R

class GameUserDialog(mContext: Context, mBuilder: GameUserBuilder) : BaseDialog<GameUserDialog.GameUserBuilder>(mContext, mBuilder), SvgaCallback {
    private var iconState = true
    /**
     * SvgaLoader returns the tag that initView passed to loadAnimation, so comparing it with
     * targetUid drops results loaded for any other user. Any exception while starting playback is
     * logged and not rethrown.
     */
    override fun onSvgaReady(tag: String, svgaVideoEntity: SVGAVideoEntity) {
        try {
            if (TextUtils.isEmpty(tag)) {
                return
            }
            // Only play the avatar frame that was loaded for this user
            if (tag == builder.targetUid) {
                binding.svgaView.visibility = View.VISIBLE
                binding.svgaView.setVideoItem(svgaVideoEntity)
                binding.svgaView.loops = -1
                binding.svgaView.startAnimation()
            }
        } catch (e: Exception) {
            Logger.error("svg", "onSvgaReady $tag: $e")
        }

    }

    override fun onSvgaError(tag: String) {
        Logger.d("svg", "onSvgaError $tag:")
    }

    private lateinit var binding: RoomItemBinding
    /**
     * INVISIBLE rather than GONE, so the view keeps its space in the layout.
     */
    fun hideSvga() {
        binding.svgaView.stopAnimation()
        binding.svgaView.visibility = View.INVISIBLE
    }

    /**
     * Reads the total that bindUserDetail stores when a detail for this target arrives.
     */
    fun getAmount(): Long {
        return builder.totalAmount
    }

    /**
     * Reacts only to follow actions on this target; unfollow events and other users are ignored.
     * On failure the follow control is shown again so the user can retry.
     */
    fun onAttentionChanged(userAttention: UserAttention) {
        if (userAttention.targetUid == builder.targetUid && userAttention.isFollow) {
            if (userAttention.success) {
                binding.imageLeft.visibility = View.GONE
                builder.userInfo?.isFollow = true
            } else {
                binding.imageLeft.visibility = View.VISIBLE
            }
        }
    }

    fun onAttentionStatus(userAttentionStatus: UserAttentionStatus) {
        // A status saying this target is followed hides the follow control and records the follow
        // on the builder's userInfo.
        if (userAttentionStatus.targetUid == builder.targetUid && userAttentionStatus.isFollow) {
            binding.imageLeft.visibility = View.GONE
            builder.userInfo?.isFollow = true
        } else {
            binding.imageLeft.visibility = View.VISIBLE
        }
    }

    /**
     * Assigns the lateinit binding; every other method that touches binding needs this to have run
     * first, or it throws UninitializedPropertyAccessException.
     */
    override fun getViewDataBinding(): ViewDataBinding {
        binding = RoomItemBinding.inflate(LayoutInflater.from(context))
        return binding
    }

    /**
     * Swaps the top compound drawable of idText between two fixed resource ids.
     */
    fun setIconState(b: Boolean) {
        iconState = b
        if (b) {
            binding.idText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 2131231721, 0, 0)
        } else {
            binding.idText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 2131231722, 0, 0)
        }
    }

    fun bindUserDetail(userDetail: GameUserDetail, isPlaying: Boolean) {
        // Example: isPlaying = true with playingTotal 500 gives count 500, which is stored only if
        // the detail's userId equals targetUid.
        val count = if (isPlaying) userDetail.payment.playingTotal else userDetail.payment.waitingTotal
        if (userDetail.user.userId == builder.targetUid) {
            builder.totalAmount = count
        }
        // bind() leaves levelText empty when gameData is null or empty, so this fills the level
        // only in that case and never overwrites an existing one.
        if (TextUtils.isEmpty(builder.levelText.get())) {
            builder.bindLevel(userDetail.user.gameData)
        }
        builder.charmText.set(StringUtils.formatCount(userDetail.user.charm))
    }

    override fun initView(context: Context?, view: View?) {
        binding.handler = builder
        binding.item = this
        // Loads only when both url and uid are non-empty; targetUid doubles as the tag that
        // onSvgaReady matches.
        if (!TextUtils.isEmpty(builder.svgaUrl) && !TextUtils.isEmpty(builder.targetUid)) {
            SvgaLoader.getInstance().loadAnimation(builder.svgaUrl, builder.targetUid, this)
        }
        val isMe: Boolean = builder.myUid == builder.targetUid
        // On your own card, contentLayout is hidden and tagLayout and infoLayout are shown. On
        // another user's card, a follow already recorded in userInfo hides the follow control from
        // the start.
        if (isMe) {
            binding.contentLayout.visibility = View.GONE
            binding.tagLayout.visibility = View.VISIBLE
            binding.infoLayout.visibility = View.VISIBLE
        } else {
            if (builder.userInfo?.isFollow == true) {
                binding.imageLeft.visibility = View.GONE
            }
        }
        // Null values reach showUidWithFallback as empty strings.
        binding.uidText.showUidWithFallback(builder.uidText.get() ?: "",  builder.userInfo?.prettyUid ?: "")

        if (builder.gender.get() == 0) {
            binding.imageRight.visibility = View.GONE
        }
        // An empty age, or age 0 from DateUtils.getAge, hides levelText.
        if (TextUtils.isEmpty(builder.ageText.get()) || builder.ageText.get() == "0") {
            binding.levelText.visibility = View.GONE
        }
        binding.taillightsLayout.setDataGame(builder.userInfo)
        binding.countText.setV(builder.userInfo?.userMark)
    }

    /**
     * Every id, including unknown ones, falls through to dismiss(), except two. frame_layout only
     * hides frameLayout and keeps the dialog open. tag_layout opens the profile page and then
     * returns after its own dismiss(). image_left calls onChat only when the card is someone
     * else's.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.frame_layout -> {
                binding.frameLayout.visibility = View.GONE
                return
            }
            R.id.image_left -> {
                if (builder.myUid != builder.targetUid) {
                    builder.kickListener.onChat()
                }
            }
            R.id.report_text -> {
                builder.kickListener.onReport()
            }
            R.id.block_text -> {
                builder.kickListener.onBlock()
            }
            R.id.mute_text -> {
                builder.kickListener.onMute()
            }
            R.id.tag_layout -> {
                // toLong() throws NumberFormatException if targetUid is empty or not numeric.
                AppRouter.openUserPageFrom("/app/userProfile", builder.targetUid.toLong(), context, "game_profile")
                dismiss()
                return
            }
            R.id.kick_text -> {
                builder.kickListener.onKick()
            }
            R.id.admin_text -> {
                builder.kickListener.onAdmin()
            }
        }
        dismiss();
    }

    override fun getRootLayout(context: Context?, dialogBuilder: GameUserBuilder?): Int {
        return R.layout.dialog_game_user
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Holds the user data, with observable fields the layout binds to. Call bind() and
     * setKickListener() before build().
     */
    class GameUserBuilder : DialogBuilder<GameUserBuilder>() {
        /**
         * Any action click before setKickListener() throws UninitializedPropertyAccessException.
         */
        @set:JvmName("assignKickListener") lateinit var kickListener: KickListener
        /**
         * Set by bind(); the attention callbacks mark it followed in place.
         */
        var userInfo: GameUserInfo? = null
        /**
         * Shared key: SVGA tag, attention-event filter and detail filter.
         */
        var targetUid = ""
        var myUid = ""
        private var hdAvatar = ""
        /**
         * Starts at 0 and stays there until bindUserDetail sees a matching userId.
         */
        var totalAmount: Long = 0
        /**
         * An empty value means no avatar frame is loaded.
         */
        var svgaUrl = ""
        var nickname: ObservableField<String> = ObservableField()

        var uidText: ObservableField<String> = ObservableField()
        var avatar: ObservableField<String> = ObservableField()
        var gender: ObservableInt = ObservableInt()

        var badgeRes: ObservableInt = ObservableInt()
        var levelText: ObservableField<String> = ObservableField()
        var levelLabel: ObservableField<String> = ObservableField()
        var ageText: ObservableField<String> = ObservableField()
        var charmText: ObservableField<String> = ObservableField()
        /**
         * The dialog keeps this builder and mutates it later, so one builder should back only one
         * live dialog.
         */
        fun build(context: Context): GameUserDialog {
            return GameUserDialog(context, this)
        }

        fun setKickListener(listener: KickListener): GameUserBuilder {
            kickListener = listener
            return this
        }

        /**
         * Example: level -2 shows "Lv1", but the badge is looked up with -2. A null or empty list
         * sets the bronze badge and leaves levelText unchanged.
         */
        fun bindLevel(gameData: ArrayList<GameData>?) {
            val icon: Int
            val level: Int
            if (gameData != null && gameData.size > 0) {
                level = gameData[0].level
                icon = UserPrefs.getBadgeIcon(gameData[0].level)
                levelText.set("Lv" + if (level < 0) 1 else level)
            } else {
                icon = R.drawable.badge_bronze
            }
            badgeRes.set(icon)
        }

        /**
         * Example: userId "123" with no growth data gives uidText "ID: 123" and levelLabel "Lv.0".
         * A missing avatarFrameSvga becomes "".
         */
        fun bind(myUid: String, userInfo: GameUserInfo): GameUserBuilder {
            this.userInfo = userInfo
            this.myUid = myUid
            nickname.set(userInfo.nickname)
            targetUid = userInfo.userId
            uidText.set("ID: $targetUid")
            gender.set(userInfo.gender)
            avatar.set(userInfo.avatar)
            hdAvatar = userInfo.hdAvatar
            bindLevel(userInfo.gameData)
            val charmLevel: Int = userInfo.growth?.level ?: 0
            levelLabel.set("Lv.$charmLevel")
            charmText.set(StringUtils.formatCount(userInfo.charm))
            svgaUrl = userInfo.custom?.avatarFrameSvga ?: ""
            Logger.d("profileAge", "birth " + userInfo.birth)
            val age = DateUtils.getAge(DateUtils.parseDate(userInfo.birth))
            ageText.set(age.toString())
            Logger.d("profileAge", "ageStr " + ageText.get())
            return this
        }
    }

    /**
     * Each method is called from onClick for its view, and the dialog dismisses right after.
     */
    interface KickListener {
        fun onKick()

        fun onMute()

        fun onBlock()

        fun onChat()

        fun onReport()

        fun onAdmin()
    }
}
