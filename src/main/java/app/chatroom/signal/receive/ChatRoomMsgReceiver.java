/*
 * Parses pushed chat-room packets as ChatRoomTextMsg and hands each parsed message to the single
 * registered listener. canReceive matches the push id "opensdk.roommsg.push"; receive does not
 * check the id itself. Without a listener, parsed messages are dropped.
 */
package app.chatroom.signal.receive;

import android.text.TextUtils;

import com.zalrivo.model.pb.michat.ChatRoomMsg;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;

public class ChatRoomMsgReceiver implements PacketReceiver {
    public ChatRoomMsgListener listener;

    public void dispatchTextMsg(ChatRoomMsg.ChatRoomTextMsg msg) {
        if (listener != null) {
            listener.onTextMsg(msg);
        }
    }

    public void setListener(ChatRoomMsgListener listener) {
        this.listener = listener;
    }

    public interface ChatRoomMsgListener {
        public void onTextMsg(ChatRoomMsg.ChatRoomTextMsg msg);
    }

    @Override
    public boolean canReceive(String pid) {
        return TextUtils.equals(pid, "opensdk.roommsg.push");
    }

    @Override
    public void receive(PacketData msg) {
        try {
            ChatRoomMsg.ChatRoomTextMsg textMsg = ChatRoomMsg.ChatRoomTextMsg.parseFrom(msg.getData());
            dispatchTextMsg(textMsg);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

}
