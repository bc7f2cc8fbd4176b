/*
 * Declares the operations of a packet link client, generic over the PacketReceiver type it
 * delivers pushes to, plus default methods that give these operations extra names. Every default
 * passes its arguments unchanged to one abstract method, so an implementation only supplies the
 * core set. Synchronous sends go through sendRequest, and asynchronous ones through sendPacket or
 * sendCommand with a SendCallback. Push receivers are attached by type through dispatchPush and
 * removed by type through clearPending.
 */
package app.link;

import com.google.protobuf.Message;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.link.push.PushType;

import app.chatroom.signal.receive.PacketReceiver;

public interface LinkClient<MessageHandle extends PacketReceiver> {
    boolean isConnected();

    boolean handlePush(PushType pushType, MessageHandle messageHandle);

    PacketData preprocessPacket(PacketData packet);

    /**
     * Blocks for the reply packet; any failure surfaces as a thrown Throwable.
     */
    PacketData sendRequest(PacketData packetData) throws Throwable;

    void sendCommand(String command, SendCallback callback, Message data);

    void sendPacket(PacketData packet, SendCallback callback);

    void setTokenExpiredListener(TokenExpiredListener tokenExpiredListener);

    void dispatchPush(PushType pushType, MessageHandle messageHandle);

    void clearPending(PushType pushType);

    void setReconnectEnabled(boolean reconnectEnabled);

    String resolveHost(String host);

    // The names the callers use, on the methods above.
    default void send(String command, SendCallback callback, Message data) {
        sendCommand(command, callback, data);
    }

    default void send(PacketData packet, SendCallback callback) {
        sendPacket(packet, callback);
    }

    default PacketData send(PacketData packet) throws Throwable {
        return sendRequest(packet);
    }

    default void sendData(PacketData packet, SendCallback callback) {
        sendPacket(packet, callback);
    }

    /**
     * Forwards to preprocessPacket, not to sendRequest.
     */
    default PacketData sendSync(PacketData packet) {
        return preprocessPacket(packet);
    }

    /**
     * The command string is passed to resolveHost as its host argument.
     */
    default String getConfig(String command) {
        return resolveHost(command);
    }

    /**
     * The online flag becomes the reconnect-enabled setting.
     */
    default void init(boolean online) {
        setReconnectEnabled(online);
    }

    default boolean getController() {
        return isConnected();
    }

    default void setLogoutCallback(TokenExpiredListener listener) {
        setTokenExpiredListener(listener);
    }

    /**
     * The five registration aliases from here on behave identically, each calling dispatchPush
     * with the same arguments.
     */
    default void register(PushType pushType, MessageHandle receiver) {
        dispatchPush(pushType, receiver);
    }

    default void registerPush(PushType pushType, MessageHandle receiver) {
        dispatchPush(pushType, receiver);
    }

    default void registerPushReceiver(PushType pushType, MessageHandle receiver) {
        dispatchPush(pushType, receiver);
    }

    default void addListener(PushType pushType, MessageHandle receiver) {
        dispatchPush(pushType, receiver);
    }

    default void addPushListener(PushType pushType, MessageHandle receiver) {
        dispatchPush(pushType, receiver);
    }

    /**
     * Removal is by push type only, with no receiver argument; all six removal aliases call
     * clearPending.
     */
    default void unregister(PushType pushType) {
        clearPending(pushType);
    }

    default void unsubscribe(PushType pushType) {
        clearPending(pushType);
    }

    default void unregisterPush(PushType pushType) {
        clearPending(pushType);
    }

    default void unregisterPushReceiver(PushType pushType) {
        clearPending(pushType);
    }

    default void removeListener(PushType pushType) {
        clearPending(pushType);
    }

    default void removePushListener(PushType pushType) {
        clearPending(pushType);
    }
}
