/*
 * Shows a bottom-anchored card with a room owner's profile that invites the current user to follow
 * them. createDialog packs the owner, user id and room id into arguments, and onCreate unpacks
 * them. If no owner was passed, onCreate dismisses at once; otherwise it logs a popup-shown event.
 * Once the view exists, initUI fills the card and wires the follow button, and getUserInfo loads
 * the owner's charm count through a view model. A click logs a stat event and calls doAttention,
 * whose successful follow notifies the registered callback, restyles the button as followed and
 * then closes the dialog.
 */
package com.dallenia.chatroom.room.view.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.chatroom.seat.RoomModel
import app.context.StringUtils
import app.locale.LocaleManager
import app.stat2.StatManager
import app.util.DateUtils
import app.util.ViewClickUtils
import lib.dialog.core.fragment.BaseDialogFragment
import com.zalrivo.model.pb.User
import com.dallenia.chatroom.R
import com.dallenia.chatroom.room.view.popview.LudoUserInfoViewModel
import com.dallenia.chatroomsignal.widgets.AvatarView
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView
import com.dallenia.star.baselib.ui.view.UidTextView
import com.dallenia.stat.StatEntity

/**
 * 关注房主引导框
 */
class AttentionToOwnerGuideDialog : BaseDialogFragment() {

    /**
     * These fields are filled only from arguments. The callback is not put in the bundle, so it is
     * null after the fragment is recreated unless setCallback runs again.
     */
    private var ownerInfo: User.UserInfo? = null
    private var mUserId: Long? = null
    private var roomId: Long? = null
    private var attentionToOwnerCallback: IAttentionToOwnerCallback? = null

    /**
     * Called once for each successful follow, with the owner who was followed; a failed follow
     * gives no call.
     */
    interface IAttentionToOwnerCallback {
        fun attentionToOwner(ownerInfo: User.UserInfo)
    }

    companion object {
        @JvmStatic
        fun createDialog(ownerInfo: User.UserInfo, mUserId: Long, roomId: Long): AttentionToOwnerGuideDialog {
            val dialog = AttentionToOwnerGuideDialog()
            val bundle = Bundle()
            bundle.putSerializable("ownerInfo", ownerInfo)
            bundle.putLong("mUserId", mUserId)
            bundle.putLong("roomId", roomId)
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun doAttention() {
        // The model is scoped to this dialog, so it lives only as long as the dialog does.
        val viewModel = ViewModelProvider(this).get(RoomModel::class.java)
        mUserId?.let { userId ->
            ownerInfo?.let {
                // roomId is non-null here because getLong returns 0 for a missing key once
                // arguments exist. The 9 and the source string are passed through unchanged. A
                // failed result does nothing, so the dialog stays open and the button can be
                // clicked again.
                viewModel.follow(roomId!!, it.uid, userId, 9, "voiceroom_followtogether")
                    .observe(this) { result ->
                        if (result.isSucceed()) {
                            attentionToOwnerCallback?.attentionToOwner(it)
                            requireView().findViewById<RelativeLayout>(R.id.follow_view)
                                .setBackgroundResource(R.drawable.room_attentioned_bg)
                            requireView().findViewById<TextView>(R.id.follow_tv)
                                .text = getText(R.string.followed)
                            val drawable: Drawable? = context?.let { context ->
                                ContextCompat.getDrawable(context, R.drawable.room_attentioned_icon)
                            }
                            // setCompoundDrawables uses the drawable's bounds exactly as they are
                            // set, so without this line the icon would have empty bounds and would
                            // not show.
                            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            requireView().findViewById<TextView>(R.id.follow_tv).compoundDrawablePadding = 10
                            // RTL locales put the icon on the right side
                            requireView().findViewById<TextView>(R.id.follow_tv).setCompoundDrawables(
                                if (LocaleManager.isArabic(context)) null else drawable,
                                null,
                                if (LocaleManager.isArabic(context)) drawable else null,
                                null
                            )
                            // The 500 ms delay keeps the "followed" state visible briefly before
                            // the dialog closes, also when the app went to the background meanwhile.
                            Handler(Looper.getMainLooper()).postDelayed({
                                dismissAllowingStateLoss()
                            }, 500)
                        }
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The size is set only on first creation, while the bottom gravity is applied again each
        // time.
        if (savedInstanceState == null) {
            setWidthPercent(1.0f)
            setWrapHeight()
        }
        setBottomGravity()
        arguments?.let {
            // If arguments are missing or hold no owner, ownerInfo stays null, and the check below
            // closes the dialog before any stat is logged.
            ownerInfo = it.getSerializable("ownerInfo") as User.UserInfo?
            mUserId = it.getLong("mUserId")
            roomId = it.getLong("roomId")
        }
        if (ownerInfo == null) {
            dismiss()
            return
        }
        val statEntity = StatEntity(
            roomId.toString(),
            ownerInfo?.uid.toString(),
            "",
            "",
            ""
        )
        StatManager.trackEvent("voiceroom_followguide_popup_show ", statEntity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs first so the card is filled from the passed owner; only the charm line waits
        // for the request in getUserInfo.
        initUI()
        getUserInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.room_attention_to_room_owner_guide_dialog, container, false)
    }

    fun getUserInfo() {
        val viewModel = ViewModelProvider(this).get(LudoUserInfoViewModel::class.java)
        // The observer uses the fragment as its lifecycle owner, and each emission overwrites the
        // charm text formatted by StringUtils.formatCount.
        viewModel.chatUserInfo.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_charm).text = StringUtils.formatCount(it.charm)
        }
        viewModel.requestUserInfo(ownerInfo?.uid.toString())
    }

    fun initUI() {
        ownerInfo?.let { info ->
            requireView().findViewById<AvatarView>(R.id.ivAvatar).setImageURI(info.avatar)
            requireView().findViewById<UidTextView>(R.id.tvUserId).showUidWithFallback(info.uid.toString(), info.prettyUid.toString())
            requireView().findViewById<TextView>(R.id.tvUserName).text = info.nickname
            // Gender 1 gets the male icon; every other value, including an unset one, gets the
            // female icon.
            if (info.gender == 1) {
                requireView().findViewById<ImageView>(R.id.gender_iv)?.setImageResource(R.drawable.ic_male)
            } else {
                requireView().findViewById<ImageView>(R.id.gender_iv)?.setImageResource(R.drawable.ic_female)
            }
            // The age badge is made visible only when a birthday exists, and its text is the age
            // computed from the parsed birthday.
            if (info.hasBirthday()) {
                requireView().findViewById<TextView>(R.id.age_iv)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.age_iv)?.text = DateUtils.getAge(
                    DateUtils.parseDate(info.birthday)
                ).toString()
                // Gender 1 has its own colour, while 2 and every other value share the second
                // colour.
                when (info.gender) {
                    1 -> {
                        requireView().findViewById<TextView>(R.id.age_iv)?.setTextColor(resources.getColor(R.color.color_1D81FE, null))
                    }

                    2 -> {
                        requireView().findViewById<TextView>(R.id.age_iv)?.setTextColor(resources.getColor(R.color.color_FF3D71, null))
                    }

                    else -> {
                        requireView().findViewById<TextView>(R.id.age_iv)?.setTextColor(resources.getColor(R.color.color_FF3D71, null))
                    }
                }
            }
            requireView().findViewById<LevelTextView>(R.id.rankView).setRank(info.level.level)
            requireView().findViewById<LevelTextView>(R.id.rankView).setVipRank(info.vipLevel)
        }
        // The badge always gets the room-owner label, style and colour, whatever ownerInfo holds,
        // even when it is null.
        requireView().findViewById<TextView>(R.id.tag_admin).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tag_admin).text = getString(R.string.rc_room_owner)
        requireView().findViewById<TextView>(R.id.tag_admin).setBackgroundResource(R.drawable.shape_corner_2_gradient_ff626e_to_ff9f4a)
        requireView().findViewById<TextView>(R.id.tag_admin).setTextColor(resources.getColor(R.color.white, null))
        requireView().findViewById<TextView>(R.id.follow_now).text = getString(R.string.room_follow_now, ownerInfo?.nickname)

        // Each click accepted by setOnSingleClick logs the follow-click event before the request
        // is sent, so the click is counted even if the follow then fails.
        ViewClickUtils.setOnSingleClick(requireView().findViewById<View>(R.id.follow_view)) {
            val statEntity = StatEntity(
                roomId.toString(),
                ownerInfo?.uid.toString(),
                "",
                "",
                ""
            )
            StatManager.trackEvent("voiceroom_followguide_follow_click ", statEntity)
            doAttention()
        }
    }

    /**
     * This must be called for a successful follow to reach the caller. Without it the follow still
     * runs and the dialog still closes.
     */
    fun setCallback(callback: IAttentionToOwnerCallback) {
        attentionToOwnerCallback = callback
    }
}
