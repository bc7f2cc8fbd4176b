package backend;

import com.zalrivo.model.pb.Pk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the PK rules pages (zalrivo.pkpagedata.*): a user's PK level privileges. A user's
 * PK value sets the level: level n is reached once the value is at the top of level n - 1 (level 1 from 0).
 * Each level gives its badge (named after the level) and counts of PK tickets, energy and bombs; the
 * privileges of the levels not reached yet are marked not shown. The PK ranking lists the users with a PK value,
 * highest first (rank 1 up), and the asking user's own row (rank 0 while the user has none).
 */
public final class PkPageApi {
    /** uid -> the user's PK value. */
    public static final Map<Long, Long> PK_VALUES = new ConcurrentHashMap<>();
    /** The levels: name, the PK value at its top, and its PK tickets, energy and bombs. */
    static final String[] LEVEL_NAMES = {"Bronze", "Silver", "Gold", "Diamond"};
    static final long[] LEVEL_TOPS = {1000, 5000, 20000, 50000};
    static final int[][] LEVEL_ITEMS = {{1, 0, 0}, {2, 1, 0}, {3, 2, 1}, {5, 3, 2}};
    static final String[] ITEM_NAMES = {"PK ticket", "Energy", "Bomb"};

    private PkPageApi() {
    }

    static int level(long pkValue) {
        int level = 1;
        while (level < LEVEL_TOPS.length && pkValue >= LEVEL_TOPS[level - 1]) level++;
        return level;
    }

    static void register(Backend b) {
        PK_VALUES.clear();
        Rpc.on(b, "zalrivo.pkpagedata.getPkPrivilege", Pk.GetPkPrivilegeReq.PARSER, (q, me) -> {
            Backend.User u = b.users.get(String.valueOf(q.getUid()));
            if (u == null) return Rpc.error(Pk.GetPkPrivilegeRsp.newBuilder(), 2, "no such user");
            long value = PK_VALUES.getOrDefault(q.getUid(), 0L);
            int level = level(value);
            Pk.GetPkPrivilegeRsp.Builder rsp = Pk.GetPkPrivilegeRsp.newBuilder().setRetCode(0)
                    .setUserName(u.nickname == null ? "" : u.nickname).setUserIcon(AccountApi.account(u).profilePhoto)
                    .setLevel(level).setCurrentPkValue(value);
            for (int i = 0; i < LEVEL_NAMES.length; i++) {
                int show = i < level ? 1 : 0;
                Pk.PrivilegeScoreAndPkItem.Builder row = Pk.PrivilegeScoreAndPkItem.newBuilder().setTopPkValue(LEVEL_TOPS[i])
                        .addItems(Pk.PrivilegeLevelItem.newBuilder().setType(1).setName(LEVEL_NAMES[i]).setShow(show));
                for (int t = 0; t < ITEM_NAMES.length; t++) {
                    if (LEVEL_ITEMS[i][t] == 0) continue;
                    row.addItems(Pk.PrivilegeLevelItem.newBuilder().setType(t + 2).setName(ITEM_NAMES[t]).setCount(LEVEL_ITEMS[i][t]).setShow(show));
                }
                rsp.addItems(row);
            }
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.pkpagedata.getPkPageList", Pk.GetPkPageListReq.PARSER, (q, me) -> {
            Backend.User u = b.users.get(String.valueOf(q.getUid()));
            if (u == null) return Rpc.error(Pk.GetPkPageListRsp.newBuilder(), 2, "no such user");
            List<Map.Entry<Long, Long>> ranked = new ArrayList<>(PK_VALUES.entrySet());
            ranked.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            Pk.GetPkPageListRsp.Builder rsp = Pk.GetPkPageListRsp.newBuilder().setRetCode(0)
                    .setMyPkPage(pageRow(u, q.getUid(), 0));
            for (Map.Entry<Long, Long> e : ranked) {
                Backend.User ranker = b.users.get(String.valueOf(e.getKey()));
                if (ranker == null) continue;
                int rank = rsp.getPkPageListCount() + 1;
                rsp.addPkPageList(pageRow(ranker, e.getKey(), rank));
                if (e.getKey() == q.getUid()) rsp.setMyPkPage(pageRow(u, q.getUid(), rank));
            }
            return rsp.build();
        });
    }

    /** A ranking row of a user: name, picture, PK value and the level it gives. */
    static Pk.PkPageList pageRow(Backend.User u, long uid, int rank) {
        long value = PK_VALUES.getOrDefault(uid, 0L);
        return Pk.PkPageList.newBuilder().setUid(uid).setRank(rank).setPkValue(value).setPkLevel(level(value))
                .setUserName(u.nickname == null ? "" : u.nickname).setUserIcon(AccountApi.account(u).profilePhoto).build();
    }
}
