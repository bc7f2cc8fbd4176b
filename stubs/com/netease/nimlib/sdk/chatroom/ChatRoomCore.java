// Stand-in for the NetEase NIM chat-room service and its server (no NetEase class): rooms live in
// this process. The app's IM account enters and exits rooms (entering needs an IM login), sends
// messages to a room it is in, and pulls a room's history; the game server stand-in (backend) posts
// messages as any account with post(), and its simulated members enter and exit with enter()/exit(),
// which the app's client sees as member in/out notification messages (NIM types 301/302). Messages
// reach the app through ChatRoomServiceObserver.observeReceiveMessage while its account is in the room.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomModeEnum;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatRoomCore {
    private static final Map<String, Set<String>> MEMBERS = new ConcurrentHashMap<>();
    private static final Map<String, List<ChatRoomMessage>> HISTORY = new ConcurrentHashMap<>();

    static {
        NimCore.handle(ChatRoomService.class, new ChatRoomCore());
    }

    /** Makes sure the service is served (the classes the app touches first call this). */
    public static void install() {
    }

    // ---- ChatRoomService, as the app's client ----

    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        NimCore.Future<EnterChatRoomResultData> f = new NimCore.Future<>();
        String account = NimCore.account;
        if (NimCore.status != StatusCode.LOGINED || account == null) {
            f.fail(1000); // the dependent mode needs the IM login
        } else if (data == null || data.getRoomId() == null || data.getRoomId().isEmpty()) {
            f.fail(414);
        } else {
            MEMBERS.computeIfAbsent(data.getRoomId(), k -> ConcurrentHashMap.newKeySet()).add(account);
            f.success(new EnterChatRoomResultData(data.getRoomId(), 200), null);
        }
        return f;
    }

    public void exitChatRoom(String roomId) {
        Set<String> m = MEMBERS.get(roomId);
        if (m != null && NimCore.account != null) {
            m.remove(NimCore.account);
        }
    }

    public void exitChatRooms(ChatRoomModeEnum mode) {
        for (String roomId : MEMBERS.keySet()) {
            exitChatRoom(roomId);
        }
    }

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        NimCore.Future<Void> f = new NimCore.Future<>();
        String account = NimCore.account;
        if (account == null || !members(message.getSessionId()).contains(account)) {
            f.fail(13002); // not in this chat room
        } else {
            message.setFromAccount(account);
            store(message, true);
            f.success(null, null);
        }
        return f;
    }

    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime, int limit, QueryDirectionEnum direction) {
        return pullMessageHistoryExType(roomId, startTime, limit, direction, null);
    }

    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit, QueryDirectionEnum direction, MsgTypeEnum... types) {
        NimCore.Future<List<ChatRoomMessage>> f = new NimCore.Future<>();
        // like the SDK, a request made while the room's enter is under way is answered once the link
        // is up: the room screen asks for history just before its loader enters the chat room
        NimCore.post(() -> answerHistory(f, roomId, startTime, limit, direction, types));
        return f;
    }

    private static void answerHistory(NimCore.Future<List<ChatRoomMessage>> f, String roomId, long startTime, int limit, QueryDirectionEnum direction, MsgTypeEnum... types) {
        if (NimCore.account == null || !members(roomId).contains(NimCore.account)) {
            f.fail(13002);
            return;
        }
        List<ChatRoomMessage> out = new ArrayList<>();
        List<ChatRoomMessage> all = new ArrayList<>(HISTORY.getOrDefault(roomId, Collections.emptyList()));
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            Collections.reverse(all);
        }
        for (ChatRoomMessage m : all) {
            boolean inTime = direction == QueryDirectionEnum.QUERY_OLD ? m.getTime() <= startTime : m.getTime() >= startTime;
            if (inTime && (types == null || Arrays.asList(types).contains(m.getMsgType())) && out.size() < limit) {
                out.add(m);
            }
        }
        f.success(out, null);
    }

    // ---- the server side, for the backend stand-in ----

    /** The accounts in a chat room. */
    public static Set<String> members(String roomId) {
        Set<String> m = roomId == null ? null : MEMBERS.get(roomId);
        return m == null ? Collections.emptySet() : Collections.unmodifiableSet(m);
    }

    /** A member other than the app's account enters: the room gets a member-in notification. */
    public static void enter(String roomId, String account) {
        if (MEMBERS.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet()).add(account)) {
            post(roomId, account, MsgTypeEnum.notification, null, null, "{\"id\":301,\"data\":{\"target\":[\"" + account + "\"]}}");
        }
    }

    /** A member other than the app's account exits: the room gets a member-exit notification. */
    public static void exit(String roomId, String account) {
        if (MEMBERS.getOrDefault(roomId, Collections.emptySet()).remove(account)) {
            post(roomId, account, MsgTypeEnum.notification, null, null, "{\"id\":302,\"data\":{\"target\":[\"" + account + "\"]}}");
        }
    }

    /** The server posts a message to a room as an account: text with content, or attachStr for others. */
    public static ChatRoomMessage post(String roomId, String from, MsgTypeEnum type, String content, Map<String, Object> remoteExtension, String attachStr) {
        ChatRoomMessage m = message(roomId, type, content, null);
        m.setFromAccount(from);
        m.setRemoteExtension(remoteExtension);
        ((Msg) Proxy.getInvocationHandler(m)).fields.put("AttachStr", attachStr);
        store(m, false);
        return m;
    }

    /** A message a client sent is not echoed to that client; one the server posts reaches every member. */
    private static void store(ChatRoomMessage m, boolean fromClient) {
        CustomChatRoomMessageConfig c = m.getChatRoomConfig();
        if (m.getMsgType() != MsgTypeEnum.notification && (c == null || !c.skipHistory)) {
            HISTORY.computeIfAbsent(m.getSessionId(), k -> new CopyOnWriteArrayList<>()).add(m);
        }
        String self = NimCore.account;
        if (self != null && !(fromClient && self.equals(m.getFromAccount())) && members(m.getSessionId()).contains(self)) {
            NimCore.emit("ChatRoomReceiveMessage", Collections.singletonList(m));
        }
    }

    /** A new message of a room; its getters and setters are served from a field map. */
    public static ChatRoomMessage message(String roomId, MsgTypeEnum type, String content, MsgAttachment attachment) {
        Msg h = new Msg();
        h.fields.put("SessionId", roomId);
        h.fields.put("MsgType", type);
        h.fields.put("Content", content);
        h.fields.put("Attachment", attachment);
        h.fields.put("Uuid", UUID.randomUUID().toString());
        h.fields.put("Time", System.currentTimeMillis());
        return (ChatRoomMessage) Proxy.newProxyInstance(ChatRoomMessage.class.getClassLoader(), new Class<?>[]{ChatRoomMessage.class}, h);
    }

    private static final class Msg implements InvocationHandler, Serializable {
        final Map<String, Object> fields = new HashMap<>();

        @Override
        public Object invoke(Object proxy, Method m, Object[] args) {
            String n = m.getName();
            if (n.equals("equals")) return proxy == args[0];
            if (n.equals("hashCode")) return System.identityHashCode(proxy);
            if (n.equals("toString")) return "ChatRoomMessage" + fields;
            if (n.equals("getAttachStr") && fields.get("Attachment") != null) {
                return ((MsgAttachment) fields.get("Attachment")).toJson(false);
            }
            if (n.startsWith("set") && args != null && args.length == 1) {
                fields.put(n.substring(3), args[0]);
                return null;
            }
            Object v = fields.get(n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : n);
            Class<?> r = m.getReturnType();
            if (v != null || !r.isPrimitive()) return v;
            if (r == boolean.class) return false;
            if (r == long.class) return 0L;
            if (r == int.class) return 0;
            return null;
        }
    }
}
