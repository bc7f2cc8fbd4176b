/*
 * Parses UPDATE_USER_ROLE pushes into a UserRoleMessage and passes it to the subclass's
 * updateUserRole in a TaskExecutor task. Parse failures are printed and dropped.
 */
package app.chatroom.push;

import android.text.TextUtils;

import com.zalrivo.model.pb.PushMsg;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;

import app.chatroom.signal.receive.PacketReceiver;
import common.thread.TaskExecutor;

public abstract class UserRoleReceiver implements PacketReceiver {

    @Override
    public boolean canReceive(String command) {

        if(PushMsg.PushCmd.UPDATE_USER_ROLE.name().equals(command)) {
            return true;
        }


        // USER_PICTURE_MESSAGE is accepted here, but receive has no branch for it, so such packets
        // reach no callback in this class.
        if (TextUtils.equals(PushMsg.PushCmd.USER_PICTURE_MESSAGE.name(), command)) {
            return true;
        }

        return false;
    }

    @Override
    public void receive(PacketData data) {
        if (data == null || data.getData() == null) {
            return;
        }
        if(PushMsg.PushCmd.UPDATE_USER_ROLE.name().equals(data.getCommand())) {
            try {
                PushMsg.UserRoleMessage message = PushMsg.UserRoleMessage.parseFrom(data.getData());
                // Parsing happens before the task is queued, so a bad payload never queues work.
                TaskExecutor.getInstance().execute(()->{
                    if(null != message) {
                        updateUserRole(message);
                    }
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

    }

    public abstract void updateUserRole(PushMsg.UserRoleMessage message);

}
