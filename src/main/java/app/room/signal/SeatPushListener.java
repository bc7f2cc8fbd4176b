/*
 * Callbacks for seat-related server pushes: SeatSignalReceiver parses each push into its protobuf
 * message and calls the matching method, while seatInfoChange carries no payload and only signals
 * changed seat information.
 */
package app.room.signal;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;

/**
 * 座位的推送回来的消息
 */
public interface SeatPushListener {

    void onUserCommandSetting(PushMsg.UserCommandSetting userCommandSetting);

    void applyResult(PushMsg.SeatApplyResult applyResult);

    void onExpelSeat(PushMsg.ExpelSeat expelSeat);

    void onUserStatus(Room.RealtimeRoomUserStatus roomUserStatus);

    void onAttraction(PushMsg.AttractionMessage attractionMessage);

    void onSeatStatus(Seat.SeatStatus seatStatus);

    void onInviteResult(PushMsg.InviteResult inviteResult);

    void onInviteSeat(PushMsg.InviteSeat inviteSeat);

    void seatInfoChange();

}
