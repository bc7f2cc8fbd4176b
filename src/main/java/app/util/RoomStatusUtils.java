/*
 * Decides from protobuf room-user settings whether a user is banned, kicked out or muted, and maps
 * a room play type to a label. Each penalty carries a start time and a duration: a duration of 0
 * means it has no end, and otherwise it stays active while the device clock is at or before start
 * plus duration times 1000. The start is therefore compared in milliseconds and the duration in
 * seconds.
 */
package app.util;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Room;

public class RoomStatusUtils {

    /**
     * Only ROOM_TYPE_DISCO has a label; every other type gives an empty string.
     */
    public static String getPlayTypeName(Constant.RoomPlayType type) {
        if (type == Constant.RoomPlayType.ROOM_TYPE_DISCO) {
            return "metaverse";
        }
        return "";
    }


    /**
     * A null status, or one without a room-user setting, counts as not banned.
     */
    public static boolean isBanned(Room.RealtimeRoomUserStatus status) {
        if (status == null || !status.hasRoomUserSetting()) {
            return false;
        }
        Room.RoomUserSetting rus = status.getRoomUserSetting();
        if (rus.hasBan()) {

            Logger.logDefault("rus.getBan().getDuration() is " + rus.getBan().getDuration() + " rus.getBan().getStartTime() is " + rus.getBan().getStartTime());
            if (rus.getBan().getDuration() == 0) {
                return true;
            }
            // For example, a start of 10_000 and a duration of 60 keep the ban active up to 70_000
            // ms on the device clock.
            return System.currentTimeMillis() <= rus.getBan().getStartTime() + rus.getBan().getDuration() * 1000;
        } else {
            return false;

        }
    }


    /**
     * Same rule as isBanned, but it takes the setting itself, so a null setting counts as not
     * banned.
     */
    public static boolean isBannedSetting(Room.RoomUserSetting rus) {
        if (rus == null) {
            return false;
        }
        if (rus.hasBan()) {

            Logger.logDefault("rus.getBan().getDuration() is " + rus.getBan().getDuration() + " rus.getBan().getStartTime() is " + rus.getBan().getStartTime());
            if (rus.getBan().getDuration() == 0) {
                return true;
            }
            return System.currentTimeMillis() <= rus.getBan().getStartTime() + rus.getBan().getDuration() * 1000;
        } else {
            return false;

        }
    }

    /**
     * Unlike the other checks, the duration is read before hasKickout is checked. With no kickout
     * set, the default message has duration 0, so the result is false. A nonzero duration is
     * judged only by the time window.
     */
    public static boolean isKickedOut(Room.RealtimeRoomUserStatus status) {
        if (status == null || !status.hasRoomUserSetting()) {
            return false;
        }
        Room.RoomUserSetting rus = status.getRoomUserSetting();
        boolean hasKickout = rus.hasKickout();
        if (rus.getKickout().getDuration() == 0) {
            return hasKickout;
        }
        return System.currentTimeMillis() <= rus.getKickout().getStartTime() + rus.getKickout().getDuration() * 1000;
    }

    /**
     * Same rule as isBanned, applied to the mute entry and without logging.
     */
    public static boolean isMuted(Room.RealtimeRoomUserStatus status) {
        if (status == null || !status.hasRoomUserSetting()) {
            return false;
        }
        Room.RoomUserSetting rus = status.getRoomUserSetting();
        if (rus.hasMute()) {

            if (rus.getMute().getDuration() == 0) {
                return true;
            }
            return System.currentTimeMillis() <= rus.getMute().getStartTime() + rus.getMute().getDuration() * 1000;
        } else {
            return false;
        }
    }

    /**
     * Setting-level form of isMuted; a null setting counts as not muted.
     */
    public static boolean isMutedSetting(Room.RoomUserSetting rus) {
        if (rus == null) {
            return false;
        }
        if (rus.hasMute()) {

            if (rus.getMute().getDuration() == 0) {
                return true;
            }
            return System.currentTimeMillis() <= rus.getMute().getStartTime() + rus.getMute().getDuration() * 1000;
        } else {
            return false;
        }
    }
}
