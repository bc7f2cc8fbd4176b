/*
 * Immutable holder that pairs the shared MarqueeMessage fields with a Gift.GiftInfo and a second
 * User.UserInfo, both set once in the constructor and returned by getters.
 */
package com.dallenia.chatroomsignal.model.marquee;

import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;

public final class GiftMarqueeMessage extends MarqueeMessage {
    private final Gift.GiftInfo giftInfo;

    private final User.UserInfo targetUser;

    public GiftMarqueeMessage(long roomId,
                              String template,
                              String iconUrl,
                              String backgroundUrl,
                              User.UserInfo user,
                              Room.RoomInfo roomInfo,
                              Gift.GiftInfo giftInfo,
                              User.UserInfo targetUser) {
        // Here roomInfo comes before giftInfo and targetUser, while GiftBoxMarqueeMessage takes
        // targetUser before roomInfo, so callers must follow each constructor's own order.
        super(roomId, template, iconUrl, backgroundUrl, user, roomInfo);
        this.giftInfo = giftInfo;
        this.targetUser = targetUser;
    }

    public Gift.GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public User.UserInfo getTargetUser() {
        return targetUser;
    }
}
