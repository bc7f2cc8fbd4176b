/*
 * Hands out the single process-wide link client, an OkHttpController, and getInstance and
 * getLinkClient both return that same object.
 */
package app.link;

import com.dallenia.chatroomsignal.link.OkHttpController;

import app.chatroom.signal.receive.PacketReceiver;

public class LinkFactory {
    public static LinkClient<PacketReceiver> getLinkClient() {
        return LinkClientHolder.getController();
    }

    public static LinkClient<PacketReceiver> getInstance() {
        return getLinkClient();
    }

    /**
     * Holder class: JVM class initialization creates the controller lazily and only once, without
     * explicit locking.
     */
    public static class LinkClientHolder {
        public static final OkHttpController controller = new OkHttpController();

        public static OkHttpController getController() {
            return controller;
        }
    }
}
