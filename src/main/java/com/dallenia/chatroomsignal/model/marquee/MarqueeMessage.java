/*
 * Base holder for the six values that every message in this package shares. Subclasses pass these
 * values up through super and add their own fields, and the getters are final so no subclass can
 * change what they return.
 */
package com.dallenia.chatroomsignal.model.marquee;

import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;

public class MarqueeMessage {

    private final long roomId;

    private final String template;

    private final String iconUrl;

    private final String background;

    private final User.UserInfo user;

    private final Room.RoomInfo roomInfo;

    /**
     * No argument is checked, so nulls are stored as given; SimpleCommonLinkMarqueeMessage, for
     * one, passes null for roomInfo.
     */
    public MarqueeMessage(long roomId, String template, String iconUrl, String background, User.UserInfo user, Room.RoomInfo roomInfo) {
        this.roomId = roomId;
        this.template = template;
        this.iconUrl = iconUrl;
        this.background = background;
        this.user = user;
        this.roomInfo = roomInfo;
    }

    public final String getBackground() {
        return background;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final long getRoomId() {
        return roomId;
    }

    public final Room.RoomInfo getRoomInfo() { return roomInfo; }

    public final String getTemplate() {
        return template;
    }

    public final User.UserInfo getUser() {
        return user;
    }
}
