package backend;

import com.zalrivo.model.pb.AppUser;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Game;
import com.zalrivo.model.pb.User;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the voice room's tools window: what the signed-in user may do in a
 * room (zalrivo.user.getappuserinfov2: the room's owner sees its revenue and host data, a family's
 * chief or vice chief may invite listeners to the family, the owner sets the room's game) and a
 * streamer's random-match switch (shown to room owners; closed or open, kept per user). The room
 * games an owner may choose from (zalrivo.room.getgameconfiglist) and the one chosen per room.
 */
public final class RoomToolsApi {
    /** Host data tabs a room owner sees (AnchorWorkDataSheet's work types). */
    static final String[] DATA_TABS = {"0", "1", "2"};
    /** uid -> whether that streamer closed random matching. */
    public static final Map<Long, Boolean> MATCH_CLOSED = new ConcurrentHashMap<>();
    /** The games a room may be set to play. */
    public static final List<Game.GameConfigInfo> ROOM_GAMES = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** roomId -> the id of the game its owner set. */
    public static final Map<Long, Long> ROOM_GAME = new ConcurrentHashMap<>();

    private RoomToolsApi() {
    }

    static void register(Backend b) {
        MATCH_CLOSED.clear();
        ROOM_GAME.clear();
        ROOM_GAMES.clear();
        ROOM_GAMES.add(Game.GameConfigInfo.newBuilder().setId(1).setName("Ludo").build());
        ROOM_GAMES.add(Game.GameConfigInfo.newBuilder().setId(2).setName("Dice").build());
        Rpc.on(b, "zalrivo.user.getappuserinfov2", AppUser.GetAppUserInfoV2Req.PARSER, (q, u) -> {
            RoomApi.RoomState r = RoomApi.of(b).rooms.get(q.getRoomId());
            if (r == null) return Rpc.error(AppUser.GetAppUserInfoV2Rsp.newBuilder(), RoomApi.ROOM_NOT_FOUND, "room not found");
            long me = RoomApi.uid(u);
            boolean owner = RoomApi.uid(r.owner) == me;
            FamilyApi.Fam f = FamilyApi.familyOf(me);
            Constant.FamilyMembersRole role = f == null ? null : f.members.get(me);
            AppUser.GetAppUserInfoV2Rsp.Builder rsp = AppUser.GetAppUserInfoV2Rsp.newBuilder().setRetCode(0)
                    .setIsRoomRevenue(owner)
                    .setIsRoomGameSetting(owner)
                    .setIsFamilyInviteStreamer(role == Constant.FamilyMembersRole.CHIEF || role == Constant.FamilyMembersRole.VICE_CHIEF);
            if (owner) {
                for (String tab : DATA_TABS) rsp.addStreamerDataTabsV2(tab);
            }
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.user.getstreamermatchclose", User.GetStreamerMatchCloseReq.PARSER, (q, u) -> {
            RoomApi.RoomState r = RoomApi.of(b).rooms.get(q.getRoomId());
            boolean owner = r != null && RoomApi.uid(r.owner) == RoomApi.uid(u);
            return User.GetStreamerMatchCloseRsp.newBuilder().setRetCode(0).setIsShow(owner)
                    .setIsClose(MATCH_CLOSED.getOrDefault(RoomApi.uid(u), false)).build();
        });
        Rpc.on(b, "zalrivo.user.updatestreamermatchclose", User.UpdateStreamerMatchCloseReq.PARSER, (q, u) -> {
            MATCH_CLOSED.put(RoomApi.uid(u), q.getClosed());
            return User.UpdateStreamerMatchCloseRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.room.getgameconfiglist", Game.GetGameConfigListReq.PARSER, (q, u) -> {
            if (!RoomApi.of(b).rooms.containsKey(q.getRoomId())) return Rpc.error(Game.GetGameConfigListRsp.newBuilder(), RoomApi.ROOM_NOT_FOUND, "room not found");
            return Game.GetGameConfigListRsp.newBuilder().setRetCode(0).addAllConfigList(ROOM_GAMES)
                    .setGameId(ROOM_GAME.getOrDefault(q.getRoomId(), 0L)).build();
        });
        Rpc.on(b, "zalrivo.room.setroomgameconfig", Game.SetRoomGameConfigReq.PARSER, (q, u) -> {
            RoomApi.RoomState r = RoomApi.of(b).rooms.get(q.getRoomId());
            if (r == null) return Rpc.error(Game.SetRoomGameConfigRsp.newBuilder(), RoomApi.ROOM_NOT_FOUND, "room not found");
            if (RoomApi.uid(r.owner) != RoomApi.uid(u)) return Rpc.error(Game.SetRoomGameConfigRsp.newBuilder(), RoomApi.NO_RIGHT, "not the owner");
            ROOM_GAME.put(q.getRoomId(), q.getGameId());
            return Game.SetRoomGameConfigRsp.newBuilder().setRetCode(0).build();
        });
    }
}
