/*
 * Immutable holder like MagicBoxMarqueeMessage, except that its prize list holds
 * Activity.LotteryPrize entries. The shared fields go to MarqueeMessage, and the count, name and
 * list are read back through getters.
 */
package com.dallenia.chatroomsignal.model.marquee;

import com.zalrivo.model.pb.Activity;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;

import java.util.List;

public final class TreasureMarqueeMessage extends MarqueeMessage {
    private final int openCount;

    private final String boxName;

    private final List<Activity.LotteryPrize> prize;

    public TreasureMarqueeMessage(long roomId, String template, String iconUrl, String background, User.UserInfo user, Room.RoomInfo roomInfo, int openCount, String boxName, List<Activity.LotteryPrize> prize) {
        super(roomId, template, iconUrl, background, user,roomInfo);
        this.openCount = openCount;
        this.boxName = boxName;
        // The list is kept by reference, with no copy and no null check.
        this.prize = prize;
    }

    public String getBoxName() {
        return boxName;
    }

    public int getOpenCount() {
        return openCount;
    }

    public List<Activity.LotteryPrize> getPrize() {
        return prize;
    }
}
