package backend;

import com.zalrivo.model.pb.Account;
import com.zalrivo.model.pb.PageData;
import com.zalrivo.model.pb.ResponsibleMsg;
import com.zalrivo.model.pb.User;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in endpoints a voice room asks for as it is entered: the room's givers of today, most
 * coins first (the header's top list, from RevenueApi's gifts given in the room); a user's business info
 * (the level of the user's growth score, as ludo/user/detail tells it); the sync of the room's responsible
 * messages (the stand-in's rooms push everything through their chat room, RPS_NORMAL, so none are kept
 * to pull); and the room level's medal picture, a plain gold disc served by the backend at medal/N.png.
 */
public final class RoomEnterApi {
    private RoomEnterApi() {
    }

    static void register(Backend b) {
        Rpc.on(b, "zalrivo.pagedata.gettoplist", PageData.GetTopListReq.PARSER, (q, u) -> {
            Map<Long, Long> sums = new LinkedHashMap<>();
            for (RevenueApi.Contribution c : RevenueApi.of(b).contributions) {
                if (c.roomId == q.getRoomId() && Instant.ofEpochMilli(c.time).atZone(ZoneOffset.UTC).toLocalDate().equals(LocalDate.now(ZoneOffset.UTC))) {
                    sums.merge(c.fromUid, c.coins, Long::sum);
                }
            }
            List<Map.Entry<Long, Long>> givers = new ArrayList<>(sums.entrySet());
            givers.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            PageData.GetTopListRsp.Builder rsp = PageData.GetTopListRsp.newBuilder().setRetCode(0);
            for (Map.Entry<Long, Long> e : givers.subList(0, Math.min(q.getSize(), givers.size()))) {
                Backend.User giver = b.users.get(String.valueOf(e.getKey()));
                rsp.addItems(PageData.TopListItem.newBuilder().setAvatar(giver == null ? "" : AccountApi.account(giver).profilePhoto));
            }
            return rsp.build();
        });
        Rpc.on(b, "zalrivo.user.getbusinessinfo", Account.BusinessInfoReq.PARSER, (q, u) -> {
            Backend.User target = b.users.get(String.valueOf(q.getTargetUid()));
            if (target == null) return Rpc.error(Account.BusinessInfoRsp.newBuilder(), 1, "no such user");
            // level L is reached at 500*L*(L+1) points
            long score = AccountApi.account(target).score;
            int level = 0;
            while (score >= 500L * (level + 1) * (level + 2)) level++;
            return Account.BusinessInfoRsp.newBuilder().setRetCode(0).setTargetUid(q.getTargetUid())
                    .setLevel(User.UserLevel.newBuilder().setLevel(level).setMinExp(500L * level * (level + 1)).setUserExp(score)).build();
        });
        Rpc.on(b, "zalrivo.responsiblemessage.sync", ResponsibleMsg.SyncReq.PARSER, (q, u) ->
                ResponsibleMsg.SyncRsp.newBuilder().setRetCode(0).setLatestMsgId(0).build());
    }

    /** The medal picture's URL for a room level: a plain 48x48 gold disc put on the backend once. */
    static String medal(Backend b, int level) {
        String path = "medal/" + level + ".png";
        if (!b.files.containsKey(path)) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < 48 * 48; i++) {
                int x = i % 48 - 24, y = i / 48 - 24;
                img.setRGB(i % 48, i / 48, x * x + y * y < 24 * 24 ? 0xFFFFB300 : 0);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            b.files.put(path, out.toByteArray());
        }
        return b.url() + path;
    }
}
