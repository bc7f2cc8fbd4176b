package backend;

import com.zalrivo.model.pb.DispatchOrder;
import com.zalrivo.model.pb.Skill;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in endpoints of ordering a skill service from a room: the server offers
 * its skills (projects and service zones; tests put entries) and records an order a user places
 * for a room; an order for a project or room it doesn't know is refused.
 */
public final class OrderApi {
    /** The server's answer to a bad request (the app shows its request-error text). */
    static final int UNKNOWN_PROJECT = 1;
    private static final Map<Backend, OrderApi> APIS = new ConcurrentHashMap<>();
    /** The projects offered: project id to title, by id. */
    public final Map<Long, String> projects = new ConcurrentSkipListMap<>();
    /** The service zones offered: zone to its name. */
    public final Map<DispatchOrder.ServiceZone, String> zones = new ConcurrentHashMap<>();
    /** Every order placed, in order. */
    public final List<DispatchOrder.DispatchOrderReq> orders = new CopyOnWriteArrayList<>();

    public static OrderApi of(Backend b) {
        return APIS.get(b);
    }

    static void register(Backend b) {
        OrderApi api = new OrderApi();
        APIS.put(b, api);
        Rpc.on(b, "zalrivo.dispatchOrder.getDispatchOrderSkill", DispatchOrder.GetDispatchOrderSkillReq.PARSER, (q, u) -> {
            DispatchOrder.GetDispatchOrderSkillRsp.Builder rsp = DispatchOrder.GetDispatchOrderSkillRsp.newBuilder().setRetCode(0);
            api.projects.forEach((id, title) -> rsp.addSkillInfo(Skill.SkillInfo.newBuilder().setProjectId(id).setProjectTitle(title)));
            api.zones.forEach((zone, name) -> rsp.addSkillServiceZone(DispatchOrder.SkillServiceZone.newBuilder().setServiceZone(zone).setServiceZoneName(name)));
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.dispatchOrder.create", DispatchOrder.DispatchOrderReq.PARSER, (q, u) -> {
            if (!api.projects.containsKey(q.getProjectId())) {
                return Rpc.error(DispatchOrder.DispatchOrderRsp.newBuilder(), UNKNOWN_PROJECT, "unknown project");
            }
            if (RoomApi.of(b).rooms.get(q.getRoomId()) == null) {
                return Rpc.error(DispatchOrder.DispatchOrderRsp.newBuilder(), RoomApi.ROOM_NOT_FOUND, "room not found");
            }
            api.orders.add(q.toBuilder().setUid(Long.parseLong(u.userId)).build());
            return DispatchOrder.DispatchOrderRsp.newBuilder().setRetCode(0).build();
        });
    }
}
