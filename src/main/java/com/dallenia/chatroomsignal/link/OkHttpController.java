/*
 * Bridges the app's packet-based link layer to HTTP for sending and to NIM SDK events for
 * receiving. Outgoing commands become OkHttp requests carrying protobuf packets, and their URLs
 * are built by turning the dots of the command into slashes. Incoming custom notifications and
 * chat-room messages are turned into PacketData and passed to dispatchPush. dispatchPush hands
 * each packet to the receivers registered per PushType and then to two global dispatchers. Any
 * HTTP response that does not succeed goes through handleHttpError, which notifies every
 * registered TokenExpiredListener on a 401.
 */
package com.dallenia.chatroomsignal.link;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;
import com.zalrivo.model.pb.michat.ChatRoomMsg;
import com.common.data.AppViewModel;
import com.common.data.user.data.CommonMessage;
import com.common.data.net.simple.SimpleErrorHandlerKt;
import com.common.net.error.ExceptionHandler;
import com.google.gson.Gson;
import com.google.protobuf.Message;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.push.PushType;
import com.dallenia.chatroomsignal.model.MsgContent;
import com.dallenia.chatroomsignal.utils.AppActivityManager;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.api.ServiceApi;
import app.match.api.MatchApi;
import app.link.HttpRequestFactory;
import app.link.LinkClient;
import app.link.PushDispatcher;
import app.link.PushMessageManager;
import app.link.SendCallback;
import app.link.TokenExpiredListener;
import app.chatroom.signal.receive.PacketReceiver;
import app.util.Logger;
import app.context.ActivityLifecycleTracker;
import app.main.common.context.helper.LogHelper;
import app.context.ProcessHelper;
import app.stat2.StatManager;

import kotlin.Unit;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.GlobalScope;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 通过{@link okhttp3.OkHttpClient}发送请求(通过api接口),通过NIM sdk接收推送消息
 *
 */
public class OkHttpController implements LinkClient<PacketReceiver> {
    /**
     * Static, so all instances share it; isConnected only reports the value last set through
     * setReconnectEnabled, not any real socket state.
     */
    public static boolean enabled = true;

    /**
     * These observer fields stay null until the init methods run, and the constructor runs them
     * only in the main process.
     */
    public Observer<List<IMMessage>> messageObserver;
    public Observer<CustomNotification> notificationObserver;
    public Observer<List<ChatRoomMessage>> chatRoomObserver;
    // 按推送类型分发的接收者
    public final ConcurrentHashMap<PushType, PacketReceiver> pushListeners = new ConcurrentHashMap<>();

    // 通知token无效的监听器列表
    public final CopyOnWriteArraySet<TokenExpiredListener> tokenListeners = new CopyOnWriteArraySet<>();

    public OkHttpController() {
        // Outside the main process nothing is observed, so such an instance never receives pushes,
        // although its HTTP send methods still work.
        if (!ProcessHelper.INSTANCE.isMainProcess()) {
            return;
        }

        // Each init must run before its observe call, because that call is given the field's
        // current value.
        initMessageObserver();
        //监听收到的消息
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
        initNotificationObserver();
        // 监听用户自定义通知(广播)
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, true);
        initChatRoomObserver();
        //注册聊天室消息监听
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatRoomObserver, true);
        //监听用户登录状态
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                Logger.logInternal("OkHttpController", String.format(Locale.CHINESE, "OkHttpController onEvent status:%d,desc:%s", statusCode.getValue(), statusCode.getDesc()));
                // Only CONNECTING becomes a push; other statuses are just logged. The packet made
                // here carries a one-byte zeroed payload and is dispatched like a server push.
                if (statusCode == StatusCode.CONNECTING) {
                    LogHelper.d("dlmu", "OkHttpController CONNECTING");
                    PacketData fd = new PacketData();
                    fd.setCommand(PushMsg.PushCmd.IM_NET_CONNECTING.name());
                    fd.setData(new byte[1]);
                    dispatchPush(PushMsg.PushCmd.IM_NET_CONNECTING.name(), fd);
                }
            }
        }, true);
    }

    @Override
    public boolean isConnected() {
        return enabled;
    }

    @Override
    public void setReconnectEnabled(boolean enabled) {
        OkHttpController.enabled = enabled;
    }

    @Override
    public boolean handlePush(PushType pushType, PacketReceiver receiver) {
        // Compares by reference: true only when this exact receiver instance is registered for the
        // type, and false for a different instance or when the type has no registration.
        PacketReceiver packetReceiver = pushListeners.get(pushType);
        return packetReceiver == receiver;
    }

    /**
     * 网络通信请求,前提走长连接，根据接受到的推送数据，分发给每一个接收者，目的是把上层与底层解耦
     *
     * @param command 命令
     * @param data PacketData
     */
    public void dispatchPush(String command, PacketData data) {
        // Match request and response pushes are reported to statistics before fan-out;
        // reportPushStat catches its own exceptions, so a bad payload there cannot stop delivery.
        if (TextUtils.equals(PushMsg.PushCmd.USER_MATCH_REQUEST.name(), data.mCommand)
                || TextUtils.equals(PushMsg.PushCmd.USER_MATCH_RESPONSE.name(), data.mCommand)) {
            reportPushStat(data);
        }
        // Each receiver whose canReceive accepts the command gets the same PacketData instance, so
        // a change made by one receiver is seen by later receivers and by the global dispatchers.
        for (Map.Entry<PushType, PacketReceiver> entry : pushListeners.entrySet()) {
            if (entry.getValue().canReceive(data.getCommand())) {
                entry.getValue().receive(data);
            }
        }

        // These two run for every packet, whether or not any registered receiver accepted it.
        PushDispatcher.dispatchPacket(data);
        PushMessageManager.getInstance().dispatch(data);
    }

    /**
     * Builds one statistics record for a match push: foreground or background mode, top activity
     * class, match type, current time and the push's uuid. It sends the record to
     * StatManager.trackEvent and also uploads it as JSON through uploadGameLog.
     */
    public final void reportPushStat(PacketData data) {
        try {
            String mode = "background";
            if (!ActivityLifecycleTracker.Companion.getInstance().isInBackground(false)) {
                mode = "foreground";
            }
            Activity topActivity = AppActivityManager.getInstance().getCurrentActivity();
            String topActivityName = topActivity == null ? "no_top_activity" : topActivity.getClass().getName();
            String mUuid = "";
            String matchType = "IMmatch";
            if (TextUtils.equals(PushMsg.PushCmd.USER_MATCH_REQUEST.name(), data.mCommand)) {
                PushMsg.UserMatchReqMessage reqMessage = PushMsg.UserMatchReqMessage.parseFrom(data.getData());
                // A type number of 1 or 3 relabels the push as "chatmatch", and any other type
                // keeps "IMmatch"; for example, a request with type number 2 is reported as
                // IMmatch with its uuid.
                if (reqMessage.getType().getNumber() == 1 || reqMessage.getType().getNumber() == 3) {
                    matchType = "chatmatch";
                }
                mUuid = reqMessage.getUuid();
            } else if (TextUtils.equals(PushMsg.PushCmd.USER_MATCH_RESPONSE.name(), data.mCommand)) {
                PushMsg.UserMatchRspMessage rspMessage = PushMsg.UserMatchRspMessage.parseFrom(data.getData());
                if (rspMessage.getType().getNumber() == 1 || rspMessage.getType().getNumber() == 3) {
                    matchType = "chatmatch";
                }
                mUuid = rspMessage.getUuid();
            } else {
                // Reached only for other commands, which dispatchPush never passes; the record
                // then has an empty match type and an empty uuid.
                matchType = "";
            }

            StatEntity statEntity = new StatEntity(
                    AppViewModel.Companion.getUserId(),
                    StatManager.INSTANCE.getDeviceIdChar(14),
                    matchType, String.valueOf(System.currentTimeMillis()),
                    mode, topActivityName, mUuid);
            StatManager.INSTANCE.trackEvent("match_receive_push_yunxin", statEntity);
            HashMap<String, String> map = statEntity.getParams();
            // The extra "key" entry is put after trackEvent has already been called, and the map
            // then goes into the logged and uploaded JSON.
            map.put("key", "match_anchor_receive_push_yunxin");
            String json = new Gson().toJson(map);
            LogHelper.d("match_anchor_receive_push_yunxin", json);
            final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // The suspend API is called from Java with a hand-made Continuation on the GlobalScope
            // context; resumeWith ignores the outcome, so a failed upload has no effect here.
            ServiceApi.Companion.getInstance().create(MatchApi.class).uploadGameLog(body, new Continuation<Unit>() {
                @Override
                public CoroutineContext getContext() {
                    return GlobalScope.INSTANCE.getCoroutineContext();
                }

                @Override
                public void resumeWith(Object o) {
                    //nothing
                }
            });
        } catch (Exception e) {
            // Any exception, such as a protobuf parse failure of the payload, is printed and
            // swallowed so that dispatchPush goes on.
            e.printStackTrace();
        }
    }

    @Override
    public void dispatchPush(PushType pushType, PacketReceiver receiver) {
        // Registers the receiver for the type, replacing any earlier one, so at most one receiver
        // is kept per PushType.
        pushListeners.put(pushType, receiver);
    }

    @Override
    public void clearPending(PushType type) {
        // Removing a type that has no receiver changes nothing.
        pushListeners.remove(type);
    }

    @Override
    public PacketData sendRequest(PacketData packetData) throws Throwable {
        // For example, the command "room.user.info" becomes the path "room/user/info", which is
        // appended to the base URL that ends in "client/".
        String api = packetData.getCommand().replaceAll("\\.", "/");
        Call httpCall = HttpRequestFactory.getHttpClient().newCall(HttpRequestFactory.buildProtoRequest(OkHttpController.getBaseUrl() + api, packetData));
        Response response = null;
        try {
            // execute blocks the calling thread, so this must not run on Android's main thread. A
            // network exception is logged and leaves response null, which leads to the failure
            // branch.
            response = httpCall.execute();
        } catch (Exception e) {
            Logger.logInternal("OkHttpController", String.format(Locale.CHINESE, "%s", e.getMessage()));
        }

        // On success the body bytes, which bytes() reads and closes, are copied into a new array
        // and returned under the same command.
        if (response != null && response.isSuccessful()) {
            PacketData pktData = new PacketData();
            pktData.setCommand(packetData.getCommand());
            try {
                final ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    final byte[] theData = responseBody.bytes();
                    byte[] d1 = new byte[theData.length];
                    System.arraycopy(theData, 0, d1, 0, theData.length);

                    pktData.setData(d1);
                    return pktData;
                }
            } catch (Exception e) {
                Log.e("OkHttpController", String.format(Locale.CHINESE, "OkHttpController onResponse error:%s", e.toString()));
            }
        } else {
            // handleHttpError returns early on null, so a network failure and a non-2xx status
            // both end here; in every failure case the caller gets null.
            handleHttpError(response);
            if (response != null) response.close();
            Logger.logInternal("OkHttpController", "request failed..");
        }
        return null;
    }

    @Override
    public PacketData preprocessPacket(PacketData packetData) {
        // Does the same blocking request and result handling as sendRequest. A null return covers
        // a network failure, a non-2xx status, a null body and a read error.
        String api = packetData.getCommand().replaceAll("\\.", "/");
        Call httpCall = HttpRequestFactory.getHttpClient().newCall(HttpRequestFactory.buildProtoRequest(OkHttpController.getBaseUrl() + api, packetData));
        Response response = null;
        try {
            response = httpCall.execute();
        } catch (Exception e) {
            Logger.logInternal("OkHttpController", String.format(Locale.CHINESE, "%s", e.getMessage()));
        }

        if (response != null && response.isSuccessful()) {
            PacketData pktData = new PacketData();
            pktData.setCommand(packetData.getCommand());
            try {
                final ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    final byte[] theData = responseBody.bytes();
                    byte[] d1 = new byte[theData.length];
                    System.arraycopy(theData, 0, d1, 0, theData.length);

                    pktData.setData(d1);
                    return pktData;
                }
            } catch (Exception e) {
                Log.e("OkHttpController", String.format(Locale.CHINESE, "OkHttpController onResponse error:%s", e.toString()));
            }
        } else {
            handleHttpError(response);
            if (response != null) response.close();
            Logger.logInternal("OkHttpController", "request failed..");
        }
        return null;
    }

    @Override
    public void sendCommand(String cmd, SendCallback callback, Message msg) {
        PacketData data = new PacketData();
        // The protobuf message is serialized as the payload, and cmd serves both as the packet
        // command and as the URL path.
        data.setData(msg.toByteArray());
        data.setCommand(cmd);
        String api = cmd.replaceAll("\\.", "/");
        Call httpCall = HttpRequestFactory.getHttpClient().newCall(HttpRequestFactory.buildProtoRequest(OkHttpController.getBaseUrl() + api, data));
        // enqueue runs the call asynchronously, and these callbacks run on OkHttp's worker
        // threads. A failure code is -100 for an IO failure or -101 for a non-2xx status; success
        // goes through deliverResponse.
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onDataSendFailed(-100, e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    deliverResponse(cmd, callback, response);
                } else {
                    // Runs before the callback, so on a 401 the token listeners are notified
                    // before the caller learns of the failure.
                    handleHttpError(response);
                    response.close();
                    if (callback != null) {
                        callback.onDataSendFailed(-101, "request failed..");
                    }
                }
            }
        });
    }

    @Override
    public void setTokenExpiredListener(TokenExpiredListener tokenListener) {
        // A null listener is ignored; the set drops duplicates, and each call adds to it, so
        // earlier listeners stay registered.
        if (tokenListener == null) {
            return;
        }
        tokenListeners.add(tokenListener);
    }

    @Override
    public void sendPacket(PacketData data, SendCallback callback) {
        // Same asynchronous flow and error codes as sendCommand, but with a packet built by the
        // caller.
        String api = data.getCommand().replaceAll("\\.", "/");
        Call httpCall = HttpRequestFactory.getHttpClient().newCall(HttpRequestFactory.buildProtoRequest(OkHttpController.getBaseUrl() + api, data));
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onDataSendFailed(-100, e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    deliverResponse(data.getCommand(), callback, response);
                } else {
                    handleHttpError(response);
                    response.close();
                    if (callback != null) {
                        callback.onDataSendFailed(-101, "request failed..");
                    }
                }
            }
        });
    }

    @Override
    public String resolveHost(String command) {
        // A null or empty command returns null without sending any request.
        if (TextUtils.isEmpty(command)) {
            return null;
        }
        String api = command.replaceAll("\\.", "/");
        // Unlike the protobuf paths, the URL prefix here is the host returned by getAuthToken, and
        // the request is built as JSON.
        Call httpCall = HttpRequestFactory.getHttpClient().newCall(HttpRequestFactory.buildJsonRequest(getAuthToken() + api));
        Response response = null;
        try {
            response = httpCall.execute();
        } catch (Exception e) {
            Logger.logInternal("OkHttpController", String.format(Locale.CHINESE, "%s", e.getMessage()));
        }

        if (response != null && response.isSuccessful()) {
            try {
                final ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    // Returns the whole body decoded as text; a null result means a failure of any
                    // kind.
                    return responseBody.string();
                }
            } catch (Exception e) {
                Log.e("OkHttpController", String.format(Locale.CHINESE, "OkHttpController onResponse error:%s", e.toString()));
            }
        } else {
            handleHttpError(response);
            if (response != null) response.close();
            Logger.logInternal("OkHttpController", "request failed..");
        }
        return null;

    }

    /**
     * If the body is null or reading it fails, code stays -1, yet onDataSendSuccess is still
     * called, with an empty packet. Callers must therefore check for code 0 and not rely on the
     * callback alone.
     */
    public final void deliverResponse(String command, SendCallback callback, Response response) {
        if (callback != null) {
            final PacketData data = new PacketData();
            data.setCommand(command);
            int code = -1;
            try {
                final ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    final byte[] theData = responseBody.bytes();
                    byte[] d1 = new byte[theData.length];
                    System.arraycopy(theData, 0, d1, 0, theData.length);
                    data.setData(d1);
                    code = 0;
                }
            } catch (Exception e) {
                Logger.logInternal("OkHttpController", String.format(Locale.CHINESE, "OkHttpController onResponse error:%s", e.toString()));
            }
            callback.onDataSendSuccess(code, data);
        }
        // Closes the response whether or not there is a callback, which releases the connection.
        response.close();
    }

    /**
     * 初始化聊天室消息Observer
     */
    public final void initChatRoomObserver() {
        chatRoomObserver = new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> messages) {
                if (messages == null) {
                    return;
                }
                for (ChatRoomMessage chatRoomMessage : messages) {
                    // A text message carries its payload in its content and remote extension;
                    // every other type carries the JSON envelope in its attachment, like custom
                    // notifications.
                    if (chatRoomMessage.getMsgType() == MsgTypeEnum.text) {
                        dispatchChatRoomMessage(chatRoomMessage);
                    } else {
                        String message = chatRoomMessage.getAttachStr();
                        Logger.logInternal("OkHttpController", String.format(Locale.CHINESE, "OkHttpController onChatRoomMsgReceived message:%s", message));
                        //Parse gson
                        parseAndNotify(message);
                    }
                }
            }
        };
    }

    public final void initMessageObserver() {
        // Only logs each message's attachment string and dispatches nothing.
        this.messageObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                for (IMMessage message : messages) {
                    final String notificationMsg = message.getAttachStr();
                    Logger.logInternal("OkHttpController", String.format(Locale.CHINESE, "OkHttpController onMessageReceived messages:%s", notificationMsg));
                }
            }
        };
    }

    public final void initNotificationObserver() {
        this.notificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification notification) {
                // The notification content is the JSON envelope that parsePushContent reads.
                final String message = notification.getContent();
                Logger.logInternal("OkHttpController", String.format(Locale.CHINESE, "OkHttpController onNotificationReceived message:%s", message));
                //Parse gson
                parseAndNotify(message);
            }
        };
    }

    /**
     * Empty or malformed content yields null and is dropped. An exception thrown by a receiver
     * during dispatch is also caught here, which skips the rest of that packet's delivery but
     * leaves the observer running.
     */
    public final void parseAndNotify(String msg) {
        try {
            final PacketData data = parsePushContent(msg);
            if (data != null) {
                dispatchPush(data.getCommand(), data);
            }
        } catch (Exception e) {
            Logger.logInternal("OkHttpController", String.format(Locale.CHINESE, "OkHttpController parseAndNotify gson parse error:%s", e.toString()));
        }
    }

    /**
     * Reads a JSON envelope into MsgContent, Base64-decodes its message field into the payload,
     * and takes the command from cmd. When nimType is 0 and data is present, the command becomes
     * "notify_ludo_invite" and the CommonMessage is attached, while the decoded bytes are kept as
     * the payload. With any other nimType, or with null data, the original cmd is kept.
     */
    public static PacketData parsePushContent(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        try {
            // 消息推送，收到了一个消息
            final MsgContent msgContent = new Gson().fromJson(msg, MsgContent.class);
            final String command = msgContent.getCmd();

            // Invalid Base64 makes decode throw IllegalArgumentException, which the catch below
            // turns into a null result.
            final byte[] messageData = Base64.decode(msgContent.getMessage(), Base64.NO_WRAP);
            final PacketData fd = new PacketData();
            fd.setCommand(command);
            fd.setData(messageData);
            // NimType为0且带有data时，作为邀请消息处理
            if (msgContent.getNimType() == 0) {
                CommonMessage content = msgContent.getData();
                if (content != null) {
                    fd.setCommand("notify_ludo_invite");
                    fd.setCommonMessage(content);
                }
            }
            return fd;
        } catch (Exception e) {
            Logger.logInternal("OkHttpController parsePushContent error:%s", e.toString());
            return null;
        }
    }

    /**
     * Applies the same envelope parsing to a chat-room message's attachment, returning null for a
     * null message.
     */
    public static PacketData parseAttachment(ChatRoomMessage chatRoomMessage) {
        if (chatRoomMessage == null) {
            return null;
        }
        return parsePushContent(chatRoomMessage.getAttachStr());
    }

    public final void dispatchChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        // A null result, which parsing gives on any failure, means the message is silently
        // dropped.
        final PacketData data = parseChatRoomTextMsg(chatRoomMessage);
        if (data != null) {
            dispatchPush(data.getCommand(), data);
        }
    }

    /**
     * Rebuilds a text chat-room message as a ChatRoomTextMsg protobuf under the fixed command
     * "opensdk.roommsg.push", with the text, send time, sender and extra taken from the message.
     */
    public static PacketData parseChatRoomTextMsg(ChatRoomMessage chatRoomMessage) {
        if (chatRoomMessage == null) {
            return null;
        }

        String text = chatRoomMessage.getContent();
        try {
            // JSON content is replaced by its "msg" field, and optString gives "" if the field is
            // missing; non-JSON content is kept as it is. For example, {"msg":"hi"} becomes "hi",
            // and plain "hi" stays "hi".
            text = new JSONObject(text).optString("msg");
        } catch (Exception e) {
            //do nothing
        }

        try {
            final long sendTime = chatRoomMessage.getTime();
            // If the message has no remote extension map, or a value is not a String, the outer
            // catch returns null and the message is not dispatched.
            Map<String, Object> remoteExtension = chatRoomMessage.getRemoteExtension();
            String from = (String) remoteExtension.get("from");
            String at = (String) remoteExtension.get("at");

            ChatRoomMsg.ChatRoomTextMsg.Builder msgBuilder = ChatRoomMsg.ChatRoomTextMsg.newBuilder();
            msgBuilder.setText(text == null ? "" : text);
            msgBuilder.setSendTime(sendTime);

            // An invalid protobuf in "from" or "at" only drops that field, but invalid Base64
            // throws past the inner catch and drops the whole message.
            if (from != null) {
                try {
                    User.UserInfo info = User.UserInfo.parseFrom(Base64.decode(from, Base64.NO_WRAP));
                    msgBuilder.setFrom(info);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
            if (at != null) {
                try {
                    Room.TextBodyExtra extra = Room.TextBodyExtra.parseFrom(Base64.decode(at, Base64.NO_WRAP));
                    msgBuilder.setExtra(extra);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }

            final PacketData fd = new PacketData();
            fd.setCommand("opensdk.roommsg.push");
            fd.setData(msgBuilder.build().toByteArray());

            return fd;
        } catch (Exception e) {
            Logger.logInternal("OkHttpController parseTextChatMsg error:%s", e.toString());
            return null;
        }
    }

    /**
     * 根据不同的http code进行不同的处理，不抛出异常
     *
     * @param response okhttp3.Response
     */
    public final void handleHttpError(Response response) {
        // A null response, as left by a network failure, is ignored.
        if (response == null) {
            return;
        }
        int code = response.code();
        // Only a 401 notifies listeners; the copy-on-write set iterates over a snapshot, so a
        // listener added during notification is not called this time.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            for (TokenExpiredListener listener : tokenListeners) {
                if (listener != null) {
                    listener.onTokenExpired();
                }
            }
        }
        // Every failing status, including 401, is also passed on to handleTokenError as a
        // ResponseException.
        SimpleErrorHandlerKt.handleTokenError(new ExceptionHandler.ResponseException(code, response.message(), null), null);
    }

    public static String getBaseUrl() {
        // The server setting (as for the REST base) replaces the placeholder host.
        String server = System.getProperty("star.server");
        // The property value is joined directly to "client/", so it must end with a slash; for
        // example, a host root ending in "/" gives that root followed by "client/".
        if (!TextUtils.isEmpty(server)) {
            return server + "client/";
        }
        return "https://api.example/client/";
    }

    public static String getRequestCmd(String command) {
        // Builds the same URL that the request methods build inline from a command.
        return getBaseUrl() + command.replaceAll("\\.", "/");
    }

    public static String getAuthToken() {
        // Returns the host held by ServiceApi, which resolveHost uses as its URL prefix.
        return ServiceApi.Companion.getInstance().getHost();
    }
}
