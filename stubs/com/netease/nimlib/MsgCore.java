// Stand-in for the NetEase NIM SDK's message, friend, system-message and user-info services (MsgService,
// FriendService, SystemMessageService, UserService and their observers): the client side of the in-process IM, served through
// NimCore's service proxies. The far end is backend.ImChat; what it hands on for the signed-in account
// is emitted to the observers (ReceiveMessage, RecentContact, MsgStatus, FriendChangedNotify, ReceiveSystemMsg).
// Sessions are one-to-one (P2P) or the teams of TeamCore the account belongs to.
package com.netease.nimlib;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.user.NimUserInfoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.ImChat;

public final class MsgCore {
    /** The session the user is looking at ("all" for the list, null for none): its arrivals stay read. */
    static volatile String chatting;
    static volatile MsgAttachmentParser parser;
    static volatile IMMessageFilter filter;
    /** The time a send takes to the server and its answer back. */
    static final long ROUND_TRIP_MILLIS = 100;
    /** Messages of the signed-in account that the server refused (kept on the device, as sent). */
    static final List<IMMessageImpl> local = new CopyOnWriteArrayList<>();

    private MsgCore() {
    }

    /** Serves the services through NimCore and listens to the IM server stand-in. */
    public static void install() {
        NimCore.handle(MsgService.class, new Msg());
        NimCore.handle(FriendService.class, new Friends());
        NimCore.handle(SystemMessageService.class, new SysMsg());
        NimCore.handle(UserService.class, new Users());
        ImChat.onMessage = MsgCore::arrived;
        ImChat.onSystemMessage = s -> {
            if (s.getTargetId().equals(NimCore.account)) {
                NimCore.emit("ReceiveSystemMsg", s);
                NimCore.emit("UnreadCountChange", new SysMsg().querySystemMessageUnreadCountBlock());
            }
        };
        ImChat.onFriendsChanged = a -> {
            if (a.equals(NimCore.account)) {
                NimCore.emit("FriendChangedNotify", new FriendChangedNotify(new Friends().getFriends(), new ArrayList<>()));
            }
        };
    }

    private static void arrived(IMMessageImpl m) {
        String me = NimCore.account;
        if (me == null || me.equals(m.fromAccount)
                || !(m.sessionType == SessionTypeEnum.P2P ? me.equals(m.toAccount) : m.sessionType == SessionTypeEnum.Team && TeamCore.isMember(m.toAccount, me))) {
            return;
        }
        if (m.msgType == MsgTypeEnum.notification && filter != null && filter.shouldIgnore(m)) {
            return;
        }
        if (m.attachment == null && m.attachStr != null && parser != null) {
            m.attachment = parser.parse(m.attachStr);
        }
        if (m.getSessionId().equals(chatting)) {
            ImChat.unread(me).remove(m.getSessionId());
        }
        List<IMMessage> list = new ArrayList<>();
        list.add(m);
        NimCore.emit("ReceiveMessage", list);
        NimCore.emit("RecentContact", contacts(m.getSessionId()));
    }

    /** The history of a session (server and device), oldest first: a team's messages for a team id, else the P2P ones with that peer. */
    static List<IMMessageImpl> history(String peer) {
        List<IMMessageImpl> all = new ArrayList<>(TeamCore.TEAMS.containsKey(peer) ? ImChat.inTeam(peer) : ImChat.between(NimCore.account, peer));
        for (IMMessageImpl m : local) {
            if (peer.equals(m.getSessionId()) && !all.contains(m)) all.add(m);
        }
        all.sort(Comparator.comparingLong(m -> m.time));
        return all;
    }

    static List<RecentContact> contacts(String... peers) {
        if (NimCore.account == null) return new ArrayList<>();
        Set<String> ids = new LinkedHashSet<>();
        if (peers.length > 0) {
            Collections.addAll(ids, peers);
        } else {
            for (IMMessageImpl m : ImChat.messages) {
                if (m.sessionType == SessionTypeEnum.P2P && (NimCore.account.equals(m.fromAccount) || NimCore.account.equals(m.toAccount))
                        || m.sessionType == SessionTypeEnum.Team && TeamCore.isMember(m.toAccount, NimCore.account)) {
                    ids.add(m.getSessionId());
                }
            }
        }
        List<RecentContact> out = new ArrayList<>();
        for (String id : ids) {
            List<IMMessageImpl> h = history(id);
            if (!h.isEmpty()) out.add(new Contact(id, h.get(h.size() - 1), ImChat.unread(NimCore.account).getOrDefault(id, 0)));
        }
        out.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return out;
    }

    private static <T> InvocationFuture<T> done(T value) {
        NimCore.Future<T> f = new NimCore.Future<>();
        f.success(value, null);
        return f;
    }

    /** MsgService */
    public static final class Msg {
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            parser = p;
        }

        public void registerIMMessageFilter(IMMessageFilter f) {
            filter = f;
        }

        /**
         * As NIM sends: the message is sending when this returns (the app shows it so), and the server's answer
         * (stored or refused) comes back after a round trip: then its status changes and the observers hear it.
         */
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            IMMessageImpl m = (IMMessageImpl) message;
            m.fromAccount = NimCore.account;
            m.status = MsgStatusEnum.sending;
            if (!resend) m.time = System.currentTimeMillis();
            local.remove(m);
            NimCore.Future<Void> f = new NimCore.Future<>();
            NimCore.post(() -> {
                int code = ImChat.send(m);
                m.inBlackList = code == ImChat.IN_BLACK_LIST;
                m.status = code == 200 ? MsgStatusEnum.success : MsgStatusEnum.fail;
                if (code != 200) local.add(m);
                if (code == 200) f.success(null, null); else f.fail(code);
                NimCore.emit("MsgStatus", m);
                NimCore.emit("RecentContact", contacts(m.getSessionId()));
            }, ROUND_TRIP_MILLIS);
            return f;
        }

        public InvocationFuture<Void> sendCustomNotification(CustomNotification n) {
            n.setFromAccount(NimCore.account);
            ImChat.notifications.add(n);
            return done(null);
        }

        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            List<IMMessage> out = new ArrayList<>();
            for (IMMessageImpl m : ImChat.messages) if (uuids.contains(m.uuid)) out.add(m);
            for (IMMessageImpl m : local) if (uuids.contains(m.uuid)) out.add(m);
            return out;
        }

        /** Up to limit messages before (QUERY_OLD) or after the anchor; time 0 anchors at the newest end. */
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            List<IMMessageImpl> all = history(anchor.getSessionId());
            int at = -1;
            for (int i = 0; i < all.size(); i++) if (all.get(i).uuid.equals(anchor.getUuid())) at = i;
            if (at < 0) {
                long t = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
                at = 0;
                while (at < all.size() && all.get(at).time < t) at++;
                if (direction == QueryDirectionEnum.QUERY_NEW) at--;
            }
            List<IMMessage> out = new ArrayList<>(direction == QueryDirectionEnum.QUERY_OLD
                    ? all.subList(Math.max(0, at - limit), at) : all.subList(at + 1, Math.min(all.size(), at + 1 + limit)));
            if (!asc) Collections.reverse(out);
            return done(out);
        }

        /**
         * persist is ignored and nothing is fetched: the history comes from what server and device
         * already hold, where NIM pulls it from the cloud and saves it on the device when persist
         * is true.
         */
        public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
            return queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, false);
        }

        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            return done(contacts());
        }

        public InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
            List<RecentContact> l = contacts();
            return done(new ArrayList<>(l.subList(0, Math.min(limit, l.size()))));
        }

        /** As NIM does, opening a session also clears its unread count. */
        public void setChattingAccount(String account, SessionTypeEnum sessionType) {
            chatting = account;
            if (account != null && NimCore.account != null) clearUnreadCount(account, sessionType);
        }

        public int getTotalUnreadCount() {
            int n = 0;
            for (int c : ImChat.unread(NimCore.account).values()) n += c;
            return n;
        }

        /**
         * exceptMute is ignored, so muted sessions count too; NIM leaves them out when it is true.
         */
        public int getTotalUnreadCount(boolean exceptMute) {
            return getTotalUnreadCount();
        }

        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            if (ImChat.unread(NimCore.account).remove(account) != null) {
                NimCore.emit("RecentContact", contacts(account));
            }
        }

        public void updateIMMessage(IMMessage message) {
            IMMessageImpl m = (IMMessageImpl) message;
            if (!ImChat.messages.contains(m) && !local.contains(m)) local.add(m);
        }

        public void updateIMMessageStatus(NIMMessage message) {
            updateIMMessage((IMMessage) message);
        }

        /** Attachments are files of this device: nothing to fetch, the transfer ends at once. */
        public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
            message.setAttachStatus(AttachStatusEnum.transferred);
            NimCore.emit("MsgStatus", message);
            return done(null);
        }
    }

    /** FriendService */
    public static final class Friends {
        public List<Friend> getFriends() {
            List<Friend> out = new ArrayList<>();
            for (String a : ImChat.friends(NimCore.account)) out.add(new Friend(a, null));
            return out;
        }

        public InvocationFuture<Void> addToBlackList(String account) {
            ImChat.blackList(NimCore.account).add(account);
            return done(null);
        }

        public InvocationFuture<Void> removeFromBlackList(String account) {
            ImChat.blackList(NimCore.account).remove(account);
            return done(null);
        }

        public List<String> getBlackList() {
            return new ArrayList<>(ImChat.blackList(NimCore.account));
        }

        public boolean isInBlackList(String account) {
            return ImChat.blackList(NimCore.account).contains(account);
        }
    }

    /** SystemMessageService */
    public static final class SysMsg {
        public int querySystemMessageUnreadCountBlock() {
            int n = 0;
            for (SystemMessage s : ImChat.systemMessages) if (s.getTargetId().equals(NimCore.account) && s.isUnread()) n++;
            return n;
        }

        public void resetSystemMessageUnreadCount() {
            for (SystemMessage s : ImChat.systemMessages) if (s.getTargetId().equals(NimCore.account)) s.setUnread(false);
            NimCore.emit("UnreadCountChange", 0);
        }
    }

    /** UserService: the profiles the IM server keeps; the signed-in account updates its own. */
    public static final class Users {
        public NimUserInfo getUserInfo(String account) {
            return ImChat.user(account);
        }

        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            List<NimUserInfo> out = new ArrayList<>();
            for (String a : accounts) {
                NimUserInfo u = ImChat.user(a);
                if (u != null) out.add(u);
            }
            return out;
        }

        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            return done(getUserInfoList(accounts));
        }

        public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
            NimUserInfoImpl me = ImChat.user(NimCore.account);
            if (me != null) {
                for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
                    String v = String.valueOf(e.getValue());
                    // Only these four fields are applied and any other one given is dropped, where
                    // NIM updates each field it is sent.
                    switch (e.getKey()) {
                        case Name: me.name = v; break;
                        case AVATAR: me.avatar = v; break;
                        case GENDER: me.gender = Integer.parseInt(v); break;
                        case EXTEND: me.extension = v; break;
                        default: break;
                    }
                }
            }
            return done(null);
        }
    }

    /** One conversation of the list: the peer, its last message and unread count. */
    static final class Contact implements RecentContact {
        private final String id;
        private final IMMessageImpl last;
        private final int unread;

        Contact(String id, IMMessageImpl last, int unread) {
            this.id = id;
            this.last = last;
            this.unread = unread;
        }

        public String getContactId() {
            return id;
        }

        public String getFromAccount() {
            return last.fromAccount;
        }

        public String getFromNick() {
            return last.getFromNick();
        }

        public SessionTypeEnum getSessionType() {
            return last.sessionType;
        }

        public String getRecentMessageId() {
            return last.uuid;
        }

        public MsgTypeEnum getMsgType() {
            return last.msgType;
        }

        public MsgStatusEnum getMsgStatus() {
            return last.status;
        }

        public int getUnreadCount() {
            return unread;
        }

        /** The text, or the SDK's placeholder for other kinds of message. */
        public String getContent() {
            switch (last.msgType) {
                case text: return last.content;
                case image: return "[图片]";
                case audio: return "[语音]";
                case video: return "[视频]";
                case notification: return "[通知消息]";
                case tip: return "[提醒消息]";
                default: return "[自定义消息]";
            }
        }

        public long getTime() {
            return last.time;
        }

        public MsgAttachment getAttachment() {
            return last.attachment;
        }

        /**
         * Always 0: no tag is kept here, where NIM returns the tag last set on the contact.
         */
        public long getTag() {
            return 0;
        }
    }
}
