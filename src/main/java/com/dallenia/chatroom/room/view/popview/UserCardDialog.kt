/*
 * Shows a profile card for one target user inside a voice room and offers the actions the viewer
 * may take on that user. Arguments are read in onCreate, then onViewCreated calls initUI, which
 * asks UserCardModel for the card data and hands a successful response to updateUI. updateUI fills
 * the profile views and then decides which action buttons show, using the server's room state,
 * seat state and role together with the viewer's own role. Each action button either calls into
 * MicRoomManager, the view model or the host through userCardDialogInterface, or opens another
 * screen, and almost all of them then dismiss the card.
 */
package com.dallenia.chatroom.room.view.popview

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.zalrivo.model.pb.Constant.RoomPlayType
import com.zalrivo.model.pb.Constant.RoomUserCommand
import com.zalrivo.model.pb.Constant.RoomUserRole
import com.zalrivo.model.pb.Constant.RoomUserState
import com.zalrivo.model.pb.Nobility.UserNobilityInfo
import com.zalrivo.model.pb.Room.RoomUserCardInfoRsp
import com.zalrivo.model.pb.Room.RoomUserSetting
import com.zalrivo.model.pb.User.UserImageFrame
import com.zalrivo.model.pb.User.UserInfo
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dallenia.chatroom.R
import com.dallenia.chatroom.activity.RoomUserSettingActivity
import com.dallenia.chatroom.report.ReportChatRecordBean
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.chatroomsignal.RoomUserStatus.MuteStatus
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.chatroomsignal.widgets.AvatarView
import com.dallenia.chatroomsignal.widgets.TaillightsLayout
import com.dallenia.chatroomsignal.widgets.TextViewDrawable
import com.dallenia.chatroomsignal.widgets.VTextView
import com.dallenia.star.baselib.ui.view.UidTextView
import com.dallenia.stat.StatEntity
import com.opensource.svgaplayer.SVGAImageView

import app.chatroom.mic.MicRoomManager
import app.room.FloatRoomManager
import app.router.AppRouter
import app.stat.StatHelper
import app.stat2.StatManager
import app.util.DateUtils
import app.util.RoomStatusUtils
import app.util.SvgaHelper
import app.util.ToastUtils
import app.util.ViewClickUtils
import app.context.AppContext
import app.context.DensityUtils

import lib.dialog.core.fragment.BaseDialogFragment

/**
 * A dialog fragment whose instances are built through createDialog, so that every value it needs
 * comes from its arguments Bundle and survives re-creation.
 */
class UserCardDialog : BaseDialogFragment() {
    /**
     * Both view models are scoped to this fragment and are assigned in initUI, so they stay null
     * until the view exists.
     */
    private var viewModel: UserCardModel? = null

    /**
     * Passed unchanged to the user settings screen from the settings button; it is never read
     * here.
     */
    private var mReportChatRecordBean: ReportChatRecordBean? = null

    private var ludoViewModel: LudoUserInfoViewModel? = null

    @JvmField
    var roomId: Long = 0

    @JvmField
    var userId: Long = 0

    @JvmField
    var targetUserId: Long = 0

    /**
     * needSkill is forwarded to the card request, userRole is the viewer's role number as stored
     * by createDialog, and sendGift controls whether the gift button can show at all.
     */
    private var needSkill = false
    private var userRole = 0
    private var sendGift = true

    @JvmField
    var userCardDialogInterface: UserCardDialogInterface? = null
    /**
     * May come from the arguments; when it is empty, updateUserInfo fills it from the target's
     * imId so that chat and settings have a session.
     */
    private var sessionId: String? = ""

    private fun initUI() {
        // This runs from onViewCreated, after which requireView is safe to call, and every
        // updateXxx helper below relies on that.
        viewModel = ViewModelProvider(this).get(UserCardModel::class.java)
        ludoViewModel = ViewModelProvider(this).get(LudoUserInfoViewModel::class.java)
        // The card request uses the viewer id, target id and room id. A failed result shows the
        // server message and closes the card, so the card never stays half filled.
        viewModel?.getUserCardModel(roomId, userId, targetUserId, needSkill)?.observe(this, { dataResult: DataResult<*> ->
            if (dataResult.isSucceed) {
                updateUI(dataResult.data as RoomUserCardInfoRsp)
            } else {
                ToastUtils.showText(dataResult.errorMessage)
                dismiss()
            }
        })
        ludoViewModel?.chatUserInfo?.observe(this, {

        })

        // The target id is sent as a string because this view model takes one.
        ludoViewModel?.requestUserInfo(targetUserId.toString())

        // Records the viewer as a visitor of the target's profile each time the card opens.
        viewModel?.addVisitor(userId, targetUserId)

        // Tapping the outer root layout closes the card; the card body sits inside it.
        this.requireView().findViewById<ConstraintLayout>(R.id.fl_root).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The lock-seat row hides for FM rooms. Otherwise it shows only when the viewer counts as a
     * manager and the target is on a seat other than index 0; for example, a manager looking at a
     * target on seat 3 sees it and a tap calls setSeatLock with index 3.
     */
    private fun leaveSeatAndLock(playType: RoomPlayType?, userIsOnSeat: Boolean, indexOnSeat: Long, isRoomManager: Boolean) {
        if (playType === RoomPlayType.ROOM_TYPE_FM) {
            this.requireView().findViewById<LinearLayout>(R.id.layoutLockSeat).visibility = View.GONE
        } else if (isRoomManager && userIsOnSeat) {
            // Seat index 0 never shows the lock option, even for managers.
            if (userIsOnSeat && indexOnSeat == 0L) {
                this.requireView().findViewById<LinearLayout>(R.id.layoutLockSeat).visibility = View.GONE
            } else {
                this.requireView().findViewById<LinearLayout>(R.id.layoutLockSeat).visibility = View.VISIBLE
                //Lock seat
                ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.lock_tv)) {
                    // Locks the target's seat; the last argument is always true here, so this card
                    // only locks and never unlocks.
                    MicRoomManager.getInstance().setSeatLock(roomId, userId, indexOnSeat, userIsOnSeat, true)
                    dismiss()
                }
            }
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.layoutLockSeat).visibility = View.GONE
        }
    }

    /**
     * The kick button shows only for a viewer who counts as a manager and whose second argument is
     * false. updateUI passes isMine here, so the viewer never sees the button on their own card.
     */
    private fun raisedRoom(isRoomManager: Boolean, targetIsManger: Boolean) {
        if (isRoomManager && targetIsManger == false) {
            //Raised from the room
            this.requireView().findViewById<LinearLayout>(R.id.layoutRaisedRoom).visibility = View.VISIBLE
            // The kick itself is left to the host through kickOutRoom, with the viewer, room and
            // target ids.
            ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.raise_tv)) {
                //Raised from the room notification interface callback
                userCardDialogInterface?.kickOutRoom(userId, roomId, targetUserId)
                dismiss()
            }
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.layoutRaisedRoom).visibility = View.GONE
        }
    }

    /**
     * The userRole parameter is the target's role from the response and shadows the field;
     * this.userRole is the viewer's role number from the arguments, so the two must not be swapped
     * when this is edited.
     */
    private fun updateHost(rsp: RoomUserCardInfoRsp, targetIsManger: Boolean, userRole: RoomUserRole, userInfo: UserInfo) {
        // The host settings show only when the viewer's stored role number is exactly 1 and
        // targetIsManger is false; updateUI passes isMine there, so the section never shows on the
        // viewer's own card.
        if (this.userRole == 1 && !targetIsManger) {
            this.requireView().findViewById<TextView>(R.id.host_settings_tv).visibility = View.VISIBLE
            this.requireView().findViewById<LinearLayout>(R.id.host_settings_layout).visibility = View.VISIBLE

            // A target who already has the HOST role gets the cancel label and icon, and any other
            // role gets the set label and icon.
            if (userRole === RoomUserRole.ROOM_USER_HOST) {
                this.requireView().findViewById<TextView>(R.id.host_settings_tv).text = AppContext.get().getString(R.string.host_cancel)
                this.requireView().findViewById<TextView>(R.id.host_settings_tv).setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(resources, R.drawable.cancel_host, null), null, null)
            } else {
                this.requireView().findViewById<TextView>(R.id.host_settings_tv).text = AppContext.get().getString(R.string.host_set)
                this.requireView().findViewById<TextView>(R.id.host_settings_tv).setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(resources, R.drawable.set_host, null), null, null)
            }

            // hostSet gets the target's UserInfo and whether the target is host now, so the host
            // can choose between granting and removing the role.
            ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.host_settings_tv)) {
                userCardDialogInterface?.hostSet(userInfo,
                        userRole === RoomUserRole.ROOM_USER_HOST)
                dismiss()
            }

            // The new user, on-mic and coin badges sit inside the host settings layout and are
            // only updated in this branch.
            if (rsp.fresh2) {
                this.requireView().findViewById<ImageView>(R.id.iv_new_user).visibility = View.VISIBLE
            } else {
                this.requireView().findViewById<ImageView>(R.id.iv_new_user).visibility = View.GONE
            }

            if (rsp.hasBeenOnMic) {
                this.requireView().findViewById<ImageView>(R.id.iv_special_mic).visibility = View.VISIBLE
            } else {
                this.requireView().findViewById<ImageView>(R.id.iv_special_mic).visibility = View.GONE
            }

            if (rsp.hasCoinClick) {
                this.requireView().findViewById<ImageView>(R.id.iv_special_coin).visibility = View.VISIBLE
            } else {
                this.requireView().findViewById<ImageView>(R.id.iv_special_coin).visibility = View.GONE
            }
        } else {
            this.requireView().findViewById<TextView>(R.id.host_settings_tv).visibility = View.GONE
            this.requireView().findViewById<LinearLayout>(R.id.host_settings_layout).visibility = View.GONE
        }
    }

    /**
     * Leave-seat shows when the target is seated and the viewer either counts as a manager or is
     * the target.
     */
    private fun updateLeaveSeat(targetIsOnSeat: Boolean, operatorIsRoomManager: Boolean, isMine: Boolean, indexOnSeat: Long) {
        if (targetIsOnSeat && (operatorIsRoomManager || isMine)) {
            this.requireView().findViewById<LinearLayout>(R.id.layoutLeaveSeat).visibility = View.VISIBLE

            ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.leave_seat_tv)) {
                // On the viewer's own card this is a stand-down: it logs the end-of-speaking event
                // and leaves the seat directly. On another user's card it sends a room user event
                // naming the target and the seat index.
                if (isMine) {
                    StatManager.instance.trackEvent("voiceroom_endspeak", StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), null, null, null, roomId.toString(), null, null, null, null))
                    MicRoomManager.getInstance().leaveSeat(userId, roomId, indexOnSeat)
                } else {
                    MicRoomManager.getInstance().onRoomUserEvent(userId, targetUserId, roomId, indexOnSeat)
                }

                dismiss()
            }
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.layoutLeaveSeat).visibility = View.GONE
        }
    }

    /**
     * The mute row shows on the viewer's own card, or on another seated user's card when the
     * viewer counts as a manager.
     */
    private fun updateMicStatus(targetIsOnSeat: Boolean, isMine: Boolean, operatorIsRoomManager: Boolean, roomUserSetting: RoomUserSetting) {
        //1, Mine, and on the seat.
        //2, Operator is manager, and target on the seat.
        if ((targetIsOnSeat && isMine) || (targetIsOnSeat && operatorIsRoomManager)) {
            // The mute state is chosen in three cases. When the card is the viewer's own and
            // RoomUserStatus reports a manager, the viewer's local mute state is used. When
            // RoomUserStatus reports a manager and the card is someone else's, the target's server
            // setting is used. In every other case the local mute state is used.
            val isMute = if (isMine && RoomUserStatus.INSTANCE.isManager()) {
                RoomUserStatus.INSTANCE.isMute()
            } else if (RoomUserStatus.INSTANCE.isManager()) {
                RoomStatusUtils.isMutedSetting(roomUserSetting)
            } else {
                RoomUserStatus.INSTANCE.isMute()
            }

            // The icon and label show the action a tap would take, not the current state: a muted
            // user gets the speak icon and the open_mic text, and an unmuted user gets the mute
            // icon and the ban_mic text.
            if (isMute) {
                this.requireView().findViewById<TextView>(R.id.tvBanWheat).setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(resources, R.drawable.profile_card_speak, null), null, null)
            } else {
                this.requireView().findViewById<TextView>(R.id.tvBanWheat).setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(resources, R.drawable.profile_card_mute, null), null, null)
            }

            this.requireView().findViewById<TextView>(R.id.tvBanWheat).setText(if (isMute) R.string.open_mic else R.string.ban_mic)
            this.requireView().findViewById<LinearLayout>(R.id.layoutBanWheat).visibility = View.VISIBLE
            // isMute is captured when the card is built, so a tap flips the state that was shown
            // and does not read it again.
            ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.tvBanWheat)) {
                if (isMine) {
                    RoomUserStatus.INSTANCE.updateMuteStatus(if (isMute) MuteStatus.SPEAK else MuteStatus.MUTE)
                } else {
                    // For another user the command only goes out when the role check in updateUI
                    // counted the viewer as a manager; otherwise the tap only notifies the host
                    // and closes the card.
                    if (operatorIsRoomManager) {
                        MicRoomManager.getInstance().dispatchCommand(userId, roomId, targetUserId,
                                if (isMute) RoomUserCommand.UNMUTE else RoomUserCommand.MUTE, 0)
                    }
                }

                // Lets the host refresh its own mic button after any change made from the card.
                userCardDialogInterface?.updateButtonStatus()
                dismiss()
            }
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.layoutBanWheat).visibility = View.GONE
        }
    }

    /**
     * Builds every part of the card from one response. Profile views are filled first, then the
     * follow, mention, room-action, order and personal-action buttons, each deciding its own
     * visibility.
     */
    private fun updateUI(rsp: RoomUserCardInfoRsp) {
        // A response without user info cannot fill the card; dismissAllowingStateLoss is used
        // because this callback may run after the state is saved.
        if (rsp.userInfo == null) {
            ToastUtils.showShortToast(R.string.request_failure)
            dismissAllowingStateLoss()
            return
        }

        if (rsp.userInfo != null){
            updateUserInfo(rsp.userInfo)
        }

        // Whether the viewer opened their own card decides most of the visibility below.
        val isMine = userId == targetUserId

        // The follow button shows only when the server sent the isFollowing field, its value is
        // false and the card is not the viewer's own; a missing field hides the button.
        if (rsp.hasIsFollowing()) {
            if (!rsp.isFollowing && !isMine) {
                //Not followed yet
                this.requireView().findViewById<ImageView>(R.id.btnAttention).visibility = View.VISIBLE

                ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.btnAttention)) {
                    //Attention to
                    StatManager.instance.trackEvent("usercard_click", StatEntity(userId.toString(), roomId.toString(), "follow", "voiceroom", null, null, null, null, null))
                    // Each tap starts a new follow request whose LiveData is observed with the
                    // dialog as owner, so the result is only handled while the dialog is alive.
                    viewModel?.attentionTo(userId, targetUserId)?.observe(this@UserCardDialog, { result ->
                        StatManager.instance.trackEvent("room_follow", StatEntity(null, roomId.toString(), "roomusecard", "follow", null, null, null, null, RoomStatusUtils.getPlayTypeName(rsp.roomPlayType)))

                        // The first room_follow event above fires for every result, while this
                        // branch adds a second room_follow event and a user_follow_success event
                        // only on success.
                        if (result.isSucceed) {
                            ToastUtils.showShortToast(R.string.user_followtoast)
                            this@UserCardDialog.requireView().findViewById<ImageView>(R.id.btnAttention).visibility = View.GONE

                            //Following the event bus.
                            LiveEventBus.get<Long>("otherFollowSuccess").post(targetUserId)

                            StatManager.instance.trackEvent(
                                "room_follow", StatEntity(
                                    null,
                                    roomId.toString(),
                                    "roomusecard",
                                    "关注",
                                    null,
                                    null,
                                    null,
                                    null,
                                    RoomStatusUtils.getPlayTypeName(rsp.roomPlayType)
                                )
                            )

                            StatManager.instance.trackEvent("user_follow_success", StatEntity(targetUserId.toString(), roomId.toString(), null, "voiceroom_card", null, null, null, null, null))

                        } else {
                            // An empty server message falls back to the generic failure text.
                            if (TextUtils.isEmpty(result.errorMessage)) {
                                ToastUtils.showShortToast(R.string.user_followtoast_fail)
                            } else {
                                ToastUtils.showText(result.errorMessage)
                            }
                        }

                        // Runs after both success and failure.
                        FloatRoomManager.getInstance().startHideTimer()
                    })
                }
            } else {
                this.requireView().findViewById<ImageView>(R.id.btnAttention).visibility = View.GONE
            }
        } else {
            this.requireView().findViewById<ImageView>(R.id.btnAttention).visibility = View.GONE
        }

        // The mention button passes the target's id and nickname to the host, which then fills in
        // the mention.
        if (isMine) {
            this.requireView().findViewById<ImageView>(R.id.atLayout).visibility = View.GONE
        } else {
            this.requireView().findViewById<ImageView>(R.id.atLayout).visibility = View.VISIBLE
            ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.atLayout)) {
                StatManager.instance.trackEvent("usercard_click", StatEntity(userId.toString(), roomId.toString(), "@", "voiceroom", null, null, null, null, null))

                userCardDialogInterface?.atClick(targetUserId, rsp.userInfo.nickname)
                dismiss()
            }
        }

        //Target is in a room.
        if (rsp.hasRoomId() && rsp.roomId != 0L) {
            //Operator's role number is not above the target's, and operator is neither provider nor visitor.
            val isRoomManager = (userRole <= rsp.role.number
                    && userRole != RoomUserRole.ROOM_USER_PROVIDER.number) && userRole != RoomUserRole.ROOM_USER_VISITOR.number
            // SEATING counts as seated, so a user still taking a seat already gets the seat
            // actions. For the manager check above, a viewer with role number 2 and a target with
            // number 2 counts as manager, since 2 <= 2, but a target with number 1 does not,
            // unless the viewer's number is the provider or visitor number.
            val targetIsOnSeat = if (rsp.roomUserState == RoomUserState.SEATED || rsp.roomUserState == RoomUserState.SEATING) true else false

            // The mute, leave-seat, kick and lock rows are only updated when the response carries
            // a room user setting; if it is missing, they keep whatever the layout gives them.
            if (rsp.roomUserSetting != null) {
                updateMicStatus(targetIsOnSeat, isMine, isRoomManager, rsp.roomUserSetting)

                updateLeaveSeat(targetIsOnSeat, isRoomManager, isMine, rsp.positionId)

                raisedRoom(isRoomManager, isMine)

                leaveSeatAndLock(rsp.roomPlayType, targetIsOnSeat, rsp.positionId, isRoomManager)
            }

            // The host section does not depend on the room user setting and runs for any target
            // who is in a room.
            updateHost(rsp, isMine, rsp.role, rsp.userInfo)
        }

        // The order button needs another user's card and a displaySkillApply field that is both
        // present and true.
        if (!isMine && rsp.hasDisplaySkillApply() && rsp.displaySkillApply) {
            this.requireView().findViewById<TextViewDrawable>(R.id.room_order_tv).visibility = View.VISIBLE

            ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.room_order_tv)) {
                AppRouter.openCreateOrderSimple(targetUserId, true)
                dismiss()
            }
        } else {
            this.requireView().findViewById<TextViewDrawable>(R.id.room_order_tv).visibility = View.GONE
        }

        // On another user's card the settings and chat buttons always show, and the gift button
        // also needs the sendGift argument.
        if (!isMine) {
            this.requireView().findViewById<ImageView>(R.id.btnConfig).visibility = View.VISIBLE
            this.requireView().findViewById<ImageView>(R.id.im_tv).visibility = View.VISIBLE
            if (sendGift) {
                this.requireView().findViewById<FrameLayout>(R.id.reward_tv).visibility = View.VISIBLE
                ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.reward_tv)) {
                    //Send gift
                    userCardDialogInterface?.sendGift(rsp.userInfo)
                    StatManager.instance.trackEvent("usercard_click", StatEntity(userId.toString(), roomId.toString(), "giftsend", "voiceroom", null, null, null, null, null))
                    dismiss()
                }
            } else {
                this.requireView().findViewById<FrameLayout>(R.id.reward_tv).visibility = View.GONE
            }
            // The card closes before the settings screen opens. With a room, the manager flag
            // comes from RoomUserStatus, the banned flag from the target's setting and the owner
            // flag from the target's role. Without a room, fixed values false, false and true are
            // passed.
            ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.btnConfig)) {
                //Setting
                StatHelper.newEvent("usercard_click")
                        .put("action", "4")
                        .put("uid", userId.toString())
                        .send()
                dismiss()
                //Safe acquisition room related status information.
                if (rsp.hasRoomId() && rsp.roomId != 0L) {
                    RoomUserSettingActivity.start(activity, sessionId, userId,
                            targetUserId, roomId, RoomUserStatus.INSTANCE.isManager(), RoomStatusUtils.isBannedSetting(rsp.roomUserSetting),
                            rsp.role === RoomUserRole.ROOM_USER_OWNER, mReportChatRecordBean)
                } else {
                    RoomUserSettingActivity.start(activity, sessionId, userId,
                            targetUserId, roomId, false, false, true, mReportChatRecordBean)
                }

            }
            // Opens a private chat with the target in sessionId, which updateUserInfo may already
            // have filled from the target's imId.
            ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.im_tv)) {
                StatManager.instance.trackEvent("usercard_click", StatEntity(userId.toString(), roomId.toString(), "im", "voiceroom", null, null, null, null, null))
                dismiss()
                AppRouter.openPersonalChat(targetUserId, sessionId, "voiceroom")
            }
        } else {
            // The settings button uses INVISIBLE rather than GONE on the viewer's own card, so it
            // still takes its space in the layout.
            this.requireView().findViewById<ImageView>(R.id.btnConfig).visibility = View.INVISIBLE
            this.requireView().findViewById<ImageView>(R.id.im_tv).visibility = View.GONE
            this.requireView().findViewById<FrameLayout>(R.id.reward_tv).visibility = View.GONE
        }
    }

    /**
     * Fills the avatar, frame, name, id, badges, gender, age and avatar click from the target's
     * UserInfo. The id copy callback is set even when userInfo is null.
     */
    private fun updateUserInfo(userInfo: UserInfo?) {
        if (userInfo != null) {
            // A session id given in the arguments wins; imId only fills an empty one.
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = userInfo.imId
            }

            val avatarFrame = userInfo.avatar
            this.requireView().findViewById<AvatarView>(R.id.ivAvatar).setImageURI(avatarFrame)

            val userImageFrame: UserImageFrame? = userInfo.userImageFrame


            // The animated frame shows only for a non-empty URL; a null frame, a null URL or an
            // empty URL all hide it.
            val dynamicResourceUrl = userImageFrame?.dynamicResourceUrl
            if (dynamicResourceUrl != null) {
                if (dynamicResourceUrl.isNotEmpty()) {
                    SvgaHelper.loadSvgaUrl(this.requireView().findViewById(R.id.avatarFrame), dynamicResourceUrl)
                    this.requireView().findViewById<SVGAImageView>(R.id.avatarFrame).visibility = View.VISIBLE
                } else {
                    this.requireView().findViewById<SVGAImageView>(R.id.avatarFrame).visibility = View.GONE
                }
            } else {
                this.requireView().findViewById<SVGAImageView>(R.id.avatarFrame).visibility = View.GONE
            }

            this.requireView().findViewById<TaillightsLayout>(R.id.layout_lights).setDataPb(userInfo)
            this.requireView().findViewById<TextView>(R.id.tvUserName).text = userInfo.nickname

            // A pretty uid is shown only when it is present and not zero; otherwise the plain uid
            // is shown with an "ID: " prefix.
            if (userInfo.hasPrettyUid() && userInfo.prettyUid != 0L) {
                this.requireView().findViewById<UidTextView>(R.id.tv_uid).setPrettyUid(userInfo.prettyUid)
            } else {
                this.requireView().findViewById<UidTextView>(R.id.tv_uid).showUidWithMode("ID: " + userInfo.uid, false)
            }

            // The certificate view is only set when the field is present, and this method never
            // hides it.
            if (userInfo.hasMarkCertificate()) {
                this.requireView().findViewById<VTextView>(R.id.tv_v).visibility = View.VISIBLE
                this.requireView().findViewById<VTextView>(R.id.tv_v).setV(userInfo.markCertificate, true)
            }

            // Nobility decoration needs both the nobility field and its info; otherwise the
            // default border is set and the decoration hides.
            if (userInfo.hasUserNobility() && userInfo.userNobility.hasNobilityInfo()) {
                updateUserNobility(userInfo.userNobility)
            } else {
                this.requireView().findViewById<View>(R.id.v_default_border).setBackgroundResource(R.drawable.shape_corner_30_solid_white_stroke_black_8)
                this.requireView().findViewById<SimpleDraweeView>(R.id.ivNobilityDecorate).visibility = View.GONE
            }

            // Gender 1 gets the male icon, and every other value, including unset, gets the female
            // icon.
            if (userInfo.gender == 1) {
                view?.findViewById<ImageView>(R.id.gender_iv)?.setImageResource(R.drawable.ic_male)
            } else {
                view?.findViewById<ImageView>(R.id.gender_iv)?.setImageResource(R.drawable.ic_female)
            }

            // The age is computed from the birthday string and hidden when it comes out as "0".
            // For example, age 25 shows "25" in the 1D81FE color for gender 1, and in the FF3D71
            // color for gender 2 or any other value.
            if (userInfo.hasBirthday()) {
                val age = DateUtils.getAge(DateUtils.parseDate(userInfo.birthday)).toString()
                if (!TextUtils.equals("0", age)) {
                    view?.findViewById<TextView>(R.id.age_iv)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.age_iv)?.text = age
                    when (userInfo.gender) {
                        1 -> view?.findViewById<TextView>(R.id.age_iv)?.setTextColor(this.resources.getColor(R.color.color_1D81FE,null))
                        2 -> view?.findViewById<TextView>(R.id.age_iv)?.setTextColor(this.resources.getColor(R.color.color_FF3D71,null))
                        else -> view?.findViewById<TextView>(R.id.age_iv)?.setTextColor(this.resources.getColor(R.color.color_FF3D71,null))
                    }
                }
            }

            // Tapping the avatar opens the target's profile page, logs the click and closes the
            // card.
            ViewClickUtils.setOnSingleClick(this.requireView().findViewById(R.id.ivAvatar)) {
                AppRouter.openUserPageFrom("/app/userProfile", targetUserId, activity, "voiceroom")
                StatManager.instance.trackEvent("usercard_click", StatEntity(userId.toString(), roomId.toString(), "avatar", "voiceroom", null, null, null, null, null))
                dismiss()
            }
        }

        // The copy callback's argument is ignored; any copy shows the same success toast.
        this.requireView().findViewById<UidTextView>(R.id.tv_uid).setCopyCallback { faceDescribe -> ToastUtils.showText(context?.getString(R.string.copy_success)) }
    }

    /**
     * The default border is always reset first, and then the nobility card image shows only when
     * it is a non-empty string.
     */
    private fun updateUserNobility(userNobilityInfo: UserNobilityInfo?) {
        this.requireView().findViewById<View>(R.id.v_default_border).setBackgroundResource(R.drawable.shape_corner_30_solid_white_stroke_black_8)
        val nobilityInfo = userNobilityInfo?.nobilityInfo
        val card = nobilityInfo?.nobilityCard
        if (card != null) {
            // The host activity's display width is in pixels; for example, a 720 wide display
            // takes the margin change below and a 1080 wide display does not.
            val realWidth = mActivity.windowManager.defaultDisplay.width
            if (realWidth < 1080) {
                val layoutParams: FrameLayout.LayoutParams = this.requireView().findViewById<SimpleDraweeView>(R.id.ivNobilityDecorate).layoutParams as FrameLayout.LayoutParams

                // The 10-unit dimension resource is used when a context exists; otherwise 10 dp
                // converted to pixels is used.
                layoutParams.setMarginStart(context?.resources?.getDimension(R.dimen.view_dimen_10)?.toInt() ?: DensityUtils.dpToPx(10f))
                layoutParams.setMarginEnd(context?.resources?.getDimension(R.dimen.view_dimen_10)?.toInt() ?: DensityUtils.dpToPx(10f))

                this.requireView().findViewById<SimpleDraweeView>(R.id.ivNobilityDecorate).setLayoutParams(layoutParams);
            }

            if (card.isNotEmpty()) {
                this.requireView().findViewById<SimpleDraweeView>(R.id.ivNobilityDecorate).setImageURI(card)
                this.requireView().findViewById<SimpleDraweeView>(R.id.ivNobilityDecorate).visibility = View.VISIBLE
            } else {
                this.requireView().findViewById<SimpleDraweeView>(R.id.ivNobilityDecorate).visibility = View.GONE
            }
        } else {
            this.requireView().findViewById<SimpleDraweeView>(R.id.ivNobilityDecorate).visibility = View.GONE
        }
    }

    /**
     * The window setup calls run only on first creation, not when the dialog is re-created from
     * saved state. The arguments are read on every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            setWrapHeight()
            setMatchWidth()
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(true)
        }
        // Missing keys fall back to Bundle defaults, so a dialog made without createDialog gets
        // ids of 0 and sendGift false.
        arguments?.let {
            roomId = it.getLong(ROOM_ID)
            userId = it.getLong(USER_ID)
            targetUserId = it.getLong(TARGET_USER_ID)
            needSkill = it.getBoolean(NEED_SKILL)
            userRole = it.getInt(USER_ROLE)
            sendGift = it.getBoolean(SEND_GIFT)
            // These two keys are plain strings, and they must match the ones written in
            // createDialog.
            sessionId = it.getString("session_id")
            mReportChatRecordBean = it.getSerializable("report_chat_record") as ReportChatRecordBean?
        }

    }

    /**
     * Inflates the card layout; every findViewById id above must exist in it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_user_card, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * initUI needs the created view, so it runs here and not in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Sets the same field that Java callers can also assign directly.
     */
    fun setCallback(callback: UserCardDialogInterface) {
        this.userCardDialogInterface = callback
    }

    /**
     * Logs the card show when it is requested. Bundle.getLong returns 0 for a missing key, so the
     * field fallback is only used when there are no arguments.
     */
    override fun show(manager: FragmentManager) {
        super.show(manager)
        StatManager.instance.trackEvent("usercard_show", StatEntity((arguments?.getLong(USER_ID) ?: userId).toString(), (arguments?.getLong(ROOM_ID) ?: roomId).toString(), null, "voiceroom", null, null, null, null, null))
    }

    /**
     * Argument keys shared by createDialog and onCreate.
     */
    companion object {
        private const val ROOM_ID = "roomId"
        private const val USER_ID = "userId"
        private const val TARGET_USER_ID = "targetId"
        private const val NEED_SKILL = "needSkill"
        private const val USER_ROLE = "userRole"
        private const val SEND_GIFT = "sendGift"

        /**
         * Builds the only argument set the dialog reads. The role is stored as its number, so
         * onCreate reads an int, and the report bean must be Serializable for putSerializable.
         */
        @JvmStatic
        fun createDialog(roomId: Long, userId: Long, targetUserId: Long, sessionId: String?, needSkill: Boolean,
                         userRole: RoomUserRole, sendGift: Boolean, reportChatRecordBean: ReportChatRecordBean): UserCardDialog {
            val dialog = UserCardDialog()
            val bundle = Bundle()
            bundle.putLong(ROOM_ID, roomId)
            bundle.putLong(USER_ID, userId)
            bundle.putLong(TARGET_USER_ID, targetUserId)
            bundle.putBoolean(NEED_SKILL, needSkill)
            bundle.putBoolean(SEND_GIFT, sendGift)
            bundle.putInt(USER_ROLE, userRole.number)
            // The session id may be null here; onCreate then stores null and updateUserInfo can
            // fill it from imId.
            bundle.putString("session_id", sessionId)
            bundle.putSerializable("report_chat_record", reportChatRecordBean)
            dialog.arguments = bundle
            return dialog
        }
    }
}
