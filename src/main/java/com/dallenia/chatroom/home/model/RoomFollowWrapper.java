/*
 * Pairs a list-row type with a followed-room record from RoomFollowingC2S. Rows built with the
 * type-only constructor carry no record, so getRoomInfo returns null for them.
 */
package com.dallenia.chatroom.home.model;

import com.zalrivo.model.pb.RoomFollowingC2S;

public class RoomFollowWrapper {
    public static final int TYPE_UNKNOWN = 0; // 未知
    public static final int TYPE_ROOM = 1; // room

    private int type;
    private RoomFollowingC2S.RoomFollowingInfo roomInfo;

    public RoomFollowWrapper(int type) {
        this.type = type;
    }

    public RoomFollowWrapper(int type, RoomFollowingC2S.RoomFollowingInfo roomInfo) {
        this.type = type;
        this.roomInfo = roomInfo;
    }

    public RoomFollowingC2S.RoomFollowingInfo getRoomInfo() {
        return roomInfo;
    }

    public int getType() {
        return type;
    }

    public void setRoomInfo(RoomFollowingC2S.RoomFollowingInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
