/*
 * Immutable holder that combines the shared MarqueeMessage fields with one Nobility.NobilityInfo,
 * which is set in the constructor and read back by getNobilityInfo.
 */
package com.dallenia.chatroomsignal.model.marquee;

import com.zalrivo.model.pb.Nobility;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;

public final class NobilityMarqueeMessage extends MarqueeMessage {
    private final Nobility.NobilityInfo nobilityInfo;

    public NobilityMarqueeMessage(long roomId,
                                  String template,
                                  String iconUrl,
                                  String background,
                                  User.UserInfo user,
                                  Room.RoomInfo roomInfo,
                                  Nobility.NobilityInfo nobilityInfo) {
        // nobilityInfo is the only value this class keeps itself, and like the shared values it is
        // stored without a null check.
        super(roomId, template, iconUrl, background, user, roomInfo);
        this.nobilityInfo = nobilityInfo;
    }

    public Nobility.NobilityInfo getNobilityInfo() {
        return nobilityInfo;
    }
}
