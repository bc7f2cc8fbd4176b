package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the Cocos game rooms (issue 14 job 1): join a room by id or a friend's room, the room's
 * info, leave. A joined user gets the room's RTC/RTM tokens; a room that does not exist (or has ended) is refused.
 */
public final class GameRoomApi {
    private GameRoomApi() {}

    /** A game room: its fields as the app's GameRoomInfo reads them (users are the seated players). */
    public static final class Room {
        public String gameId = "ludo", roomId, roundId, address = "";
        public int status, roomSize = 4, countDown, gameType, audienceNum;
        public final List<Map<String, Object>> users = new ArrayList<>();
        public final List<String> audience = new ArrayList<>();
    }

    /** Rooms by id. */
    public static final Map<String, Room> rooms = new ConcurrentHashMap<>();

    /** Opens a room; a status above 0 means its round has started. */
    public static Room open(String roomId, int status, String... playerIds) {
        Room r = new Room();
        r.roomId = roomId;
        r.roundId = roomId + "-1";
        r.status = status;
        for (int i = 0; i < playerIds.length; i++) r.users.add(new LinkedHashMap<>(Map.of("userId", playerIds[i], "pos", i, "nickname", "player" + i)));
        rooms.put(roomId, r);
        return r;
    }

    static void register(Backend b) {
        b.rest("ludo/game/room/join", c -> join(c, room(c.q("gameId"))));
        // A friend's room is the room where the friend plays or watches.
        b.rest("ludo/game/friend/join", c -> {
            String friend = c.q("gameId");
            for (Room r : rooms.values()) {
                if (r.audience.contains(friend) || r.users.stream().anyMatch(u -> friend.equals(u.get("userId")))) return join(c, r);
            }
            throw new Backend.Fail(404, "friend is not in a game room");
        });
        b.rest("ludo/game/room/info", c -> info(room(c.q("roomId")), signedIn(c)));
        b.rest("ludo/game/room/detail", c -> info(room(c.q("roomId")), signedIn(c)));
        b.rest("ludo/game/room/leave", c -> {
            Room r = room(c.q("roomId"));
            String uid = signedIn(c).userId;
            if (r.audience.remove(uid)) r.audienceNum--;
            r.users.removeIf(u -> uid.equals(u.get("userId")));
            return null;
        });
    }

    private static Room room(String roomId) throws Backend.Fail {
        Room r = roomId == null ? null : rooms.get(roomId);
        if (r == null || r.status < 0) throw new Backend.Fail(404, "room does not exist");
        return r;
    }

    private static Object join(Backend.Call c, Room r) throws Backend.Fail {
        Backend.User u = signedIn(c);
        boolean player = r.users.stream().anyMatch(x -> u.userId.equals(x.get("userId")));
        if (!player && !r.audience.contains(u.userId)) {
            r.audience.add(u.userId);
            r.audienceNum++;
        }
        return info(r, u);
    }

    private static Map<String, Object> info(Room r, Backend.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameId", r.gameId);
        m.put("roomId", r.roomId);
        m.put("roundId", r.roundId);
        m.put("status", r.status);
        m.put("roomSize", r.roomSize);
        m.put("countDown", r.countDown);
        m.put("gameType", r.gameType);
        m.put("audienceNum", r.audienceNum);
        m.put("address", r.address);
        m.put("userId", u.userId);
        m.put("rtcToken", "rtc-" + r.roomId + "-" + u.userId);
        m.put("rtmToken", "rtm-" + r.roomId + "-" + u.userId);
        m.put("users", r.users);
        m.put("seats", r.users);
        return m;
    }

    private static Backend.User signedIn(Backend.Call c) throws Backend.Fail {
        if (c.user == null) throw new Backend.Fail(401, "token expired");
        return c.user;
    }
}
