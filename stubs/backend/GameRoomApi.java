package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the Cocos game rooms: join a room by id, a friend's room or a match, the
 * room's info, leave; the room's seats (mic seats and player places), kicks, audience, paid undos, gifts, emoji
 * messages and settings. A joined user gets the room's RTC/RTM tokens; a room that does not exist (or has ended) is
 * refused. What the server tells the room's members (a kick, an emoji) goes to the room's RTM channel, as
 * {rtmType, data} the way the app's RtmMessageCodec reads it.
 */
public final class GameRoomApi {
    private GameRoomApi() {}

    /** A game room: its fields as the app's GameRoomInfo reads them (users are the seated players). */
    public static final class Room {
        public String gameId = "ludo", roomId, roundId, address = "";
        public int status, roomSize = 4, countDown, gameType, audienceNum;
        public final List<Map<String, Object>> users = new ArrayList<>();
        public final List<String> audience = new ArrayList<>();
        /** The mic seats taken: {userId, seatPos, nickname}. */
        public final List<Map<String, Object>> seats = new ArrayList<>();
        /** The emoji messages sent to the room: {userId, content, url}. */
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** Coins each user paid in the room (undos, kicks). */
        public final Map<String, Long> paid = new ConcurrentHashMap<>();
        public String title = "", cover = "";
    }

    /** Success answer of the calls whose data the app reads as CommonRemoteData (valid() is msg "success"). */
    private static final Map<String, Object> SUCCESS = Map.of("msg", "success");

    /** Rooms by id. */
    public static final Map<String, Room> rooms = new ConcurrentHashMap<>();

    /** Opens a room with its players at places 1, 2, ...; a status above 0 means its round has started. */
    public static Room open(String roomId, int status, String... playerIds) {
        Room r = new Room();
        r.roomId = roomId;
        r.roundId = roomId + "-1";
        r.status = status;
        for (int i = 0; i < playerIds.length; i++) r.users.add(new LinkedHashMap<>(Map.of("userId", playerIds[i], "pos", i + 1, "nickname", "player" + (i + 1))));
        rooms.put(roomId, r);
        return r;
    }

    /** Opens a room with the backend's users as its players at places 1, 2, .... */
    public static Room open(String roomId, int status, Backend.User... players) {
        Room r = open(roomId, status, new String[0]);
        for (int i = 0; i < players.length; i++) r.users.add(player(players[i], i + 1));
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
            r.seats.removeIf(u -> uid.equals(u.get("userId")));
            return null;
        });
        // A match puts the user on a free place of a room still waiting, or opens a new room.
        b.rest("ludo/game/match", c -> {
            Backend.User u = signedIn(c);
            synchronized (rooms) {
                for (Room r : rooms.values()) {
                    if (r.users.stream().anyMatch(x -> u.userId.equals(x.get("userId")))) return info(r, u);
                }
                for (Room r : rooms.values()) {
                    if (r.status == 0 && r.users.size() < r.roomSize) {
                        r.users.add(player(u, freePos(r)));
                        return info(r, u);
                    }
                }
                Room r = open("m" + (rooms.size() + 1), 0, new String[0]);
                r.countDown = 30;
                r.users.add(player(u, 1));
                return info(r, u);
            }
        });
        b.rest("ludo/game/friend/check", c -> Map.of("roomId", room(c.q("roomId")).roomId));
        // Mic seats 1..8: type 1 takes the seat asked for (0: the first free one) or moves there, type 0 leaves the mic.
        b.rest("ludo/game/seat/update", c -> seat(c, c.json().get("type").getAsInt()));
        b.rest("ludo/game/seat/move", c -> seat(c, 1));
        // A player pays the kicked player's price to send a player of a room not yet started out of it.
        b.rest("ludo/game/room/kick", c -> {
            Backend.User u = signedIn(c);
            Room r = room(c.q("roomId"));
            String kicked = c.json().get("kickedPlayerId").getAsString();
            long payment = c.json().get("payment").getAsLong();
            Map<String, Object> k = r.users.stream().filter(x -> kicked.equals(x.get("userId"))).findFirst().orElse(null);
            if (r.status > 0) throw new Backend.Fail(403, "the game has started");
            if (k == null || r.users.stream().noneMatch(x -> u.userId.equals(x.get("userId")))) throw new Backend.Fail(403, "not a player of the room");
            pay(u, r, payment);
            r.users.remove(k);
            r.seats.removeIf(x -> kicked.equals(x.get("userId")));
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("kicked", k);
            msg.put("initiator", player(u, -1));
            msg.put("payment", payment);
            broadcast(r, 7, msg);
            return SUCCESS;
        });
        b.rest("ludo/game/audience/list", c -> {
            Backend.User u = signedIn(c);
            Room r = room(c.q("roomId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : r.audience) {
                Map<String, Object> m = player(b.users.get(id), -1);
                m.put("audience", true);
                list.add(m);
            }
            return Map.of("audience", r.audience.contains(u.userId), "audienceList", list);
        });
        // A player of a room not yet started becomes audience.
        b.rest("ludo/game/audience/role", c -> {
            Backend.User u = signedIn(c);
            Room r = room(c.q("roomId"));
            if (r.status > 0 || !r.users.removeIf(x -> u.userId.equals(x.get("userId")))) throw new Backend.Fail(403, "not a player of a waiting room");
            r.audience.add(u.userId);
            r.audienceNum++;
            return SUCCESS;
        });
        // One of the audience takes a free place (type) of a room not yet started; the app sends the room id as userId.
        b.rest("ludo/game/player/role", c -> {
            Backend.User u = signedIn(c);
            Room r = room(c.q("userId"));
            int pos = Integer.parseInt(c.q("type"));
            if (r.status > 0 || r.users.size() >= r.roomSize || r.users.stream().anyMatch(x -> pos == (int) x.get("pos")))
                throw new Backend.Fail(409, "the place is taken");
            if (r.audience.remove(u.userId)) r.audienceNum--;
            Map<String, Object> p = player(u, pos);
            r.users.add(p);
            return p;
        });
        b.rest("ludo/game/online/list", c -> {
            Room r = room(c.q("roomId"));
            List<Map<String, Object>> list = new ArrayList<>(r.users);
            for (String id : r.audience) list.add(player(b.users.get(id), -1));
            return Map.of("userList", list);
        });
        // A dice undo (or other paid action) charges the player's coins; the answer is the balance left.
        b.rest("ludo/game/room/pay", c -> {
            Backend.User u = signedIn(c);
            pay(u, room(c.q("roomId")), c.json().get("payment").getAsLong());
            return Map.of("goldenCoin", u.goldenCoin);
        });
        // A gift of the catalogue (type 2: from the bag) to the targets, charged as the gift RPC charges it.
        b.rest("ludo/game/gift/send", c -> {
            Backend.User u = signedIn(c);
            List<Long> targets = new ArrayList<>();
            c.json().getAsJsonArray("target").forEach(t -> targets.add(t.getAsLong()));
            int code = GiftApi.of(b).send(u, 0, Long.parseLong(c.json().get("id").getAsString()), c.json().get("amount").getAsInt(),
                    c.json().get("type").getAsInt() == 2, targets);
            if (code != 0) throw new Backend.Fail(455, "send failed");
            return Map.of("goldenCoin", u.goldenCoin);
        });
        // An emoji message of a member goes to the room's channel.
        b.rest("ludo/game/room/message", c -> {
            Backend.User u = signedIn(c);
            Room r = room(c.json().get("roomId").getAsString());
            if (!member(r, u.userId)) throw new Backend.Fail(403, "not in the room");
            String content = c.json().get("content").getAsString(), url = c.json().has("url") ? c.json().get("url").getAsString() : "";
            r.messages.add(new LinkedHashMap<>(Map.of("userId", u.userId, "content", content, "url", url)));
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("name", content);
            msg.put("url", url);
            msg.put("user", player(u, -1));
            broadcast(r, 23, msg);
            return SUCCESS;
        });
        b.rest("ludo/game/room/update", c -> {
            Room r = room(c.json().get("roomId").getAsString());
            if (!member(r, signedIn(c).userId)) throw new Backend.Fail(403, "not in the room");
            r.title = c.json().get("title").getAsString();
            r.cover = c.json().get("cover").getAsString();
            return SUCCESS;
        });
        // A member's card: the user and what they paid in the room (waiting: before the round, playing: during it).
        b.rest("ludo/game/user/detail", c -> {
            Room r = room(c.q("roomId"));
            Backend.User t = b.users.get(c.q("targetId"));
            if (t == null) throw new Backend.Fail(404, "no such user");
            Map<String, Object> user = new LinkedHashMap<>(player(t, -1));
            user.put("gameData", List.of());
            long paid = r.paid.getOrDefault(t.userId, 0L);
            return Map.of("user", user, "payment", Map.of("waitingTotal", r.status > 0 ? 0 : paid, "playingTotal", r.status > 0 ? paid : 0));
        });
    }

    /** A user as the app's GameUserInfo reads one, at a place (pos) of the room; -1 for none. */
    static Map<String, Object> player(Backend.User u, int pos) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("pos", pos);
        m.put("nickname", u.nickname);
        m.put("gender", u.gender);
        m.put("yunXinAccount", u.yunXinAccount);
        return m;
    }

    private static int freePos(Room r) {
        for (int p = 1; ; p++) {
            final int q = p;
            if (r.users.stream().noneMatch(x -> q == ((Number) x.get("pos")).intValue())) return p;
        }
    }

    private static boolean member(Room r, String userId) {
        return r.audience.contains(userId) || r.users.stream().anyMatch(x -> userId.equals(x.get("userId")));
    }

    private static void pay(Backend.User u, Room r, long payment) throws Backend.Fail {
        if (payment < 0) throw new Backend.Fail(400, "bad payment");
        if (u.goldenCoin < payment) throw new Backend.Fail(455, "balance not enough");
        u.goldenCoin -= payment;
        r.paid.merge(u.userId, payment, Long::sum);
    }

    private static Object seat(Backend.Call c, int type) throws Backend.Fail {
        Backend.User u = signedIn(c);
        Room r = room(c.json().get("roomId").getAsString());
        int asked = c.json().get("seatPos").getAsInt();
        if (!member(r, u.userId)) throw new Backend.Fail(403, "not in the room");
        synchronized (r) {
            int pos = asked;
            for (int p = 1; pos == 0 && p <= 8; p++) {
                final int q = p;
                if (r.seats.stream().noneMatch(x -> q == ((Number) x.get("seatPos")).intValue())) pos = p;
            }
            if (type != 0 && (pos < 1 || pos > 8)) throw new Backend.Fail(409, "no free seat");
            final int seatPos = pos;
            if (type == 0) {
                r.seats.removeIf(x -> u.userId.equals(x.get("userId")));
            } else {
                if (r.seats.stream().anyMatch(x -> seatPos == ((Number) x.get("seatPos")).intValue() && !u.userId.equals(x.get("userId"))))
                    throw new Backend.Fail(409, "the seat is taken");
                r.seats.removeIf(x -> u.userId.equals(x.get("userId")));
                Map<String, Object> s = player(u, -1);
                s.put("seatPos", seatPos);
                s.put("micStatus", true);
                r.seats.add(s);
            }
        }
        return info(r, u);
    }

    /** Sends {rtmType, data} to the members of the room's RTM channel, as the server does. */
    private static void broadcast(Room r, int rtmType, Map<String, Object> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rtmType", rtmType);
        m.put("data", data);
        io.agora.rtm.RtmChannel.fromServer(r.roomId, new io.agora.rtm.RtmMessage(Backend.GSON.toJson(m)));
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
        m.put("seats", r.seats);
        return m;
    }

    private static Backend.User signedIn(Backend.Call c) throws Backend.Fail {
        if (c.user == null) throw new Backend.Fail(401, "token expired");
        return c.user;
    }
}
