/*
 * Decodes pushed packets by command name into protobuf messages and posts each on the default
 * EventBus as a PushEvent holding the command and the parsed message. Subscribers tell events
 * apart by name and cast the payload to the matching type. A command with no case is dropped
 * silently. The server-state command is the only case posted without parsing.
 */
package app.link;

import android.util.Log;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;

import org.greenrobot.eventbus.EventBus;

public class PushDispatcher {
    public static class EventBusPoster {
        /**
         * Which thread a subscriber runs on depends on its own EventBus thread mode.
         */
        public static void postEvent(PushEvent pushEvent) {
            EventBus.getDefault().post(pushEvent);
        }
    }

    /**
     * Switching on a String throws NullPointerException if the packet's command is null.
     */
    public static void dispatchPacket(PacketData packetData) {
        String command = packetData.getCommand();
        switch (command) {
            case "INVITE_RESULT": {
                try {
                    PushMsg.InviteResult inviteResult = PushMsg.InviteResult.parseFrom(packetData.getData());
                    // Debug log of the target uid only; it does not affect the event.
                    Log.d("jg", "onReceive data cmd is " + inviteResult.getTargetUid());
                    EventBusPoster.postEvent(new PushEvent(command, inviteResult));
                } catch (InvalidProtocolBufferException e) {
                    // On a parse failure the stack trace is printed and no event is posted for
                    // this packet; every parsing case below handles failure the same way.
                    e.printStackTrace();
                }
                break;
            }
            case "USER_COMMAND_SETTING": {
                try {
                    PushMsg.UserCommandSetting userCommandSetting = PushMsg.UserCommandSetting.parseFrom(packetData.getData());
                    Log.d("jg", "onReceive data cmd is " + userCommandSetting.getCmd());
                    EventBusPoster.postEvent(new PushEvent(command, userCommandSetting));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "APPLY_RESULT": {
                try {
                    PushMsg.SeatApplyResult seatApplyResult = PushMsg.SeatApplyResult.parseFrom(packetData.getData());
                    EventBusPoster.postEvent(new PushEvent(command, seatApplyResult));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EXPEL_SEAT": {
                try {
                    PushMsg.ExpelSeat expelSeat = PushMsg.ExpelSeat.parseFrom(packetData.getData());
                    EventBusPoster.postEvent(new PushEvent(command, expelSeat));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "INVITE_SEAT": {
                try {
                    PushMsg.InviteSeat inviteSeat = PushMsg.InviteSeat.parseFrom(packetData.getData());
                    Log.d("jg", "onReceive data pos is " + inviteSeat.getPositionId());
                    EventBusPoster.postEvent(new PushEvent(command, inviteSeat));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "ENTER_ROOM": {
                try {
                    PushMsg.EnterRoomMessage enterRoomMessage = PushMsg.EnterRoomMessage.parseFrom(packetData.getData());
                    EventBusPoster.postEvent(new PushEvent(command, enterRoomMessage));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "UPDATE_SEAT_STATUS": {
                try {
                    // This payload is a Seat.SeatStatus rather than a PushMsg type, so subscribers
                    // must cast to that.
                    Seat.SeatStatus seatStatus = Seat.SeatStatus.parseFrom(packetData.getData());
                    EventBusPoster.postEvent(new PushEvent(command, seatStatus));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "UPDATE_USER_STATUS": {
                try {
                    // The payload here is a Room.RealtimeRoomUserStatus.
                    Room.RealtimeRoomUserStatus userStatus = Room.RealtimeRoomUserStatus.parseFrom(packetData.getData());
                    EventBusPoster.postEvent(new PushEvent(command, userStatus));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "milink.serverstate.update": {
                // Posts whatever getData returns, unparsed, so subscribers decode it themselves.
                EventBusPoster.postEvent(new PushEvent(command, packetData.getData()));
                break;
            }
        }
    }
}
