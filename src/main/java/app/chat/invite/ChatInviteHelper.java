/*
 * Keeps the current invite session (room, game, type and source) in static fields reached through
 * the INSTANCE singleton, so every caller reads and writes the same values. It also sends game
 * invites. Each invited IM id is first logged as a stat event using its last underscore segment,
 * and the whole list then goes through Hermes to IMainChatManager when a connection exists.
 * containsContact looks for a contact id in a list of recent contacts.
 */
package app.chat.invite;

import android.text.TextUtils;

import app.stat2.StatManager;

import com.dallenia.star.chat.aidl.IMainChatManager;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import xiaofei.library.hermes.Hermes;

import java.util.ArrayList;
import java.util.List;

public final class ChatInviteHelper {

  public static final ChatInviteHelper INSTANCE;
  /**
   * These fields are static and any code can change them; the instance getters and setters below
   * read and write the same fields.
   */
  public static String sessionRoomId;
  public static String sessionGameId;
  public static int sessionType;
  public static String sessionSource;

  public final String getSessionRoomId() {
    return sessionRoomId;
  }

  public final String getSessionGameId() {
    return sessionGameId;
  }

  public final int getSessionType() {
    return sessionType;
  }

  public final String getSessionSource() {
    return sessionSource;
  }

  public final void setSessionType(int type) {
    sessionType = type;
  }

  /**
   * Splits on underscores and returns the last piece: "user_42" gives "42", an id with no
   * underscore comes back whole, and a trailing underscore gives an empty string.
   */
  public static String getLastImIdSegment(String contactId) {
    Intrinsics.checkNotNullParameter(contactId, "contactId");
    List parts = StringsKt.split(contactId, new String[]{"_"}, false, 0);
    return !parts.isEmpty() ? (String) parts.get(parts.size() - 1) : contactId;
  }

  public final void sendInvites(ArrayList<String> imIds, String gameId, String roomId) {
    Intrinsics.checkNotNullParameter(imIds, "imIds");
    Intrinsics.checkNotNullParameter(gameId, "gameId");
    Intrinsics.checkNotNullParameter(roomId, "roomId");
    for (String item : imIds) {
      StatManager statManager = StatManager.INSTANCE;
      Intrinsics.checkNotNullExpressionValue(item, "item");
      String segment = this.getLastImIdSegment(item);
      statManager.trackEvent("game_invent_list_submit", new StatEntity(gameId, roomId, segment, null, null, null, null, null, null, 504, null));
    }

    // If Hermes is not connected, or returns no manager, the method returns without sending
    // anything, although the stat events above have already been recorded.
    if (Hermes.isConnected()) {
      IMainChatManager manager = Hermes.getInstance(IMainChatManager.class);
      if (manager != null) {
        manager.sendInvite(imIds);
      }
    }

  }

  public final boolean containsContact(List<? extends RecentContact> list, RecentContact recentContact) {
    Intrinsics.checkNotNullParameter(list, "list");
    Intrinsics.checkNotNullParameter(recentContact, "recentContact");
    if (!list.isEmpty()) {
      for (RecentContact contact : list) {
        // TextUtils.equals treats two null ids as equal, and the first match returns true.
        if (TextUtils.equals(contact.getContactId(), recentContact.getContactId())) {
          return true;
        }
      }
    }

    return false;
  }

  public final void setSessionRoomId(String roomId) {
    sessionRoomId = roomId;
  }

  public final void setSessionGameId(String gameId) {
    sessionGameId = gameId;
  }

  public final void setSessionSource(String source) {
    sessionSource = source;
  }

  static {
    INSTANCE = new ChatInviteHelper();
  }


}
