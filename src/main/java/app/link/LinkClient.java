package app.link;

import com.google.protobuf.GeneratedMessage;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.link.push.PushType;

import app.chatroom.signal.receive.PacketReceiver;

/**
 * Connection contract; MessageHandle is the receiver type that push handling passes packets to.
 */
public interface LinkClient<MessageHandle extends PacketReceiver> {
    boolean isConnected();

    boolean handlePush(PushType pushType, MessageHandle messageHandle);

    PacketData preprocessPacket(PacketData packet);

    /**
     * Returns the reply packet; any failure surfaces as a thrown Throwable.
     */
    PacketData sendRequest(PacketData packetData) throws Throwable;

    void sendCommand(String command, SendCallback callback, GeneratedMessage data);

    void sendPacket(PacketData packet, SendCallback callback);

    void setTokenExpiredListener(TokenExpiredListener tokenExpiredListener);

    void dispatchPush(PushType pushType, MessageHandle messageHandle);

    void clearPending(PushType pushType);

    void setReconnectEnabled(boolean reconnectEnabled);

    String resolveHost(String host);
}
