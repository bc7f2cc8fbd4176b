package backend;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Family;
import com.zalrivo.model.pb.FamilyMembers;
import com.zalrivo.model.pb.RelationC2S;
import com.zalrivo.model.pb.RoomFollowingC2S;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in endpoints of follows and families: who follows whom (zalrivo.relation.*),
 * kept in memory by user id. The server refuses following yourself and unknown users.
 * Families (zalrivo.family.*, zalrivo.familymembers.*): one family per user; creating costs gold and
 * needs a name and a tag; join requests wait until a chief or vice chief accepts or refuses them.
 */
public final class FamilyApi {
    /** user id -> (visitor id -> time of the last visit, milliseconds, as the visitor list reads it), newest last. */
    public static final Map<Long, Map<Long, Long>> VISITS = new ConcurrentHashMap<>();
    /** user id -> the ids that user follows. */
    public static final Map<Long, Set<Long>> FOLLOWING = new ConcurrentHashMap<>();
    /** user id -> the rooms that user follows, in follow order. */
    public static final Map<Long, Set<Long>> ROOM_FOLLOWING = new ConcurrentHashMap<>();

    private FamilyApi() {
    }

    public static Set<Long> following(long uid) {
        return FOLLOWING.computeIfAbsent(uid, k -> new CopyOnWriteArraySet<>());
    }

    /** A family as the server keeps it: members by uid with their role, join requests by uid with their time. */
    public static final class Fam {
        public long id, chief;
        public String name, avatar, tag, description, res;
        public final Map<Long, Constant.FamilyMembersRole> members = new LinkedHashMap<>();
        public final Map<Long, Long> applies = new LinkedHashMap<>();
        /** invited uid -> the streamer who invited them from a room (an invite waits for the user's answer). */
        public final Map<Long, Long> invites = new LinkedHashMap<>();
    }

    /** A streamer's invite from a room, as the server makes it: recorded, then the FAMILY_INVITE push to the user. */
    public static synchronized void invite(Backend.User streamer, Fam f, long uid) {
        f.invites.put(uid, uid(streamer));
        Rpc.push("FAMILY_INVITE", inviteMessage(streamer, f));
    }

    static com.zalrivo.model.pb.PushMsg.FamilyInviteMessage inviteMessage(Backend.User streamer, Fam f) {
        return com.zalrivo.model.pb.PushMsg.FamilyInviteMessage.newBuilder().setFamilyId(f.id)
                .setUid(uid(streamer)).setNickname(streamer.nickname).setFamilyName(f.name).setAvatar(f.avatar).setRes(f.res)
                .setTag(f.tag).setCurrentMembers(f.members.size()).setMaxMembers(MAX_MEMBERS).setDescription(f.description).build();
    }

    public static final Map<Long, Fam> FAMILIES = new ConcurrentHashMap<>();
    public static final int PRICE = 1000, ORIGINAL_PRICE = 2000, MAX_MEMBERS = 50, LEVEL_EXP = 1000;
    private static long nextFamilyId = 1001;

    /** The family uid belongs to, or null. */
    public static synchronized Fam familyOf(long uid) {
        for (Fam f : FAMILIES.values()) {
            if (f.members.containsKey(uid)) return f;
        }
        return null;
    }

    /** A new family with chief as its only member. */
    public static synchronized Fam addFamily(Backend.User chief, String name, String tag) {
        Fam f = new Fam();
        f.id = nextFamilyId++;
        f.chief = uid(chief);
        f.name = name;
        f.tag = tag;
        f.avatar = f.description = f.res = "";
        f.members.put(f.chief, Constant.FamilyMembersRole.CHIEF);
        FAMILIES.put(f.id, f);
        return f;
    }

    static void register(Backend b) {
        FOLLOWING.clear();
        ROOM_FOLLOWING.clear();
        VISITS.clear();
        FAMILIES.clear();
        registerFamilies(b);
        registerRelations(b);
        Rpc.on(b, "zalrivo.relation.follow", RelationC2S.FollowReq.PARSER, (req, me) -> {
            long self = Long.parseLong(me.userId);
            if (req.getTargetUid() == self) {
                return Rpc.error(RelationC2S.FollowRsp.newBuilder(), 1, "you can't follow yourself");
            }
            if (b.users.get(String.valueOf(req.getTargetUid())) == null) {
                return Rpc.error(RelationC2S.FollowRsp.newBuilder(), 2, "no such user");
            }
            following(self).add(req.getTargetUid());
            return RelationC2S.FollowRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.relation.unfollow", RelationC2S.UnFollowReq.PARSER, (req, me) -> {
            following(Long.parseLong(me.userId)).remove(req.getTargetUid());
            return RelationC2S.UnFollowRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.relation.getfollowerlist", RelationC2S.GetFollowerListReq.PARSER, (req, me) -> {
            List<RelationC2S.RelationUserInfo> infos = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> e : FOLLOWING.entrySet()) {
                if (e.getValue().contains(req.getUid())) {
                    infos.add(info(b, e.getKey(), Long.parseLong(me.userId)));
                }
            }
            List<RelationC2S.RelationUserInfo> page = page(infos, req.getOffset(), req.getLimit());
            return RelationC2S.GetFollowerListRsp.newBuilder().setRetCode(0).addAllInfos(page)
                    .setHasMore(req.getOffset() + page.size() < infos.size()).build();
        });
        Rpc.on(b, "zalrivo.relation.getfollowinglist", RelationC2S.GetFollowingListReq.PARSER, (req, me) -> {
            List<RelationC2S.RelationUserInfo> infos = new ArrayList<>();
            for (long id : following(req.getUid())) {
                infos.add(info(b, id, Long.parseLong(me.userId)));
            }
            List<RelationC2S.RelationUserInfo> page = page(infos, req.getOffset(), req.getLimit());
            return RelationC2S.GetFollowingListRsp.newBuilder().setRetCode(0).addAllInfos(page)
                    .setHasMore(req.getOffset() + page.size() < infos.size()).build();
        });
    }

    private static synchronized void registerRelations(Backend b) {
        Rpc.on(b, "zalrivo.roomfollowing.follow", RoomFollowingC2S.RoomFollowReq.PARSER, (req, me) -> {
            if (RoomApi.of(b).rooms.get(req.getRoomId()) == null) {
                return Rpc.error(RoomFollowingC2S.RoomFollowRsp.newBuilder(), 2, "no such room");
            }
            ROOM_FOLLOWING.computeIfAbsent(uid(me), k -> new CopyOnWriteArraySet<>()).add(req.getRoomId());
            return RoomFollowingC2S.RoomFollowRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.roomfollowing.unfollow", RoomFollowingC2S.RoomUnFollowReq.PARSER, (req, me) -> {
            ROOM_FOLLOWING.getOrDefault(uid(me), new CopyOnWriteArraySet<>()).remove(req.getRoomId());
            return RoomFollowingC2S.RoomUnFollowRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.roomfollowing.getfollowinglist", RoomFollowingC2S.GetRoomFollowingListReq.PARSER, (req, me) -> {
            List<Long> ids = new ArrayList<>(ROOM_FOLLOWING.getOrDefault(req.getUid(), new CopyOnWriteArraySet<>()));
            java.util.Collections.reverse(ids);
            RoomFollowingC2S.GetRoomFollowingListRsp.Builder rsp = RoomFollowingC2S.GetRoomFollowingListRsp.newBuilder().setRetCode(0);
            List<Long> page = page(ids, req.getOffset(), req.getLimit());
            int to = Math.min(req.getOffset(), ids.size()) + page.size();
            for (long id : page) {
                RoomApi.RoomState r = RoomApi.of(b).rooms.get(id);
                if (r == null) continue;
                rsp.addInfos(RoomFollowingC2S.RoomFollowingInfo.newBuilder().setRoomId(id).setNickname(r.name).setPoster(r.poster)
                        .setActivePopulation(r.members.size()));
            }
            return rsp.setLastIndex(String.valueOf(to)).build();
        });
        Rpc.on(b, "zalrivo.relation.isfollowing", RelationC2S.IsFollowingReq.PARSER, (req, me) -> {
            boolean following = following(uid(me)).contains(req.getTargetUid());
            return RelationC2S.IsFollowingRsp.newBuilder().setRetCode(0).setIsFollowing(following)
                    .setIsBothFollowing(following && following(req.getTargetUid()).contains(uid(me))).build();
        });
        Rpc.on(b, "zalrivo.relation.addvisit", RelationC2S.AddVisitReq.PARSER, (req, me) -> {
            if (req.getTargetUid() != uid(me)) {
                Map<Long, Long> v = VISITS.computeIfAbsent(req.getTargetUid(), k -> new LinkedHashMap<>());
                synchronized (v) {
                    v.remove(uid(me));
                    v.put(uid(me), System.currentTimeMillis());
                }
            }
            return RelationC2S.AddVisitRsp.newBuilder().setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.relation.getvisitlist", RelationC2S.GetVisitListReq.PARSER, (req, me) -> {
            List<Long> ids = new ArrayList<>();
            Map<Long, Long> v = VISITS.getOrDefault(req.getUid(), new LinkedHashMap<>());
            synchronized (v) {
                ids.addAll(v.keySet());
            }
            java.util.Collections.reverse(ids);
            int from = req.getOffset() == 0 ? 0 : ids.indexOf(req.getOffset()) + 1;
            int to = Math.min(ids.size(), from + Math.max(1, req.getLimit()));
            RelationC2S.GetVisitListRsp.Builder rsp = RelationC2S.GetVisitListRsp.newBuilder().setRetCode(0).setHasMore(to < ids.size());
            for (long id : ids.subList(from, to)) {
                rsp.addInfos(info(b, id, uid(me)).toBuilder().setVisitTs(v.get(id)));
            }
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.relation.getrelationcounter", RelationC2S.GetRelationCounterReq.PARSER, (req, me) -> {
            long followers = FOLLOWING.values().stream().filter(f -> f.contains(req.getUid())).count();
            return RelationC2S.GetRelationCounterRsp.newBuilder().setRetCode(0).setCounter(RelationC2S.RelationCounter.newBuilder()
                    .setFollowerCount(followers).setFollowingCount(following(req.getUid()).size())
                    .setVisitCount(VISITS.getOrDefault(req.getUid(), new LinkedHashMap<>()).size())).build();
        });
    }

    /** The page of a list from offset, at most limit long (all of the rest when limit is 0), as the server pages its lists. */
    private static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.min(offset, all.size());
        return all.subList(from, limit > 0 ? Math.min(all.size(), from + limit) : all.size());
    }

    /** A user as the lists show it, with whether the asking user follows them. */
    private static RelationC2S.RelationUserInfo info(Backend b, long uid, long viewer) {
        Backend.User u = b.users.get(String.valueOf(uid));
        return RelationC2S.RelationUserInfo.newBuilder().setUid(uid).setNickname(u == null ? "" : u.nickname)
                .setImId(u == null || u.yunXinAccount == null ? "" : u.yunXinAccount)
                .setIsFollowing(following(viewer).contains(uid)).build();
    }

    private static synchronized void registerFamilies(Backend b) {
        Rpc.on(b, "zalrivo.family.precfamily", Family.PreCreateOrUpdateFamilyReq.PARSER, (req, me) -> {
            Family.PreCreateOrUpdateFamilyRsp.Builder rsp = Family.PreCreateOrUpdateFamilyRsp.newBuilder().setRetCode(0)
                    .setTag("{\"url\":\"" + b.url() + "family/tag.png\",\"urlbg\":\"" + b.url() + "family/tagbg.png\"}")
                    .setCurrentPrice(PRICE).setOriginalPrice(ORIGINAL_PRICE);
            Fam f = FAMILIES.get(req.getFamilyId());
            if (req.hasFamilyId() && f != null && f.chief == uid(me)) rsp.setFamilyInfo(info(b, f, uid(me)));
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.family.createfamily", Family.CreateFamilyReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                Family.CreateFamilyRsp.Builder rsp = Family.CreateFamilyRsp.newBuilder();
                if (req.getFamilyName().trim().isEmpty()) return Rpc.error(rsp, 19005, "family name is empty");
                if (req.getTag().trim().isEmpty()) return Rpc.error(rsp, 19005, "family tag is empty");
                if (familyOf(uid(me)) != null) return Rpc.error(rsp, 19003, "already in a family");
                if (req.getPayGold() < PRICE || me.goldenCoin < PRICE) return Rpc.error(rsp, 19006, "not enough gold");
                me.goldenCoin -= PRICE;
                Fam f = addFamily(me, req.getFamilyName(), req.getTag());
                f.avatar = req.getAvatar();
                f.description = req.getDescription();
                f.res = req.getRes();
                return rsp.setRetCode(0).setFamilyInfo(info(b, f, uid(me))).build();
            }
        });
        Rpc.on(b, "zalrivo.family.updatefamily", Family.UpdateFamilyReq.PARSER, (req, me) -> {
            Fam f = FAMILIES.get(req.getFamilyId());
            Family.UpdateFamilyRsp.Builder rsp = Family.UpdateFamilyRsp.newBuilder();
            if (f == null) return Rpc.error(rsp, 19002, "no such family");
            if (f.chief != uid(me)) return Rpc.error(rsp, 19010, "no permission");
            if (req.getFamilyName().trim().isEmpty()) return Rpc.error(rsp, 19005, "family name is empty");
            f.name = req.getFamilyName();
            f.avatar = req.getAvatar();
            f.tag = req.getTag();
            f.description = req.getDescription();
            return rsp.setRetCode(0).build();
        });
        Rpc.on(b, "zalrivo.family.getfamilyinfo", Family.GetFamilyReq.PARSER, (req, me) -> {
            Fam f = FAMILIES.get(req.getFamilyId());
            if (f == null) return Rpc.error(Family.GetFamilyRsp.newBuilder(), 19002, "no such family");
            return Family.GetFamilyRsp.newBuilder().setRetCode(0).setFamilyInfo(info(b, f, uid(me))).build();
        });
        Rpc.on(b, "zalrivo.family.checkjoinfamily", Family.CheckJoinFamilyReq.PARSER, (req, me) -> {
            Fam f = familyOf(req.getUid());
            Family.CheckJoinFamilyRsp.Builder rsp = Family.CheckJoinFamilyRsp.newBuilder().setRetCode(0).setIsJoin(f != null);
            if (f != null) rsp.setFamilyInfo(info(b, f, uid(me)));
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.family.getfamilyroomlist", Family.GetFamilyRoomListReq.PARSER, (req, me) -> {
            Fam f = FAMILIES.get(req.getFamilyId());
            Family.GetFamilyRoomListRsp.Builder rsp = Family.GetFamilyRoomListRsp.newBuilder().setRetCode(0);
            RoomApi rooms = RoomApi.of(b);
            if (f != null && rooms != null) {
                for (RoomApi.RoomState r : rooms.rooms.values()) {
                    if (f.members.containsKey(uid(r.owner))) rsp.addFamilyRoomInfo(rooms.roomInfo(r));
                }
            }
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.familymembers.applyfamily", FamilyMembers.ApplyFamilyReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                Fam f = FAMILIES.get(req.getFamilyid());
                FamilyMembers.ApplyFamilyRsp.Builder rsp = FamilyMembers.ApplyFamilyRsp.newBuilder();
                if (f == null) return Rpc.error(rsp, 19002, "no such family");
                if (familyOf(uid(me)) != null) return Rpc.error(rsp, 19003, "already in a family");
                f.applies.putIfAbsent(uid(me), System.currentTimeMillis() / 1000);
                return rsp.setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.familymembers.acceptapplyfamily", FamilyMembers.AcceptApplyFamilyReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                Fam f = FAMILIES.get(req.getFamilyid());
                FamilyMembers.AcceptApplyFamilyRsp.Builder rsp = FamilyMembers.AcceptApplyFamilyRsp.newBuilder();
                if (f == null) return Rpc.error(rsp, 19002, "no such family");
                if (!f.invites.containsKey(uid(me))) return Rpc.error(rsp, 19011, "no invitation");
                f.invites.remove(uid(me));
                if (familyOf(uid(me)) != null) return Rpc.error(rsp, 19003, "already in a family");
                if (f.members.size() >= MAX_MEMBERS) return Rpc.error(rsp, 19004, "family is full");
                f.members.put(uid(me), Constant.FamilyMembersRole.ORDINARY);
                f.applies.remove(uid(me));
                return rsp.setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.familymembers.refusedapplyfamily", FamilyMembers.RefusedApplyFamilyReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                Fam f = FAMILIES.get(req.getFamilyid());
                FamilyMembers.RefusedApplyFamilyRsp.Builder rsp = FamilyMembers.RefusedApplyFamilyRsp.newBuilder();
                if (f == null || f.invites.remove(uid(me)) == null) return Rpc.error(rsp, 19011, "no invitation");
                return rsp.setRetCode(0).build();
            }
        });
        // A streamer's room invite: the families they may invite to (the one they lead) and the room's
        // listeners in no family; the batch invite records an invitation per listener and pushes it to them.
        Rpc.on(b, "zalrivo.family.getfamilylistinfo", Family.GetActivityInviteFamilyReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                Family.GetActivityInviteFamilyRsp.Builder rsp = Family.GetActivityInviteFamilyRsp.newBuilder().setRetCode(0);
                Fam f = familyOf(uid(me));
                if (f == null || !outranks(f, uid(me), Constant.FamilyMembersRole.MANAGER)) return Rpc.error(rsp, 19010, "no permission");
                rsp.addFamilyInfos(info(b, f, uid(me)));
                RoomApi rooms = RoomApi.of(b);
                RoomApi.RoomState r = rooms.rooms.get(req.getRoomId());
                if (r == null) return Rpc.error(rsp, RoomApi.ROOM_NOT_FOUND, "room not found");
                synchronized (rooms) {
                    for (RoomApi.Member m : r.members.values()) {
                        if (uid(m.user) != uid(me) && familyOf(uid(m.user)) == null) rsp.addUsers(rooms.info(m.user));
                    }
                }
                return rsp.build();
            }
        });
        Rpc.on(b, "zalrivo.familymembers.invitebatchfamily", FamilyMembers.ApplyBatchFamilyReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                Fam f = FAMILIES.get(req.getFamilyId());
                FamilyMembers.ApplyBatchFamilyRsp.Builder rsp = FamilyMembers.ApplyBatchFamilyRsp.newBuilder();
                if (f == null) return Rpc.error(rsp, 19002, "no such family");
                if (!outranks(f, uid(me), Constant.FamilyMembersRole.MANAGER)) return Rpc.error(rsp, 19010, "no permission");
                if (req.getUidCount() == 0) return Rpc.error(rsp, 19012, "nobody to invite");
                for (long uid : req.getUidList()) {
                    f.invites.put(uid, uid(me));
                    RoomApi.of(b).userPush(uid, "FAMILY_INVITE", inviteMessage(me, f));
                }
                return rsp.setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.familymembers.getapplylist", FamilyMembers.GetApplyListReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                Fam f = FAMILIES.get(req.getFamilyid());
                FamilyMembers.GetApplyListRsp.Builder rsp = FamilyMembers.GetApplyListRsp.newBuilder();
                if (f == null) return Rpc.error(rsp, 19002, "no such family");
                if (!outranks(f, uid(me), Constant.FamilyMembersRole.MANAGER)) return Rpc.error(rsp, 19010, "no permission");
                for (Map.Entry<Long, Long> a : f.applies.entrySet()) {
                    rsp.addFamilyMembersInfos(member(b, f, a.getKey(), Constant.FamilyMembersRole.ORDINARY).setApplytime(a.getValue()));
                }
                return rsp.setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.familymembers.getfamilymemberslist", FamilyMembers.GetFamilyMembersListReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                Fam f = FAMILIES.get(req.getFamilyid());
                FamilyMembers.GetFamilyMembersListRsp.Builder rsp = FamilyMembers.GetFamilyMembersListRsp.newBuilder();
                if (f == null) return Rpc.error(rsp, 19002, "no such family");
                List<Long> ids = new ArrayList<>(f.members.keySet());
                ids.sort((x, y) -> f.members.get(x).getNumber() - f.members.get(y).getNumber());
                int from = req.getLastUid() == 0 ? 0 : ids.indexOf(req.getLastUid()) + 1;
                for (int i = from; i < ids.size() && i < from + Math.max(1, req.getSize()); i++) {
                    rsp.addFamilyMembersInfo(member(b, f, ids.get(i), f.members.get(ids.get(i))));
                }
                return rsp.setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.familymembers.operate", FamilyMembers.FamilyOperateActionReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                return operate(b, req, uid(me));
            }
        });
        // one action per member (the chat's member removal): each done one lands in successList, each refused in failList
        Rpc.on(b, "zalrivo.familymembers.batchoperate", FamilyMembers.BatchFamilyOperateActionReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                FamilyMembers.BatchFamilyOperateActionRsp.Builder rsp = FamilyMembers.BatchFamilyOperateActionRsp.newBuilder();
                for (FamilyMembers.FamilyOperateActionReq one : req.getReqListList()) {
                    if (((FamilyMembers.FamilyOperateActionRsp) operate(b, one, uid(me))).getRetCode() == 0) {
                        rsp.addSuccessList(one.getUid());
                    } else {
                        rsp.addFailList(one.getUid());
                    }
                }
                return rsp.setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.familymembers.quitfamily", FamilyMembers.QuitFamilyReq.PARSER, (req, me) -> {
            synchronized (FamilyApi.class) {
                Fam f = FAMILIES.get(req.getFamilyid());
                FamilyMembers.QuitFamilyRsp.Builder rsp = FamilyMembers.QuitFamilyRsp.newBuilder();
                if (f == null || !f.members.containsKey(uid(me))) return Rpc.error(rsp, 19001, "not a member");
                if (f.chief == uid(me) && f.members.size() > 1) return Rpc.error(rsp, 19010, "the chief can't quit a family with members");
                f.members.remove(uid(me));
                if (f.members.isEmpty()) FAMILIES.remove(f.id);
                return rsp.setRetCode(0).build();
            }
        });
        Rpc.on(b, "zalrivo.familymembers.getaccessttl", FamilyMembers.GetAccessTTLReq.PARSER, (req, me) ->
                FamilyMembers.GetAccessTTLRsp.newBuilder().setRetCode(0).setAccessttl(0).build());
    }

    /** Accept or refuse a request, force a member out, or set a member's role; only a higher rank may act. */
    private static com.google.protobuf.Message operate(Backend b, FamilyMembers.FamilyOperateActionReq req, long self) {
        FamilyMembers.FamilyOperateActionRsp.Builder rsp = FamilyMembers.FamilyOperateActionRsp.newBuilder();
        Fam f = FAMILIES.get(req.getFamilyid());
        if (f == null) return Rpc.error(rsp, 19002, "no such family");
        long target = req.getUid();
        switch (req.getFamilyaction()) {
            case FY_APPLY_ACCEPT:
            case FY_APPLY_REFUSE:
                if (!outranks(f, self, Constant.FamilyMembersRole.MANAGER)) return Rpc.error(rsp, 19010, "no permission");
                if (f.applies.remove(target) == null) return Rpc.error(rsp, 19001, "no such request");
                if (req.getFamilyaction() == Constant.FamilyAction.FY_APPLY_REFUSE) break;
                if (familyOf(target) != null) return Rpc.error(rsp, 19003, "already in a family");
                if (f.members.size() >= MAX_MEMBERS) return Rpc.error(rsp, 19012, "the family is full");
                f.members.put(target, Constant.FamilyMembersRole.ORDINARY);
                break;
            case FY_FORCE_QUIT:
                if (!f.members.containsKey(target)) return Rpc.error(rsp, 19001, "not a member");
                if (!outranks(f, self, f.members.get(target))) return Rpc.error(rsp, 19010, "no permission");
                f.members.remove(target);
                break;
            case FY_SET_ROLE:
                Constant.FamilyMembersRole role = req.getFamilyMembersRole();
                if (!f.members.containsKey(target)) return Rpc.error(rsp, 19001, "not a member");
                if (role == Constant.FamilyMembersRole.CHIEF || !outranks(f, self, f.members.get(target)) || !outranks(f, self, role)) {
                    return Rpc.error(rsp, 19010, "no permission");
                }
                if (role == Constant.FamilyMembersRole.VICE_CHIEF && f.members.values().stream().filter(r -> r == role).count() >= 2) {
                    return Rpc.error(rsp, 19012, "reach limits");
                }
                f.members.put(target, role);
                break;
            default:
                return Rpc.error(rsp, 19010, "unknown action");
        }
        return rsp.setRetCode(0).build();
    }

    /** Whether uid is a member whose role ranks above role (CHIEF = 1 is the highest). */
    private static boolean outranks(Fam f, long uid, Constant.FamilyMembersRole role) {
        Constant.FamilyMembersRole mine = f.members.get(uid);
        return mine != null && mine.getNumber() < role.getNumber();
    }

    private static long uid(Backend.User u) {
        return Long.parseLong(u.userId);
    }

    private static FamilyMembers.FamilyMembersInfo.Builder member(Backend b, Fam f, long uid, Constant.FamilyMembersRole role) {
        RoomApi rooms = RoomApi.of(b);
        FamilyMembers.FamilyMembersInfo.Builder m = FamilyMembers.FamilyMembersInfo.newBuilder().setUid(uid).setFamilyid(f.id).setRole(role);
        if (rooms != null) m.setUserInfo(rooms.info(uid));
        return m;
    }

    private static Family.FamilyInfo info(Backend b, Fam f, long viewer) {
        Family.FamilyInfo.Builder i = Family.FamilyInfo.newBuilder().setId(f.id).setUid(f.chief).setFamilyName(f.name)
                .setAvatar(f.avatar).setTag(f.tag).setDescription(f.description).setRes(f.res)
                .setCurrentMembers(f.members.size()).setMaxMembers(MAX_MEMBERS).setExp(LEVEL_EXP); // a new family: level 1, no exp yet
        if (f.members.containsKey(viewer)) i.setCurrentRole(f.members.get(viewer));
        return i.build();
    }
}
