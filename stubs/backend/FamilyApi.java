package backend;

import com.zalrivo.model.pb.RelationC2S;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in endpoints of follows and families (issue 11): who follows whom (zalrivo.relation.*),
 * kept in memory by user id. The server refuses following yourself and unknown users.
 */
public final class FamilyApi {
    /** user id -> the ids that user follows. */
    public static final Map<Long, Set<Long>> FOLLOWING = new ConcurrentHashMap<>();

    private FamilyApi() {
    }

    public static Set<Long> following(long uid) {
        return FOLLOWING.computeIfAbsent(uid, k -> new CopyOnWriteArraySet<>());
    }

    static void register(Backend b) {
        FOLLOWING.clear();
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
            return RelationC2S.GetFollowerListRsp.newBuilder().setRetCode(0).addAllInfos(infos).setHasMore(false).build();
        });
        Rpc.on(b, "zalrivo.relation.getfollowinglist", RelationC2S.GetFollowingListReq.PARSER, (req, me) -> {
            List<RelationC2S.RelationUserInfo> infos = new ArrayList<>();
            for (long id : following(req.getUid())) {
                infos.add(info(b, id, Long.parseLong(me.userId)));
            }
            return RelationC2S.GetFollowingListRsp.newBuilder().setRetCode(0).addAllInfos(infos).setHasMore(false).build();
        });
    }

    /** A user as the lists show it, with whether the asking user follows them. */
    private static RelationC2S.RelationUserInfo info(Backend b, long uid, long viewer) {
        Backend.User u = b.users.get(String.valueOf(uid));
        return RelationC2S.RelationUserInfo.newBuilder().setUid(uid).setNickname(u == null ? "" : u.nickname)
                .setImId(u == null || u.yunXinAccount == null ? "" : u.yunXinAccount)
                .setIsFollowing(following(viewer).contains(uid)).build();
    }
}
