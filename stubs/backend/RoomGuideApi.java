package backend;

import com.zalrivo.model.pb.AppUser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the first-time room guidance: the server offers its guide
 * (picture, text, the gift it names) to a user entering a room until that user reports the guide
 * finished; no guide is offered while none is set up.
 */
public final class RoomGuideApi {
    private static final Map<Backend, RoomGuideApi> APIS = new ConcurrentHashMap<>();
    /** The guide on offer; none while text is null. */
    public volatile String picUrl, text;
    public volatile long giftId;
    /** The users who finished the guide. */
    public final Set<Long> finished = ConcurrentHashMap.newKeySet();

    public static RoomGuideApi of(Backend b) {
        return APIS.get(b);
    }

    static void register(Backend b) {
        RoomGuideApi api = new RoomGuideApi();
        APIS.put(b, api);
        Rpc.on(b, "zalrivo.appuser.queryguide", AppUser.QueryGuideReq.PARSER, (q, u) -> {
            if (RoomApi.of(b).rooms.get(q.getRoomId()) == null) {
                return Rpc.error(AppUser.QueryGuideRsp.newBuilder(), RoomApi.ROOM_NOT_FOUND, "room not found");
            }
            AppUser.QueryGuideRsp.Builder rsp = AppUser.QueryGuideRsp.newBuilder().setRetCode(0);
            String text = api.text;
            if (text == null || api.finished.contains(Long.parseLong(u.userId))) {
                return rsp.setShowGuide(false).build();
            }
            return rsp.setShowGuide(true).setPicUrl(api.picUrl == null ? "" : api.picUrl).setText(text).setGiftId(api.giftId).build();
        });
        Rpc.on(b, "zalrivo.appuser.reportguiderecord", AppUser.ReportGuideRecordReq.PARSER, (q, u) -> {
            api.finished.add(Long.parseLong(u.userId));
            return AppUser.ReportGuideRecordRsp.newBuilder().setRetCode(0).build();
        });
    }
}
