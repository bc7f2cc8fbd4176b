/*
 * Immutable holder with the same shape as GiftBoxMarqueeMessage but no second user: the shared
 * MarqueeMessage fields plus an int count, a name and a list of Activity.MagicBoxPrize, all fixed
 * at construction and exposed read-only.
 */
package com.dallenia.chatroomsignal.model.marquee;

import com.zalrivo.model.pb.Activity;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;

import java.util.List;

public final class MagicBoxMarqueeMessage extends MarqueeMessage {
    private final int openCount;

    private final String boxName;

    private final List<Activity.MagicBoxPrize> prize;

    public MagicBoxMarqueeMessage(long roomId,
                                  String template,
                                  String iconUrl,
                                  String background,
                                  User.UserInfo user,
                                  Room.RoomInfo roomInfo,
                                  int openCount,
                                  String boxName,
                                  List<Activity.MagicBoxPrize> prize) {
        super(roomId, template, iconUrl, background, user,roomInfo);
        this.openCount = openCount;
        this.boxName = boxName;
        // The final field pins only the list reference, not its contents, and a null list is
        // stored and returned as is.
        this.prize = prize;
    }

    public String getBoxName() {
        return boxName;
    }

    public int getOpenCount() {
        return openCount;
    }

    public List<Activity.MagicBoxPrize> getPrize() {
        return prize;
    }
}
