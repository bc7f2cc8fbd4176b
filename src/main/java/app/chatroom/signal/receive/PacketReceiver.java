/*
 * Contract for handlers that pick packets by id and consume them.
 */
package app.chatroom.signal.receive;

import com.dallenia.chatroomsignal.link.PacketData;

public interface PacketReceiver {
    public boolean canReceive(String pid);

    void receive(PacketData msg);
}
