/*
 * Immutable holder that adds a schema string, an int price, a PushMsg.PrizeInfo, an int subType
 * and an int gift count to the shared MarqueeMessage fields, all fixed by the constructor.
 */
package com.dallenia.chatroomsignal.model.marquee;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;

public final class PlanetExplorationMarqueeMessage extends MarqueeMessage {
    private final String schema;

    private final int price;

    private final PushMsg.PrizeInfo prizeInfo;

    private final int subType;

    private final int giftCount;

    /**
     * roomInfo follows schema and price here instead of user. Also, price, subType and giftCount
     * are all int, so swapping any two of them still compiles and silently stores the wrong
     * values.
     */
    public PlanetExplorationMarqueeMessage(long roomId, String template, String iconUrl, String backgroundUrl, User.UserInfo user, String schema, int price, Room.RoomInfo roomInfo, PushMsg.PrizeInfo prizeInfo, int subType, int giftCount) {
        super(roomId, template, iconUrl, backgroundUrl, user, roomInfo);
        this.schema = schema;
        this.price = price;
        this.prizeInfo = prizeInfo;
        this.subType = subType;
        this.giftCount = giftCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getPrice() {
        return price;
    }

    public PushMsg.PrizeInfo getPrizeInfo() {
        return prizeInfo;
    }

    public String getSchema() {
        return schema;
    }

    public int getSubType() {
        return subType;
    }
}
