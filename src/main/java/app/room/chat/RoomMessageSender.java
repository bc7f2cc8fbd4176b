/*
 * Sends chat-room messages of four kinds over the link client for a fixed user and room: a GIF or
 * picture, a horn, text with optional mentions, and a lucky number. Each send method first checks
 * connectivity, builds a protobuf request carrying uid and roomId, and sends it with a command. It
 * then parses the reply as a SendMessageRsp and maps its retCode: 0 is success, 6002 shows the
 * forbidden text, 7001 is handled differently by each method, and other codes show a generic send
 * error. Most callback and toast work is posted to the Android main thread, while parse errors and
 * null packets are only logged.
 */
package app.room.chat;

import android.text.TextUtils;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Horn;
import com.zalrivo.model.pb.Room;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.model.room.EmojiBean;

import app.context.AppContext;
import app.context.LogUtils;
import app.link.LinkFactory;
import app.link.SendCallback;
import app.util.Logger;
import app.util.ConnectivityUtils;
import app.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class RoomMessageSender {

    /**
     * 当前用户UID
     */
    public long uid;

    /**
     * Copied with uid into every request the send methods build; both fields are public and can
     * change between sends.
     */
    public long roomId;

    public RoomMessageSender(long uid, long roomId) {
        // init runs before uid and roomId are assigned, so an override would see both still at 0.
        init();
        this.uid = uid;
        this.roomId = roomId;
    }

    public void init() {

    }

    /**
     * Used by sendText and sendLuckyNumber; onFailed carries either the link's code and text, or
     * -1 when offline.
     */
    public interface MessageSendCallback {
        void onSucceed(String message);

        void onFailed(int errorCode, String message);
    }

    /**
     * Used by sendHorn for send failures and for every parsed retCode.
     */
    public interface HornSendCallback {
        void onSucceed(String message);

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * Used by sendGif only on success; failures show as toasts and never reach it.
     */
    public interface GifSendCallback {
        void onGifSent(String gifUrl,String gifId);
    }


    public void sendGif(EmojiBean emojiBean, GifSendCallback callback){
        // When offline, only a toast is shown on the main thread and the callback is never called.
        if (!ConnectivityUtils.isNetworkAvailable()) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> ToastUtils.showShortToast(R.string.connection_error));
            return;
        }

        final String emoji = emojiBean.emojiName;
        Room.SendMessageReq.Builder builder = Room.SendMessageReq.newBuilder();
        // The url is set only when non-empty, so an emoji without one is sent with just its name
        // as content.
        if (!TextUtils.isEmpty(emojiBean.url)) {
            builder.setUrl(emojiBean.url);
        }
        Room.SendMessageReq sendMessageReq = builder
                .setUid(uid)
                .setRoomId(roomId)
                .setType(Constant.MessageType.PICTURE)
                .setContent(emoji)
                .build();

        PacketData requestData = new PacketData();
        requestData.setData(sendMessageReq.toByteArray());
        // Shares the sendmessage command with sendText and sendLuckyNumber; the message type field
        // tells them apart.
        requestData.setCommand("zalrivo.room.sendmessage");
        LinkFactory.getLinkClient().sendData(requestData, new SendCallback() {

            @Override
            public void onDataSendFailed(int i, String s) {
                Logger.logDefault("发送文本消失败： i=" + i + " s: " + s);
                // On a send failure the user gets only a toast; the GIF callback is not told.
                ToastUtils.showShortToast(R.string.room_message_send_error);
            }

            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                Room.SendMessageRsp rsp;
                try {
                    rsp = Room.SendMessageRsp.parseFrom(packetData.getData());
                    // Codes 0 and 7001 both count as sent here and are delivered on the main
                    // thread, unlike sendText, where 7001 only shows a toast.
                    if(rsp.getRetCode() ==0 || rsp.getRetCode()== 7001){
                        AndroidSchedulers.mainThread().scheduleDirect(() -> {
                            Logger.logDefault("sendGif message response: " + rsp);
                            if(null!= callback){
                                // The second argument, declared as gifId, is filled from the
                                // response's url field.
                                callback.onGifSent(rsp.getGifUrl(), rsp.getUrl());
                            }
                        });
                    }

                    else {
                        // Any other code, for example 6002, ends in a toast, and the callback is
                        // not called.
                        if (rsp.getRetCode() == 6002) {
                            ToastUtils.showShortToast(R.string.forbidden);
                        } else {
                            ToastUtils.showShortToast(R.string.room_message_send_error);
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                } catch (NullPointerException e ){
                    // Catches a NullPointerException, such as one from a null packetData, and only
                    // logs it; the callback is not told.
                    LogUtils.d("parseFrom",  e.getMessage());
                }
            }
        });
    }

    public void sendHorn(final String content, Constant.HornType hornType, HornSendCallback callback) {
        if (!ConnectivityUtils.isNetworkAvailable()) {
            // When offline, the horn callback is not called, unlike in sendText and
            // sendLuckyNumber.
            AndroidSchedulers.mainThread().scheduleDirect(() -> ToastUtils.showShortToast(R.string.connection_error));
            return;
        }

        Horn.SendUserHornReq sendHornReq = Horn.SendUserHornReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .setHornType(hornType)
                .setMessage(content)
                .build();

        PacketData requestData = new PacketData();
        requestData.setData(sendHornReq.toByteArray());
        requestData.setCommand("zalrivo.horn.send");

        LinkFactory.getLinkClient().sendData(requestData, new SendCallback() {

            @Override
            public void onDataSendFailed(int i, String s) {
                Logger.logDefault("发送喇叭失败： i=" + i + " s: " + s);
                // The link's message s is replaced by the localized horn error, and the code i is
                // passed to the callback on the main thread.
                ToastUtils.showShortToast(R.string.room_horn_send_error);
                if (callback != null) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onFailed(i, AppContext.getContext().getString(R.string.room_horn_send_error)));
                }

            }

            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                Room.SendMessageRsp rsp;
                try {
                    rsp = Room.SendMessageRsp.parseFrom(packetData.getData());

                    // The whole retCode mapping runs on the main thread, so every horn callback
                    // below runs there.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (rsp.getRetCode() == 0) {
                            if (callback != null) {
                                callback.onSucceed(content);
                            }
                        } else if (rsp.getRetCode() == 7001) {
                            if (callback != null) {
                                callback.onFailed(rsp.getRetCode(), AppContext.getContext().getString(R.string.room_notice_sensitive_words));
                            }
                        } else if(rsp.getRetCode() == 6002) {
                            if (callback != null) {
                                callback.onFailed(rsp.getRetCode(), AppContext.getContext().getString(R.string.forbidden));
                            }
                        }
                        else {
                            if (callback != null) {
                                callback.onFailed(rsp.getRetCode(), AppContext.getContext().getString(R.string.room_message_send_error));
                            }
                        }
                    });
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors are printed, and the callback is never told.
                    e.printStackTrace();
                } catch (NullPointerException e ){
                    LogUtils.d("parseFrom",  e.getMessage());
                }
            }
        });
    }

    /**
     * content is sent as given and is passed back to onSucceed on success.
     */
    public void sendText(final String content, final MessageSendCallback callback, List<Long> userIds) {
        if (!ConnectivityUtils.isNetworkAvailable()) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> ToastUtils.showShortToast(R.string.connection_error));
            if (callback != null) {
                // Here the callback learns of the offline case synchronously, on the calling
                // thread, before any request is built.
                callback.onFailed(-1, "net work error");
            }
            return;
        }

        Room.SendMessageReq.Builder builder = Room.SendMessageReq.newBuilder();
        // Mentioned user ids are added only for a non-null, non-empty list; null means nobody is
        // mentioned.
        if (userIds != null && userIds.size() > 0) {
            builder.addAllAt(userIds);
        }
        Room.SendMessageReq sendMessageReq = builder.setUid(uid)
                .setRoomId(roomId)
                .setType(Constant.MessageType.TEXT)
                .setContent(content)
                .build();

        PacketData requestData = new PacketData();
        requestData.setData(sendMessageReq.toByteArray());
        requestData.setCommand("zalrivo.room.sendmessage");
        LinkFactory.getLinkClient().sendData(requestData, new SendCallback() {

            @Override
            public void onDataSendFailed(int i, String s) {
                Logger.logDefault("发送文本消失败： i=" + i + " s: " + s);
                // This failure path calls the callback directly on the link's callback thread, not
                // through the main thread.
                ToastUtils.showShortToast(R.string.room_message_send_error);
                if (callback != null) {
                    callback.onFailed(i, s);
                }
            }

            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                Room.SendMessageRsp rsp;
                try {
                    // Parsing happens on the link callback thread; only the retCode handling is
                    // posted to the main thread.
                    rsp = Room.SendMessageRsp.parseFrom(packetData.getData());

                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (rsp.getRetCode() == 0) {
                            if (callback != null) {
                                callback.onSucceed(content);
                            }
                        } else if (rsp.getRetCode() == 7001) {
                            // For text, 7001, 6002 and any other nonzero code only show toasts;
                            // onFailed is never called for a parsed reply.
                            ToastUtils.showShortToast(R.string.room_notice_sensitive_words);
                        } else {
                            if (rsp.getRetCode() == 6002) {
                                ToastUtils.showShortToast(R.string.forbidden);
                            } else {
                                ToastUtils.showShortToast(R.string.room_message_send_error);
                            }
                        }
                    });
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                } catch (NullPointerException e ){
                    LogUtils.d("parseFrom",  e.getMessage());
                }
            }
        });
    }

    public void sendLuckyNumber(MessageSendCallback callback){
        if (!ConnectivityUtils.isNetworkAvailable()) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> ToastUtils.showShortToast(R.string.connection_error));
            if (callback != null) {
                callback.onFailed(-1, "net work error");
            }
            return;
        }

        // The lucky-number message carries empty content; only the LUCK_NUMBER type tells it
        // apart.
        final String emoji = "";
        Room.SendMessageReq sendMessageReq = Room.SendMessageReq.newBuilder()
                .setUid(uid)
                .setRoomId(roomId)
                .setType(Constant.MessageType.LUCK_NUMBER)
                .setContent(emoji)
                .build();

        PacketData requestData = new PacketData();
        requestData.setData(sendMessageReq.toByteArray());
        requestData.setCommand("zalrivo.room.sendmessage");
        LinkFactory.getLinkClient().sendData(requestData, new SendCallback() {

            @Override
            public void onDataSendFailed(int i, String s) {
                Logger.logDefault("sendLuckyNumber fail： i=" + i + " s: " + s);
                ToastUtils.showShortToast(R.string.room_message_send_error);
                if (callback != null) {
                    callback.onFailed(i, s);
                }
            }

            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                Room.SendMessageRsp rsp;
                try {
                    rsp = Room.SendMessageRsp.parseFrom(packetData.getData());

                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (rsp.getRetCode() == 0) {
                            if (callback != null) {
                                // Success reports an empty string rather than any content from the
                                // response.
                                callback.onSucceed("");
                            }
                        }  else {
                            // There is no 7001 branch here, so 7001 shows the generic send-error
                            // toast.
                            if (rsp.getRetCode() == 6002) {
                                ToastUtils.showShortToast(R.string.forbidden);
                            } else {
                                ToastUtils.showShortToast(R.string.room_message_send_error);
                            }
                        }
                    });
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                } catch (NullPointerException e ){
                    LogUtils.d("parseFrom",  e.getMessage());
                }
            }
        });
    }


}
