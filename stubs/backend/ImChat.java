package backend;

import com.netease.nimlib.TeamCore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.user.NimUserInfoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for NetEase's IM server, messaging side (the far end of com.netease.nimlib.MsgCore): the
 * P2P messages between IM accounts and the messages of teams (com.netease.nimlib.TeamCore), the accounts' profiles, unread counts, friends, block lists, system
 * messages and custom notifications (kept for an account not signed in until its login), in memory. What arrives for an account is handed to the client listeners; a test or
 * the game server stand-in sends as another account with {@link #sendText} / {@link #send}.
 */
public final class ImChat {
    /** Result code of a message refused because the receiver has the sender in its block list. */
    public static final int IN_BLACK_LIST = 7101;

    public static final List<IMMessageImpl> messages = new CopyOnWriteArrayList<>();
    public static final List<CustomNotification> notifications = new CopyOnWriteArrayList<>();
    public static final List<SystemMessage> systemMessages = new CopyOnWriteArrayList<>();
    /** Custom notifications for accounts that were not signed in, by account, until their login. */
    private static final Map<String, List<CustomNotification>> keptNotifications = new ConcurrentHashMap<>();
    public static final Map<String, NimUserInfoImpl> users = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Integer>> unread = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> blackLists = new ConcurrentHashMap<>();

    /** The client side: called with each message stored for an account, and with friend-list changes. */
    public static volatile Consumer<IMMessageImpl> onMessage = m -> { };
    public static volatile Consumer<SystemMessage> onSystemMessage = m -> { };
    public static volatile Consumer<String> onFriendsChanged = a -> { };

    private static long nextServerId = 1;

    private ImChat() {
    }

    /** Stores and routes a message; answers 200, or 7101 when the receiver blocks the sender. */
    public static synchronized int send(IMMessageImpl m) {
        if (m.sessionType == SessionTypeEnum.P2P && blackList(m.toAccount).contains(m.fromAccount)) {
            return IN_BLACK_LIST;
        }
        m.serverId = nextServerId++;
        if (!messages.contains(m)) {
            messages.add(m);
        }
        if (m.sessionType == SessionTypeEnum.P2P) {
            unread.computeIfAbsent(m.toAccount, k -> new ConcurrentHashMap<>()).merge(m.fromAccount, 1, Integer::sum);
        } else if (m.sessionType == SessionTypeEnum.Team && TeamCore.TEAMS.containsKey(m.toAccount)) {
            for (String member : TeamCore.TEAMS.get(m.toAccount).members.keySet()) {
                if (!member.equals(m.fromAccount)) unread(member).merge(m.toAccount, 1, Integer::sum);
            }
        }
        onMessage.accept(m);
        return 200;
    }

    /** A new server: no messages, unread counts, friends, block lists or cached profiles (accounts and names stay with ImServer). */
    public static synchronized void reset() {
        messages.clear();
        notifications.clear();
        systemMessages.clear();
        keptNotifications.clear();
        unread.clear();
        friends.clear();
        blackLists.clear();
        users.clear();
    }

    /** A custom notification to account: handed to the client when it is the signed-in account, else kept for its login. */
    public static void sendNotification(String account, CustomNotification n) {
        n.setSessionId(account);
        if (account.equals(com.netease.nimlib.NimCore.account)) {
            com.netease.nimlib.NimCore.emit("CustomNotification", n);
        } else {
            keptNotifications.computeIfAbsent(account, k -> new CopyOnWriteArrayList<>()).add(n);
        }
    }

    /** The custom notifications kept for account, oldest first, handed over once (at its login). */
    public static List<CustomNotification> takeNotifications(String account) {
        List<CustomNotification> kept = keptNotifications.remove(account);
        return kept == null ? new ArrayList<>() : kept;
    }

    /** A text message from one account to another, as the other account's client would send it. */
    public static IMMessageImpl sendText(String from, String to, String text) {
        IMMessageImpl m = new IMMessageImpl();
        m.fromAccount = from;
        m.toAccount = to;
        m.content = text;
        m.msgType = MsgTypeEnum.text;
        return send(m) == 200 ? m : null;
    }

    /** The P2P messages between two accounts, oldest first. */
    public static List<IMMessageImpl> between(String a, String b) {
        List<IMMessageImpl> out = new ArrayList<>();
        for (IMMessageImpl m : messages) {
            if (m.sessionType == SessionTypeEnum.P2P && (a.equals(m.fromAccount) && b.equals(m.toAccount) || b.equals(m.fromAccount) && a.equals(m.toAccount))) {
                out.add(m);
            }
        }
        return out;
    }

    /** The messages of a team, oldest first. */
    public static List<IMMessageImpl> inTeam(String teamId) {
        List<IMMessageImpl> out = new ArrayList<>();
        for (IMMessageImpl m : messages) {
            if (m.sessionType == SessionTypeEnum.Team && teamId.equals(m.toAccount)) out.add(m);
        }
        return out;
    }

    /** An account's profile (its name from the account's creation), or null for an unknown account. */
    public static NimUserInfoImpl user(String account) {
        if (account == null || !users.containsKey(account) && !ImServer.names.containsKey(account)) {
            return null;
        }
        return users.computeIfAbsent(account, a -> new NimUserInfoImpl(a, ImServer.names.get(a)));
    }

    public static Map<String, Integer> unread(String account) {
        return unread.computeIfAbsent(account, k -> new ConcurrentHashMap<>());
    }

    public static Set<String> friends(String account) {
        return friends.computeIfAbsent(account, k -> ConcurrentHashMap.newKeySet());
    }

    public static Set<String> blackList(String account) {
        return blackLists.computeIfAbsent(account == null ? "" : account, k -> ConcurrentHashMap.newKeySet());
    }

    /** Makes two accounts friends of each other. */
    public static void addFriends(String a, String b) {
        friends(a).add(b);
        friends(b).add(a);
        onFriendsChanged.accept(a);
        onFriendsChanged.accept(b);
    }

    /** A system message (e.g. a friend request) from one account to another. */
    public static SystemMessage sendSystemMessage(String from, String to, SystemMessageType type, String content) {
        SystemMessage s = new SystemMessage();
        s.setMessageId(systemMessages.size() + 1);
        s.setFromAccount(from);
        s.setTargetId(to);
        s.setType(type);
        s.setContent(content);
        s.setTime(System.currentTimeMillis());
        systemMessages.add(s);
        onSystemMessage.accept(s);
        return s;
    }
}
