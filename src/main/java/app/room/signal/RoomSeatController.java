/*
 * Bridges seat and room signalling to a UI-side subclass, in two directions. Incoming pushes reach
 * signalListener, which is registered on a SeatSignalReceiver in the constructor. Most of them are
 * dropped unless their room id equals the roomId field. The rest are re-posted to the main thread
 * and handed to an abstract hook. Outgoing actions (apply for a seat, destroy a room, user
 * commands, expel, answering an invite, leave room or seat, lock or unlock, seated query) go
 * through SeatRequests. Their callbacks parse a protobuf response, turn known return codes into
 * text through mapErrorCode, and post either a success hook or showActionError to the main thread.
 */
package app.room.signal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.action.ActionType;
import com.dallenia.chatroomsignal.link.PacketData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomModeEnum;

import app.context.AppContext;
import app.link.SendCallback;
import app.util.Logger;

/**
 * Subclasses implement every abstract hook plus showActionError. This class calls them only
 * through handler, so a subclass can touch views directly from them.
 */
public abstract class RoomSeatController {

    /**
     * Used only to filter incoming pushes; it defaults to 0 until assigned. Request methods take
     * their own roomId parameter, which shadows this field inside them.
     */
    public long roomId;
    /**
     * Read only by the seat-status log line in this class; no request or filter uses it.
     */
    public long userId;

    /**
     * Bound to the main looper. Every post below therefore runs its hook on the UI thread,
     * whatever thread the push or send callback arrived on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Six of the nine callbacks compare the push's room id with the roomId field and drop
     * mismatches. onAttraction, onInviteResult and seatInfoChange forward everything. For example,
     * while roomId is still 0, a seat status for room 42 is logged and discarded.
     */
    public SeatPushListener signalListener = new SeatPushListener() {
        @Override
        public void onUserCommandSetting(final PushMsg.UserCommandSetting settings) {

            // A mismatch returns before posting, so the subclass never sees a command setting for
            // another room.
            if (settings.getRoomId() != roomId) return;

            // The push object is captured by the lambda and delivered later on the main thread,
            // not synchronously.
            handler.post(()->deliverUserCommand(settings));
        }

        @Override
        public void applyResult(final PushMsg.SeatApplyResult result) {

            if (result.getRoomId() != roomId) return;

            handler.post(()->deliverApplyResult(result));
        }

        @Override
        public void onExpelSeat(final PushMsg.ExpelSeat expel) {

            if (expel.getRoomId() != roomId) return;

            handler.post(()->deliverExpelSeat(expel));
        }

        @Override
        public void onUserStatus(final Room.RealtimeRoomUserStatus status) {

            if (status.getRoomId() != roomId) return;

            handler.post(()->deliverUserStatus(status));
        }

        // No room check here, so attraction messages for any room reach onAttractionMessage.
        @Override
        public void onAttraction(final PushMsg.AttractionMessage message) {

            handler.post(()->deliverAttraction(message));
        }

        @Override
        public void onSeatStatus(final Seat.SeatStatus status) {

            // Logs before the room check, so statuses that are then dropped still appear in the
            // log with both ids.
            Log.d("RoomSignal", "座位变换： " + status.getRoomId() + "  mRoomId: " + roomId + " mUserId: " + userId);

            if (status.getRoomId() != roomId) return;

            handler.post(()->deliverSeatStatus(status));
        }

        // No room check, unlike onInviteSeat below; results for any room are forwarded.
        @Override
        public void onInviteResult(final PushMsg.InviteResult result) {

            handler.post(()->deliverInviteResult(result));
        }

        @Override
        public void onInviteSeat(final PushMsg.InviteSeat inviteSeat) {

            if (inviteSeat.getRoomId() != roomId) return;

            handler.post(()->deliverInviteSeat(inviteSeat));
        }

        // Carries no payload, so there is nothing to filter on, and every notification is
        // forwarded.
        @Override
        public void seatInfoChange() {

            handler.post(()->deliverSeatInfoChange());
        }

        // The outer-class qualifier is required because the anonymous listener has its own
        // onUserCommandSetting. An unqualified call would re-enter the listener method rather than
        // reach the abstract hook.
        private void deliverUserCommand(PushMsg.UserCommandSetting settings) {
            RoomSeatController.this.onUserCommandSetting(settings);
        }

        // The names differ here (applyResult vs onSeatApplyResult), so the unqualified call
        // already resolves to the outer hook.
        private void deliverApplyResult(PushMsg.SeatApplyResult result) {
            onSeatApplyResult(result);
        }

        // Qualified for the same reason as above: the listener also declares onExpelSeat.
        private void deliverExpelSeat(PushMsg.ExpelSeat expel) {
            RoomSeatController.this.onExpelSeat(expel);
        }

        private void deliverUserStatus(Room.RealtimeRoomUserStatus status) {
            onUserStatusChanged(status);
        }

        private void deliverAttraction(PushMsg.AttractionMessage message) {
            onAttractionMessage(message);
        }

        private void deliverSeatStatus(Seat.SeatStatus status) {
            onSeatStatusChanged(status);
        }

        // Qualified because the listener's own onInviteResult would otherwise be chosen.
        private void deliverInviteResult(PushMsg.InviteResult result) {
            RoomSeatController.this.onInviteResult(result);
        }

        // Qualified because the listener's own onInviteSeat would otherwise be chosen.
        private void deliverInviteSeat(PushMsg.InviteSeat inviteSeat) {
            RoomSeatController.this.onInviteSeat(inviteSeat);
        }

        private void deliverSeatInfoChange() {
            onSeatInfoChanged();
        }
    };

    /**
     * Created once per instance in the constructor. The listener stays registered on it for the
     * object's lifetime, as far as this class goes.
     */
    public SeatSignalReceiver signalClient;

    /**
     * Field initializers run before this body, so handler and signalListener already exist when
     * register is called.
     */
    public RoomSeatController() {
        signalClient = new SeatSignalReceiver();
        signalClient.register(signalListener);
    }

    /**
     * Push hooks, each run on the main thread after the room filter described on the listener.
     */
    public abstract void onUserCommandSetting(PushMsg.UserCommandSetting settings);
    public abstract void onSeatApplyResult(PushMsg.SeatApplyResult result);
    public abstract void onExpelSeat(PushMsg.ExpelSeat expelSeat);
    public abstract void onUserStatusChanged(Room.RealtimeRoomUserStatus status);
    public abstract void onAttractionMessage(PushMsg.AttractionMessage attractionMessage);
    public abstract void onSeatStatusChanged(Seat.SeatStatus status);
    public abstract void onInviteResult(PushMsg.InviteResult result);
    public abstract void onInviteSeat(PushMsg.InviteSeat inviteSeat);
    public abstract void onSeatInfoChanged();


    /**
     * roomId 上麦的房间， userId，位置id
     */
    public void applyForSeat(final long roomId, final long userId, final long position) {
        // The transport error code i from a failed send is passed straight through to
        // showActionError as the error code.
        SeatRequests.applySeat(roomId, userId, position, new SendCallback() {
            @Override
            public void onDataSendFailed(final int i, final String s) {
                Log.d("RoomSignal", "请求上麦失败 onDataSendFailed i: "  + i + " s:" + s);

                handler.post(()->showApplyFailure(i));
            }

            private void showApplyFailure(int i) {
                showActionError(ActionType.APPLY, getResString(R.string.apply_failure), i);
            }

            @Override
            public void onDataSendSuccess(final int i, final PacketData packetData) {
                // With no packet or no payload this returns silently: neither onApplySeatSuccess
                // nor showActionError is called.
                if (packetData == null || packetData.getData() == null) return;

                try {
                    Seat.ApplyRsp rsp = Seat.ApplyRsp.parseFrom(packetData.getData());
                    // 1006 表示已进入排麦队列，同样按成功处理
                    if (rsp == null || (rsp.getRetCode() != 0 && rsp.getRetCode() != 1006)) {
                        String msg = rsp != null ? mapErrorCode(rsp.getRetCode()) : null;
                        if (msg == null) {
                            msg = getResString(R.string.apply_failure);
                        }
                        // Copied into a final local so the posted lambda can capture it.
                        final String finalMsg = msg;
                        handler.post(()->showApplyError(finalMsg, rsp));
                        Log.d("RoomSignal", "请求上麦失败 " + rsp.getMsg() + " code: " + rsp.getRetCode());
                        return;
                    }

                    Log.d("RoomSignal", "请求上麦成功 ");
                    final Seat.ApplyRsp theRsp = rsp;
                    // Reached for both 0 and 1006, so onApplySeatSuccess cannot tell seated from
                    // queued unless it reads rsp.getRetCode().
                    handler.post(()->deliverApplySuccess(theRsp, roomId, userId, position));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();

                    // A malformed payload is reported with error code -1, which no server code
                    // produces here.
                    handler.post(()->showApplyFailureDefault());

                    Log.d("RoomSignal", "请求上麦失败 解析异常");
                }
            }

            private void showApplyError(String msg, Seat.ApplyRsp rsp) {
                showActionError(ActionType.APPLY, msg, rsp.getRetCode());
            }

            private void deliverApplySuccess(Seat.ApplyRsp rsp, long roomId, long userId, long position) {
                onApplySeatSuccess(rsp, roomId, userId, position);
            }

            private void showApplyFailureDefault() {
                showActionError(ActionType.APPLY, getResString(R.string.apply_failure), -1);
            }
        });
    }

    /**
     * Called on the main thread with the parsed response and the request arguments echoed back.
     */
    public abstract void onApplySeatSuccess(Seat.ApplyRsp rsp, long roomId, long userId, long position);

    public void destroyRoom(long roomId, long userId) {
        // Leaves every NIM chat room before the destroy request is even sent, so the local exit
        // happens even if the server later rejects the destroy.
        NIMClient.getService(ChatRoomService.class).exitChatRooms(ChatRoomModeEnum.ALL);

        SeatRequests.destroyRoom(roomId, userId, new SendCallback() {
            @Override
            public void onDataSendFailed(final int i, final String s) {
                Logger.logInternal("RoomSignal", "销毁房间失败 onDataSendFailed i: " + i + "s: " + s);

                handler.post(()->showDestroyFailure(i));
            }

            private void showDestroyFailure(int i) {
                showActionError(ActionType.ROOM_DESTROY, getResString(R.string.destroy_room_failure), i);
            }

            @Override
            public void onDataSendSuccess(final int i, final PacketData packetData) {
                // Unlike applyForSeat, a missing packet is reported as a failure, using the
                // transport code i.
                if (packetData == null) {
                    Logger.logInternal("RoomSignal", "销毁房间失败 i: " + i);
                    handler.post(()->showDestroyFailureCode(i));
                    return;
                }

                try {
                    final Room.DestroyRoomRsp rsp = Room.DestroyRoomRsp.parseFrom(packetData.getData());
                    // Any non-zero code gets the generic destroy_room_failure text; mapErrorCode
                    // is not consulted for this action.
                    if (rsp == null || rsp.getRetCode() != 0) {
                        Logger.logInternal("RoomSignal", "销毁房间失败 code: " + rsp.getMsg() + " errorCode: " + rsp.getRetCode());
                        handler.post(()->showDestroyRspError(rsp));
                        return;
                    }

                    // onRoomDestroyed runs only when the code is exactly 0.
                    handler.post(()->onDestroyDone());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    Logger.logInternal("RoomSignal", "销毁房间失败 解析失败");
                    handler.post(()->showDestroyFailureDefault());
                }
            }

            private void showDestroyFailureCode(int i) {
                showActionError(ActionType.ROOM_DESTROY, getResString(R.string.destroy_room_failure), i);
            }

            private void showDestroyRspError(Room.DestroyRoomRsp rsp) {
                showActionError(ActionType.ROOM_DESTROY, getResString(R.string.destroy_room_failure), rsp.getRetCode());
            }

            private void onDestroyDone() {
                onRoomDestroyed();
            }

            private void showDestroyFailureDefault() {
                showActionError(ActionType.ROOM_DESTROY,getResString(R.string.destroy_room_failure), -1);
            }
        });
    }

    public abstract void onRoomDestroyed();

    /**
     * Maps a fixed set of six server codes to localized text and returns null for anything else.
     * Callers treat null as "use the action's default message." It is final, so subclasses cannot
     * change the mapping.
     */
    public final String mapErrorCode(int code) {
        if (code == 4050) {
            return getResString(R.string.crs_no_mic);
        } else if (code == 6005) {
            return getResString(R.string.crs_user_leaved_room);
        } else if (code == 4053) {
            return getResString(R.string.crs_user_not_in_apply_queue);
        } else if (code == 1003) {
            return getResString(R.string.crs_cannot_operate_phase);
        } else if (code == 6101) {
            return getResString(R.string.crs_timeout);
        } else if (code == 4057) {
            return getResString(R.string.crs_invalid_operate);
        }

        return null;
    }

    /**
     * 给用户设置权限，如禁言、从房间踢出
     */
    public void sendUserCommand(long operatorId, long roomId, long targetUid, Constant.RoomUserCommand type, int durationSeconds) {
        // SeatRequests takes targetUid before roomId, with durationSeconds after the callback;
        // keep this order if the signature changes.
        SeatRequests.sendUserCommand(operatorId, targetUid, roomId, type, new SendCallback() {
            @Override
            public void onDataSendFailed(final int i, final String s) {
                // A failed send is only logged; the user sees nothing for this action.
                Logger.logDefault("给用户设置失败： i= " + i + " s: " + s);
            }

            @Override
            public void onDataSendSuccess(final int i, final PacketData packetData) {

                // A null packet, a success, and most failures are only logged. The sole
                // user-visible outcome is code 5008 on a KICKOUT or BAN command.
                try {
                    if (packetData != null) {
                        Room.SendUserCommandRsp rsp = Room.SendUserCommandRsp.parseFrom(packetData.getData());
                        if (rsp != null && rsp.getRetCode() == 0) {
                            Logger.logDefault("给用户设置成功 targetUid: " + targetUid + " type : " + type);

                        } else {

                            if (rsp != null) {
                                Logger.logDefault("给用户设置失败 targetUid: " + targetUid + " type : " + type + " " + rsp.getMsg() + " retCode : " + rsp.getRetCode());

                                // 5008：目标为贵族用户，不能被踢出或禁言
                                if (rsp.getRetCode() == 5008) {
                                    // Code 5008 with any other command type produces no message;
                                    // only these two types pick a text.
                                    if (type == Constant.RoomUserCommand.KICKOUT) {
                                        handler.post(()->showKickForbidden(rsp));
                                    } else if (type == Constant.RoomUserCommand.BAN) {
                                        handler.post(()->showWordForbidden(rsp));
                                    }
                                }
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    Logger.logDefault("给用户设置失败 解析失败 ");
                }
            }

            // Both nobility messages use ActionType.FAILED_NOBILITY and pass 5008 as the error
            // code.
            private void showKickForbidden(Room.SendUserCommandRsp rsp) {
                showActionError(ActionType.FAILED_NOBILITY, getResString(R.string.nobility_not_forbiddent_kick), rsp.getRetCode());
            }

            private void showWordForbidden(Room.SendUserCommandRsp rsp) {
                showActionError(ActionType.FAILED_NOBILITY, getResString(R.string.nobility_not_forbiddent_word), rsp.getRetCode());
            }
        }, durationSeconds);
    }




    /**
     * role is forwarded to SeatRequests.initExpel unchanged and appears in the success log.
     */
    public void expelFromSeat(long operatorId, long targetId, long roomId, long role) {
        SeatRequests.initExpel(operatorId, targetId, roomId, role, new SendCallback() {
            @Override
            public void onDataSendSuccess(final int i, final PacketData packetData) {
                try {
                    // A null packet throws NullPointerException here, which the multi-catch below
                    // turns into the default failure with code -1.
                    Seat.InitExpelRsp rsp = Seat.InitExpelRsp.parseFrom(packetData.getData());
                    if (rsp != null && rsp.getRetCode() == 0) {
                        Logger.logDefault("驱逐下座成功 uid = " + operatorId + " targetId= " + targetId + " roomId= " + roomId + " positionId= " + role);

                        handler.post(()->onExpelDone());

                    } else {
                        Logger.logDefault("驱逐下麦失败 targetUid: " + targetId);

                        // A non-zero code goes through mapErrorCode; for example, 6005 gives
                        // crs_user_leaved_room, and unknown codes fall back to init_expel_failure.
                        String msg = rsp != null ? mapErrorCode(rsp.getRetCode()) : null;
                        if (msg == null) {
                            msg = getResString(R.string.init_expel_failure);
                        }
                        final String finalMsg = msg;
                        handler.post(()->showExpelError(finalMsg, rsp));
                    }
                } catch (InvalidProtocolBufferException | NullPointerException e) {
                    e.printStackTrace();

                    Logger.logDefault("驱逐下麦失败 解析失败 targetUid: " + targetId);
                    handler.post(()->showExpelFailureDefault());
                }
            }

            @Override
            public void onDataSendFailed(final int i, final String s) {
                Logger.logDefault("驱逐下麦失败 targetUid: " + targetId + " i: " + i + " s: " + s);

                handler.post(()->showExpelFailure(i));
            }

            private void showExpelFailure(int i) {
                showActionError(ActionType.EXPEL_SEAT, getResString(R.string.init_expel_failure), i);
            }

            private void onExpelDone() {
                onExpelSucceeded();
            }

            private void showExpelError(String msg, Seat.InitExpelRsp rsp) {
                showActionError(ActionType.EXPEL_SEAT, msg, rsp.getRetCode());
            }

            private void showExpelFailureDefault() {
                showActionError(ActionType.EXPEL_SEAT, getResString(R.string.init_expel_failure), -1);
            }
        });
    }

    /**
     * Called on the main thread only when the expel response code is 0.
     */
    public abstract void onExpelSucceeded();

    /**
     * 接受或拒绝上麦邀请
     */
    public void respondToInvite(long operatorId, long roomId, boolean accept, PushMsg.InviteSeat seat) {
        SeatRequests.acceptOrRefuseInvite(operatorId,  roomId, accept, new SendCallback() {
            @Override
            public void onDataSendFailed(final int i, final String s) {
                // Only a failed accept is shown to the user; a failed refusal is just logged.
                if (accept) {
                    Log.d("RoomSignal", "用户接受邀请失败 transactionId:" + operatorId +" uid ： " + roomId + " messge: " + s);

                    handler.post(()->showActionError(ActionType.ACCEPT_INVITE, getResString(R.string.accept_failure), i));
                } else {
                    Log.d("RoomSignal", "用户拒绝邀请失败 transactionId:" + operatorId +" uid ： " + roomId + " messge: " + s);
                }
            }

            private void showAcceptFailure() {
                showActionError(ActionType.ACCEPT_INVITE, getResString(R.string.accept_failure), -1);
            }

            @Override
            public void onDataSendSuccess(final int i, final PacketData packetData) {

                // Accept and refuse expect different response types, so parsing must match the
                // flag that was sent.
                if (accept) {
                    try {
                        Seat.AcceptInviteRsp rsp = Seat.AcceptInviteRsp.parseFrom(packetData.getData());
                        if (rsp == null || rsp.getRetCode() != 0) {
                            // 1006 means the user joined the seat queue instead of being seated,
                            // so it goes to onSeatQueued and not to onInviteAccepted.
                            if (rsp != null && rsp.getRetCode() == 1006) {
                                Log.d("RoomSignal", "用户接受邀请成功 进入排麦队列 :  uid ： " + roomId);

                                handler.post(()->onQueued());
                                return;
                            } else {
                                String msg = null;
                                if (rsp != null) {
                                    // For this action only, 4050 shows crs_invite_invalid instead
                                    // of the crs_no_mic text mapErrorCode would give.
                                    if (rsp.getRetCode() == 4050) {
                                        msg = getResString(R.string.crs_invite_invalid);
                                    } else {
                                        msg = mapErrorCode(rsp.getRetCode());
                                    }
                                }
                                if (msg == null) {
                                    msg = getResString(R.string.accept_failure);
                                }
                                Log.d("RoomSignal", "用户接受邀请失败 transactionId:" + operatorId +" uid ： " + roomId + " messge: " + rsp.getMsg());
                                final String finalMsg = msg;
                                // showAcceptError always reports -1, so the subclass never
                                // receives the server's code for a rejected accept.
                                handler.post(()->showAcceptError(finalMsg));
                                return;
                            }
                        }

                        Log.d("RoomSignal", "用户接受邀请成功 transactionId:" + operatorId +" uid ： " + roomId);
                        handler.post(()->onInviteAcceptedSeat(seat));
                    } catch (InvalidProtocolBufferException | NullPointerException e) {
                        Log.d("RoomSignal", "用户接受邀请失败,解析失败 transactionId:" + operatorId +" uid ： " + roomId + " messge: ");

                        handler.post(()->showAcceptFailureDefault());

                        e.printStackTrace();
                    }

                } else {
                    try {
                        Seat.RefuseInviteRsp rsp = Seat.RefuseInviteRsp.parseFrom(packetData.getData());
                        // A rejected refusal is only logged; no error reaches the user.
                        if (rsp == null || rsp.getRetCode() != 0) {
                            Log.d("RoomSignal", "用户拒绝邀请失败 transactionId:" + operatorId +" uid ： " + roomId + " " + rsp.getMsg());
                            return;
                        }

                        Log.d("RoomSignal", "用户拒绝邀请成功 transactionId:" + operatorId +" uid ： " + roomId);
                        // A successful refusal reuses onInviteAccepted with false, so that hook
                        // handles both answers.
                        handler.post(()->onInviteRefusedSeat(seat));
                    } catch (InvalidProtocolBufferException | NullPointerException e) {
                        Log.d("RoomSignal", "用户拒绝邀请失败,解析失败");
                        e.printStackTrace();
                    }
                }
            }

            private void showAcceptFailureDefault() {
                showActionError(ActionType.ACCEPT_INVITE, getResString(R.string.accept_failure), -1);
            }

            private void showAcceptError(String msg) {
                showActionError(ActionType.ACCEPT_INVITE, msg, -1);
            }

            private void onQueued() {
                onSeatQueued();
            }

            private void onInviteAcceptedSeat(PushMsg.InviteSeat seat) {
                onInviteAccepted(true, seat);
            }

            private void onInviteRefusedSeat(PushMsg.InviteSeat seat) {
                onInviteAccepted(false, seat);
            }
        });
    }

    /**
     * Called on the main thread when accepting an invite yields code 1006.
     */
    public abstract void onSeatQueued();

    /**
     * accept is true after a successful accept and false after a successful refusal.
     */
    public abstract void onInviteAccepted(boolean accept, PushMsg.InviteSeat seat);

    public void leaveRoom(long roomId, long uid) {
        // Both ids must be positive. For example, leaveRoom(0, 7) logs and returns without sending
        // anything.
        if (roomId <= 0 || uid <= 0) {
            Logger.logDefault("离开房间参数出错 roomId " + roomId + " uid: " + uid);
            return;
        }

        // Neither outcome reaches the subclass; success is only logged and every failure is
        // ignored.
        SeatRequests.leaveRoom(roomId, uid, new SendCallback() {
            @Override
            public void onDataSendFailed(final int i, final String s) {

            }

            @Override
            public void onDataSendSuccess(final int i, final PacketData packetData) {
                try {
                    if (packetData != null) {
                        Room.LeaveRoomRsp rsp = Room.LeaveRoomRsp.parseFrom(packetData.getData());

                        if (rsp != null && rsp.getRetCode() == 0) {

                            Logger.logDefault("离开房间成功");
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {

                }
            }
        });
    }

    /**
     * 下座位 position 座位号
     */
    public void leaveSeat(long operatorId, long roomId, long position) {
        // Ids must be positive, but position 0 is allowed. leaveSeat(5, 9, 0) is sent, while
        // leaveSeat(5, 9, -1) only logs.
        if (operatorId <= 0 || roomId <= 0 || position < 0) {
            Logger.logInternal("RoomSignal", "离开座位失败，uid： " + operatorId + " roomId： " + roomId + " position: " + position);
            return;
        }

        // SeatRequests.quitSeat takes roomId first and operatorId second, the reverse of this
        // method's parameters.
        SeatRequests.quitSeat(roomId, operatorId, position, new SendCallback() {
            @Override
            public void onDataSendFailed(final int i, final String s) {
                Logger.logInternal("RoomSignal", "请求下座车失败 message: " + s + " code : " + i);

                handler.post(()->showLeaveSeatFailure(i));
            }

            private void showLeaveSeatFailure(int i) {
                showActionError(ActionType.LEAVE_SEAT, getResString(R.string.leave_seat_failure), i);
            }

            @Override
            public void onDataSendSuccess(final int i, final PacketData packetData) {
                try {
                    // A null packet skips everything, so neither success nor an error is reported
                    // to the subclass.
                    if (packetData != null) {
                        Seat.QuitSeatRsp rsp = Seat.QuitSeatRsp.parseFrom(packetData.getData());
                        if (rsp.getRetCode() == 0) {
                            handler.post(()->onLeaveSeatDone());

                            Logger.logInternal("RoomSignal", "请求下座车成功");
                        } else {
                            // Unknown codes map to null and fall back to leave_seat_failure, while
                            // the raw code still goes to showActionError.
                            String msg = mapErrorCode(rsp.getRetCode());
                            Logger.logInternal("RoomSignal", "请求下座车失败 message: " + rsp.getMsg() + " code : " + rsp.getRetCode());
                            if (msg == null) {
                                msg = getResString(R.string.leave_seat_failure);
                            }
                            final String finalMsg = msg;
                            handler.post(()->showLeaveSeatError(finalMsg, rsp));
                        }
                    }
                } catch (InvalidProtocolBufferException | NullPointerException e) {
                    e.printStackTrace();
                    Logger.logInternal("RoomSignal", "请求下座车失败 解析异常: ");
                    handler.post(()->showLeaveSeatFailureDefault());
                }
            }

            private void showLeaveSeatError(String msg, Seat.QuitSeatRsp rsp) {
                showActionError(ActionType.LEAVE_SEAT, msg, rsp.getRetCode());
            }

            private void onLeaveSeatDone() {
                onLeaveSeatSucceeded();
            }

            private void showLeaveSeatFailureDefault() {
                showActionError(ActionType.LEAVE_SEAT, getResString(R.string.leave_seat_failure), -1);
            }
        });
    }

    /**
     * Called on the main thread only when the quit response code is 0.
     */
    public abstract void onLeaveSeatSucceeded();


    /**
     * 上锁/解锁座位
     */
    public void setSeatLock(long roomId, long uid, long position, boolean enable, boolean bySystem) {
        // enable selects lock versus unlock. That choice decides the response type parsed, the
        // ActionType used and the default message.
        SeatRequests.lockSeat(roomId, uid, position, enable, bySystem, new SendCallback() {
            @Override
            public void onDataSendFailed(final int i, final String s) {
                if (enable) {
                    Log.d("RoomSignal", "上锁失败： " + i + " " + s);

                    handler.post(()->showLockFailure(i));
                } else {
                    Log.d("RoomSignal", "解锁失败： " + i + " " + s);

                    handler.post(()->showUnlockFailure(i));
                }
            }

            private void showLockFailure(int i) {
                showActionError(ActionType.LOCK, getResString(R.string.lock_failure), i);
            }

            private void showUnlockFailure(int i) {
                showActionError(ActionType.UNLOCK, getResString(R.string.unlock_failure), i);
            }

            @Override
            public void onDataSendSuccess(final int i, final PacketData packetData) {
                if (enable) {
                    try {
                        // A null packet throws NullPointerException here; the catch below reports
                        // it as the default lock failure with code -1.
                        Seat.LockRsp rsp = Seat.LockRsp.parseFrom(packetData.getData());
                        if (rsp.getRetCode() == 0) {
                            Log.d("RoomSignal", "上锁成功： " + position);
                            // The seat state returned by the server is passed on, so the subclass
                            // can update from the response rather than assume the new state.
                            handler.post(()->onLockSucceeded(rsp));
                        } else {
                            String msg = mapErrorCode(rsp.getRetCode());
                            if (msg == null) {
                                msg = getResString(R.string.lock_failure);
                            }

                            Log.d("RoomSignal", "上锁失败： " + rsp.getRetCode() + " " + rsp.getMsg());
                            final String finalMsg = msg;
                            handler.post(()->showLockError(finalMsg, rsp));
                        }
                    } catch (InvalidProtocolBufferException | NullPointerException e) {
                        e.printStackTrace();
                        Log.d("RoomSignal", "上锁失败 解析失败 ");

                        handler.post(()->showLockFailureDefault());
                    }

                } else {
                    try {
                        Seat.UnlockRsp rsp = Seat.UnlockRsp.parseFrom(packetData.getData());
                        if (rsp.getRetCode() == 0) {
                            Log.d("RoomSignal", "解锁成功： " + position);
                            handler.post(()->onUnlockSucceeded(rsp));
                        } else {
                            // Same mapping as the lock branch, with unlock_failure as the fallback
                            // text.
                            String msg = mapErrorCode(rsp.getRetCode());
                            if (msg == null) {
                                msg = getResString(R.string.unlock_failure);
                            }

                            Log.d("RoomSignal", "解锁失败： " + rsp.getRetCode() + " " + rsp.getMsg());
                            final String finalMsg = msg;
                            handler.post(()->showUnlockError(finalMsg, rsp));
                        }
                    } catch (InvalidProtocolBufferException | NullPointerException e) {
                        e.printStackTrace();
                        Log.d("RoomSignal", "解锁失败 解析失败 ");

                        handler.post(()->showUnlockFailureDefault());
                    }
                }
            }

            private void onLockSucceeded(Seat.LockRsp rsp) {
                // true marks a lock result; the state comes from the LockRsp.
                onLockStateChanged(true, rsp.getState());
            }

            private void showLockError(String msg, Seat.LockRsp rsp) {
                showActionError(ActionType.LOCK, msg, rsp.getRetCode());
            }

            private void showLockFailureDefault() {
                showActionError(ActionType.LOCK, getResString(R.string.lock_failure), -1);
            }

            private void onUnlockSucceeded(Seat.UnlockRsp rsp) {
                // false marks an unlock result; the state comes from the UnlockRsp.
                onLockStateChanged(false, rsp.getState());
            }

            private void showUnlockError(String msg, Seat.UnlockRsp rsp) {
                showActionError(ActionType.UNLOCK, msg, rsp.getRetCode());
            }

            private void showUnlockFailureDefault() {
                showActionError(ActionType.UNLOCK, getResString(R.string.unlock_failure), -1);
            }
        });
    }

    /**
     * newState is the server's reported seat state after the change.
     */
    public abstract void onLockStateChanged(boolean lock, Constant.SeatState newState);

    /**
     * Resolves the text through the application-wide context, so it works from any callback
     * without an Activity.
     */
    public String getResString(int strId) {

        return AppContext.getContext().getString(strId);
    }

    /**
     * onUserSeated fires with targetUid whether the send failed or succeeded, so it signals that
     * the request finished, not that the user was seated.
     */
    public void querySeated(long roomId, long position, long targetUid) {

        SeatRequests.seated(position, roomId, targetUid, new SendCallback() {
            @Override
            public void onDataSendFailed(final int i, final String s) {
                handler.post(()->notifyFailure(targetUid));
            }

            @Override
            public void onDataSendSuccess(final int i, final PacketData packetData) {

                // Posted before the null check and before parsing, so the hook runs even when no
                // packet arrives.
                handler.post(()->notifySuccess(targetUid));

                if (packetData == null) return;
                try {
                    Seat.SeatedRsp rsp = Seat.SeatedRsp.parseFrom(packetData.getData());

                    if (rsp != null) {
                        rsp.getRetCode();
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }

            private void notifyFailure(long targetUid) {
                onUserSeated(targetUid);
            }

            private void notifySuccess(long targetUid) {
                onUserSeated(targetUid);
            }
        });
    }

    /**
     * Receives the target user id from querySeated on both its failure and success paths.
     */
    public abstract void onUserSeated(long targetUid);

    /**
     * errorCode is one of three things: the transport code from a failed send, the server return
     * code, or -1 when parsing failed or a code is not forwarded.
     */
    public abstract void showActionError(ActionType type, String msg, int errorCode);

}
