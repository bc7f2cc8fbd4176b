/*
 * Keeps every room in memory as a RoomState: the owner and hosts, the members with the seat each
 * holds (-1 for none), nine seat builders, the apply queue, per-user settings and pending
 * invitations. register creates one RoomApi per Backend and mounts its handlers, and RoomApi.of
 * returns null for a Backend whose register has not run. Every handler that changes room state, as
 * well as addRoom and putOnSeat, runs under the instance's lock. Seat changes go through sit,
 * stand and leave, which keep the seat's state and Member.position matching and push the changed
 * seat to the room. freeSeat never returns seat 0, so the host seat is taken only when a seat
 * number is given.
 */
package backend;

import com.google.protobuf.Message;
import com.netease.nimlib.sdk.chatroom.ChatRoomCore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.zalrivo.model.pb.AppUser;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Country;
import com.zalrivo.model.pb.FeedBack;
import com.zalrivo.model.pb.Horn;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.RoomMode;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the voice rooms: rooms with 9 seats (0 is the host seat), the
 * users in each room and their roles and settings, the seat apply queue, invitations. Room-wide
 * pushes go out as custom messages of the room's NIM chat room (conference id), text messages as
 * its text messages with the sender in the "from" extension; pushes to one user as a NIM custom
 * notification when that user is the app's signed-in account.
 */
public final class RoomApi {
    /** Seat count and the server's answer codes the app knows (RoomSeatController.mapErrorCode, Constant.RetCode). */
    static final int SEATS = 9, IN_QUEUE = 1006, NO_MIC = 4050, NOT_IN_ROOM = 6005, ROOM_NOT_FOUND = 3001,
            KICKED = 3003, FORBIDDEN = 6002, INVALID = 4057, NO_RIGHT = 1003;

    public static final class RoomState {
        public long roomId, conferenceId;
        public Backend.User owner;
        public String name, announcement = "", playNotice = "", poster = "";
        public Constant.RoomPlayType playType = Constant.RoomPlayType.ROOM_TYPE_8MIC;
        /** The room's level (RoomPlusApi.addRoomExp), its total exp and today's exp. */
        public int level = 1;
        public long exp, todayExp;
        public final Set<Long> hosts = ConcurrentHashMap.newKeySet();
        /** uid -> the user's state in the room, in entry order; only users inside the room. */
        public final Map<Long, Member> members = new LinkedHashMap<>();
        public final Seat.SeatStatus.Builder[] seats = new Seat.SeatStatus.Builder[SEATS];
        public final List<Long> applyQueue = new ArrayList<>();
        /** uid -> settings that outlive a visit (kick-out, chat ban, mic mute). */
        public final Map<Long, Room.RoomUserSetting.Builder> settings = new HashMap<>();
        /** transaction id -> the pending invitation. */
        public final Map<Long, PushMsg.InviteSeat> invites = new HashMap<>();
    }

    public static final class Member {
        public Backend.User user;
        public long position = -1;
    }

    private static final Map<Backend, RoomApi> APIS = new ConcurrentHashMap<>();
    public final Map<Long, RoomState> rooms = new ConcurrentHashMap<>();
    /** What creating a room costs, in gold coins. */
    public volatile int roomGold = 100;
    /** The most hosts a room may have (UserCardDialog: 6008, "people exceed limit"). */
    public static final int MAX_HOSTS = 5;
    /** Horns a user has: uid -> {region (REGION) horns, world (SUPER) horns}. */
    public final Map<Long, int[]> horns = new ConcurrentHashMap<>();
    /** The reports received, in order. */
    public final List<FeedBack.ReportReq> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    static final String[][] REPORT_REASONS = {{"1", "Abuse"}, {"2", "Spam"}, {"3", "Pornography"}};
    /** Uploaded files by their URL path. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    static final String[][] COUNTRIES = {{"1", "EG", "Egypt"}, {"2", "SA", "Saudi Arabia"}, {"3", "AE", "United Arab Emirates"}};
    static final String[][] LABELS = {{"1", "Chat"}, {"2", "Music"}, {"3", "Games"}};
    private final Backend b;
    private long nextRoom = 200001, nextTransaction = 1;

    private RoomApi(Backend b) {
        this.b = b;
    }

    public static RoomApi of(Backend b) {
        return APIS.get(b);
    }

    /** A room of owner with the given name, its seats idle; the owner is not inside it. */
    public synchronized RoomState addRoom(Backend.User owner, String name) {
        RoomState r = new RoomState();
        r.roomId = nextRoom++;
        r.conferenceId = r.roomId + 700000;
        r.owner = owner;
        r.name = name;
        for (int i = 0; i < SEATS; i++) {
            r.seats[i] = Seat.SeatStatus.newBuilder().setRoomId(r.roomId).setPositionId(i).setSeatState(Constant.SeatState.IDLE);
        }
        rooms.put(r.roomId, r);
        return r;
    }

    /** Puts a user into the room and on seat pos, as if they had entered and taken it. */
    public synchronized void putOnSeat(RoomState r, Backend.User u, int pos) {
        Member m = r.members.get(uid(u));
        if (m == null) {
            m = new Member();
            m.user = u;
            r.members.put(uid(u), m);
        }
        sit(r, uid(u), pos);
    }

    static void register(Backend b) {
        RoomApi api = new RoomApi(b);
        APIS.put(b, api);
        api.mount();
    }

    // ---- helpers ----

    static long uid(Backend.User u) {
        return Long.parseLong(u.userId);
    }

    User.UserInfo info(Backend.User u) {
        return User.UserInfo.newBuilder().setUid(uid(u)).setNickname(u.nickname == null ? "" : u.nickname)
                .setGender(u.gender).setImId(u.yunXinAccount == null ? "" : u.yunXinAccount).build();
    }

    User.UserInfo info(long uid) {
        Backend.User u = b.users.get(String.valueOf(uid));
        return u == null ? User.UserInfo.newBuilder().setUid(uid).build() : info(u);
    }

    Constant.RoomUserRole role(RoomState r, long uid) {
        if (uid(r.owner) == uid) return Constant.RoomUserRole.ROOM_USER_OWNER;
        if (r.hosts.contains(uid)) return Constant.RoomUserRole.ROOM_USER_HOST;
        return Constant.RoomUserRole.ROOM_USER_VISITOR;
    }

    boolean manager(RoomState r, long uid) {
        return role(r, uid) != Constant.RoomUserRole.ROOM_USER_VISITOR;
    }

    static boolean active(Room.RoomUserSetting.Builder s, boolean has, Room.RoomUserSettingItem item) {
        return has && (item.getDuration() == 0 || System.currentTimeMillis() <= item.getStartTime() + item.getDuration() * 1000L);
    }

    Room.RealtimeRoomUserStatus status(RoomState r, long uid) {
        Room.RealtimeRoomUserStatus.Builder s = Room.RealtimeRoomUserStatus.newBuilder().setRoomId(r.roomId).setUid(uid).setRole(role(r, uid));
        Member m = r.members.get(uid);
        if (m != null && m.position >= 0) {
            s.setRoomUserState(Constant.RoomUserState.SEATED).setPositionId(m.position);
        } else {
            s.setRoomUserState(Constant.RoomUserState.ONLINE);
        }
        Room.RoomUserSetting.Builder set = r.settings.get(uid);
        if (set != null) s.setRoomUserSetting(set.build());
        return s.build();
    }

    Room.RoomInfo roomInfo(RoomState r) {
        return Room.RoomInfo.newBuilder().setRoomId(r.roomId).setConferenceId(r.conferenceId).setName(r.name)
                .setOwner(info(r.owner)).setAnnouncement(r.announcement).setPlayNotice(r.playNotice).setPoster(r.poster)
                .setPlayType(r.playType).setPushStrategy(Constant.RoomPushStrategy.RPS_NORMAL)
                .setOnlineNumber(r.members.size()).setRoomLevel(RoomPlusApi.roomLevel(b, r)).build();
    }

    RoomState room(long roomId) throws Backend.Fail {
        RoomState r = rooms.get(roomId);
        if (r == null) throw new Backend.Fail(200, "no room");
        return r;
    }

    /** A push to everyone in the room, as a custom message of its chat room. */
    void roomPush(RoomState r, String cmd, Message m) {
        String attach = "{\"cmd\":\"" + cmd + "\",\"message\":\"" + Base64.getEncoder().encodeToString(m.toByteArray()) + "\",\"nimType\":1}";
        ChatRoomCore.post(String.valueOf(r.conferenceId), "system", MsgTypeEnum.custom, null, null, attach);
    }

    /** A push to one user: a NIM custom notification to the user's IM account (kept by the IM until its login). */
    void userPush(long uid, String cmd, Message m) {
        Backend.User u = b.users.get(String.valueOf(uid));
        if (u != null && u.yunXinAccount != null) {
            ImChat.sendNotification(u.yunXinAccount, Rpc.notification(cmd, m, 1, null));
        }
    }

    void seatChanged(RoomState r, int pos) {
        roomPush(r, "UPDATE_SEAT_STATUS", r.seats[pos].build());
    }

    /** Puts uid on the seat: the seat turns busy and the user's status seated. */
    void sit(RoomState r, long uid, int pos) {
        Member m = r.members.get(uid);
        if (m.position >= 0) {
            r.seats[(int) m.position].setSeatState(Constant.SeatState.IDLE).clearUserinfo().clearRoomUserStatus();
            seatChanged(r, (int) m.position);
        }
        m.position = pos;
        r.applyQueue.remove(uid);
        r.seats[pos].setSeatState(Constant.SeatState.BUSY).setUserinfo(info(m.user)).setRoomUserStatus(status(r, uid)).setUpdateTime(System.currentTimeMillis());
        seatChanged(r, pos);
    }

    void stand(RoomState r, long uid) {
        Member m = r.members.get(uid);
        if (m == null || m.position < 0) return;
        int pos = (int) m.position;
        m.position = -1;
        r.seats[pos].setSeatState(Constant.SeatState.IDLE).clearUserinfo().clearRoomUserStatus().setUpdateTime(System.currentTimeMillis());
        seatChanged(r, pos);
    }

    void leave(RoomState r, long uid) {
        stand(r, uid);
        r.applyQueue.remove(uid);
        Member m = r.members.remove(uid);
        if (m != null) {
            ChatRoomCore.exit(String.valueOf(r.conferenceId), m.user.yunXinAccount);
        }
    }

    /** First idle seat from 1 on, or -1. */
    int freeSeat(RoomState r) {
        for (int i = 1; i < SEATS; i++) {
            if (r.seats[i].getSeatState() == Constant.SeatState.IDLE) return i;
        }
        return -1;
    }

    /** The bytes of the multipart part named uploadFile, or null. */
    static byte[] filePart(byte[] body) {
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int name = text.indexOf("name=\"uploadFile\"");
        if (name < 0) return null;
        int start = text.indexOf("\r\n\r\n", name);
        int end = text.indexOf("\r\n--", start + 4);
        if (start < 0 || end < 0) return null;
        return java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    // ---- endpoints ----

    private void mount() {
        Rpc.on(b, "zalrivo.room.enterroom", Room.EnterRoomReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = rooms.get(q.getRoomId());
                if (r == null) return Rpc.error(Room.EnterRoomRsp.newBuilder(), ROOM_NOT_FOUND, "room not found");
                long uid = uid(u);
                Room.RoomUserSetting.Builder set = r.settings.get(uid);
                if (set != null && active(set, set.hasKickout(), set.getKickout())) {
                    // the app reads the kick-out from the status and leaves
                    return Room.EnterRoomRsp.newBuilder().setRetCode(0).setRoomUserStatus(status(r, uid)).build();
                }
                Member m = r.members.get(uid);
                HomeApi.of(b).entered(u, r.roomId);
                if (m == null) {
                    m = new Member();
                    m.user = u;
                    r.members.put(uid, m);
                    roomPush(r, "ENTER_ROOM", PushMsg.EnterRoomMessage.newBuilder().setRoomId(r.roomId).setUser(info(u))
                            .setOnlineNumber(r.members.size()).setRoomUserStatus(status(r, uid)).build());
                }
                return Room.EnterRoomRsp.newBuilder().setRetCode(0).setRoom(roomInfo(r)).setRoomUserStatus(status(r, uid))
                        .setHasSeated(m.position >= 0).build();
            }
        });
        Rpc.on(b, "zalrivo.room.getroom", Room.GetRoomReq.PARSER, (q, u) -> {
            RoomState r = rooms.get(q.getRoomId());
            if (r == null) return Rpc.error(Room.GetRoomRsp.newBuilder(), ROOM_NOT_FOUND, "room not found");
            return Room.GetRoomRsp.newBuilder().setRetCode(0).setRoom(roomInfo(r)).build();
        });
        Rpc.on(b, "zalrivo.room.leaveroom", Room.LeaveRoomReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = rooms.get(q.getRoomId());
                if (r == null) return Rpc.error(Room.LeaveRoomRsp.newBuilder(), ROOM_NOT_FOUND, "room not found");
                if (!r.members.containsKey(uid(u))) return Rpc.error(Room.LeaveRoomRsp.newBuilder(), NOT_IN_ROOM, "not in room");
                leave(r, uid(u));
                roomPush(r, "LEAVE_ROOM", PushMsg.LeaveRoomMessage.newBuilder().setUid(uid(u)).setUser(info(u)).build());
                return Room.LeaveRoomRsp.newBuilder().setRetCode(0).build();
            }
        });
        // the room's mode (8-mic rooms ask it before the join completes)
        Rpc.on(b, "zalrivo.roommode.getroommodeinfo", RoomMode.GetRoomModeInfoReq.PARSER, (q, u) -> {
            if (!rooms.containsKey(q.getRoomId())) return Rpc.error(RoomMode.GetRoomModeInfoRsp.newBuilder(), ROOM_NOT_FOUND, "room not found");
            RoomMode.GetRoomModeInfoRsp.Builder rsp = RoomMode.GetRoomModeInfoRsp.newBuilder().setRetCode(0);
            RoomMode.RoomPKInfo pk = RoomPlusApi.of(b).pkInfo(q.getRoomId());
            if (pk != null) rsp.setPkInfo(pk);
            return rsp.build();
        });
        // the room a user is in (their profile's In room button); no room when they are in none
        Rpc.on(b, "zalrivo.appuser.getinroom", AppUser.GetInRoomReq.PARSER, (q, u) -> {
            synchronized (this) {
                AppUser.GetInRoomRsp.Builder rsp = AppUser.GetInRoomRsp.newBuilder().setRetCode(0);
                for (RoomState r : rooms.values()) {
                    if (r.members.containsKey(q.getUid())) return rsp.setRoom(roomInfo(r)).build();
                }
                return rsp.build();
            }
        });
        Rpc.on(b, "zalrivo.room.verifyinroom", Room.VerifyInRoomReq.PARSER, (q, u) -> {
            RoomState r = rooms.get(q.getRoomId());
            if (r == null) return Rpc.error(Room.VerifyInRoomRsp.newBuilder(), ROOM_NOT_FOUND, "room not found");
            if (!r.members.containsKey(uid(u))) return Rpc.error(Room.VerifyInRoomRsp.newBuilder(), 3002, "not in room");
            return Room.VerifyInRoomRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.room.getrealtimeroomuserstatus", Room.GetRealtimeRoomUserStatusReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                Room.GetRealtimeRoomUserStatusRsp.Builder rsp = Room.GetRealtimeRoomUserStatusRsp.newBuilder().setRetCode(0);
                if (q.getTargetId() != 0) {
                    rsp.addStatus(status(r, q.getTargetId()));
                } else {
                    for (long id : r.members.keySet()) rsp.addStatus(status(r, id));
                }
                return rsp.build();
            }
        });
        Rpc.on(b, "zalrivo.seat.getseatstatus", Seat.GetSeatStatusReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = rooms.get(q.getRoomId());
                if (r == null) return Rpc.error(Seat.GetSeatStatusRsp.newBuilder(), ROOM_NOT_FOUND, "room not found");
                if (!r.members.containsKey(uid(u))) return Rpc.error(Seat.GetSeatStatusRsp.newBuilder(), NOT_IN_ROOM, "not in room");
                Seat.GetSeatStatusRsp.Builder rsp = Seat.GetSeatStatusRsp.newBuilder().setRetCode(0);
                for (Seat.SeatStatus.Builder s : r.seats) rsp.addStatus(s.build());
                return rsp.build();
            }
        });
        // Apply: a free (or the asked) seat is taken at once; when all are taken the user queues.
        Rpc.on(b, "zalrivo.seat.apply", Seat.ApplyReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                long uid = uid(u);
                if (!r.members.containsKey(uid)) return Rpc.error(Seat.ApplyRsp.newBuilder(), NOT_IN_ROOM, "not in room");
                int pos = q.hasPositionId() ? (int) q.getPositionId() : freeSeat(r);
                if (pos == 0 && !manager(r, uid)) return Rpc.error(Seat.ApplyRsp.newBuilder(), NO_RIGHT, "host seat");
                if (pos >= SEATS) return Rpc.error(Seat.ApplyRsp.newBuilder(), INVALID, "no such seat");
                if (pos >= 0 && r.seats[pos].getSeatState() == Constant.SeatState.IDLE) {
                    sit(r, uid, pos);
                    return Seat.ApplyRsp.newBuilder().setRetCode(0).build();
                }
                if (pos >= 0 && r.seats[pos].getSeatState() != Constant.SeatState.IDLE && q.hasPositionId()) {
                    return Rpc.error(Seat.ApplyRsp.newBuilder(), NO_MIC, "seat not free");
                }
                if (!r.applyQueue.contains(uid)) r.applyQueue.add(uid);
                roomPush(r, "APPLY_COUNT_UPDATE", PushMsg.SeatApplyCountMessage.newBuilder().setRoomId(r.roomId).build());
                return Seat.ApplyRsp.newBuilder().setRetCode(IN_QUEUE).setQueueIndex(r.applyQueue.indexOf(uid) + 1).build();
            }
        });
        Rpc.on(b, "zalrivo.seat.seated", Seat.SeatedReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                Member m = r.members.get(uid(u));
                if (m == null || m.position != q.getPositionId()) return Rpc.error(Seat.SeatedRsp.newBuilder(), NO_MIC, "not on this seat");
                return Seat.SeatedRsp.newBuilder().setRetCode(0).setState(Constant.RoomUserState.SEATED.getNumber()).build();
            }
        });
        Rpc.on(b, "zalrivo.seat.quitseat", Seat.QuitSeatReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                Member m = r.members.get(uid(u));
                if (m == null || m.position < 0) return Rpc.error(Seat.QuitSeatRsp.newBuilder(), INVALID, "not seated");
                stand(r, uid(u));
                return Seat.QuitSeatRsp.newBuilder().setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.seat.lock", Seat.LockReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                if (!manager(r, uid(u))) return Rpc.error(Seat.LockRsp.newBuilder(), NO_RIGHT, "not a manager");
                int pos = (int) q.getPositionId();
                if (pos <= 0 || pos >= SEATS) return Rpc.error(Seat.LockRsp.newBuilder(), INVALID, "no such seat");
                if (r.seats[pos].getSeatState() == Constant.SeatState.BUSY && !q.getForce()) {
                    return Rpc.error(Seat.LockRsp.newBuilder(), INVALID, "seat taken");
                }
                for (Member m : r.members.values()) {
                    if (m.position == pos) stand(r, uid(m.user));
                }
                r.seats[pos].setSeatState(Constant.SeatState.LOCKED);
                seatChanged(r, pos);
                return Seat.LockRsp.newBuilder().setRetCode(0).setState(Constant.SeatState.LOCKED).build();
            }
        });
        Rpc.on(b, "zalrivo.seat.unlock", Seat.UnlockReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                if (!manager(r, uid(u))) return Rpc.error(Seat.UnlockRsp.newBuilder(), NO_RIGHT, "not a manager");
                int pos = (int) q.getPositionId();
                if (pos <= 0 || pos >= SEATS || r.seats[pos].getSeatState() != Constant.SeatState.LOCKED) {
                    return Rpc.error(Seat.UnlockRsp.newBuilder(), INVALID, "seat not locked");
                }
                r.seats[pos].setSeatState(Constant.SeatState.IDLE);
                seatChanged(r, pos);
                return Seat.UnlockRsp.newBuilder().setRetCode(0).setState(Constant.SeatState.IDLE).build();
            }
        });
        Rpc.on(b, "zalrivo.seat.applylist", Seat.ApplyListReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                Seat.ApplyListRsp.Builder rsp = Seat.ApplyListRsp.newBuilder().setRetCode(0).setQueueIndex(r.applyQueue.indexOf(uid(u)) + 1);
                for (long id : r.applyQueue) rsp.addUserInfos(info(id));
                return rsp.build();
            }
        });
        // The apply queue of the 8-mic room: a user's SA_APPLY seats a manager at once (on the asked or a free seat)
        // and queues anyone else (queueIndex > 0); SA_APPLY_CANCEL leaves the queue. A manager's operation on a
        // queued targetUid seats that user (SA_APPLY) or takes them out of the queue (SA_APPLY_CANCEL).
        Rpc.on(b, "zalrivo.seat.operate", Seat.OperateReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                long uid = uid(u);
                if (!r.members.containsKey(uid)) return Rpc.error(Seat.OperateRsp.newBuilder(), NOT_IN_ROOM, "not in room");
                boolean apply = q.getAction() == Constant.SeatAction.SA_APPLY;
                if (q.hasTargetUid() && q.getTargetUid() != uid) {
                    if (!manager(r, uid)) return Rpc.error(Seat.OperateRsp.newBuilder(), NO_RIGHT, "not a manager");
                    long target = q.getTargetUid();
                    if (!r.applyQueue.contains(target)) return Rpc.error(Seat.OperateRsp.newBuilder(), INVALID, "not in the queue");
                    if (apply) {
                        int pos = freeSeat(r);
                        if (pos < 0) return Rpc.error(Seat.OperateRsp.newBuilder(), NO_MIC, "no free seat");
                        sit(r, target, pos);
                    } else {
                        r.applyQueue.remove(target);
                    }
                } else if (apply) {
                    if (r.applyQueue.contains(uid)) {
                        return Seat.OperateRsp.newBuilder().setRetCode(IN_QUEUE).setQueueIndex(r.applyQueue.indexOf(uid) + 1).build();
                    }
                    if (manager(r, uid)) {
                        int pos = q.hasPositionId() ? (int) q.getPositionId() : freeSeat(r);
                        if (pos < 0 || pos >= SEATS || r.seats[pos].getSeatState() != Constant.SeatState.IDLE) {
                            return Rpc.error(Seat.OperateRsp.newBuilder(), NO_MIC, "seat not free");
                        }
                        sit(r, uid, pos);
                        return Seat.OperateRsp.newBuilder().setRetCode(0).build();
                    }
                    r.applyQueue.add(uid);
                } else if (!r.applyQueue.remove(uid)) {
                    return Rpc.error(Seat.OperateRsp.newBuilder(), INVALID, "not in the queue");
                }
                roomPush(r, "APPLY_COUNT_UPDATE", PushMsg.SeatApplyCountMessage.newBuilder().setRoomId(r.roomId).build());
                return Seat.OperateRsp.newBuilder().setRetCode(0).setQueueIndex(r.applyQueue.indexOf(uid) + 1).build();
            }
        });
        // A manager invites a user in the room to a seat; the user answers with accept/refuse.
        Rpc.on(b, "zalrivo.seat.initinvitation", Seat.InitInvitationReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                if (!manager(r, uid(u))) return Rpc.error(Seat.InitInvitationRsp.newBuilder(), NO_RIGHT, "not a manager");
                if (!r.members.containsKey(q.getTargetUid())) return Rpc.error(Seat.InitInvitationRsp.newBuilder(), NOT_IN_ROOM, "not in room");
                PushMsg.InviteSeat inv = PushMsg.InviteSeat.newBuilder().setRoomId(r.roomId).setPositionId(q.getPositionId())
                        .setUid(uid(u)).setTransactionId(nextTransaction++).build();
                r.invites.put(inv.getTransactionId(), inv);
                userPush(q.getTargetUid(), "INVITE_SEAT", inv);
                return Seat.InitInvitationRsp.newBuilder().setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.seat.acceptinvite", Seat.AcceptInviteReq.PARSER, (q, u) -> {
            synchronized (this) {
                for (RoomState r : rooms.values()) {
                    PushMsg.InviteSeat inv = r.invites.remove(q.getTransactionId());
                    if (inv == null) continue;
                    int pos = (int) inv.getPositionId();
                    if (pos < 0 || pos >= SEATS || r.seats[pos].getSeatState() != Constant.SeatState.IDLE) pos = freeSeat(r);
                    if (pos < 0) return Rpc.error(Seat.AcceptInviteRsp.newBuilder(), NO_MIC, "no free seat");
                    sit(r, uid(u), pos);
                    userPush(inv.getUid(), "INVITE_RESULT", PushMsg.InviteResult.newBuilder().setState(Constant.InviteState.ACCEPTED)
                            .setTargetNickname(u.nickname).setTargetUid(uid(u)).setRoomId(r.roomId).build());
                    return Seat.AcceptInviteRsp.newBuilder().setRetCode(0).build();
                }
                return Rpc.error(Seat.AcceptInviteRsp.newBuilder(), NO_MIC, "invitation gone");
            }
        });
        Rpc.on(b, "zalrivo.seat.refuseinvite", Seat.RefuseInviteReq.PARSER, (q, u) -> {
            synchronized (this) {
                for (RoomState r : rooms.values()) {
                    PushMsg.InviteSeat inv = r.invites.remove(q.getTransactionId());
                    if (inv != null) {
                        userPush(inv.getUid(), "INVITE_RESULT", PushMsg.InviteResult.newBuilder().setState(Constant.InviteState.REFUSED)
                                .setTargetNickname(u.nickname).setTargetUid(uid(u)).setRoomId(r.roomId).build());
                        return Seat.RefuseInviteRsp.newBuilder().setRetCode(0).build();
                    }
                }
                return Rpc.error(Seat.RefuseInviteRsp.newBuilder(), INVALID, "invitation gone");
            }
        });
        Rpc.on(b, "zalrivo.seat.initexpel", Seat.InitExpelReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                if (!manager(r, uid(u)) || role(r, q.getTargetUid()) == Constant.RoomUserRole.ROOM_USER_OWNER) {
                    return Rpc.error(Seat.InitExpelRsp.newBuilder(), NO_RIGHT, "not allowed");
                }
                Member m = r.members.get(q.getTargetUid());
                if (m == null || m.position < 0) return Rpc.error(Seat.InitExpelRsp.newBuilder(), INVALID, "not seated");
                stand(r, q.getTargetUid());
                userPush(q.getTargetUid(), "EXPEL_SEAT", PushMsg.ExpelSeat.newBuilder().setRoomId(r.roomId).setTargetUid(q.getTargetUid()).setUid(uid(u)).build());
                return Seat.InitExpelRsp.newBuilder().setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.seat.getseatcandidatelist", Seat.GetSeatCandidateListReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                Seat.GetSeatCandidateListRsp.Builder rsp = Seat.GetSeatCandidateListRsp.newBuilder().setRetCode(0);
                for (Member m : r.members.values()) {
                    if (m.position < 0) rsp.addUsers(info(m.user));
                }
                return rsp.build();
            }
        });
        Rpc.on(b, "zalrivo.room.getonlinelist", Room.GetOnlineListReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                Room.GetOnlineListRsp.Builder rsp = Room.GetOnlineListRsp.newBuilder().setRetCode(0);
                for (Member m : r.members.values()) rsp.addUsers(info(m.user));
                return rsp.build();
            }
        });
        // Chat: a text goes to the room's chat room with the sender; a chat-banned user is refused.
        Rpc.on(b, "zalrivo.room.sendmessage", Room.SendMessageReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                long uid = uid(u);
                if (!r.members.containsKey(uid)) return Rpc.error(Room.SendMessageRsp.newBuilder(), NOT_IN_ROOM, "not in room");
                Room.RoomUserSetting.Builder set = r.settings.get(uid);
                if (set != null && active(set, set.hasBan(), set.getBan())) return Rpc.error(Room.SendMessageRsp.newBuilder(), FORBIDDEN, "forbidden");
                if (q.getContent().trim().isEmpty()) return Rpc.error(Room.SendMessageRsp.newBuilder(), INVALID, "empty");
                Map<String, Object> ext = new HashMap<>();
                ext.put("from", Base64.getEncoder().encodeToString(info(u).toByteArray()));
                if (q.getAtCount() > 0) {
                    Room.TextBodyExtra.Builder at = Room.TextBodyExtra.newBuilder();
                    for (long id : q.getAtList()) at.addAt(info(id));
                    ext.put("at", Base64.getEncoder().encodeToString(at.build().toByteArray()));
                }
                ChatRoomCore.post(String.valueOf(r.conferenceId), u.yunXinAccount, MsgTypeEnum.text, q.getContent(), ext, null);
                return Room.SendMessageRsp.newBuilder().setRetCode(0).setUrl(q.getUrl()).build();
            }
        });
        // Mute / unmute a seat's mic, chat ban, kick-out (with its duration) by a manager.
        Rpc.on(b, "zalrivo.room.sendusercommand", Room.SendUserCommandReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                long target = q.getToUid();
                if (!manager(r, uid(u)) || role(r, target) == Constant.RoomUserRole.ROOM_USER_OWNER) {
                    return Rpc.error(Room.SendUserCommandRsp.newBuilder(), NO_RIGHT, "not allowed");
                }
                Room.RoomUserSetting.Builder set = r.settings.computeIfAbsent(target, k -> Room.RoomUserSetting.newBuilder());
                Room.RoomUserSettingItem item = Room.RoomUserSettingItem.newBuilder().setDuration(q.getDuration()).setStartTime(System.currentTimeMillis()).build();
                switch (q.getCmd()) {
                    case MUTE: set.setMute(item); break;
                    case UNMUTE: set.clearMute(); break;
                    case BAN: set.setBan(item); break;
                    case CANCELBAN: set.clearBan(); break;
                    case KICKOUT:
                    case ROOMBAN:
                        set.setKickout(item);
                        leave(r, target);
                        break;
                }
                userPush(target, "USER_COMMAND_SETTING", PushMsg.UserCommandSetting.newBuilder().setRoomId(r.roomId).setCmd(q.getCmd()).build());
                Member m = r.members.get(target);
                if (m != null && m.position >= 0) {
                    r.seats[(int) m.position].setRoomUserStatus(status(r, target));
                    seatChanged(r, (int) m.position);
                }
                return Room.SendUserCommandRsp.newBuilder().setRetCode(0).build();
            }
        });
        // Creating: a cover, a name, a country; it costs roomGold, which the balance must cover (5009).
        Rpc.on(b, "zalrivo.room.getroomgold", Room.GetCreateRoomGoldReq.PARSER, (q, u) ->
                Room.GetCreateRoomGoldRsp.newBuilder().setRetCode(0).setRoomGold(roomGold).build());
        Rpc.on(b, "zalrivo.country.getcountrylist", Country.GetCountryListReq.PARSER, (q, u) -> {
            Country.GetCountryListRsp.Builder rsp = Country.GetCountryListRsp.newBuilder().setRetCode(0);
            for (String[] c : COUNTRIES) {
                rsp.addCountryInfo(Country.CountryInfo.newBuilder().setId(Long.parseLong(c[0])).setCode(c[1]).setName(c[2]).setFlagUrl(""));
            }
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.room.getroomlabellist", Room.GetRoomLabelListReq.PARSER, (q, u) -> {
            Room.GetRoomLabelListRsp.Builder rsp = Room.GetRoomLabelListRsp.newBuilder().setRetCode(0);
            for (String[] l : LABELS) rsp.addRoomLabel(Room.RoomLabel.newBuilder().setRoomLabelId(Integer.parseInt(l[0])).setRoomLabelName(l[1]));
            return rsp.build();
        });
        b.rpc("zalrivo/system/upload", c -> {
            byte[] file = filePart(c.body);
            String json;
            if (file == null || file.length == 0) {
                json = "{\"code\":1,\"message\":\"no file\",\"data\":null}";
            } else {
                String path = "media/" + java.util.UUID.randomUUID() + ".png";
                uploads.put(path, file);
                json = "{\"code\":0,\"message\":\"\",\"data\":{\"url\":\"/" + path + "\",\"fullUrl\":\"" + b.url() + path + "\"}}";
            }
            return json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        Rpc.on(b, "zalrivo.room.createroom", Room.CreateRoomReq.PARSER, (q, u) -> {
            synchronized (this) {
                if (q.getName().trim().isEmpty() || q.getPoster().isEmpty() || q.getCountryId() == 0) {
                    return Rpc.error(Room.CreateRoomRsp.newBuilder(), INVALID, "name, cover and country are needed");
                }
                if (u.goldenCoin < roomGold) {
                    return Room.CreateRoomRsp.newBuilder().setRetCode(5009).setMsg("not enough gold").setRoomGold(roomGold)
                            .setUserInfo(info(u).toBuilder().setGoldBalance(u.goldenCoin)).build();
                }
                u.goldenCoin -= roomGold;
                RoomState r = addRoom(u, q.getName().trim());
                r.poster = q.getPoster();
                r.playNotice = q.getPlayNotice();
                return Room.CreateRoomRsp.newBuilder().setRetCode(0).setRoomId(r.roomId).setRoomGold(roomGold)
                        .setUserInfo(info(u).toBuilder().setGoldBalance(u.goldenCoin)).build();
            }
        });
        // Settings: the owner edits the room; owner and hosts set the announcement; only the owner picks hosts.
        Rpc.on(b, "zalrivo.room.updateroom", Room.UpdateRoomReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                if (role(r, uid(u)) != Constant.RoomUserRole.ROOM_USER_OWNER) return Rpc.error(Room.UpdateRoomRsp.newBuilder(), NO_RIGHT, "not the owner");
                if (q.getName().trim().isEmpty()) return Rpc.error(Room.UpdateRoomRsp.newBuilder(), INVALID, "empty name");
                r.name = q.getName().trim();
                if (!q.getPoster().isEmpty()) r.poster = q.getPoster();
                r.playNotice = q.getPlayNotice();
                roomPush(r, "UPDATE_ROOM_INFO", roomInfo(r));
                return Room.UpdateRoomRsp.newBuilder().setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.room.setannouncement", Room.SetAnnouncementReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                if (!manager(r, uid(u))) return Rpc.error(Room.SetAnnouncementRsp.newBuilder(), NO_RIGHT, "not a manager");
                r.announcement = q.getContent();
                roomPush(r, "UPDATE_ROOM_ANNOUNCEMENT", roomInfo(r));
                return Room.SetAnnouncementRsp.newBuilder().setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.room.gethostlist", Room.GetHostListReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                Room.GetHostListRsp.Builder rsp = Room.GetHostListRsp.newBuilder().setRetCode(0);
                for (long id : r.hosts) rsp.addUsers(info(id));
                return rsp.build();
            }
        });
        Rpc.on(b, "zalrivo.room.updatehost", Room.UpdateHostReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                if (role(r, uid(u)) != Constant.RoomUserRole.ROOM_USER_OWNER || q.getTargetUid() == uid(u)) {
                    return Rpc.error(Room.UpdateHostRsp.newBuilder(), NO_RIGHT, "not the owner");
                }
                if (q.getEnable()) {
                    if (!r.hosts.contains(q.getTargetUid()) && r.hosts.size() >= MAX_HOSTS) return Rpc.error(Room.UpdateHostRsp.newBuilder(), 6008, "too many hosts");
                    r.hosts.add(q.getTargetUid());
                } else {
                    r.hosts.remove(q.getTargetUid());
                }
                roomPush(r, "UPDATE_HOST_ROLE_SEND_TO_ALL", PushMsg.UpdateHostRoleToAllMessage.newBuilder().setRoomId(r.roomId)
                        .setUid(q.getTargetUid()).setRole(role(r, q.getTargetUid())).build());
                return Room.UpdateHostRsp.newBuilder().setRetCode(0).build();
            }
        });
        // The user card: who the user is in this room and what is set on them.
        Rpc.on(b, "zalrivo.room.getroomusercardinfo", Room.RoomUserCardInfoReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                Room.RealtimeRoomUserStatus st = status(r, q.getTargetId());
                Room.RoomUserCardInfoRsp.Builder rsp = Room.RoomUserCardInfoRsp.newBuilder().setRetCode(0).setUserInfo(info(q.getTargetId()))
                        .setRoomId(r.roomId).setRole(st.getRole()).setRoomUserState(st.getRoomUserState()).setRoomPlayType(r.playType);
                if (st.hasRoomUserSetting()) rsp.setRoomUserSetting(st.getRoomUserSetting());
                if (st.hasPositionId()) rsp.setPositionId(st.getPositionId());
                return rsp.build();
            }
        });
        // Leaving: an exit suggestion is another room that has people in it.
        Rpc.on(b, "zalrivo.room.getUserLeavePopupInfo", Room.GetLeavePopupWithRoomReq.PARSER, (q, u) -> {
            synchronized (this) {
                for (RoomState r : rooms.values()) {
                    if (r.roomId != q.getRoomId() && !r.members.isEmpty()) {
                        int seated = 0;
                        for (Member m : r.members.values()) if (m.position >= 0) seated++;
                        return Room.GetLeavePopupWithRoomRsp.newBuilder().setRetCode(0).setRoomId(String.valueOf(r.roomId)).setRoomName(r.name)
                                .setRoomCover(r.poster).setRoomSeatNum(seated).setRoomOnlineCount(String.valueOf(r.members.size())).build();
                    }
                }
                return Rpc.error(Room.GetLeavePopupWithRoomRsp.newBuilder(), ROOM_NOT_FOUND, "no room to suggest");
            }
        });
        // Horns: a horn shows the text to the region or everyone and uses up one horn of that kind.
        Rpc.on(b, "zalrivo.horn.getuserhorninfo", Horn.GetUserHornInfoReq.PARSER, (q, u) -> {
            int[] h = horns.getOrDefault(uid(u), new int[2]);
            return Horn.GetUserHornInfoRsp.newBuilder().setRetCode(0).setUserHornInfo(Horn.UserHornInfo.newBuilder().setUid(uid(u))
                    .setRegionHorn(h[0]).setSuperHorn(h[1])).build();
        });
        Rpc.on(b, "zalrivo.horn.send", Horn.SendUserHornReq.PARSER, (q, u) -> {
            synchronized (this) {
                int[] h = horns.get(uid(u));
                int kind = q.getHornType() == Constant.HornType.REGION ? 0 : 1;
                if (h == null || h[kind] <= 0) return Rpc.error(Room.SendMessageRsp.newBuilder(), INVALID, "no horn");
                if (q.getMessage().trim().isEmpty()) return Rpc.error(Room.SendMessageRsp.newBuilder(), INVALID, "empty");
                h[kind]--;
                // Every room with members shows it as a trumpet marquee (MARQUEE_MESSAGE, MT_TRUMPET) for that room.
                PushMsg.TrumpetMarqueeMessage horn = PushMsg.TrumpetMarqueeMessage.newBuilder().setUser(info(u))
                        .setContent(q.getMessage()).setHornType(q.getHornType()).build();
                for (RoomState r : rooms.values()) {
                    if (!r.members.isEmpty()) roomPush(r, "MARQUEE_MESSAGE", PushMsg.MarqueeMessage.newBuilder()
                            .setType(PushMsg.MarqueeType.MT_TRUMPET).setRoomId(r.roomId).setData(horn.toByteString()).build());
                }
                return Room.SendMessageRsp.newBuilder().setRetCode(0).build();
            }
        });
        // Reports: the reasons the server offers; a report names one of them and a user.
        Rpc.on(b, "zalrivo.feedback.getreportreasons", FeedBack.GetReportReasonsReq.PARSER, (q, u) -> {
            FeedBack.GetReportReasonsRsp.Builder rsp = FeedBack.GetReportReasonsRsp.newBuilder().setRetCode(0);
            for (String[] r : REPORT_REASONS) rsp.addReportReasons(FeedBack.ReportReason.newBuilder().setCode(r[0]).setName(r[1]));
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.feedback.report", FeedBack.ReportReq.PARSER, (q, u) -> {
            boolean known = false;
            for (String[] r : REPORT_REASONS) known |= r[0].equals(q.getReasonCode());
            if (!known || !b.users.containsKey(String.valueOf(q.getTargetUid()))) return Rpc.error(FeedBack.ReportRsp.newBuilder(), INVALID, "bad report");
            reports.add(q);
            return FeedBack.ReportRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.room.destroyroom", Room.DestroyRoomReq.PARSER, (q, u) -> {
            synchronized (this) {
                RoomState r = room(q.getRoomId());
                if (role(r, uid(u)) != Constant.RoomUserRole.ROOM_USER_OWNER) return Rpc.error(Room.DestroyRoomRsp.newBuilder(), NO_RIGHT, "not the owner");
                roomPush(r, "DESTROY_ROOM", roomInfo(r));
                for (Long id : new ArrayList<>(r.members.keySet())) leave(r, id);
                rooms.remove(r.roomId);
                return Room.DestroyRoomRsp.newBuilder().setRetCode(0).build();
            }
        });
    }
}
