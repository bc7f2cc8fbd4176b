/*
 * Receives SIGNAL pushes from the link client and turns them into SeatPushListener calls. register
 * stores the listener and subscribes this receiver, so it must run before pushes can reach a
 * listener; receive then switches on the command string, parses the payload into the matching
 * protobuf type and forwards it. A payload that fails to parse only has its stack trace printed
 * and never reaches the listener, and unknown commands are ignored.
 */
package app.room.signal;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.link.push.PushType;

import app.link.LinkFactory;
import app.chatroom.signal.receive.PacketReceiver;
import app.context.Logger;

public class SeatSignalReceiver implements PacketReceiver {

    /**
     * Log tag; only the seat-addition branch passes it to Logger.
     */
    public String tag = SeatSignalReceiver.class.getName();

    /**
     * Single listener; null until register runs, and receive drops every push while it is null.
     */
    public SeatPushListener listener;

    /**
     * Setting the listener before registerPush means a push delivered right after subscription
     * already finds it.
     */
    public void register(SeatPushListener listener) {
        this.listener = listener;
        LinkFactory.getLinkClient().registerPush(PushType.SIGNAL, this);
    }

    @Override
    public boolean canReceive(String masterType) {
        // Accepts every master type; the only filtering is by command name inside receive.
        return true;
    }

    @Override
    public void receive(PacketData data) {
        if (listener == null) {
            // Logs the command so pushes dropped before register are still visible.
            Logger.log("收到push 回调，callback is null cmd: " + data.getCommand());
            return;
        }
        switch (data.getCommand()) {
            case "USER_COMMAND_SETTING":
                // This stays null only when parseFrom throws, because protobuf parseFrom returns a
                // message or throws; the null check therefore keeps a failed parse from reaching
                // the listener. The same pattern repeats in the branches below.
                PushMsg.UserCommandSetting userCommandSetting = null;
                try {
                    userCommandSetting = PushMsg.UserCommandSetting.parseFrom(data.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (userCommandSetting != null) {
                    listener.onUserCommandSetting(userCommandSetting);
                }
                break;
            case "UPDATE_SEAT_ADDITION_INFO":
                try {
                    PushMsg.SeatAdditionMessage additionMessage = PushMsg.SeatAdditionMessage.parseFrom(data.getData());
                    // seatInfoChange fires when needFetch is absent or true and is skipped only
                    // when it is explicitly false: no field gives a refresh, needFetch true gives
                    // a log and a refresh, needFetch false gives only the log.
                    if (additionMessage == null || !additionMessage.hasNeedFetch()) {
                        listener.seatInfoChange();
                    } else {
                        Logger.log(tag, "need seat update : " + additionMessage.getNeedFetch());
                        if (additionMessage.getNeedFetch()) {
                            listener.seatInfoChange();
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case "APPLY_RESULT":
                PushMsg.SeatApplyResult applyResult = null;
                try {
                    applyResult = PushMsg.SeatApplyResult.parseFrom(data.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (applyResult != null) {
                    listener.applyResult(applyResult);
                }
                break;
            case "EXPEL_SEAT":
                PushMsg.ExpelSeat expelSeat = null;
                try {
                    expelSeat = PushMsg.ExpelSeat.parseFrom(data.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (expelSeat != null) {
                    listener.onExpelSeat(expelSeat);
                }
                break;
            case "UPDATE_USER_STATUS":
                Room.RealtimeRoomUserStatus roomUserStatus = null;
                try {
                    roomUserStatus = Room.RealtimeRoomUserStatus.parseFrom(data.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (roomUserStatus != null) {
                    listener.onUserStatus(roomUserStatus);
                }
                break;
            case "UPDATE_SEAT_ATTRACTION":
                try {
                    PushMsg.AttractionMessage message = PushMsg.AttractionMessage.parseFrom(data.getData());
                    // Attraction updates are forwarded only when both roomId and updateTime are
                    // set; a message missing either is dropped without logging.
                    if (message != null && message.hasRoomId() && message.hasUpdateTime()) {
                        listener.onAttraction(message);
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case "UPDATE_SEAT_STATUS":
                Seat.SeatStatus seatStatus = null;
                try {
                    seatStatus = Seat.SeatStatus.parseFrom(data.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (seatStatus != null) {
                    listener.onSeatStatus(seatStatus);
                }
                break;
            case "INVITE_RESULT":
                PushMsg.InviteResult inviteResult = null;
                try {
                    inviteResult = PushMsg.InviteResult.parseFrom(data.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (inviteResult != null) {
                    listener.onInviteResult(inviteResult);
                }
                break;
            case "INVITE_SEAT":
                PushMsg.InviteSeat inviteSeat = null;
                try {
                    inviteSeat = PushMsg.InviteSeat.parseFrom(data.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (inviteSeat != null) {
                    listener.onInviteSeat(inviteSeat);
                }
                break;
            // Commands not listed fall through silently, so a new push type needs its own case and
            // listener method.
            default:
                break;
        }
    }
}
