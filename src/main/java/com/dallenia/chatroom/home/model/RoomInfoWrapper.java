/*
 * Models one row of a room feed that holds either a single room or a banner strip. TYPE_ROOM rows
 * use the room-info constructor and TYPE_BANNER rows use the list constructor; the payload not
 * supplied stays null. The type field is what tells a reader which getter returns data.
 */
package com.dallenia.chatroom.home.model;

import com.zalrivo.model.pb.Feed;
import com.zalrivo.model.pb.Room;

import java.util.List;

public class RoomInfoWrapper {
    public static final int TYPE_UNKNOWN = 0; // 未知
    public static final int TYPE_ROOM = 1; // room
    public static final int TYPE_BANNER = 2; // banner

    private int type;
    private Room.RoomInfo roomInfo;
    private List<Feed.CarouselItem> bannerList;

    public RoomInfoWrapper(int type) {
        this.type = type;
    }

    public RoomInfoWrapper(int type, Room.RoomInfo roomInfo) {
        this.type = type;
        this.roomInfo = roomInfo;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through here.
     */
    public RoomInfoWrapper(int type, List<Feed.CarouselItem> banner) {
        this.type = type;
        this.bannerList = banner;
    }

    public List<Feed.CarouselItem> getBannerList() {
        return bannerList;
    }

    public Room.RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public int getType() {
        return type;
    }

    public void setBannerList(List<Feed.CarouselItem> bannerList) {
        this.bannerList = bannerList;
    }

    public void setRoomInfo(Room.RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
