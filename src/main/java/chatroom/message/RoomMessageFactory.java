/*
 * Builds the `RoomMessage` objects that a chat room shows, from local user data, protobuf push
 * payloads and incoming chat-room SDK messages. Each builder sets a numeric message type, usually
 * a sender level and a `UserInfo`, and usually attaches an entity for its type (`Message`,
 * `Emoji`, `GiftMsg`, `MagicBox`). `parsePushMessage` decodes a raw chat-room message. A text
 * message becomes a type-1 `RoomMessage`. An attachment is matched by command name and returns
 * either the parsed protobuf or an announcement `RoomMessage`, and null otherwise.
 * `roomWelcomeMessage` reads the static `SeatUserParser.hostUserInfo`, so its result depends on
 * the seat list parsed most recently. Times are shown as `HH:mm:ss` in the device's default time
 * zone.
 */
package chatroom.message;

import android.text.TextUtils;

import com.zalrivo.model.pb.Account;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.PushMsg.DispatchOrderMessage;
import com.zalrivo.model.pb.PushMsg.EnterRoomMessage;
import com.zalrivo.model.pb.PushMsg.LotteryMessage;
import com.zalrivo.model.pb.PushMsg.LuckyNumberMessage;
import com.zalrivo.model.pb.PushMsg.MagicBoxInfo;
import com.zalrivo.model.pb.PushMsg.MagicBoxLotteryMessage;
import com.zalrivo.model.pb.PushMsg.NewUserEnterRoomFirstTimeMessage;
import com.zalrivo.model.pb.PushMsg.PrizeMessage;
import com.zalrivo.model.pb.PushMsg.PushCmd;
import com.zalrivo.model.pb.PushMsg.RoomGameMessage;
import com.zalrivo.model.pb.PushMsg.RoomHallGameWinMessage;
import com.zalrivo.model.pb.PushMsg.UserPictureMessage;
import com.zalrivo.model.pb.PushMsg.UserRoleMessage;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Room.RoomInfo;
import com.zalrivo.model.pb.Room.TextBodyExtra;
import com.zalrivo.model.pb.User.UserInfo;
import com.zalrivo.model.pb.User.UserLevel;
import com.zalrivo.model.pb.michat.ChatRoomMsg;
import com.zalrivo.model.pb.michat.ChatRoomMsg.ChatRoomTextMsg;
import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.link.OkHttpController;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.model.User;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.EmojiType;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import app.context.AppContext;
import app.chatroom.emoji.EmojiData;
import app.user.info.UserManager;
import app.util.Logger;
import app.stat2.StatManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoomMessageFactory {
    /**
     * Picks GIF or EMOJI by whether the picture has a URL, and copies the name in both cases. A
     * non-empty url gives a GIF bean whose `url` and `resultGifUrl` both hold that url. A null or
     * empty url instead resolves the name to an emoji id through `EmojiData`.
     */
    public static EmojiBean emojiFromPicture(PushMsg.UserPictureMessage biaobiao) {
        EmojiBean emoji = new EmojiBean();
        String url = biaobiao.getUrl();
        emoji.emojiName = biaobiao.getName();
        if (!TextUtils.isEmpty(url)) {
            //gif
            emoji.type = EmojiType.GIF;
            emoji.url = url;
            emoji.gifUrl = biaobiao.getGifUrl();
            emoji.resultGifUrl = url;
        } else {
            //emoji
            emoji.type = EmojiType.EMOJI;
            emoji.id = EmojiData.getEmojiId(biaobiao.getName());
        }
        return emoji;
    }

    /**
     * Wraps an emoji bean as a type-7 room message sent by the given `UserInfo`. The level comes
     * from the separate `fromLevel` argument, not from `ui`, and `fromTime` is the local clock at
     * build time rather than a send time.
     */
    public static RoomMessage emojiFromUserInfo(EmojiBean emoji, UserInfo ui, UserLevel fromLevel){
        RoomMessage message = new RoomMessage();
        message.setMsgType(7);
        RoomMessage.Emoji emojiMsg = new RoomMessage.Emoji();
        emojiMsg.fromUId = ui.getUid();
        emojiMsg.fromName = ui.getNickname();
        emojiMsg.fromIcon = ui.getAvatar();
        emojiMsg.fromTime = currentTimeString();
        emojiMsg.userInfo = ui;
        emojiMsg.bean = emoji;
        message.setEmoji(emojiMsg);
        message.setFromLevel(fromLevel.getLevel());
        message.setUserInfo(ui);
        return message;
    }

    /**
     * Builds the same type-7 message as `emojiFromUserInfo`, but for a local `User`. The id, name,
     * avatar and level come from `user`. Both `UserInfo` slots are instead built from
     * `UserManager`'s current user, by two separate `buildUserInfo` calls, rather than from
     * `user`.
     */
    public static RoomMessage emojiFromUser(EmojiBean emoji, User user, UserLevel fromLevel) {
        RoomMessage message = new RoomMessage();
        message.setMsgType(7);
        RoomMessage.Emoji biaobiao = new RoomMessage.Emoji();
        biaobiao.fromUId = user.getId();
        biaobiao.fromName = user.getNickname();
        biaobiao.fromIcon = user.getAvatar();
        biaobiao.fromTime = currentTimeString();
        biaobiao.userInfo = UserManager.getInstance().buildUserInfo();
        biaobiao.bean = emoji;
        message.setEmoji(biaobiao);
        message.setFromLevel(user.getLevel());
        message.setUserInfo(UserManager.getInstance().buildUserInfo());
        return message;
    }

    /**
     * Builds an outgoing type-1 text message for the current user. A fresh `UserInfo` is assembled
     * from the `User` and the given level, and the entity's sender name and avatar and the
     * message's level are read back from it. Optional fields are copied only when present, so
     * absent ones stay at protobuf defaults.
     */
    public static RoomMessage textMessage(String messageText, UserLevel userLevel, User currentUser, UserInfo atUserInfo) {
        UserInfo.Builder userInfoBuilder = UserInfo.newBuilder()
            .setGender(currentUser.getGender())
            .setAvatar(currentUser.getAvatar())
            .setNickname(currentUser.getNickname())
            .setUid(currentUser.getId()).setLevel(userLevel);
        if (currentUser.getUserChatBubbleInfo() != null) {
            userInfoBuilder.setUserChatBubbleInfo(currentUser.getUserChatBubbleInfo());
        }
        // A liang number of 0 counts as none, and the field is left unset.
        if (currentUser.getLiangNumber() != 0) {
            userInfoBuilder.setLiangNumber(currentUser.getLiangNumber());
        }
        // A certificate is copied only when its type field is set, so an empty certificate is not
        // attached.
        if (currentUser.getMarkCertificate().hasType()) {
            userInfoBuilder.setMarkCertificate(currentUser.getMarkCertificate());
        }
        if (currentUser.getUserNobilityInfo() != null) {
            userInfoBuilder.setUserNobility((currentUser.getUserNobilityInfo()));
        }
        UserInfo userInfo = userInfoBuilder.build();

        RoomMessage message = new RoomMessage();
        message.setMsgType(1);
        RoomMessage.Message entity = new RoomMessage.Message();
        entity.fromUId = currentUser.getId();
        entity.fromName = userInfo.getNickname();
        entity.fromIcon = userInfo.getAvatar();
        entity.fromTime = currentTimeString();
        entity.fromTimeMillis = System.currentTimeMillis();
        entity.content = messageText;

        entity.userInfo = userInfo;
        // This method always assigns a list: empty when nobody is mentioned, otherwise one element
        // holding the mentioned user.
        List<UserInfo> uiList = new ArrayList<>();
        if (atUserInfo != null) {
            uiList.add(atUserInfo);
        }
        entity.atUserInfo = uiList;
        message.setMessage(entity);

        message.setFromLevel(userInfo.getLevel().getLevel());
        message.setUserInfo(userInfo);

        return message;

    }

    /**
     * Converts a received `ChatRoomTextMsg` into a type-1 message. Sender fields and levels are
     * filled only when `from` is present; otherwise the message carries only its text and
     * mentions. Any exception is logged, and the partly filled entity is still attached, so the
     * method returns a `RoomMessage` even on bad input.
     */
    public static RoomMessage chatTextMessage(ChatRoomTextMsg msg) {
        RoomMessage message = new RoomMessage();
        message.setMsgType(1);
        RoomMessage.Message entity = new RoomMessage.Message();
        try {
            entity.content = msg.getText();
            if (msg.hasFrom()) {
                UserInfo from = msg.getFrom();
                entity.fromUId = from.getUid();
                entity.fromName = from.getNickname();
                entity.fromIcon = from.getAvatar();
                // `sendTime` is in seconds and is scaled to milliseconds, for example 90 becomes
                // 90000, before formatting and storing.
                entity.fromTime = formatTime(msg.getSendTime() * 1000L);
                entity.fromTimeMillis = msg.getSendTime() * 1000L;
                entity.userInfo = from;
                message.setFromLevel(from.getLevel().getLevel());
                message.setUserInfo(from);
            }

            if (msg.hasExtra()) {
                Room.TextBodyExtra extra = msg.getExtra();
                if (extra != null) {
                    // When the message has no extra, `atUserInfo` is not assigned here, unlike in
                    // `textMessage`, which always sets a list.
                    entity.atUserInfo = extra.getAtList();
                }
            }
        } catch (Exception e) {
            Logger.logDefault( "房间消息解析出错： " + e.getMessage());
        }

        message.setMessage(entity);
        return message;
    }

    /**
     * Type-6 join notice. The nickname has its newlines flattened before it becomes the content,
     * so it renders on one line.
     */
    public static RoomMessage userJoinMessage(UserInfo userInfo) {
        RoomMessage message = new RoomMessage();

        message.setMsgType(6);
        message.setFromLevel(userInfo.getLevel().getLevel());
        message.setContent(stripNewlines(userInfo.getNickname()));
        message.setUserInfo(userInfo);
        return message;
    }

    /**
     * Builds a gift message. Type 4 is set first, and the single `toUser` fills `toUid`, `toName`
     * and `targetUserInfo`. A multi-user list with more than one entry switches the type to 9 and
     * fills the parallel `toUids`/`toNames`/`targetUserInfos` lists. A list of exactly one keeps
     * type 4 and overwrites the single-recipient fields with that entry. A recipient whose uid
     * equals `mineUid` is named with the localized `you` string.
     */
    public static RoomMessage giftMessage(PushMsg.GiftMessage giftMessage, long mineUid) {
        RoomMessage message = new RoomMessage();
        UserInfo fromInfo = giftMessage.getFromUser();
        RoomMessage.GiftMsg giftMsgEntity = new RoomMessage.GiftMsg();
        giftMsgEntity.giftId = giftMessage.getGift().getId();
        //from user
        giftMsgEntity.fromName = fromInfo.getNickname();
        giftMsgEntity.fromUid = fromInfo.getUid();
        //to user
        message.setMsgType(4);
        UserInfo toInfo = giftMessage.getToUser();
        if (toInfo != null) {
            giftMsgEntity.toUid = toInfo.getUid();
            giftMsgEntity.toName = toInfo.getUid() == mineUid ? AppContext.get().getString(R.string.you) : toInfo.getNickname();
            giftMsgEntity.targetUserInfo = giftMessage.getToUser();
            message.setToLevel(toInfo.getLevel().getLevel());
        }
        // The three lists are created before the branch, so they exist, possibly empty, even for a
        // single-recipient gift.
        giftMsgEntity.toUids = new ArrayList<>();
        giftMsgEntity.toNames = new ArrayList<>();
        giftMsgEntity.targetUserInfos = new ArrayList<>();

        if (giftMessage.getToMultiUsersList() != null && giftMessage.getToMultiUsersCount() > 0) {  //礼物消息中含有多人信息
            if (giftMessage.getToMultiUsersCount() > 1) {   //多人礼物
                message.setMsgType(9);

                for (int i = 0; i < giftMessage.getToMultiUsersCount(); i++) {
                    UserInfo ui = giftMessage.getToMultiUsers(i);
                    if (ui != null) {
                        giftMsgEntity.toUids.add(ui.getUid());
                        giftMsgEntity.toNames.add(ui.getUid() == mineUid ? AppContext.get().getString(R.string.you) : ui.getNickname());
                        giftMsgEntity.targetUserInfos.add(ui);
                        // `toLevel` is overwritten on each pass. With three recipients, the third
                        // one's level is the one that remains.
                        message.setToLevel(ui.getLevel().getLevel());
                    }
                }
            } else {    //单人礼物
                // This branch replaces whatever `toUser` set above with the one-element list's
                // entry.
                message.setMsgType(4);
                UserInfo ui = giftMessage.getToMultiUsers(0);
                if (ui != null) {
                    giftMsgEntity.giftId = giftMessage.getGift().getId();
                    giftMsgEntity.toUid = ui.getUid();
                    giftMsgEntity.toName = ui.getUid() == mineUid ? AppContext.get().getString(R.string.you) : ui.getNickname();
                    giftMsgEntity.targetUserInfo = ui;
                    message.setToLevel(ui.getLevel().getLevel());
                }
            }
        }

        //from user
        giftMsgEntity.fromIcon = fromInfo.getAvatar();
        //gift info
        giftMsgEntity.giftIcon = giftMessage.getGift().getSnapUrl();
        giftMsgEntity.giftNum = giftMessage.getCount();
        giftMsgEntity.time = currentTimeString();
        giftMsgEntity.fromUserInfo = giftMessage.getFromUser();

        // The sender level and avatar come from `fromUser` whichever recipient branch ran.
        message.setFromLevel(fromInfo.getLevel().getLevel());
        message.setGiftMessage(giftMsgEntity);
        return message;
    }

    /**
     * Type 3 carries only the announcement text, with no sender, level or user info.
     */
    public static RoomMessage announcementMessage(String announcement) {
        RoomMessage message = new RoomMessage();
        message.setMsgType(3);
        message.setContent(announcement);
        return message;
    }

    /**
     * Type-6 join notice for the current user, built from a `BusinessInfoRsp`. The level always
     * comes from `rsp`, both for the message and inside the rebuilt `UserInfo`. The other profile
     * fields come from `UserManager`. If `buildUserInfo` returns null, the message has a level but
     * no content and no user info.
     */
    public static RoomMessage businessInfoMessage(Account.BusinessInfoRsp rsp) {
        UserInfo userInfo = UserManager.getInstance().buildUserInfo();
        RoomMessage message = new RoomMessage();
        message.setMsgType(6);
        message.setFromLevel(rsp.getLevel().getLevel());
        if (userInfo != null) {
            message.setContent(stripNewlines(userInfo.getNickname()));

            UserInfo.Builder userInfoBuilder = UserInfo.newBuilder()
                .setGender(userInfo.getGender())
                .setAvatar(userInfo.getAvatar())
                .setNickname(userInfo.getNickname())
                .setUid(userInfo.getUid())
                .setLevel(rsp.getLevel())
                .setFresh(userInfo.getFresh())
                .setFresh2(userInfo.getFresh2())
                .addAllTaillights(userInfo.getTaillightsList());
            // The `has*` checks copy only the optional fields the response actually carries, so
            // unset ones do not overwrite the rebuilt `UserInfo`'s defaults.
            if (rsp.hasUserChatBubbleInfo()) {
                userInfoBuilder.setUserChatBubbleInfo(rsp.getUserChatBubbleInfo());
            }
            if (rsp.hasLiangNumber()) {
                userInfoBuilder.setLiangNumber(rsp.getLiangNumber());
            }
            if (rsp.hasMarkCertificate()) {
                userInfoBuilder.setMarkCertificate(rsp.getMarkCertificate());
            }
            if (rsp.hasUserNobility()) {
                userInfoBuilder.setUserNobility(rsp.getUserNobility());
            }

            message.setUserInfo(userInfoBuilder.build());
        }
        return message;
    }

    /**
     * Type 11 copies the box's url, name and count, the prize list, and the sending and target
     * users straight from the push message.
     */
    public static RoomMessage magicBoxMessage(MagicBoxLotteryMessage msg) {
        RoomMessage message = new RoomMessage();
        message.setMsgType(11);
        RoomMessage.MagicBox magicBox = new RoomMessage.MagicBox();

        MagicBoxInfo magicBoxInfo = msg.getMagicBoxInfo();
        magicBox.magicBoxUrl = magicBoxInfo.getMagicBoxUrl();
        magicBox.magicBoxName = magicBoxInfo.getMagicBoxName();
        magicBox.magicBoxNum = magicBoxInfo.getMagicBoxCount();

        magicBox.boxes = msg.getPrizesList();
        magicBox.userInfo = msg.getUser();
        magicBox.targetUserInfo = msg.getTargetUser();
        message.setMagicBox(magicBox);
        return message;
    }

    /**
     * A null `msg` is tolerated: user info is set only when `msg` is non-null and has a user, and
     * the lottery message is stored as given, even if null.
     */
    public static RoomMessage lotteryMessage(LotteryMessage msg) {
        RoomMessage message = new RoomMessage();
        message.setMsgType(12);
        if (msg != null && msg.hasUser()) {
            message.setUserInfo(msg.getUser());
        }
        message.setLotteryMessage(msg);
        return message;
    }

    /**
     * Type 19 stores the win message and its user. Unlike `lotteryMessage`, it calls `getUser`
     * without a null check on `msg`.
     */
    public static RoomMessage gameWinMessage(RoomHallGameWinMessage msg) {
        RoomMessage message = new RoomMessage();
        message.setMsgType(19);
        message.setUserInfo(msg.getUser());
        message.setGameWinMessage(msg);
        return message;
    }

    /**
     * A new `SimpleDateFormat` is built on every call. `SimpleDateFormat` is not thread-safe, so a
     * per-call instance avoids sharing formatter state between threads.
     */
    public static String currentTimeString() {
        SimpleDateFormat m = new SimpleDateFormat("HH:mm:ss");
        return m.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Expects epoch milliseconds. A caller holding seconds, such as `chatTextMessage`, multiplies
     * by 1000 first.
     */
    public static String formatTime(long timeMills) {
        SimpleDateFormat m = new SimpleDateFormat("HH:mm:ss");
        return m.format(new Date(timeMills));
    }

    /**
     * Returns null when `ui` is the room owner, so callers must handle a missing welcome.
     * Otherwise it builds type 14 with the room name as content. The entity's user is the host
     * found by the last `SeatUserParser.parseSeatUsers`, falling back to the room owner. The stat
     * event is sent only when `ui` is the signed-in user.
     */
    public static RoomMessage roomWelcomeMessage(UserInfo ui, RoomInfo roomInfo) {
        if (ui.getUid() == roomInfo.getOwner().getUid()) {
            return null;
        }
        RoomMessage message = new RoomMessage();
        message.setMsgType(14);
        message.setContent(roomInfo.getName());
        message.setRoomInfo(roomInfo);

        RoomMessage.Message messageEntity = new RoomMessage.Message();
        // `hostUserInfo` is static shared state. It is reset to null on each seat parse and set
        // only when a seat has the host role.
        if (SeatUserParser.hostUserInfo != null) {
            messageEntity.userInfo = SeatUserParser.hostUserInfo;
        } else {
            messageEntity.userInfo = roomInfo.getOwner();
        }
        message.setFromLevel(messageEntity.userInfo.getLevel().getLevel());
        message.setMessage(messageEntity);
        message.setUserInfo(ui);
        if (ui.getUid() == UserManager.getInstance().getUserId()) {
            StatManager.instance.trackEvent("voiceroom_comment_system_show", new StatEntity(roomInfo.getRoomId() + ""));
        }
        return message;
    }

    /**
     * Returns null or empty input unchanged. Otherwise it replaces each `\n` with a space, for
     * example `"a\nb"` becomes `"a b"`; `\r` characters are left as they are.
     */
    public static String stripNewlines(String messageText) {
        if (TextUtils.isEmpty(messageText)) {
            return messageText;
        }
        return messageText.replaceAll("\n", " ");
    }

    /**
     * Type 15 carries the push's content and user, plus an `Emoji` holding a fresh empty
     * `EmojiBean` with no sender fields set.
     */
    public static RoomMessage luckyNumberMessage(LuckyNumberMessage msg) {
        RoomMessage message = new RoomMessage();
        message.setMsgType(15);
        message.setContent(msg.getContent());
        message.setUserInfo(msg.getUser());

        RoomMessage.Emoji emoji = new RoomMessage.Emoji();
        emoji.bean = new EmojiBean();
        message.setEmoji(emoji);
        return message;
    }

    /**
     * Type 17 splits its users: the message's user is the newcomer from the push, while the
     * entity's user is the signed-in user from `UserManager`.
     */
    public static RoomMessage firstEnterMessage(NewUserEnterRoomFirstTimeMessage msg, RoomInfo roomInfo) {
        RoomMessage message = new RoomMessage();
        message.setMsgType(17);
        message.setUserInfo(msg.getUser());
        message.setRoomInfo(roomInfo);

        RoomMessage.Message messageEntity = new RoomMessage.Message();
        messageEntity.userInfo = UserManager.getInstance().buildUserInfo();

        message.setMessage(messageEntity);
        return message;
    }

    /**
     * Decodes a raw chat-room message for the room whose id is `id`. Text becomes a type-1
     * `RoomMessage` like `chatTextMessage`, but stamped with the local clock instead of the send
     * time. Attachments are matched by command name, and the parsed protobuf is returned, except
     * that announcements are wrapped by `announcementMessage`. Null is returned for an unknown
     * command, a null packet, a filtered message, a push for another room, or a parse failure.
     */
    public static Object parsePushMessage(ChatRoomMessage msg, long id, boolean filterSelf) {
        long mineUid = UserManager.getInstance().getUserId();
        try {
            if (msg.getMsgType() == MsgTypeEnum.text) {
                PacketData packetData = OkHttpController.parseChatRoomTextMsg(msg);
                if (packetData != null) {
                    ChatRoomMsg.ChatRoomTextMsg chatRoomTextMsg = ChatRoomTextMsg.parseFrom(packetData.getData());
                    UserInfo from = chatRoomTextMsg.getFrom();
                    TextBodyExtra extra = chatRoomTextMsg.hasExtra() ? chatRoomTextMsg.getExtra() : null;
                    // With `filterSelf` false every text message is returned. With it true,
                    // messages whose sender uid equals the signed-in uid are dropped.
                    if (!filterSelf || from.getUid() != mineUid) {
                        RoomMessage message = new RoomMessage();
                        message.setMsgType(1);
                        RoomMessage.Message entity = new RoomMessage.Message();
                        entity.content = chatRoomTextMsg.getText();
                        entity.fromUId = from.getUid();
                        entity.fromName = from.getNickname();
                        entity.fromIcon = from.getAvatar();
                        entity.fromTime = currentTimeString();
                        entity.fromTimeMillis = System.currentTimeMillis();
                        entity.userInfo = from;
                        if (extra != null) {
                            entity.atUserInfo = extra.getAtList();
                        }

                        message.setFromLevel(from.getLevel().getLevel());
                        message.setUserInfo(from);
                        message.setMessage(entity);
                        return message;
                    }
                }
            } else {
                PacketData packetData = OkHttpController.parseAttachment(msg);
                if (packetData != null) {
                    if (TextUtils.equals(PushCmd.USER_PICTURE_MESSAGE.name(), packetData.getCommand())) {
                        UserPictureMessage m = UserPictureMessage.parseFrom(packetData.getData());
                        // Picture, role and enter-room pushes are returned only when their room id
                        // equals `id`, so pushes for other rooms are dropped. Pictures are also
                        // subject to the self filter.
                        if (m.getRoomId() == id) {
                            if (!filterSelf || (mineUid != m.getUser().getUid())) {
                                return m;
                            }
                        }
                    } else if (TextUtils.equals(PushCmd.LOTTERY_PUSH_MESSAGE.name(), packetData.getCommand())) {
                        PrizeMessage m = PrizeMessage.parseFrom(packetData.getData());
                        if (m != null) {
                            return m;
                        }
                    } else if (TextUtils.equals(PushCmd.UPDATE_ROOM_ANNOUNCEMENT.name(), packetData.getCommand())) {
                        RoomInfo roomInfo = RoomInfo.parseFrom(packetData.getData());
                        // A room update without an announcement falls through to the null at the
                        // end.
                        if (roomInfo.hasAnnouncement()) {
                            return announcementMessage(roomInfo.getAnnouncement());
                        }
                    } else if (PushCmd.UPDATE_USER_ROLE.name().equals(packetData.getCommand())) {
                        UserRoleMessage roleMessage = UserRoleMessage.parseFrom(packetData.getData());
                        if (roleMessage.getRoomId() == id) {
                            return roleMessage;
                        }
                    } else if (PushCmd.ENTER_ROOM.name().equals(packetData.getCommand())) {
                        EnterRoomMessage enterRoomMessage = EnterRoomMessage.parseFrom(packetData.getData());
                        if (enterRoomMessage.getRoomId() == id) {
                            return enterRoomMessage;
                        }
                    } else if (PushCmd.DISPATCH_ORDER_CREATE_MESSAGE.name().equals(packetData.getCommand())) {
                        // Dispatch-order, lucky-number and room-game pushes are returned without
                        // any room id or sender check.
                        return DispatchOrderMessage.parseFrom(packetData.getData());
                    } else if (PushCmd.LUCKY_NUMBER_PUSH_MESSAGE.name().equals(packetData.getCommand())) {
                        return LuckyNumberMessage.parseFrom(packetData.getData());
                    } else if (PushCmd.ROOM_GAME_MSG.name().equals(packetData.getCommand())) {
                       return RoomGameMessage.parseFrom(packetData.getData());
                    }
                }
            }
        } catch (Exception e) {
            // Any decoding exception in either branch is logged here, and the method then returns
            // null.
            Logger.logInternal("MsgStructure getMiMessage error:%s", e.toString());
        }
        return null;
    }
}
