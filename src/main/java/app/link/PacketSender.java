/*
 * Sends protobuf messages synchronously over the shared link client. sendMessage packs a command
 * name and the message's serialized bytes into a PacketData, and sendPacket passes it to
 * sendRequest, returning the reply packet or throwing whatever the client throws.
 */
package app.link;

import com.google.protobuf.Message;
import com.dallenia.chatroomsignal.link.PacketData;

public class PacketSender {
    public PacketSender() {
    }

    public static PacketSender getInstance() {
        return PacketSenderHolder.getInstance();
    }

    public PacketData sendPacket(PacketData packetData) throws Throwable {
        return LinkFactory.getLinkClient().sendRequest(packetData);
    }

    public PacketData sendMessage(String cmdName, Message message) throws Throwable {
        PacketData packetData = new PacketData();
        packetData.setCommand(cmdName);
        packetData.setData(message.toByteArray());
        return sendPacket(packetData);
    }

    public static class PacketSenderHolder {
        public static PacketSender INSTANCE = new PacketSender();

        public static PacketSender getInstance() {
            return INSTANCE;
        }
    }
}
