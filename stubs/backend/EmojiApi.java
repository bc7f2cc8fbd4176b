package backend;

import com.zalrivo.model.pb.Emoji;
import com.zalrivo.model.pb.System.GetUserPictureListReq;
import com.zalrivo.model.pb.System.GetUserPictureListRsp;
import com.zalrivo.model.pb.System.UserPicture;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in endpoints of the rooms' emoji panel (the voice room's and the game room's): the user's own pictures
 * (the panel's first tab, before the app's built-in emojis) and the emoji packs, a tab each. Every pack
 * emoji is drawn with one placeholder picture, served by the gift CDN stand-in as emoji.png.
 */
public final class EmojiApi {
    /** The packs every user has: id, name, copyright, then the names of its emojis. */
    static final String[][] PACKS = {{"1", "Smiles", "Star", "Hello", "Laugh", "Love", "Cry"}};
    /** uid -> the pictures the user owns. */
    public static final Map<Long, List<UserPicture>> PICTURES = new ConcurrentHashMap<>();

    private EmojiApi() {
    }

    static void register(Backend b) {
        PICTURES.clear();
        Rpc.on(b, "zalrivo.system.getuserpicturelist", GetUserPictureListReq.PARSER, (q, u) ->
                GetUserPictureListRsp.newBuilder().setRetCode(0).addAllPictures(PICTURES.getOrDefault(q.getUid(), List.of())).build());
        Rpc.on(b, "zalrivo.emoji.list", Emoji.QueryEmojiInfoReq.PARSER, (q, u) -> {
            Emoji.QueryPackInfoRsp.Builder rsp = Emoji.QueryPackInfoRsp.newBuilder().setRetCode(0);
            for (String[] p : PACKS) {
                rsp.addEmojiPackInfoList(Emoji.EmojiPackInfo.newBuilder().setId(Long.parseLong(p[0])).setName(p[1]).setCopyRight(p[2]).setPngUrl(art(b)));
            }
            return rsp.build();
        });
        // a pack's emojis; the emoji ids are the pack id * 100 + its place
        Rpc.on(b, "zalrivo.emoji.emojiInfo", Emoji.QueryEmojiInfoReq.PARSER, (q, u) -> {
            Emoji.QueryEmojiInfoRsp.Builder rsp = Emoji.QueryEmojiInfoRsp.newBuilder().setRetCode(0);
            for (String[] p : PACKS) {
                for (int i = 3; Long.parseLong(p[0]) == q.getId() && i < p.length; i++) {
                    rsp.addEmojiInfoList(Emoji.EmojiInfo.newBuilder().setId(q.getId() * 100 + i - 2).setName(p[i]).setPngUrl(art(b)).setUrl(art(b)));
                }
            }
            return rsp.build();
        });
    }

    /** The placeholder picture's URL: a plain 48x48 yellow PNG put on the gift CDN stand-in once. */
    static String art(Backend b) throws java.io.IOException {
        GiftApi gifts = GiftApi.of(b);
        if (!gifts.files.containsKey("emoji.png")) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) img.setRGB(i % 48, i / 48, 0xFFC107);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            gifts.files.put("emoji.png", out.toByteArray());
        }
        return gifts.resUrl("emoji.png");
    }
}
