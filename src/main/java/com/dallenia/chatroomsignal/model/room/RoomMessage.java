/*
 * Holds one chat-room message for display. msgType is a plain int, and the payload sits in one of
 * several optional fields: either a nested holder (GiftMsg, Emoji, Message, MagicBox) or a
 * protobuf object from the push and room models. Each member is a bare getter/setter pair with no
 * checks, so unset objects read as null and unset numbers as 0. The nested classes expose public
 * fields, and three of them repeat the sender name, icon and uid next to a full UserInfo.
 */
package com.dallenia.chatroomsignal.model.room;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;

import java.io.Serializable;
import java.util.List;

/**
 * 房间消息
 */

public class RoomMessage implements Serializable {

    private com.zalrivo.model.pb.PushMsg.PrizeItem prizeItem;
    private com.zalrivo.model.pb.Room.RoomInfo roomInfo;
    private com.zalrivo.model.pb.PushMsg.LotteryMessage lotteryMessage;

    private GiftMsg giftMessage; //礼物消息
    private int fromLevel;
    private int toLevel;

    /**
     * Nothing here ties msgType to which payload field is filled, and setting one field never
     * clears or checks the others.
     */
    private int msgType;
    private Emoji emoji;  //表情、动效
    private Message message; // 文本消息

    private String content;

    private com.zalrivo.model.pb.PushMsg.RoomHallGameWinMessage gameWinMessage;

    private com.zalrivo.model.pb.User.UserInfo userInfo;
    /**
     * Kept apart from userInfo; setUid and setUserInfo each change only their own field.
     */
    private long uid;

    /**
     * Defaults to 0 until setMsgSeq is called.
     */
    private long msgSeq;//消息序列号

    /**
     * Carries the sender, the target, the box name, URL and count, plus the prize items in boxes.
     */
    public static class MagicBox implements Serializable {
        public User.UserInfo userInfo;
        public String magicBoxUrl;
        public String magicBoxName;
        public int magicBoxNum;
        public User.UserInfo targetUserInfo;
        public List<PushMsg.MagicBoxPrizeItem> boxes;
    }

    /**
     * Holds both a single target (targetUserInfo, toUid, toName) and lists for several targets
     * (targetUserInfos, toUids, toNames); no code here keeps them in step or keeps the lists
     * aligned by index.
     */
    public static class GiftMsg implements Serializable {
        public User.UserInfo fromUserInfo;
        public User.UserInfo targetUserInfo;
        public List<User.UserInfo> targetUserInfos;
        public String fromName;
        public String fromIcon;
        public String time;
        public String toName;
        public long toUid;
        public List<Long> toUids;
        public List<String> toNames;
        public String giftIcon;
        public long giftNum;
        public long fromUid;
        public long giftId;
    }

    /**
     * Pairs an EmojiBean with the user who sent it; fromTime is kept as text.
     */
    public static class Emoji implements Serializable {
        public User.UserInfo userInfo;
        public String fromName;
        public String fromIcon;
        public String fromTime;
        public String content;
        public long fromUId;
        public EmojiBean bean;

    }

    public static class Message implements Serializable {
        public User.UserInfo userInfo;
        public String fromName;
        public String fromIcon;
        public String fromTime;
        public String content;
        public long fromUId;
        /**
         * Boxed Long, so it is null when unset, and unboxing it then throws NullPointerException.
         */
        public Long fromTimeMillis;
        /**
         * Users mentioned in the text; null unless filled.
         */
        public List<User.UserInfo> atUserInfo;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public PushMsg.PrizeItem getPrizeItem() {
        return prizeItem;
    }

    public void setPrizeItem(PushMsg.PrizeItem prizeItem) {
        this.prizeItem = prizeItem;
    }

    public Room.RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(Room.RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public User.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public PushMsg.LotteryMessage getLotteryMessage() {
        return lotteryMessage;
    }

    public void setLotteryMessage(PushMsg.LotteryMessage lotteryMessage) {
        this.lotteryMessage = lotteryMessage;
    }

    public GiftMsg getGiftMessage() {
        return giftMessage;
    }

    public void setGiftMessage(GiftMsg giftMessage) {
        this.giftMessage = giftMessage;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public int getToLevel() {
        return toLevel;
    }

    public void setToLevel(int toLevel) {
        this.toLevel = toLevel;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Emoji getEmoji() {
        return emoji;
    }

    public void setEmoji(Emoji emoji) {
        this.emoji = emoji;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PushMsg.RoomHallGameWinMessage getGameWinMessage() {
        return gameWinMessage;
    }

    public void setGameWinMessage(PushMsg.RoomHallGameWinMessage gameWinMessage) {
        this.gameWinMessage = gameWinMessage;
    }

    public long getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    public MagicBox getMagicBox() {
        return magicBox;
    }

    public void setMagicBox(MagicBox magicBox) {
        this.magicBox = magicBox;
    }

    /**
     * Declared after its accessors, which Java allows; like the other object fields it starts
     * null.
     */
    private MagicBox magicBox;
}
