/*
 * Pairs a list-row type with a room record. Rows made with the type-only constructor carry no
 * room, and nothing ties the type value to whether a room is present.
 */
package com.dallenia.chatroom.home.model;

import com.zalrivo.model.pb.Room;

public class RoomRecentWrapper {
    public static final int TYPE_UNKNOWN = 0; // 未知
    public static final int TYPE_ROOM = 1; // room

    private int type;
    private Room.RoomInfo roomInfo;

    public RoomRecentWrapper(int type) {
        this.type = type;
    }

    public RoomRecentWrapper(int type, Room.RoomInfo roomInfo) {
        this.type = type;
        this.roomInfo = roomInfo;
    }

    public Room.RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public int getType() {
        return type;
    }

    public void setRoomInfo(Room.RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
