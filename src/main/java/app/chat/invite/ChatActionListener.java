/*
 * Callbacks a chat holder raises for message taps, link taps, room entry and mute changes;
 * ChatMessageAdapter hands one instance to each holder it creates.
 */
package app.chat.invite;

import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.imlib.chat.message.IMsgItem;
import com.dallenia.star.game.chat.data.SimpleMsg;

public interface ChatActionListener {
  void onMsgItemClick(IMsgItem item);

  void onSimpleMsgClick(SimpleMsg item);

  void onUrlClick(String url, String title, String source);

  void onEnterRoom(String roomId, EnterRoomSource source);

  void onMuteChanged(String userId, boolean mute);
}
