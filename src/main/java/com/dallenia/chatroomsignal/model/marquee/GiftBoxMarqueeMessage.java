/*
 * Immutable holder that adds a second user, an int count, a name and a list of
 * Activity.MagicBoxPrize entries to the shared fields kept by MarqueeMessage. Every value comes in
 * through the constructor and is returned unchanged by its getter.
 */
package com.dallenia.chatroomsignal.model.marquee;

import com.zalrivo.model.pb.Activity;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;

import java.util.List;

public final class GiftBoxMarqueeMessage extends MarqueeMessage {
    private final User.UserInfo targetUser;

    private final int openCount;

    private final String boxName;

    private final List<Activity.MagicBoxPrize> prize;

    public GiftBoxMarqueeMessage(long roomId,
                                 String template,
                                 String iconUrl,
                                 String background,
                                 User.UserInfo user,
                                 User.UserInfo targetUser,
                                 Room.RoomInfo roomInfo,
                                 int openCount,
                                 String boxName,
                                 List<Activity.MagicBoxPrize> prize) {
        // targetUser comes before roomInfo in this constructor, but the base call still takes
        // roomInfo last, so the six shared values reach MarqueeMessage in its own order.
        super(roomId, template, iconUrl, background, user,roomInfo);
        this.targetUser = targetUser;
        this.openCount = openCount;
        this.boxName = boxName;
        // The list reference is stored as passed, without a copy or null check, so later changes
        // the caller makes to it show through getPrize.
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

    public User.UserInfo getTargetUser() {
        return targetUser;
    }
}
