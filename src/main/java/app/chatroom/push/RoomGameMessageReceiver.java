/*
 * Accepts every command offered to it, but acts only on ROOM_GAME_MSG packets. Their bytes are
 * parsed as a RoomGameMessage and handed to the subclass's onRoomGameMessage in a task queued on
 * TaskExecutor. Packets with no payload and packets with other commands are dropped. Bytes that
 * fail to parse are dropped after the stack trace is printed.
 */
package app.chatroom.push;

import android.text.TextUtils;

import com.zalrivo.model.pb.PushMsg;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;

import app.chatroom.signal.receive.PacketReceiver;
import app.context.Logger;
import common.thread.TaskExecutor;

public abstract class RoomGameMessageReceiver implements PacketReceiver {
    @Override
    public boolean canReceive(String command) {
        return true;
    }


    @Override
    public void receive(PacketData data) {

        if (data == null || data.getData() == null) {
            return;
        }
        Logger.debug("devtag", "GameRoomBetMessage receive " + data.getCommand());
        if (TextUtils.equals(PushMsg.PushCmd.ROOM_GAME_MSG.name(), data.getCommand())) {
            try {
                PushMsg.RoomGameMessage gameRoomMsg = PushMsg.RoomGameMessage.parseFrom(data.getData());
                // The callback runs later inside the queued task, not inside receive itself.
                TaskExecutor.getInstance().execute(()->dispatchRoomGameMessage(gameRoomMsg));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    private void dispatchRoomGameMessage(PushMsg.RoomGameMessage message) {
        onRoomGameMessage(message);
    }

    public abstract void onRoomGameMessage(PushMsg.RoomGameMessage message);

}
