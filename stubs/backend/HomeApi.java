package backend;

import com.zalrivo.model.pb.Feed;
import com.zalrivo.model.pb.PageData;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.RoomFollowingC2S;
import com.zalrivo.model.pb.Task;
import com.zalrivo.model.pb.User;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of home and discovery: the room list pages and banners, the user's own rooms (and the
 * my-room icon's permission), the sensitive-words config, search, daily
 * sign-in, the task centre and random match (status, matching, hosts online, a host offered to stay,
 * the answers to matches). Rooms are the room stand-in's ({@link RoomApi}); sign-ins, tasks and
 * matches are kept per user here.
 */
public final class HomeApi {
    /** The server's answer to a second sign-in on the same day. */
    public static final int ALREADY_SIGNED = 7001;
    public static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    private static final Map<Backend, HomeApi> APIS = new ConcurrentHashMap<>();
    /** uid -> the days the user signed in on. */
    public final Map<String, List<LocalDate>> signIns = new ConcurrentHashMap<>();
    /** uid -> taskId -> the user's task; tests put tasks here. */
    public final Map<String, Map<Long, Task.TaskInfo.Builder>> tasks = new ConcurrentHashMap<>();
    /** Hosts open to random matching, each with the room a match takes the user to. */
    public final Map<Backend.User, Long> streamers = new ConcurrentHashMap<>();
    /** Random matches a user may make a day. */
    public static final int MATCH_TIMES = 10;
    /** uid@day -> the uuids of the user's matches that day. */
    public final Map<String, List<String>> matches = new ConcurrentHashMap<>();
    /** The match answers received (a host's accept or refuse, a user's answer to an offered host), in order. */
    public final List<Map<String, String>> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** uid -> the rooms the user entered, the latest first. */
    public final Map<String, List<Long>> visited = new ConcurrentHashMap<>();
    /** Template name -> its carousel's banners (the home's is "room_carousel"). */
    public final Map<String, List<Feed.CarouselItem>> carousels = new ConcurrentHashMap<>();
    /** The URL of the sensitive-words file the app downloads; none is configured while empty. */
    public volatile String sensitiveWordsUrl = "";
    /** The day the server counts as today (UTC). */
    public volatile LocalDate today = LocalDate.now(ZoneOffset.UTC);

    private HomeApi() {
    }

    public static HomeApi of(Backend b) {
        return APIS.get(b);
    }

    static void register(Backend b) {
        HomeApi api = new HomeApi();
        APIS.put(b, api);
        Rpc.on(b, "zalrivo.room.getroomlistv1", Room.GetRoomListReq.PARSER, (q, u) -> {
            // Type 3 is the game-room tab; the room stand-in holds voice rooms only.
            List<RoomApi.RoomState> all = new ArrayList<>(q.getType() == 3 ? List.<RoomApi.RoomState>of() : RoomApi.of(b).rooms.values());
            all.sort(Comparator.comparingInt((RoomApi.RoomState r) -> r.members.size()).reversed()
                    .thenComparingLong(r -> r.roomId));
            int size = q.getSize() > 0 ? q.getSize() : 20;
            int from = Math.min(q.getOffset(), all.size()), to = Math.min(from + size, all.size());
            Room.GetRoomListRsp.Builder rsp = Room.GetRoomListRsp.newBuilder().setRetCode(0).setTail(to >= all.size());
            for (RoomApi.RoomState r : all.subList(from, to)) rsp.addRooms(roomInfo(r));
            return rsp.build();
        });
        // The rooms the user entered lately, the latest first (the home recent page); rooms since closed are left out.
        Rpc.on(b, "zalrivo.room.getUserLastedAccessRooms", Room.GetUserAccessRoomListReq.PARSER, (q, u) -> {
            Room.GetUserAccessRoomListRsp.Builder rsp = Room.GetUserAccessRoomListRsp.newBuilder().setRetCode(0);
            for (long id : api.visited.getOrDefault(String.valueOf(q.getUid()), List.of())) {
                RoomApi.RoomState r = RoomApi.of(b).rooms.get(id);
                if (r != null) rsp.addRoomInfos(roomInfo(r));
            }
            return rsp.build();
        });
        // The rooms a user owns ("my room" card of the home recent page), oldest first.
        Rpc.on(b, "zalrivo.roomfollowing.getmyroomlist", RoomFollowingC2S.GetMyRoomListReq.PARSER, (q, u) -> {
            List<RoomApi.RoomState> mine = new ArrayList<>();
            for (RoomApi.RoomState r : RoomApi.of(b).rooms.values()) {
                if (r.owner.userId.equals(String.valueOf(q.getUid()))) mine.add(r);
            }
            mine.sort(Comparator.comparingLong(r -> r.roomId));
            int from = Math.min(q.getOffset(), mine.size()), to = Math.min(from + (q.getLimit() > 0 ? q.getLimit() : 20), mine.size());
            RoomFollowingC2S.GetMyRoomListRsp.Builder rsp = RoomFollowingC2S.GetMyRoomListRsp.newBuilder().setRetCode(0);
            for (RoomApi.RoomState r : mine.subList(from, to)) {
                rsp.addMyInfos(RoomFollowingC2S.RoomFollowingInfo.newBuilder().setRoomId(r.roomId).setNickname(r.name)
                        .setPoster(r.poster).setActivePopulation(r.members.size()));
            }
            return rsp.build();
        });
        // The home's my-room icon: any user may create a room; one who owns a room (the oldest) enters it.
        Rpc.on(b, "zalrivo.room.getroompermission", Room.GetRoomPermissionReq.PARSER, (q, u) -> {
            Room.GetRoomPermissionRsp.Builder rsp = Room.GetRoomPermissionRsp.newBuilder().setRetCode(0).setCanCreate(true);
            RoomApi.of(b).rooms.values().stream().filter(r -> r.owner.userId.equals(String.valueOf(q.getUid())))
                    .mapToLong(r -> r.roomId).min().ifPresent(id -> rsp.setRoomId(id).setCreated(true));
            return rsp.build();
        });
        // A template's body is its CarouselTemplate.
        Rpc.on(b, "zalrivo.feed.gettemplatedata", Feed.GetTemplateDataReq.PARSER, (q, u) -> Feed.GetTemplateDataRsp.newBuilder().setRetCode(0)
                .setTemplateData(Feed.TemplateData.newBuilder().setBody(Feed.CarouselTemplate.newBuilder()
                        .addAllItems(api.carousels.getOrDefault(q.getName(), List.of())).build().toByteString())).build());
        Rpc.on(b, "zalrivo.system.getsensitiveconfig", com.zalrivo.model.pb.System.GetSensitiveConfigReq.PARSER, (q, u) ->
                com.zalrivo.model.pb.System.GetSensitiveConfigRsp.newBuilder().setRetCode(0).setContent(api.sensitiveWordsUrl).build());
        Rpc.on(b, "zalrivo.pagedata.search", PageData.SearchReq.PARSER, (q, u) -> {
            String k = q.getKeyword().trim().toLowerCase(Locale.ROOT);
            PageData.SearchRsp.Builder rsp = PageData.SearchRsp.newBuilder().setRetCode(0);
            if (k.isEmpty()) return Rpc.error(rsp, 1, "empty keyword");
            for (RoomApi.RoomState r : RoomApi.of(b).rooms.values()) {
                if (r.name.toLowerCase(Locale.ROOT).contains(k) || String.valueOf(r.roomId).equals(k)) {
                    rsp.addItems(PageData.SearchItem.newBuilder().setType(PageData.SearchItemType.SEARCH_ITEM_TYPE_ROOM)
                            .setData(PageData.RoomSearchItem.newBuilder().setRoomId(r.roomId).setName(r.name)
                                    .setPoster(r.poster).setOnlineUserNo(r.members.size()).setOwnerId(Long.parseLong(r.owner.userId))
                                    .build().toByteString()));
                }
            }
            for (Backend.User x : b.users.values()) {
                if (x.nickname.toLowerCase(Locale.ROOT).contains(k) || x.userId.equals(k)) {
                    rsp.addItems(PageData.SearchItem.newBuilder().setType(PageData.SearchItemType.SEARCH_ITEM_TYPE_USER)
                            .setData(PageData.UserSearchItem.newBuilder().setUid(Long.parseLong(x.userId))
                                    .setNickname(x.nickname).build().toByteString()));
                }
            }
            return rsp.build();
        });
        b.rest("ludo/sign/list", c -> api.signList(signedIn(c)));
        b.rest("ludo/sign/in", c -> {
            Backend.User u = signedIn(c);
            List<LocalDate> days = api.signIns.computeIfAbsent(u.userId, k -> new ArrayList<>());
            if (days.contains(api.today)) throw new Backend.Fail(ALREADY_SIGNED, "already signed in today");
            int coins = SIGN_COINS[api.streak(days) % SIGN_COINS.length];
            days.add(api.today);
            u.goldenCoin += coins;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coins", coins);
            m.put("goldenCoin", u.goldenCoin);
            m.put("desc", "+" + coins);
            return m;
        });
        api.registerMatch(b);
        Rpc.on(b, "zalrivo.task.querytaskinfo", Task.QueryTaskInfoReq.PARSER, (q, u) -> {
            Task.QueryTaskInfoRsp.Builder rsp = Task.QueryTaskInfoRsp.newBuilder().setRetCode(0);
            for (Task.TaskInfo.Builder t : api.tasksOf(u).values()) rsp.addTask(t.build());
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.task.finishtask", Task.FinishTaskReq.PARSER, (q, u) -> {
            Task.TaskInfo.Builder t = api.tasksOf(u).get(q.getTaskId());
            if (t == null) return Rpc.error(Task.FinishTaskRsp.newBuilder(), 1, "no such task");
            if (t.getState() == Task.TaskState.UNDO) t.setState(Task.TaskState.DONE);
            return Task.FinishTaskRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.task.rewardtask", Task.RewardTaskReq.PARSER, (q, u) -> {
            Task.TaskInfo.Builder t = api.tasksOf(u).get(q.getTaskId());
            if (t == null || t.getState() != Task.TaskState.DONE) {
                return Rpc.error(Task.RewardTaskRsp.newBuilder(), 1, "task not finished or already rewarded");
            }
            t.setState(Task.TaskState.RECEIVED);
            return Task.RewardTaskRsp.newBuilder().setRetCode(0).build();
        });
    }

    /** Random match: the first free host takes the user; the host's acceptance comes as a USER_MATCH_RESPONSE push. */
    void registerMatch(Backend b) {
        // How many matches the user has left today: the home match panel opens the match page only while some are left.
        b.rest("ludo/match/status", c -> Map.of("show", Math.max(0, MATCH_TIMES - matchesToday(signedIn(c)).size())));
        b.rest("ludo/match/matching/info", c -> {
            List<String> shown = new ArrayList<>();
            for (Backend.User s : streamers.keySet()) if (shown.size() < Integer.parseInt(c.q("count"))) shown.add(s.userId);
            return Map.of("user_amount", streamers.size(), "streamer", shown);
        });
        b.rest("ludo/match/matching", c -> {
            signedIn(c);
            List<String> today = matchesToday(c.user);
            if (today.size() >= MATCH_TIMES) throw new Backend.Fail(1, "no matches left today");
            if (streamers.isEmpty()) throw new Backend.Fail(1, "no host online");
            Map.Entry<Backend.User, Long> host = streamers.entrySet().iterator().next();
            String uuid = java.util.UUID.randomUUID().toString();
            today.add(uuid);
            Rpc.push("USER_MATCH_RESPONSE", PushMsg.UserMatchRspMessage.newBuilder().setType(PushMsg.MatchType.CHAT_ROOM)
                    .setUuid(uuid).setRoomId(host.getValue()).setAccept(true).setExpireTime(System.currentTimeMillis() + 10000)
                    .setUser(User.UserInfo.newBuilder().setUid(Long.parseLong(host.getKey().userId))
                            .setNickname(host.getKey().nickname).setImId(host.getKey().yunXinAccount)).build());
            return Map.of("code", 0, "streamer", Map.of("uid", Long.parseLong(host.getKey().userId), "profile", ""), "uuid", uuid);
        });
        // A host offered to a user who leaves the match page before a result: the first free host and the room a yes takes the user to.
        b.rest("ludo/match/retainMatch", c -> {
            signedIn(c);
            if (streamers.isEmpty()) return Map.of("roomId", 0);
            Map.Entry<Backend.User, Long> host = streamers.entrySet().iterator().next();
            return Map.of("roomId", host.getValue(), "userDetailDTO", Map.of("userId", host.getKey().userId,
                    "nickname", host.getKey().nickname, "yunXinAccount", host.getKey().yunXinAccount));
        });
        // A host's answer to match requests (accept or refuse the users who asked), and a user's answer to the offered host.
        b.rest("ludo/match/accept", c -> {
            answers.add(Map.of("from", signedIn(c).userId, "answer", c.json().toString()));
            return Map.of("msg", "success");
        });
        b.rest("ludo/match/retainAccept", c -> {
            answers.add(Map.of("from", signedIn(c).userId, "answer", c.query.toString()));
            return Map.of("msg", "success");
        });
        b.rest("ludo/match/click", c -> null);
        b.rest("game/log", c -> null);
    }

    /** Records that u entered the room (the room stand-in calls it on each entry). */
    void entered(Backend.User u, long roomId) {
        List<Long> rooms = visited.computeIfAbsent(u.userId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        rooms.remove(roomId);
        rooms.add(0, roomId);
    }

    /** The uuids of the user's matches made today. */
    List<String> matchesToday(Backend.User u) {
        return matches.computeIfAbsent(u.userId + "@" + today, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    Map<Long, Task.TaskInfo.Builder> tasksOf(Backend.User u) {
        return tasks.computeIfAbsent(u.userId, k -> new LinkedHashMap<>());
    }

    /** Consecutive days signed before today. */
    int streak(List<LocalDate> days) {
        int n = 0;
        while (days.contains(today.minusDays(n + 1))) n++;
        return n;
    }

    /** The 7-day strip of this week-long round: past days -1, today 0, later days 1. */
    Map<String, Object> signList(Backend.User u) {
        List<LocalDate> days = signIns.getOrDefault(u.userId, new ArrayList<>());
        LocalDate start = today.minusDays(Math.min(streak(days), SIGN_COINS.length - 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < SIGN_COINS.length; i++) {
            LocalDate d = start.plusDays(i);
            Map<String, Object> m = new HashMap<>();
            m.put("day", i + 1);
            m.put("coins", SIGN_COINS[i]);
            m.put("signedIn", days.contains(d));
            m.put("time", d.compareTo(today) < 0 ? -1 : d.equals(today) ? 0 : 1);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signInList", list);
        m.put("start", start.atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000);
        m.put("end", start.plusDays(SIGN_COINS.length).atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000);
        return m;
    }

    static Room.RoomInfo roomInfo(RoomApi.RoomState r) {
        return Room.RoomInfo.newBuilder().setRoomId(r.roomId).setName(r.name).setPoster(r.poster)
                .setAnnouncement(r.announcement).setOnlineNumber(r.members.size()).setConferenceId(r.conferenceId)
                .setOwner(User.UserInfo.newBuilder().setUid(Long.parseLong(r.owner.userId)).setNickname(r.owner.nickname))
                .build();
    }

    static Backend.User signedIn(Backend.Call c) throws Backend.Fail {
        if (c.user == null) throw new Backend.Fail(401, "token expired");
        return c.user;
    }
}
