/*
 * Reacts to seat and room events from RoomSeatController by moving an ActionRouter state machine,
 * switching the RTC client role and updating the shared RoomUserStatus. joinRoom must come first.
 * It records the user and room ids that the other handlers read, creates the audio session and
 * broadcast receiver, resets the state to INIT and joins the RTC channel. Taking a seat follows
 * one pattern wherever it happens: set the client role to true, then query the seat if that
 * succeeds or leave it if it fails. leaveRoom undoes joinRoom, also exits the chat rooms, and then
 * delegates to the superclass.
 */
package chatroom.message;

import android.util.Log;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.action.ActionType;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomModeEnum;

import app.chatroom.mic.action.ActionRouter;
import app.context.AppContext;
import app.context.Logger;
import app.room.signal.RoomSeatController;
import app.user.info.UserManager;
import app.context.LogUtils;
import app.util.RoomStatusUtils;
import app.util.ToastUtils;
import audioplay.AudioPlayReceiver;
import audioplay.AudioSession;

public class SeatRoom extends RoomSeatController {

    public String logTag = "BaseRoom";

    /**
     * Gates seat actions: handlers check isAllowed before dispatching, and a rejected transition
     * is only logged, leaving the state unchanged.
     */
    public ActionRouter actionState = new ActionRouter();

    public AudioSession audioSession;
    public AudioPlayReceiver audioReceiver;


    @Override
    public void onUserSeated(long uid) {
        if (actionState.isAllowed(ActionType.SEATED)) {
            actionState.dispatch(ActionType.SEATED);
        } else {
            Log.d(logTag, " seatedSuccess 状态出错 " + actionState.getState());
        }
    }

    @Override
    public void onUserCommandSetting(PushMsg.UserCommandSetting userCmd) {
        if (null == userCmd) {
            return;
        }

        if (userCmd.getCmd() == Constant.RoomUserCommand.KICKOUT || userCmd.getCmd() == Constant.RoomUserCommand.ROOMBAN) {
            // Uses this instance's own room and user ids, not any carried in the command.
            leaveRoom(roomId, userId);
        }
    }

    @Override
    public void onSeatStatusChanged(Seat.SeatStatus seatStatus) {
        // Only the local user's seat is handled. A BUSY seat triggers the seat-taking pattern, and
        // any other state sets the client role false.
        if (seatStatus != null && seatStatus.getUserinfo().getUid() == userId) {
            if (seatStatus.getSeatState() == Constant.SeatState.BUSY) {
                boolean result = RtcSdkManager.INSTANCE.setClientRole(true);
                if (result) {
                    querySeated(userId, seatStatus.getRoomId(), seatStatus.getPositionId());
                } else {
                    leaveSeat(userId, seatStatus.getRoomId(), seatStatus.getPositionId());
                }

            } else {
                RtcSdkManager.INSTANCE.setClientRole(false);
            }
        }
    }

    @Override
    public void onUserStatusChanged(Room.RealtimeRoomUserStatus realtimeRoomUserStatus) {
        Logger.d("dlmu", "BaseRoom updateUserStatus");
        if (realtimeRoomUserStatus == null) {
            return;
        }

        // Zero means joinRoom has not set the id yet, so the logged-in user's id is used and kept.
        if (userId == 0) {
            userId = UserManager.getInstance().getUserId();
        }
        if (realtimeRoomUserStatus.getUid() == userId) {
            boolean forbidden = RoomStatusUtils.isBanned(realtimeRoomUserStatus);
            RoomUserStatus.INSTANCE.updateForbiddenStatus(forbidden ? RoomUserStatus.ForbiddenStatus.FORBIDDEN : RoomUserStatus.ForbiddenStatus.SPEAK);
            boolean isMute = RoomStatusUtils.isMuted(realtimeRoomUserStatus);
            RoomUserStatus.INSTANCE.updateRemoteMuteStatus(isMute ? RoomUserStatus.MuteStatus.MUTE : RoomUserStatus.MuteStatus.SPEAK);
            // The role is only raised here, never lowered. Raising it needs the user to be neither
            // muted nor banned and to be in the SEATED or SEATING state.
            if (!isMute && !forbidden && realtimeRoomUserStatus.hasRoomUserState()
                    && (realtimeRoomUserStatus.getRoomUserState() == Constant.RoomUserState.SEATED || realtimeRoomUserStatus.getRoomUserState() == Constant.RoomUserState.SEATING)) {
                RtcSdkManager.INSTANCE.setClientRole(true);
            }
        }
    }

    public void joinRoom(long uid, long chatRoomId, long channelId) {

        // The check runs before roomId is overwritten, so status is reset only when switching to a
        // different room; rejoining the same room keeps it.
        if (chatRoomId != roomId) {
            RoomUserStatus.INSTANCE.reset();
        }

        this.userId = uid;
        this.roomId = chatRoomId;

        // A fresh session and receiver are created on every join. The receiver registers itself
        // when constructed, and leaveRoom releases both.
        audioSession = new AudioSession();
        audioReceiver = new AudioPlayReceiver();

        actionState.dispatch(ActionType.INIT);

        RtcSdkManager.INSTANCE.joinChannel(String.valueOf(channelId), uid);
    }

    public void dispatchCommand(long chatRoomId, long targetUid, long posId, Constant.RoomUserCommand command, int status) {
        super.sendUserCommand(chatRoomId, targetUid, posId, command, status);
    }

    @Override
    public void applyForSeat(long chatRoomId, long uid, long positionId) {
        // Non-positive user or room ids are rejected with a log. The APPLY state is entered only
        // after the request has been sent.
        if (uid > 0 && chatRoomId > 0) {
            if (actionState.isAllowed(ActionType.APPLY)) {
                super.applyForSeat(chatRoomId, uid, positionId);
                actionState.dispatch(ActionType.APPLY);
            }
        } else {
            Log.d(logTag, "请求上座失败，uid： " + uid + " roomId： " + chatRoomId + " position: " + positionId);
        }
    }


    @Override
    public void onApplySeatSuccess(Seat.ApplyRsp applyRsp, long chatRoomId, long uid, long positionId) {
        // INIT is dispatched first whatever the result, so a non-zero retCode leaves the state at
        // INIT. A zero retCode moves on to APPLY_SUCCESS before the role change.
        actionState.dispatch(ActionType.INIT);
        if (applyRsp.getRetCode() == 0) {
            actionState.dispatch(ActionType.APPLY_SUCCESS);
            boolean result = RtcSdkManager.INSTANCE.setClientRole(true);
            if (result) {
                querySeated(uid, chatRoomId, positionId);
            } else {
                leaveSeat(uid, chatRoomId, positionId);
            }
        }
    }


    @Override
    public void onSeatQueued() {

    }

    @Override
    public void destroyRoom(long uid, long chatRoomId) {
        super.destroyRoom(uid, chatRoomId);
    }

    @Override
    public void onRoomDestroyed() {
        // Tears down the channel, the state and the user status, but leaves the audio session, the
        // receiver and chat-room membership to leaveRoom.
        RtcSdkManager.INSTANCE.leaveChannel();
        actionState.dispatch(ActionType.INIT);
        RoomUserStatus.INSTANCE.reset();
    }


    @Override
    public void onInviteAccepted(boolean invite2Listener, PushMsg.InviteSeat inviteSeat) {
        // Acts only when invite2Listener is true; the seat is taken with the local userId and the
        // invite's room and position.
        if (invite2Listener) {
            actionState.dispatch(ActionType.ACCEPT_INVITE); //同意上座邀请
            boolean result = RtcSdkManager.INSTANCE.setClientRole(true);
            if (result) {
                querySeated(userId, inviteSeat.getRoomId(), inviteSeat.getPositionId());
            } else {
                leaveSeat(userId, inviteSeat.getRoomId(), inviteSeat.getPositionId());
            }
        }
    }


    @Override
    public void leaveRoom(long chatRoomId, long uid) {
        RtcSdkManager.INSTANCE.leaveChannel();
        actionState.dispatch(ActionType.INIT);
        RoomUserStatus.INSTANCE.reset();

        // Each audio field is nulled after release, so a second leaveRoom skips them instead of
        // unregistering the receiver twice.
        if (null != audioSession) {
            audioSession.release();
            audioSession = null;
        }

        if (null != audioReceiver) {
            audioReceiver.unregister();
            audioReceiver = null;
        }

        NIMClient.getService(ChatRoomService.class).exitChatRooms(ChatRoomModeEnum.ALL);
        super.leaveRoom(chatRoomId, uid);
    }

    @Override
    public void onExpelSeat(PushMsg.ExpelSeat expelSeat) {
        // The toast is skipped only when both uids are present and equal. Either way, the local
        // leave-seat handling runs.
        if (!expelSeat.hasTargetUid() || !expelSeat.hasUid() || expelSeat.getTargetUid() != expelSeat.getUid()) {
            ToastUtils.showText(AppContext.getContext().getString(R.string.be_leave_seat_success));
        }
        onLeaveSeatSucceeded();

    }

    @Override
    public void onLeaveSeatSucceeded() {
        // The client role is set false only when the LEAVE_SEAT transition is allowed.
        if (actionState.isAllowed(ActionType.LEAVE_SEAT)) {
            actionState.dispatch(ActionType.LEAVE_SEAT);
            RtcSdkManager.INSTANCE.setClientRole(false);
        } else {
            Log.d(logTag, "leaveSeatedSuccess 状态出错 " + actionState.getState());
        }

    }

    @Override
    public void onInviteResult(PushMsg.InviteResult inviteResult) {
        // Only refused and accepted results show a toast; other states are ignored.
        switch (inviteResult.getState()) {
            case REFUSED:
                ToastUtils.showText(AppContext.getContext().getString(R.string.invite_refused, inviteResult.getTargetNickname()));
                break;
            case ACCEPTED:
                ToastUtils.showText(AppContext.getContext().getString(R.string.invite_accept, inviteResult.getTargetNickname()));
                break;
        }
    }

    @Override
    public void onInviteSeat(PushMsg.InviteSeat inviteSeat) {
        // Makes no state change here; it only logs when an invite would be allowed.
        if (actionState.isAllowed(ActionType.INVITE)) {
            LogUtils.logDefault("收到被邀请，本地状态是： " + actionState.getState());
        }

    }

    @Override
    public void showActionError(ActionType actionType, String errorTips, int errorCode) {
        Log.d(logTag, "请求失败 接口：" + actionType + " errorCode: " + errorCode);
        switch (actionType) {
            case APPLY:
                actionState.dispatch(ActionType.INIT);
                // A failed apply returns the state to INIT, and codes 6005 and 5003 show no toast.
                if (errorCode != 6005 && errorCode != 5003) {
                    ToastUtils.showText(errorTips);
                }
                break;
            case INVITE:
                // A failed invite leaves the state machine untouched. Code 6005 shows a fixed
                // string resource instead of the server text.
                if (errorCode == 6005) {
                    ToastUtils.showShortToast(R.string.invite_user_leave_room);
                } else {
                    ToastUtils.showText(errorTips);
                }
                break;
            // Action types not listed in this switch show nothing.
            case INIT:
            case LEAVE_SEAT:
            case LOCK:
            case UNLOCK:
            case EXPEL_SEAT:
            case ROOM_DESTROY:
            case ACCEPT_INVITE:
            case FAILED_NOBILITY:
                ToastUtils.showText(errorTips);
                break;

        }
    }

    /**
     * Like onSeatQueued above and the handlers below, this is left empty, so these events do not
     * change this class's state.
     */
    @Override
    public void onExpelSucceeded() {

    }

    @Override
    public void onLockStateChanged(boolean toLock, Constant.SeatState seatState) {

    }

    @Override
    public void onSeatApplyResult(PushMsg.SeatApplyResult seatApplyResult) {


    }


    @Override
    public void onAttractionMessage(PushMsg.AttractionMessage attractionMessage) {

    }

    @Override
    public void onSeatInfoChanged() {

    }

}
