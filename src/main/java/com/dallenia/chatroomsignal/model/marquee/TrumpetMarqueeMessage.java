/*
 * Immutable holder that adds a content string and a Constant.HornType to the shared MarqueeMessage
 * fields, both set once in the constructor.
 */
package com.dallenia.chatroomsignal.model.marquee;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;

public final class TrumpetMarqueeMessage extends MarqueeMessage {
    private final String content;

    /**
     * The getter copies this spelling as getHornTye, so callers must use that name.
     */
    private final Constant.HornType hornTye;

    public TrumpetMarqueeMessage(long roomId,
                                 String template,
                                 String iconUrl,
                                 String background,
                                 User.UserInfo user,
                                 Room.RoomInfo roomInfo,
                                 String content,
                                 Constant.HornType hornTye) {
        super(roomId, template, iconUrl, background, user, roomInfo);
        this.content = content;
        // Neither value is null-checked, so a null content or HornType is stored and returned as
        // is.
        this.hornTye = hornTye;
    }

    public String getContent() {
        return content;
    }

    public Constant.HornType getHornTye() {
        return hornTye;
    }
}
