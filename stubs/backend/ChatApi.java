package backend;

import com.zalrivo.model.pb.Im;
import com.zalrivo.model.pb.User;

/**
 * Stand-in endpoints of private chat: the profile card a chat shows of its peer.
 * The messages themselves travel through the IM server stand-in (ImChat).
 */
final class ChatApi {
    private ChatApi() {
    }

    static void register(Backend b) {
        // The card of the user behind a chat: refused (retCode 1) for an unknown uid.
        Rpc.on(b, "zalrivo.im.user.card", Im.ChatImUserInfoReq.PARSER, (req, me) -> {
            Backend.User u = b.users.get(String.valueOf(req.getUid()));
            if (u == null) {
                return Rpc.error(Im.ChatImUserInfoRsp.newBuilder(), 1, "no such user");
            }
            return Im.ChatImUserInfoRsp.newBuilder().setRetCode(0)
                    .setUser(User.UserInfo.newBuilder().setUid(Long.parseLong(u.userId)).setNickname(u.nickname)
                            .setGender(u.gender).setImId(u.yunXinAccount))
                    .build();
        });
    }
}
