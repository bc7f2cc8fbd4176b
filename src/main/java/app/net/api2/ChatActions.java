/*
 * Contract a chat component implements so callers can send text and be told of room entry,
 * incoming messages and the chat closing.
 */
package app.net.api2;

import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.star.game.chat.data.SimpleMsg;

public interface ChatActions {

    void sendText(String message);

    void onEnterRoom(String roomId, EnterRoomSource source);

    void onMessage(SimpleMsg msg);

    void onChatClosed();
}
