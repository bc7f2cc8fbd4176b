package backend;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in endpoints of a voice room's share and events. Share: the server sends the
 * room's share card (ROOM_SHARE_MESSAGE custom message) from the sharer to each chosen user and team
 * through the IM stand-in; refused for an unknown room or a share naming nobody. Events: the activities
 * a room shows (activity.getdetail), each available only inside its appear/disappear time window.
 */
public final class RoomShareApi {
    static final int NOBODY = 1002;
    /** per server: roomId -> the activities (banners) shown in that room; roomId 0 -> shown in every room. */
    private static final Map<Backend, Map<Long, List<com.zalrivo.model.pb.Activity.ActivityInfo>>> ACTIVITIES = new ConcurrentHashMap<>();

    public static void addActivity(Backend b, long roomId, com.zalrivo.model.pb.Activity.ActivityInfo info) {
        ACTIVITIES.computeIfAbsent(b, k -> new ConcurrentHashMap<>()).computeIfAbsent(roomId, k -> new CopyOnWriteArrayList<>()).add(info);
    }

    private RoomShareApi() {
    }

    static void register(Backend b) {
        Rpc.on(b, "zalrivo.room.sendsharemessage", Room.SendShareMessageReq.PARSER, (q, me) -> {
            RoomApi.RoomState r = RoomApi.of(b).rooms.get(q.getRoomId());
            if (r == null) return Rpc.error(Room.SendShareMessageRsp.newBuilder(), RoomApi.ROOM_NOT_FOUND, "room not found");
            if (q.getUidListCount() == 0 && q.getChatIdListCount() == 0) {
                return Rpc.error(Room.SendShareMessageRsp.newBuilder(), NOBODY, "choose at least one");
            }
            JsonObject card = new JsonObject();
            card.addProperty("cmd", PushMsg.PushCmd.ROOM_SHARE_MESSAGE.name());
            card.addProperty("message", Base64.getEncoder().encodeToString(PushMsg.RoomShareMessage.newBuilder()
                    .setRoomId(r.roomId).setPoster(r.poster).setRoomName(r.name).build().toByteArray()));
            for (long uid : q.getUidListList()) {
                Backend.User to = b.users.get(String.valueOf(uid));
                if (to != null) send(me.yunXinAccount, to.yunXinAccount, SessionTypeEnum.P2P, card.toString());
            }
            for (String team : q.getChatIdListList()) send(me.yunXinAccount, team, SessionTypeEnum.Team, card.toString());
            return Room.SendShareMessageRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.activity.getdetail", com.zalrivo.model.pb.Activity.GetStatusReq.PARSER, (q, me) -> activities(b, q.getRoomId()));
    }

    private static com.zalrivo.model.pb.Activity.GetStatusRsp activities(Backend b, long roomId) {
        long now = System.currentTimeMillis();
        com.zalrivo.model.pb.Activity.GetStatusRsp.Builder rsp = com.zalrivo.model.pb.Activity.GetStatusRsp.newBuilder().setRetCode(0);
        for (long key : new long[]{0, roomId}) {
            for (com.zalrivo.model.pb.Activity.ActivityInfo a : ACTIVITIES.getOrDefault(b, Map.of()).getOrDefault(key, List.of())) {
                boolean open = (a.getAppearTime() == 0 || a.getAppearTime() <= now) && (a.getDisappearTime() == 0 || now < a.getDisappearTime());
                rsp.addActivityList(a.toBuilder().setIsAvailable(open));
            }
        }
        return rsp.build();
    }

    private static void send(String from, String to, SessionTypeEnum type, String attach) {
        IMMessageImpl m = new IMMessageImpl();
        m.fromAccount = from;
        m.toAccount = to;
        m.sessionType = type;
        m.msgType = MsgTypeEnum.custom;
        m.attachStr = attach;
        ImChat.send(m);
    }
}
