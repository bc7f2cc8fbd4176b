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

  /**
   * Default-argument bridge for onUrlClick. Mask bit 2 replaces title with "" and mask bit 4
   * replaces source with "", so mask 6 passes both as "". A non-null marker throws.
   */
  public static final class Defaults {
      public static void onUrlClickDefault(ChatActionListener listener, String url, String title, String source, int mask, Object marker) {
         if(marker != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onUrlClick");
         if((mask&2) != 0) title = "";
         if((mask&4) != 0) source = "";
           listener.onUrlClick(url,title,source);
      }
  }
}
