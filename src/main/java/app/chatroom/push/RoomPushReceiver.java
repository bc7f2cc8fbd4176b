/*
 * Routes room push packets by command name to typed subclass callbacks. canReceive admits a fixed
 * set of commands, and receive checks the same set in an if-else chain, parsing each payload with
 * the matching protobuf type. For all but the open-SDK room chat command, receive queues the
 * callback on TaskExecutor so it runs after receive returns. The small dispatch helpers are where
 * filtering or unpacking happens before a callback, as for gifts and room entry. Payloads that
 * fail to parse are printed and dropped, so the subclass never sees them.
 */
package app.chatroom.push;

import android.text.TextUtils;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.ResponsibleMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;
import com.zalrivo.model.pb.michat.ChatRoomMsg;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;

import app.chatroom.signal.receive.PacketReceiver;
import common.thread.TaskExecutor;

/**
 * Subclasses supply one handler per supported push type and never see the raw packet.
 */
public abstract class RoomPushReceiver implements PacketReceiver {

    @Override
    public boolean canReceive(String command) {
        // The commands accepted here must match the branches in receive one for one. A command
        // added to only one of the two methods is either never offered to receive or accepted and
        // then ignored.
        if (PushMsg.PushCmd.RESPONSIBLE_MESSAGE.name().equals(command)) {
            return true;
        }

        if (TextUtils.equals(PushMsg.PushCmd.DESTROY_ROOM.name(), command)) {
            return true;
        }

        if (TextUtils.equals(PushMsg.PushCmd.USER_PICTURE_MESSAGE.name(), command)) {
            return true;
        }

        if (PushMsg.PushCmd.SEND_GIFT.name().equals(command)) {
            return true;
        }

        if (TextUtils.equals(PushMsg.PushCmd.UPDATE_ROOM_ANNOUNCEMENT.name(), command)
                ||
                TextUtils.equals(PushMsg.PushCmd.UPDATE_ROOM_INFO.name(), command)) {
            return true;
        }

        if (PushMsg.PushCmd.TEXT_MESSAGE.name().equals(command)) {
            return true;
        }

        if (PushMsg.PushCmd.ENTER_ROOM.name().equals(command)) {
            return true;
        }

        if (PushMsg.PushCmd.UPDATE_USER_ROLE.name().equals(command)) {
            return true;
        }

        // This command is a literal string rather than a PushCmd name, and receive compares
        // against the same literal.
        if ("opensdk.roommsg.push".equals(command)) {
            return true;
        }

        if(PushMsg.PushCmd.MAGIC_BOX_LOTTERY.name().equals(command)) {
            return true;
        }

        if(PushMsg.PushCmd.APPLY_SEAT_CHATROOM_PUSH.name().equals(command)) {
            return true;
        }
        return false;
    }

    @Override
    public void receive(PacketData data) {
        // Packets whose payload is null are dropped before parsing, so every parseFrom below
        // receives non-null bytes.
        if (data == null || data.getData() == null) {
            return;
        }
        // Each branch parses on the calling thread and only queues the callback, so a malformed
        // payload is caught here and no task is queued for it.
        if (PushMsg.PushCmd.RESPONSIBLE_MESSAGE.name().equals(data.getCommand())) {
            try {
                ResponsibleMsg.ResponsibleMessage message = ResponsibleMsg.ResponsibleMessage.parseFrom(data.getData());
                // The lambda captures the parsed message, so the task holds the decoded object
                // rather than the packet bytes.
                TaskExecutor.getInstance().execute(()-> dispatchResponsibleMessage(message));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(PushMsg.PushCmd.DESTROY_ROOM.name(), data.getCommand())) {
            try {
                // A destroyed room arrives as a full RoomInfo, the same type the two update
                // commands carry.
                Room.RoomInfo roomInfo = Room.RoomInfo.parseFrom(data.getData());
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        onRoomDestroyed(roomInfo);
                    }
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(PushMsg.PushCmd.USER_PICTURE_MESSAGE.name(), data.getCommand())) {
            try {
                PushMsg.UserPictureMessage message = PushMsg.UserPictureMessage.parseFrom(data.getData());
                TaskExecutor.getInstance().execute(()-> dispatchUserPicture(message));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.SEND_GIFT.name().equals(data.getCommand())) {
            try {
                PushMsg.GiftMessage message = PushMsg.GiftMessage.parseFrom(data.getData());
                TaskExecutor.getInstance().execute(()-> dispatchGift(message));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(PushMsg.PushCmd.UPDATE_ROOM_ANNOUNCEMENT.name(),data.getCommand())
                || TextUtils.equals(PushMsg.PushCmd.UPDATE_ROOM_INFO.name(),data.getCommand())) {
            // Announcement and room-info updates share one branch and one callback. The command
            // string is passed along so the subclass can tell them apart.
            try {
                Room.RoomInfo roomInfo = Room.RoomInfo.parseFrom(data.getData());
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        onRoomInfoUpdated(data.getCommand(), roomInfo);
                    }
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.TEXT_MESSAGE.name().equals(data.getCommand())) {
            try {
                PushMsg.TextMessage message = PushMsg.TextMessage.parseFrom(data.getData());
                TaskExecutor.getInstance().execute(()-> dispatchText(message));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (PushMsg.PushCmd.ENTER_ROOM.name().equals(data.getCommand())) {
            try {
                PushMsg.EnterRoomMessage message = PushMsg.EnterRoomMessage.parseFrom(data.getData());
                TaskExecutor.getInstance().execute(()-> dispatchEnterRoom(message));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }else if (PushMsg.PushCmd.UPDATE_USER_ROLE.name().equals(data.getCommand())) {
            try {
                PushMsg.UserRoleMessage message = PushMsg.UserRoleMessage.parseFrom(data.getData());
                TaskExecutor.getInstance().execute(()-> dispatchUserRole(message));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if(PushMsg.PushCmd.MAGIC_BOX_LOTTERY.name().equals(data.getCommand())) {
            try {
                PushMsg.MagicBoxLotteryMessage message = PushMsg.MagicBoxLotteryMessage.parseFrom(data.getData());
                if (message != null) {
                    TaskExecutor.getInstance().execute(()-> dispatchMagicBoxLottery(message));
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if(PushMsg.PushCmd.APPLY_SEAT_CHATROOM_PUSH.name().equals(data.getCommand())) {
            try {
                PushMsg.ApplySeatChatRoomPushMessage message = PushMsg.ApplySeatChatRoomPushMessage.parseFrom(data.getData());
                TaskExecutor.getInstance().execute(()-> dispatchApplySeat(message));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if ("opensdk.roommsg.push".equals(data.getCommand())) {
            try {
                ChatRoomMsg.ChatRoomTextMsg message = ChatRoomMsg.ChatRoomTextMsg.parseFrom(data.getData());
                // Unlike every other branch, room chat is delivered directly on the thread that
                // called receive, without TaskExecutor, so onRoomChatReceived must be ready to run
                // there.
                onRoomChatReceived(message);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    private void dispatchResponsibleMessage(ResponsibleMsg.ResponsibleMessage message) {
        onResponsibleReceived(message);
    }

    private void dispatchUserPicture(PushMsg.UserPictureMessage message) {
        onUserPictureReceived(message);
    }

    /**
     * Gifts whose info marks the SEND_BOX magic-box play type are dropped here and never reach
     * onGiftReceived. Every other gift is passed on, including one with no magic-box play type
     * set.
     */
    private void dispatchGift(PushMsg.GiftMessage message) {
        Gift.GiftInfo giftInfo = message.getGift();

        if (giftInfo != null) {
            if (giftInfo.hasMagicBoxPlayType() && giftInfo.getMagicBoxPlayType() == Constant.MagicBoxPlayType.SEND_BOX) {
                //ignore send box special gift
                return;
            }
        }

        onGiftReceived(message);
    }

    private void dispatchText(PushMsg.TextMessage message) {
        onTextReceived(message);
    }

    private void dispatchEnterRoom(PushMsg.EnterRoomMessage message) {
        // onEnterRoom receives just the user and the online count, not the message itself.
        onEnterRoom(message.getUser(), message.getOnlineNumber());
    }

    private void dispatchUserRole(PushMsg.UserRoleMessage message) {
        if (message != null) {
            onUserRoleChanged(message);
        }
    }

    private void dispatchMagicBoxLottery(PushMsg.MagicBoxLotteryMessage message) {
        onMagicBoxLottery(message);
    }

    private void dispatchApplySeat(PushMsg.ApplySeatChatRoomPushMessage message) {
        onApplySeatPush(message);
    }

    /**
     * Each callback below is invoked from a TaskExecutor task, except onRoomChatReceived, which
     * runs on the thread that called receive.
     */
    public abstract void onResponsibleReceived(ResponsibleMsg.ResponsibleMessage message);

    /**
     * Receives the RoomInfo parsed from a DESTROY_ROOM payload.
     */
    public abstract void onRoomDestroyed(Room.RoomInfo roomInfo);

    /**
     * command is either the UPDATE_ROOM_ANNOUNCEMENT or the UPDATE_ROOM_INFO name, matching the
     * branch that parsed roomInfo.
     */
    public abstract void onRoomInfoUpdated(String command, Room.RoomInfo roomInfo);

    public abstract void onUserPictureReceived(PushMsg.UserPictureMessage message);

    /**
     * Not called for SEND_BOX magic-box gifts, which dispatchGift filters out.
     */
    public abstract void onGiftReceived(PushMsg.GiftMessage message);

    public abstract void onTextReceived(PushMsg.TextMessage message);

    public abstract void onEnterRoom(User.UserInfo user,long onlineNumber);

    /**
     * Carries the ChatRoomTextMsg parsed from the open-SDK room message command.
     */
    public abstract void onRoomChatReceived(ChatRoomMsg.ChatRoomTextMsg message);

    public abstract void onUserRoleChanged(PushMsg.UserRoleMessage message);

    public abstract void onMagicBoxLottery(PushMsg.MagicBoxLotteryMessage message);

    public abstract void onApplySeatPush(PushMsg.ApplySeatChatRoomPushMessage message);

}
