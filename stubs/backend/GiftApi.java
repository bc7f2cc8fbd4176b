package backend;

import com.sun.net.httpserver.HttpServer;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.MagicBox;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in endpoints of gifts: the gift catalogue by tab, each user's bag, sending to one
 * user or to several seated users (the sender's coins or bag pay; the receivers' attraction in the
 * room rises, pushed to the room as UPDATE_SEAT_ATTRACTION with the SEND_GIFT message, and the coins
 * join the room's revenue, RevenueApi's contributions to the room's owner, its streamer), magic boxes,
 * gift numbers, and the gift resource files (zips) served by a CDN stand-in at /gift/NAME.
 */
public final class GiftApi {
    /** The server's answers the app tells apart: too few coins, too few bag gifts. */
    public static final int NO_COINS = 1005, BAG_NOT_ENOUGH = 1101, NO_GIFT = 1102;
    private static final Map<Backend, GiftApi> APIS = new ConcurrentHashMap<>();
    private final Backend b;
    /** Tab names in order; a tab's index is the giftType the app asks for. */
    public final List<String> tabs = new CopyOnWriteArrayList<>();
    public final Map<Long, List<Gift.GiftInfo>> giftsByTab = new ConcurrentHashMap<>();
    /** uid -> giftId -> count. */
    public final Map<Long, Map<Long, Integer>> bags = new ConcurrentHashMap<>();
    /** roomId -> uid -> attraction (seat income) in that room. */
    public final Map<Long, Map<Long, Long>> attraction = new ConcurrentHashMap<>();
    /** uid -> gift id -> how many of that gift the user has received (the gift wall). */
    public final Map<Long, Map<Long, Long>> received = new ConcurrentHashMap<>();
    /** magic box code -> price of one opening. */
    public final Map<Integer, Long> magicBoxes = new ConcurrentHashMap<>();
    public final List<Gift.GiftNumbers> numbers = new CopyOnWriteArrayList<>();
    /** "uid:giftId" of each gift a user has sent (the cheap gift stops being offered once sent). */
    public final java.util.Set<String> flowerSent = ConcurrentHashMap.newKeySet();
    /** The files the gift CDN stand-in (its own localhost port) serves at /gift/NAME. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer cdn;

    private GiftApi(Backend b) {
        this.b = b;
    }

    public static GiftApi of(Backend b) {
        return APIS.get(b);
    }

    static void register(Backend b) {
        GiftApi api = new GiftApi(b);
        APIS.put(b, api);
        api.mount();
    }

    /** Adds a gift to tab (created when missing); the gift's id must be unique. */
    public Gift.GiftInfo addGift(int tab, Gift.GiftInfo gift) {
        while (tabs.size() <= tab) tabs.add("Tab" + tabs.size());
        giftsByTab.computeIfAbsent((long) tab, k -> new CopyOnWriteArrayList<>()).add(gift);
        return gift;
    }

    /** The URL at which the gift CDN stand-in serves a resource file put into files. */
    public String resUrl(String name) {
        return "http://127.0.0.1:" + cdn.getAddress().getPort() + "/gift/" + name;
    }

    Gift.GiftInfo gift(long id) {
        for (List<Gift.GiftInfo> l : giftsByTab.values()) {
            for (Gift.GiftInfo g : l) if (g.getId() == id) return g;
        }
        return null;
    }

    List<Gift.GiftInfo> all() {
        List<Gift.GiftInfo> all = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) all.addAll(giftsByTab.getOrDefault((long) i, List.of()));
        return all;
    }

    /**
     * Pays for count gifts to each of targets (0 when the sender may), then raises the receivers'
     * attraction and tells the room. Returns the server's code.
     */
    synchronized int send(Backend.User u, long roomId, long giftId, int count, boolean bag, List<Long> targets) {
        Gift.GiftInfo g = gift(giftId);
        if (g == null || targets.isEmpty()) return NO_GIFT;
        int n = Math.max(1, count) * targets.size();
        long uid = Long.parseLong(u.userId);
        if (bag) {
            Map<Long, Integer> items = bags.getOrDefault(uid, Map.of());
            if (items.getOrDefault(giftId, 0) < n) return BAG_NOT_ENOUGH;
            items.merge(giftId, -n, Integer::sum);
            items.remove(giftId, 0);
        } else {
            long price = g.getRealPrice() * n;
            if (u.goldenCoin < price) return NO_COINS;
            u.goldenCoin -= price;
        }
        flowerSent.add(uid + ":" + giftId);
        RoomApi rooms = RoomApi.of(b);
        RoomApi.RoomState r = rooms == null ? null : rooms.rooms.get(roomId);
        PushMsg.AttractionMessage.Builder am = PushMsg.AttractionMessage.newBuilder().setRoomId(roomId).setUpdateTime(System.currentTimeMillis());
        PushMsg.GiftMessage.Builder gm = PushMsg.GiftMessage.newBuilder().setRoomId(roomId).setGift(g).setCount(Math.max(1, count));
        Map<Long, Long> income = attraction.computeIfAbsent(roomId, k -> new ConcurrentHashMap<>());
        for (long t : targets) {
            long v = income.merge(t, g.getRealPrice() * Math.max(1, count), Long::sum);
            received.computeIfAbsent(t, k -> new ConcurrentHashMap<>()).merge(giftId, (long) Math.max(1, count), Long::sum);
            if (r == null) continue;
            RevenueApi.of(b).give(roomId, Long.parseLong(r.owner.userId), u, g.getRealPrice() * Math.max(1, count), System.currentTimeMillis());
            gm.addToMultiUsers(rooms.info(t));
            RoomApi.Member m = r.members.get(t);
            if (m != null && m.position >= 0) {
                Room.RealtimeRoomUserStatus s = r.seats[(int) m.position].getRoomUserStatus();
                r.seats[(int) m.position].setRoomUserStatus(s.toBuilder().setAttraction((int) v));
                am.addAttractions(PushMsg.AttractionItem.newBuilder().setUid(t).setAttraction((int) v).setPositionId(m.position));
            }
        }
        if (r != null) {
            gm.setFromUser(rooms.info(u)).setToUser(gm.getToMultiUsers(0));
            rooms.roomPush(r, PushMsg.PushCmd.SEND_GIFT.name(), gm.build());
            if (am.getAttractionsCount() > 0) rooms.roomPush(r, "UPDATE_SEAT_ATTRACTION", am.build());
        }
        return 0;
    }

    private void mount() {
        try {
            cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        cdn.createContext("/gift/", ex -> {
            String p = ex.getRequestURI().getPath();
            byte[] f = files.get(p.substring(p.lastIndexOf('/') + 1));
            ex.sendResponseHeaders(f == null ? 404 : 200, f == null ? -1 : f.length);
            if (f != null) ex.getResponseBody().write(f);
            ex.close();
        });
        cdn.start();
        Rpc.on(b, "zalrivo.gift.getgifttabs", Gift.GetGiftTypeReq.PARSER, (q, u) -> {
            Gift.GetGiftTypeRsp.Builder rsp = Gift.GetGiftTypeRsp.newBuilder().setRetCode(0);
            for (String t : tabs) rsp.addSubType(Gift.SubType.newBuilder().setName(t));
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.gift.v2.getgifts", Gift.GetGiftsByTypeReq.PARSER, (q, u) ->
                Gift.GetGiftsByTypeRsp.newBuilder().setRetCode(0).addAllGiftInfo(giftsByTab.getOrDefault(q.getGiftType(), List.of())).build());
        Rpc.on(b, "zalrivo.gift.getreceived", Gift.GetReceivedReq.PARSER, (q, u) -> {
            Gift.GetReceivedRsp.Builder rsp = Gift.GetReceivedRsp.newBuilder().setRetCode(0);
            received.getOrDefault(q.getUid(), Map.of()).forEach((id, n) -> {
                Gift.GiftInfo g = gift(id);
                if (g != null) rsp.addReceived(Gift.Received.newBuilder().setName(g.getName()).setSnapUrl(g.getSnapUrl()).setAmount(n));
            });
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.gift.getgifts", Gift.GetGiftsReq.PARSER, (q, u) -> Gift.GetGiftsRsp.newBuilder().setRetCode(0).addAllGift(all()).build());
        Rpc.on(b, "zalrivo.gift.getbaggifts", Gift.GetBagGiftsReq.PARSER, (q, u) -> {
            Gift.GetBagGiftsRsp.Builder rsp = Gift.GetBagGiftsRsp.newBuilder().setRetCode(0);
            long amount = 0, total = 0;
            for (Map.Entry<Long, Integer> e : bags.getOrDefault(Long.parseLong(u.userId), Map.of()).entrySet()) {
                Gift.GiftInfo g = gift(e.getKey());
                if (g == null || e.getValue() <= 0) continue;
                rsp.addItems(Gift.GiftBagItem.newBuilder().setGiftInfo(g).setCount(e.getValue()));
                amount += g.getRealPrice() * e.getValue();
                total += e.getValue();
            }
            return rsp.setTotalAmount(amount).setTotalCount(total).build();
        });
        // the room's flower: the cheapest gift of the catalogue, which each user is asked to send until they have sent it
        Rpc.on(b, "zalrivo.gift.getcheapgift", Gift.GetCheapGiftReq.PARSER, (q, u) -> {
            Gift.GiftInfo cheap = all().stream().min(java.util.Comparator.comparingLong(Gift.GiftInfo::getRealPrice)).orElse(null);
            Gift.GetCheapGiftRsp.Builder rsp = Gift.GetCheapGiftRsp.newBuilder().setRetCode(0);
            return cheap == null ? rsp.build() : rsp.setGiftInfo(cheap).setHasSendGift(flowerSent.contains(Long.parseLong(u.userId) + ":" + cheap.getId())).build();
        });
        // the gift an invitation to a seat offers in an AB test: the stand-in runs no such test
        Rpc.on(b, "zalrivo.room.getUserABTestGiftInfo", Room.GetMicPopupWithGiftReq.PARSER, (q, u) ->
                Room.GetMicPopupWithGiftRsq.newBuilder().setRetCode(0).build());
        Rpc.on(b, "zalrivo.gift.getgiftnumbers", Gift.GetGiftNumbersReq.PARSER, (q, u) ->
                Gift.GetGiftNumbersRsp.newBuilder().setRetCode(0).addAllItems(numbers).build());
        Rpc.on(b, "zalrivo.gift.sendgift", Gift.SendGiftReq.PARSER, (q, u) -> {
            int code = send(u, q.getRoomId(), q.getGiftId(), q.getCount(), q.getBag(), List.of(q.getTargetUid()));
            return code == 0 ? Gift.SendGiftRsp.newBuilder().setRetCode(0).build() : Rpc.error(Gift.SendGiftRsp.newBuilder(), code, "send failed");
        });
        Rpc.on(b, "zalrivo.gift.sendseatedgift", Gift.SendSeatedGiftReq.PARSER, (q, u) -> {
            int code = send(u, q.getRoomId(), q.getGiftId(), q.getCount(), q.getBag(), q.getTargetUidList());
            return code == 0 ? Gift.SendSeatedGiftRsp.newBuilder().setRetCode(0).build() : Rpc.error(Gift.SendSeatedGiftRsp.newBuilder(), code, "send failed");
        });
        Rpc.on(b, "zalrivo.magicbox.openmagicbox", MagicBox.OpenMagicBoxReq.PARSER, (q, u) -> {
            synchronized (this) {
                Long price = magicBoxes.get(q.getCode());
                if (price == null) return Rpc.error(MagicBox.OpenMagicBoxRsp.newBuilder(), NO_GIFT, "no such box");
                long cost = price * (q.getType() == MagicBox.LotteryType.LOTTERY_TEN_TIME ? 10 : 1);
                if (u.goldenCoin < cost) return Rpc.error(MagicBox.OpenMagicBoxRsp.newBuilder(), NO_COINS, "not enough coins");
                u.goldenCoin -= cost;
                return MagicBox.OpenMagicBoxRsp.newBuilder().setRetCode(0).build();
            }
        });
    }
}
