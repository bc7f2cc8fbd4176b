/*
 * Models the same room-or-banner feed row as RoomInfoWrapper, but with a final class, final
 * accessors and no type-only constructor. The type constants can also be read through a static
 * Companion instance whose getters return them. That Companion is the only outside route to
 * TYPE_UNKNOWN, because the constant itself is private. The Companion is created once, at class
 * load, through its marker constructor.
 */
package com.dallenia.chatroom.home.model;

import com.zalrivo.model.pb.Feed;
import com.zalrivo.model.pb.Room;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class RoomInfoWrapperNew {
    private static final int TYPE_UNKNOWN = 0; // 未知
    public static final int TYPE_ROOM = 1; // room
    public static final int TYPE_BANNER = 2; // banner
    /**
     * Built with a null marker; the argument only selects the public constructor.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private int type;
    private Room.RoomInfo roomInfo;
    private List<Feed.CarouselItem> bannerList;

    public RoomInfoWrapperNew(int type, List<Feed.CarouselItem> banner) {
        super();
        this.type = type;
        this.bannerList = banner;
    }

    public RoomInfoWrapperNew(int type, Room.RoomInfo roomInfo) {
        super();
        this.type = type;
        this.roomInfo = roomInfo;
    }

    public final List<Feed.CarouselItem> getBannerList() {
        return this.bannerList;
    }

    public final Room.RoomInfo getRoomInfo() {
        return this.roomInfo;
    }

    public final int getType() {
        return this.type;
    }

    public final void setBannerList(List<Feed.CarouselItem> bannerList) {
        this.bannerList = bannerList;
    }

    public final void setRoomInfo(Room.RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public final int getTYPE_BANNER() {
            return RoomInfoWrapperNew.TYPE_BANNER;
        }

        public final int getTYPE_ROOM() {
            return RoomInfoWrapperNew.TYPE_ROOM;
        }

        public final int getTYPE_UNKNOWN() {
            return RoomInfoWrapperNew.TYPE_UNKNOWN;
        }

        /**
         * Delegates to the private constructor; the marker value is never read.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
