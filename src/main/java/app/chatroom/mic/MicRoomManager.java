/*
 * Lazily created singleton extending SeatRoom that relays seat signalling to UI listeners. Each
 * overridden push handler calls the superclass first and then may forward the event to
 * seatListener. User command settings also go to userSettingsListener, and every forward is
 * skipped when its listener is null. Outgoing requests pass straight to the superclass, except
 * that applyForSeat first checks network connectivity. updateMuteStatus copies the current user's
 * ban, mute and role into RoomUserStatus and switches the RTC client role to match.
 */
package app.chatroom.mic;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.action.ActionType;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;

import chatroom.message.SeatRoom;
import app.user.info.UserManager;
import app.util.Logger;
import com.dallenia.star.baselib.utils.NetworkUtils;
import app.util.RoomStatusUtils;
import app.util.ToastUtils;

/**
 * description ：  麦位房间相关的信令管理类
 */
public class MicRoomManager extends SeatRoom {

    /**
     * Volatile, so a thread that reads it as non-null under the double-checked locking in
     * getInstance also sees the fully constructed object.
     */
    public volatile static MicRoomManager sInstance;

    /**
     * Set by initRoomInfo and cleared by removeSeatListener; while it is null, events are still
     * handled by the superclass but reach no UI.
     */
    public SeatCallback seatListener;

    /**
     * Second listener, fed only by onUserCommandSetting and registered or cleared independently of
     * seatListener.
     */
    public UserSettingsCallback userSettingsListener;

    public String TAG = "MicRoomManager";


    /**
     * The outer check skips locking once the instance exists; the inner check under the class lock
     * stops two racing first callers from each creating one.
     */
    public static MicRoomManager getInstance() {
        if (sInstance == null) {
            synchronized (MicRoomManager.class) {
                if (sInstance == null) {
                    sInstance = new MicRoomManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onUserSeated(long userId) {
        super.onUserSeated(userId);
        if (seatListener != null) {
            seatListener.seatedSuccess(userId);
        }
    }

    @Override
    public void onUserCommandSetting(PushMsg.UserCommandSetting userCommandSetting) {
        // A setting reaches both listeners, the seat listener first, after the superclass has
        // processed it.
        super.onUserCommandSetting(userCommandSetting);
        if (seatListener != null) {
            seatListener.updateUserSettings(userCommandSetting);
        }

        if(userSettingsListener != null) {
            userSettingsListener.updateUserSettings(userCommandSetting);
        }
    }

    @Override
    public void onSeatStatusChanged(Seat.SeatStatus seatStatus) {
        super.onSeatStatusChanged(seatStatus);
        if (seatListener != null) {
            seatListener.updateSeat(seatStatus);
        }
    }

    @Override
    public void onUserStatusChanged(Room.RealtimeRoomUserStatus realtimeRoomUserStatus) {
        super.onUserStatusChanged(realtimeRoomUserStatus);
        if (seatListener != null) {
            // Passes null rather than a SeatStatus, so SeatCallback.updateSeat implementations
            // must accept null.
            seatListener.updateSeat(null);
        }
    }

    @Override
    public void dispatchCommand(long roomId, long userId, long targetUserId, Constant.RoomUserCommand command, int duration) {
        super.dispatchCommand(roomId, userId, targetUserId, command, duration);
    }

    /**
     * 麦上麦下踢人禁麦相关
     * @param roomId                    房间id
     * @param userId                    操作人id
     * @param targetUserId              被操作人id
     * @param seatId                    麦位号
     */
    public void onRoomUserEvent(long roomId, long userId, long targetUserId, long seatId) {
        // Only forwards to the superclass expelFromSeat with the same arguments; no listener is
        // called here.
        super.expelFromSeat(roomId,userId,targetUserId,seatId);
    }

    /**
     * 初始化房间信息
     */

    public void initRoomInfo(Room.RoomInfo roomInfo, long userId,SeatCallback seatListener) {
        // roomInfo must be non-null because its conference id is read for the log; apart from
        // logging, only the seat listener is stored, replacing any earlier one.
        Logger.logInternal(TAG, "初始化房间信息 房间id: " + roomInfo.getConferenceId() + " uid： " + userId);
         this.seatListener = seatListener;
    }

    public void removeSeatListener(){
         this.seatListener = null;
    }

    public void setUserSettingsListener(UserSettingsCallback callback) {
        this.userSettingsListener = callback;
    }

    public void removeUserSettingsListener() {
        this.userSettingsListener = null;
    }

    /**
     * 更新当前用户的禁言和静音状态
     * @param status
     */
    public void updateMuteStatus(Room.RealtimeRoomUserStatus status) {
        // userId is the inherited field; while it is still 0 it is filled from UserManager, so the
        // uid check below compares against the current user.
        if (userId == 0) {
            userId = UserManager.getInstance().getUserId();
        }

        // Statuses for any other uid are ignored, so only the local user's ban, mute, role and RTC
        // role change.
        if(status.getUid() != userId) return;

        final boolean isBan = RoomStatusUtils.isBanned(status);
        RoomUserStatus.INSTANCE.updateForbiddenStatus(isBan ? RoomUserStatus.ForbiddenStatus.FORBIDDEN : RoomUserStatus.ForbiddenStatus.SPEAK);
        final boolean isMuted = RoomStatusUtils.isMuted(status);
        RoomUserStatus.INSTANCE.updateRemoteMuteStatus(isMuted ? RoomUserStatus.MuteStatus.MUTE : RoomUserStatus.MuteStatus.SPEAK);
        RoomUserStatus.INSTANCE.updateRoleType(status.getRole().getNumber());
        // The RTC client role follows the numeric room user state. For states 2 and 3 it is set to
        // true only when the user is neither muted nor banned; if either holds, the role is left
        // as it was. Any other state sets it to false. For example, state 3 with a mute leaves the
        // role untouched, while state 1 always sets false.
        switch (status.getRoomUserState().getNumber()) {
            case 2:
            case 3:
                if (!isMuted && !isBan) {
                    RtcSdkManager.INSTANCE.setClientRole(true);
                }
                return;
            default:
                RtcSdkManager.INSTANCE.setClientRole(false);
                return;
        }

    }




    /**
     * 麦位申请
     * @param roomId 房间id
     * @param userId 用户id
     * @param seatId 麦位号
     */
    @Override
    public void applyForSeat(long roomId, long userId, long seatId) {

        // Without a connection the request never reaches the superclass, and a short toast reports
        // the failure.
        if(!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast(R.string.apply_failure_net_error);
            return;
        }

        super.applyForSeat(roomId, userId, seatId);
    }

    @Override
    public void onApplySeatSuccess(Seat.ApplyRsp response, long roomId, long userId, long seatId) {
        super.onApplySeatSuccess(response, roomId, userId, seatId);
        // Only response code 1006 is forwarded, carrying the response's queue index to applyQueue;
        // any other code produces no listener call here.
        if (response.getRetCode() == 1006) {
            if (seatListener != null) {
                seatListener.applyQueue(response.getQueueIndex());
            }

        }

    }


    /**
     * 销毁房间
     * @param roomId 房间id
     * @param userId 用户id
     */
    @Override
    public void destroyRoom(long roomId, long userId) {
        super.destroyRoom(roomId, userId);
    }


    @Override
    public void onRoomDestroyed() {
        super.onRoomDestroyed();
        if (seatListener != null) {
            seatListener.destroyRoomSuccess();
        }
    }


    @Override
    public void onSeatQueued() {
        // The toast shows only when a seat listener is registered, and applyQueue then receives -1
        // rather than a queue index taken from a response.
        super.onSeatQueued();
        if (seatListener != null) {
            ToastUtils.showShortToast(R.string.crs_come_in_mic_queue);
            seatListener.applyQueue(-1);
        }
    }

    /**
     * 邀请应答
     * @param roomId 房间id
     * @param userId 用户id
     * @param isCancelInvite 是否取消邀请
     * @param inviteSeat 邀请结果
     */
    @Override
    public void respondToInvite(long roomId, long userId, boolean isCancelInvite, PushMsg.InviteSeat inviteSeat) {
        super.respondToInvite(roomId, userId, isCancelInvite, inviteSeat);
    }



    /**
     * 离开房间
     * @param roomId 房间id
     * @param userId 用户id
     */
    @Override
    public void leaveRoom(long roomId, long userId) {
        super.leaveRoom(roomId, userId);
    }


    @Override
    public void onExpelSeat(PushMsg.ExpelSeat expelSeat) {
        // Being expelled and leaving voluntarily both report leaveSeatedSuccess, so the listener
        // gets the same call for either.
        super.onExpelSeat(expelSeat);
        if (seatListener != null) {
            seatListener.leaveSeatedSuccess();
        }
    }

    @Override
    public void onLeaveSeatSucceeded() {
        super.onLeaveSeatSucceeded();
        if (seatListener != null) {
            seatListener.leaveSeatedSuccess();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked, Constant.SeatState seatState) {
        super.onLockStateChanged(isLocked, seatState);
        if (seatListener != null) {
            seatListener.lockResult(isLocked, seatState);
        }
    }

    /**
     * 离开麦位
     * @param roomId 房间id
     * @param userId 用户id
     * @param seatId 麦位号
     */
    @Override
    public void leaveSeat(long roomId, long userId, long seatId) {
        super.leaveSeat(roomId, userId, seatId);
    }

    @Override
    public void onInviteSeat(PushMsg.InviteSeat inviteSeat) {
        super.onInviteSeat(inviteSeat);
        if (seatListener != null) {
            seatListener.receiveInvite(inviteSeat);
        }
    }

    @Override
    public void onSeatApplyResult(PushMsg.SeatApplyResult seatApplyResult) {
        super.onSeatApplyResult(seatApplyResult);
        if (seatListener != null) {
            seatListener.applyResult(seatApplyResult);
        }

    }

    @Override
    public void showActionError(ActionType actionType, String response, int code) {
        super.showActionError(actionType, response, code);
        // Only APPLY errors reach the listener, as failure(code); every other action type is
        // handled by the superclass alone.
        switch (actionType) {
            case APPLY:
                if (seatListener != null) {
                    seatListener.failure(code);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 设置锁麦
     */
    @Override
    public void setSeatLock(long roomId, long userId, long seatIndex, boolean lock, boolean success) {
        super.setSeatLock(roomId, userId, seatIndex, lock, success);
    }




    @Override
    public void onAttractionMessage(PushMsg.AttractionMessage attractionMessage) {
        super.onAttractionMessage(attractionMessage);
        if(seatListener != null) {
            seatListener.seatAttraction(attractionMessage);
        }
    }

    @Override
    public void onSeatInfoChanged() {
        super.onSeatInfoChanged();
        // seatInfoChange carries no payload; the listener gets only the signal that seat info
        // changed.
        if(seatListener  != null){
            seatListener.seatInfoChange();
        }
    }
}
