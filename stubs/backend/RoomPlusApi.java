package backend;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.RoomBackground;
import com.zalrivo.model.pb.RoomMode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in endpoints of the voice rooms' extras: room backgrounds, free and paid. A paid
 * background is bought for a room with one of its prices (coins of the buyer, refused with 1005
 * when too few) for that price's duration in days; a room wears at most one background. The seat
 * income (attraction) counter: the room's owner or a host opens it or closes it, which clears the
 * income (GiftApi.attraction) and tells the room with RESET_SEAT_INCOME. The room level: exp a
 * room earns (capped per day) raises its level, told to the room with ROOM_LEVLE_UP. PKs: rooms ask
 * for one (zalrivo.roommode.roommodeoperation) and are matched two by two; scores and the end are
 * pushed to both rooms, and getroommodeinfo (RoomApi) answers a room's current or last PK.
 */
public final class RoomPlusApi {
    public static final int NO_COINS = 1005, NOT_FOUND = 1102, NOT_BOUGHT = 1103, NO_RIGHT = 4003;
    private static final Map<Backend, RoomPlusApi> APIS = new ConcurrentHashMap<>();
    private final Backend b;
    /** The catalogue: a background with no prices is free. */
    public final List<RoomBackground.BackgroundInfo> backgrounds = new CopyOnWriteArrayList<>();
    /** roomId -> backgroundId -> end time (ms, 0 = permanent) of the backgrounds bought for it. */
    public final Map<Long, Map<Long, Long>> bought = new ConcurrentHashMap<>();
    /** roomId -> the background it wears. */
    public final Map<Long, Long> wearing = new ConcurrentHashMap<>();
    /** roomId -> whether its seat income counter is open. */
    public final Map<Long, Boolean> incomeOpen = new ConcurrentHashMap<>();

    private RoomPlusApi(Backend b) {
        this.b = b;
    }

    public static RoomPlusApi of(Backend b) {
        return APIS.get(b);
    }

    static void register(Backend b) {
        RoomPlusApi api = new RoomPlusApi(b);
        APIS.put(b, api);
        api.mount();
    }

    RoomBackground.BackgroundInfo background(long id) {
        for (RoomBackground.BackgroundInfo i : backgrounds) if (i.getBackgroundId() == id) return i;
        return null;
    }

    boolean owns(long roomId, RoomBackground.BackgroundInfo i) {
        if (i.getBackgroundPriceCount() == 0) return true;
        Long end = bought.getOrDefault(roomId, Map.of()).get(i.getBackgroundId());
        return end != null && (end == 0 || end > System.currentTimeMillis());
    }

    /** Opens or closes the counter of a room the caller manages; closing clears the income. */
    synchronized int seatIncome(Backend.User u, long roomId, boolean open) {
        RoomApi rooms = RoomApi.of(b);
        RoomApi.RoomState r = rooms.rooms.get(roomId);
        if (r == null) return RoomApi.ROOM_NOT_FOUND;
        if (!rooms.manager(r, Long.parseLong(u.userId))) return NO_RIGHT;
        incomeOpen.put(roomId, open);
        GiftApi.of(b).attraction.remove(roomId);
        for (com.zalrivo.model.pb.Seat.SeatStatus.Builder s : r.seats) {
            // open: every seat counts from 0; closed: the seats carry no income
            if (s.hasRoomUserStatus()) s.setRoomUserStatus(open ? s.getRoomUserStatus().toBuilder().setAttraction(0) : s.getRoomUserStatus().toBuilder().clearAttraction());
        }
        rooms.roomPush(r, PushMsg.PushCmd.RESET_SEAT_INCOME.name(), PushMsg.ResetSeatIncomeMessage.newBuilder().setOpen(open).build());
        return 0;
    }

    /** A room earns at most this much exp a day; level n needs LEVEL_EXP * n exp in all. */
    public static final long DAY_MAX_EXP = 5000, LEVEL_EXP = 1000;

    static Room.RoomLevel roomLevel(Backend b, RoomApi.RoomState r) {
        return Room.RoomLevel.newBuilder().setMedalUrl(RoomEnterApi.medal(b, r.level)).setTodayExp(r.todayExp).setTodayMaxExp(DAY_MAX_EXP).build();
    }

    /** The room earns exp (today's cap applies); on reaching the next level it tells the room with ROOM_LEVLE_UP and the new info. */
    public synchronized void addRoomExp(RoomApi.RoomState r, long exp) {
        long earned = Math.max(0, Math.min(exp, DAY_MAX_EXP - r.todayExp));
        r.todayExp += earned;
        r.exp += earned;
        RoomApi rooms = RoomApi.of(b);
        boolean up = false;
        while (r.exp >= LEVEL_EXP * r.level) {
            r.level++;
            up = true;
        }
        rooms.roomPush(r, "UPDATE_ROOM_INFO", rooms.roomInfo(r));
        if (up) {
            rooms.roomPush(r, PushMsg.PushCmd.ROOM_LEVLE_UP.name(), PushMsg.RoomLevelUpMessage.newBuilder().setRoomId(r.roomId)
                    .setMedalUrl(roomLevel(b, r).getMedalUrl()).build());
        }
    }

    /** PK season: rooms' season scores and win streaks; a rank is reached at its score (D 0, C 1000, B 2000, A 3000, S 4000). */
    public final Map<Long, long[]> pkSeason = new ConcurrentHashMap<>();
    public static final long RANK_STEP = 1000;
    public final long seasonStart = System.currentTimeMillis(), seasonEnd = seasonStart + 30L * 86400000L;

    static RoomMode.PkRoomSeasonRank rank(long score) {
        return RoomMode.PkRoomSeasonRank.forNumber((int) Math.max(1, 5 - score / RANK_STEP));
    }

    /** A PK of the room ends: a win adds its score and lengthens the streak, a loss ends the streak; a higher rank is pushed as PK_RANK_UP. */
    public synchronized void pkFinished(RoomApi.RoomState r, boolean won, long score) {
        long[] s = pkSeason.computeIfAbsent(r.roomId, k -> new long[2]);
        RoomMode.PkRoomSeasonRank before = rank(s[0]);
        if (won) {
            s[0] += score;
            s[1]++;
        } else {
            s[1] = 0;
        }
        if (rank(s[0]) != before) {
            RoomApi.of(b).roomPush(r, PushMsg.PushCmd.PK_RANK_UP.name(), RoomMode.PKRankUpMessage.newBuilder().setRoomId(r.roomId).setRank(rank(s[0])).build());
        }
    }

    /** PKs: a room asks for one (roommodeoperation START); two asking rooms are matched and told with PK_STEP_CHANGE. */
    public static final class Pk {
        public long roomId, opponentRoomId, score, opponentScore, endAt;
        public int result;
        public boolean finished;
    }

    public static final long PK_MILLIS = 5 * 60 * 1000L;
    /** The mode operations received, in order. */
    public final List<RoomMode.RoomModeOperationReq> operations = new CopyOnWriteArrayList<>();
    /** Rooms waiting for an opponent, in order. */
    public final List<Long> matching = new CopyOnWriteArrayList<>();
    /** roomId -> its current or last PK. */
    public final Map<Long, Pk> pks = new ConcurrentHashMap<>();

    /** A room's PK as the app reads it (its side's scores and names first); null when it has had none. */
    synchronized RoomMode.RoomPKInfo pkInfo(long roomId) {
        Pk p = pks.get(roomId);
        if (p == null) return null;
        RoomApi rooms = RoomApi.of(b);
        RoomApi.RoomState mine = rooms.rooms.get(p.roomId), other = rooms.rooms.get(p.opponentRoomId);
        long[] season = pkSeason.getOrDefault(roomId, new long[2]);
        return RoomMode.RoomPKInfo.newBuilder().setRoomId(p.roomId).setRoomName(mine.name).setRoomPoster(mine.poster)
                .setOpponentRoomId(p.opponentRoomId).setOpponentName(other.name).setOpponentPoster(other.poster)
                .setScore(p.score).setOpponentScore(p.opponentScore).setResult(p.result).setPkRoomSeasonRank(rank(season[0]))
                .setTotalRankScore(season[0]).setCountdown(p.finished ? 0 : Math.max(0, p.endAt - System.currentTimeMillis())).build();
    }

    /** Two matched rooms start their PK; both are told. */
    synchronized void startPk(RoomApi.RoomState a, RoomApi.RoomState o) {
        long end = System.currentTimeMillis() + PK_MILLIS;
        for (RoomApi.RoomState[] side : new RoomApi.RoomState[][] {{a, o}, {o, a}}) {
            Pk p = new Pk();
            p.roomId = side[0].roomId;
            p.opponentRoomId = side[1].roomId;
            p.endAt = end;
            pks.put(p.roomId, p);
            RoomApi.of(b).roomPush(side[0], PushMsg.PushCmd.PK_STEP_CHANGE.name(), RoomMode.PkStepChangeMessage.newBuilder().setRoomId(p.roomId).build());
        }
    }

    /** Gifts score in a running PK: both rooms are told the new scores. */
    public synchronized void pkScore(RoomApi.RoomState r, long add) {
        Pk p = pks.get(r.roomId);
        if (p == null || p.finished) return;
        p.score += add;
        Pk o = pks.get(p.opponentRoomId);
        o.opponentScore = p.score;
        RoomApi rooms = RoomApi.of(b);
        for (Pk side : new Pk[] {p, o}) {
            rooms.roomPush(rooms.rooms.get(side.roomId), PushMsg.PushCmd.UPDATE_PK_SCORE.name(), PushMsg.PKScoreMessage.newBuilder()
                    .setRoomScore(side.score).setOpponentScore(side.opponentScore).build());
        }
    }

    /** The PK's time is up: the higher score wins (1 won, -1 lost, 0 a draw); both rooms are told with PK_FINISH. */
    public synchronized void pkEnd(RoomApi.RoomState r) {
        Pk p = pks.get(r.roomId);
        if (p == null || p.finished) return;
        Pk o = pks.get(p.opponentRoomId);
        RoomApi rooms = RoomApi.of(b);
        for (Pk side : new Pk[] {p, o}) {
            side.finished = true;
            side.result = Long.compare(side.score, side.opponentScore);
            rooms.roomPush(rooms.rooms.get(side.roomId), PushMsg.PushCmd.PK_FINISH.name(), RoomMode.PkModeFinishMessage.newBuilder().setRoomId(side.roomId).build());
        }
    }

    private void mount() {
        // A PK is asked for by the room's owner or a host; the first two asking rooms are matched.
        Rpc.on(b, "zalrivo.roommode.roommodeoperation", RoomMode.RoomModeOperationReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomApi rooms = RoomApi.of(b);
                RoomApi.RoomState r = rooms.rooms.get(q.getRoomId());
                if (r == null) return Rpc.error(RoomMode.RoomModeOperationRsp.newBuilder(), RoomApi.ROOM_NOT_FOUND, "room not found");
                if (!rooms.manager(r, RoomApi.uid(u))) return Rpc.error(RoomMode.RoomModeOperationRsp.newBuilder(), 12001, "no permission");
                operations.add(q);
                if (q.getModeType() != RoomMode.RoomModeType.ROOM_MODE_PK) return Rpc.error(RoomMode.RoomModeOperationRsp.newBuilder(), 12002, "unknown mode");
                if (q.getOperation() == RoomMode.RoomModeOperation.ROOM_MODE_OPERATION_CANCEL) {
                    if (!matching.remove(r.roomId)) return Rpc.error(RoomMode.RoomModeOperationRsp.newBuilder(), 12004, "not matching");
                    return RoomMode.RoomModeOperationRsp.newBuilder().setRetCode(0).build();
                }
                Pk running = pks.get(r.roomId);
                if (running != null && !running.finished) return Rpc.error(RoomMode.RoomModeOperationRsp.newBuilder(), 12003, "already in a PK");
                if (matching.contains(r.roomId)) return Rpc.error(RoomMode.RoomModeOperationRsp.newBuilder(), 12012, "already matching");
                if (matching.isEmpty()) {
                    matching.add(r.roomId);
                } else {
                    startPk(r, rooms.rooms.get(matching.remove(0)));
                }
                return RoomMode.RoomModeOperationRsp.newBuilder().setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.roommode.roommodeseasoninfo", RoomMode.PkRoomSeasonInfoReq.PARSER, (q, u) -> {
            if (!RoomApi.of(b).rooms.containsKey(q.getRoomId())) return Rpc.error(RoomMode.PkRoomSeasonInfoRsp.newBuilder(), RoomApi.ROOM_NOT_FOUND, "room not found");
            long[] s = pkSeason.getOrDefault(q.getRoomId(), new long[2]);
            long next = Math.min(4, s[0] / RANK_STEP + 1) * RANK_STEP;
            return RoomMode.PkRoomSeasonInfoRsp.newBuilder().setRetCode(0).setSeasonName("Season 1").setSeasonStartTime(seasonStart)
                    .setSeasonFinishTime(seasonEnd).setSeasonRoomScore(s[0]).setSeasonRoomRankMaxScore(next).setPkRoomSeasonRank(rank(s[0]))
                    .setWinStreak((int) s[1]).build();
        });
        Rpc.on(b, "zalrivo.room.openattraction", Room.OpenAttractionReq.PARSER, (q, u) -> {
            int code = seatIncome(u, q.getRoomId(), true);
            return code == 0 ? Room.OpenAttractionRsp.newBuilder().setRetCode(0).build() : Rpc.error(Room.OpenAttractionRsp.newBuilder(), code, "not allowed");
        });
        Rpc.on(b, "zalrivo.room.closeseatincome", Room.CloseAttractionReq.PARSER, (q, u) -> {
            int code = seatIncome(u, q.getRoomId(), false);
            return code == 0 ? Room.CloseAttractionRsp.newBuilder().setRetCode(0).build() : Rpc.error(Room.CloseAttractionRsp.newBuilder(), code, "not allowed");
        });
        Rpc.on(b, "zalrivo.background.roombackgroundlist", RoomBackground.RoomBackgroundListReq.PARSER, (q, u) -> {
            boolean paid = q.getType() == RoomBackground.RoomBackgroundNeedPayType.NEED_PAY_YES;
            RoomBackground.RoomBackgroundListRsp.Builder rsp = RoomBackground.RoomBackgroundListRsp.newBuilder().setRetCode(0);
            for (RoomBackground.BackgroundInfo i : backgrounds) {
                if ((i.getBackgroundPriceCount() > 0) != paid) continue;
                Long end = bought.getOrDefault(q.getRoomId(), Map.of()).get(i.getBackgroundId());
                rsp.addInfos(i.toBuilder().setIsBuy(paid && owns(q.getRoomId(), i))
                        .setIsWearing(Long.valueOf(i.getBackgroundId()).equals(wearing.get(q.getRoomId())))
                        .setPermanent(end != null && end == 0).setEndTime(end == null ? 0 : end));
            }
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.background.roombackgroundorder", RoomBackground.RoomBackgroundOrderReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomBackground.BackgroundInfo i = background(q.getBackgroundId());
                RoomBackground.BackgroundPrice price = null;
                if (i != null) {
                    for (RoomBackground.BackgroundPrice p : i.getBackgroundPriceList()) if (p.getId() == q.getPriceId()) price = p;
                }
                if (price == null) return Rpc.error(RoomBackground.RoomBackgroundOrderRsp.newBuilder(), NOT_FOUND, "no such background price");
                if (u.goldenCoin < price.getOriginalPrice()) return Rpc.error(RoomBackground.RoomBackgroundOrderRsp.newBuilder(), NO_COINS, "not enough coins");
                u.goldenCoin -= price.getOriginalPrice();
                Map<Long, Long> room = bought.computeIfAbsent(q.getRoomId(), k -> new ConcurrentHashMap<>());
                long now = System.currentTimeMillis();
                long from = Math.max(now, room.getOrDefault(i.getBackgroundId(), now));
                room.put(i.getBackgroundId(), price.getDuration() == 0 ? 0 : from + price.getDuration() * 86400000L);
                return RoomBackground.RoomBackgroundOrderRsp.newBuilder().setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.background.roombackgroundwear", RoomBackground.RoomBackgroundWearReq.PARSER, (q, u) -> {
            RoomBackground.BackgroundInfo i = background(q.getBackgroundId());
            if (i == null) return Rpc.error(RoomBackground.RoomBackgroundWearRsp.newBuilder(), NOT_FOUND, "no such background");
            if (!owns(q.getRoomId(), i)) return Rpc.error(RoomBackground.RoomBackgroundWearRsp.newBuilder(), NOT_BOUGHT, "background not bought");
            wearing.put(q.getRoomId(), q.getBackgroundId());
            return RoomBackground.RoomBackgroundWearRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.background.roombackgroundcancel", RoomBackground.RoomBackgroundCancelReq.PARSER, (q, u) -> {
            wearing.remove(q.getRoomId(), q.getBackgroundId());
            return RoomBackground.RoomBackgroundCancelRsp.newBuilder().setRetCode(0).build();
        });
    }
}
