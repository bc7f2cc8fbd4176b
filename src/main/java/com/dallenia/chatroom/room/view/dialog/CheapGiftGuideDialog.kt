/*
 * Shows a bottom dialog with one seated room user's profile and offers to send that user a cheap
 * gift. createDialog puts the seat status and an extra-reward flag into the fragment arguments.
 * onCreate reads them back, dismisses when the seat status is null, and otherwise records a daily
 * show and logs a show event. onViewCreated then fills the views from that state through initUI.
 * The send button acts only when setCallback has supplied a callback; it then logs a click, hands
 * the user info to the callback and closes the dialog.
 */
package com.dallenia.chatroom.room.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.stat2.StatManager
import app.util.DateUtils
import app.util.ViewClickUtils
import chat.util.DailyShowLimiter
import com.zalrivo.model.pb.Constant
import com.zalrivo.model.pb.Seat
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.widgets.AvatarView
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView
import com.dallenia.star.baselib.ui.view.UidTextView
import com.dallenia.stat.StatEntity
import lib.dialog.core.fragment.BaseDialogFragment

class CheapGiftGuideDialog : BaseDialogFragment() {

    /**
     * Read from the arguments in onCreate. When it stays null, the dialog dismisses itself before
     * any view is filled.
     */
    private var seatStatus: Seat.SeatStatus? = null
    /**
     * When true, initUI swaps the tip and button texts and shows the red dot. When false, those
     * views keep their layout defaults.
     */
    private var hasExtraReward = false
    /**
     * Held only in this field and not in the arguments. While it is null, a click on the send
     * button does nothing.
     */
    private var sendCheapGiftCallback: ISendCheapGift? = null

    /**
     * Runs from onViewCreated, after the layout is inflated, so requireView() returns it. When
     * userinfo is null, the profile views keep their layout contents, but the click handler and
     * the extra-reward texts are still applied.
     */
    fun initUI() {
        val userInfo = seatStatus?.userinfo
        userInfo?.apply {
            val avatarStr = avatar
            val ivAvatar = requireView().findViewById<AvatarView>(R.id.ivAvatar)
            ivAvatar.setImageURI(avatarStr)
            requireView().findViewById<UidTextView>(R.id.tvUserId)
                .showUidWithFallback(uid.toString(), prettyUid.toString())
            requireView().findViewById<TextView>(R.id.tvUserName).text = nickname
            // Gender 1 gets the male icon. Every other value, including 0 or any unlisted code,
            // gets the female icon.
            if (gender == 1) {
                view?.findViewById<ImageView?>(R.id.gender_iv)?.setImageResource(R.drawable.ic_male)
            } else {
                view?.findViewById<ImageView?>(R.id.gender_iv)?.setImageResource(R.drawable.ic_female)
            }
            // The age label is made visible only when a birthday is set. The age is computed from
            // the parsed birthday string.
            if (hasBirthday()) {
                view?.findViewById<TextView?>(R.id.age_iv)?.visibility = View.VISIBLE
                view?.findViewById<TextView?>(R.id.age_iv)?.text =
                    DateUtils.getAge(DateUtils.parseDate(birthday)).toString()
                // Gender 2 and the else branch use the same colour, so only gender 1 gets a
                // different one.
                when (gender) {
                    1 -> view?.findViewById<TextView?>(R.id.age_iv)?.setTextColor(resources.getColor(R.color.color_1D81FE, null))
                    2 -> view?.findViewById<TextView?>(R.id.age_iv)?.setTextColor(resources.getColor(R.color.color_FF3D71, null))
                    else -> view?.findViewById<TextView?>(R.id.age_iv)?.setTextColor(resources.getColor(R.color.color_FF3D71, null))
                }
            }

            // The same level.level value feeds the rank badge and the text formatted through
            // rank_format.
            requireView().findViewById<LevelTextView>(R.id.rankView).setRank(level.level)
            requireView().findViewById<LevelTextView>(R.id.rankView).setVipRank(vipLevel)
            requireView().findViewById<TextView>(R.id.tv_level).text =
                getString(R.string.rank_format, level.level.toString())
        }
        // Only owner and host show the role tag, each with its own text, background and text
        // colour. Any other role hides the tag. A null roomUserStatus leaves the tag as the layout
        // defines it.
        seatStatus?.roomUserStatus?.let {
            when (it.role) {
                Constant.RoomUserRole.ROOM_USER_OWNER -> {
                    requireView().findViewById<TextView>(R.id.tag_admin).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tag_admin).text = getString(R.string.rc_room_owner)
                    requireView().findViewById<TextView>(R.id.tag_admin)
                        .setBackgroundResource(R.drawable.shape_corner_2_gradient_ff626e_to_ff9f4a)
                    requireView().findViewById<TextView>(R.id.tag_admin).setTextColor(resources.getColor(R.color.white, null))
                }
                Constant.RoomUserRole.ROOM_USER_HOST -> {
                    requireView().findViewById<TextView>(R.id.tag_admin).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tag_admin).text = getString(R.string.host_set)
                    requireView().findViewById<TextView>(R.id.tag_admin)
                        .setBackgroundResource(R.drawable.shape_corner_2_gradient_43e97b_to_38f9d7)
                    requireView().findViewById<TextView>(R.id.tag_admin).setTextColor(resources.getColor(R.color.color_222B45, null))
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.tag_admin).visibility = View.GONE
                }
            }
        }

        // Without a callback the handler does nothing. With one, it logs the click event, passes
        // the userinfo captured above (possibly null) to sendGift, and then dismisses.
        ViewClickUtils.setOnSingleClick(requireView().findViewById<View>(R.id.sendGiftLayout)) {
            sendCheapGiftCallback?.apply {
                StatManager.instance.trackEvent(
                    "voiceroom_flower_guide_yes_click ",
                    StatEntity(seatStatus?.roomId.toString(), seatStatus?.userinfo?.uid.toString(), "", "", "")
                )

                this.sendGift(userInfo)
                dismiss()
            }
        }

        // Only the true case changes views. The false case leaves the layout's default texts and
        // red-dot visibility in place.
        if (hasExtraReward) {
            requireView().findViewById<TextView>(R.id.tv_tips).setText(R.string.voiceroom_invite_flower_text1)
            requireView().findViewById<TextView>(R.id.sendGift).setText(R.string.voiceroom_invite_flower_button)
            requireView().findViewById<TextView>(R.id.tv_red_dot).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The size is set only on first creation, because savedInstanceState is non-null when the
        // fragment is recreated. Bottom gravity is applied on every creation.
        if (savedInstanceState == null) {
            setWidthPercent(1f)
            setWrapHeight()
        }
        setBottomGravity()
        val arg = arguments
        if (arg != null) {
            // The cast is to a nullable type, so a missing key yields null instead of throwing.
            seatStatus = arg.getSerializable(ARG_SEAT_STATUS) as Seat.SeatStatus?
            hasExtraReward = arg.getBoolean(ARG_EXTRA_REWARD)
        }
        // The return skips the show record and the show event, so only dialogs that have a seat
        // status are counted.
        if (seatStatus == null) {
            dismiss()
            return
        }
        // Runs on every onCreate that gets past the null check, including recreation of the
        // fragment.
        DailyShowLimiter.recordShow()
        StatManager.instance.trackEvent(
            "voiceroom_flower_guide_show ",
            StatEntity(seatStatus?.roomId.toString(), seatStatus?.userinfo?.uid.toString(), "", "", "")
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.room_cheap_gift_guide_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun setCallback(sendCheapGift: ISendCheapGift) {
        this.sendCheapGiftCallback = sendCheapGift
    }

    companion object {
        private const val ARG_SEAT_STATUS = "seatStatus"
        private const val ARG_EXTRA_REWARD = "extraReward"

        /**
         * Stores all state in arguments so that onCreate can read it back. The callback must still
         * be set separately through setCallback.
         */
        @JvmStatic
        fun createDialog(seatStatus: Seat.SeatStatus, extraReward: Boolean): CheapGiftGuideDialog {
            return CheapGiftGuideDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_SEAT_STATUS, seatStatus)
                    putBoolean(ARG_EXTRA_REWARD, extraReward)
                }
            }
        }
    }
}
