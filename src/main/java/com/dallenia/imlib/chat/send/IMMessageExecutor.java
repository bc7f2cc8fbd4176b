/*
 * Sends and tracks messages for one chat session. Send helpers build a message from sessionId and
 * sessionType, then dispatchMessage hands it to MsgService, attaches a SendCallback for the server
 * result and reports the message to the listener at once. registerObservers attaches three SDK
 * observers that forward received messages, status changes and attachment progress to the same
 * listener; call it with true to start and false to stop. With no listener set, events are
 * dropped.
 */
package com.dallenia.imlib.chat.send;

import android.content.Context;

import com.google.gson.Gson;
import com.dallenia.imlib.R;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.context.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IMMessageExecutor {
    /**
     * 消息监听
     **/
    public interface MessageListener {
        /**
         * @param msg 消息实体
         *            来自底层的消息
         */
        void updateReceiveMsg(List<IMMessage> msg);

        /**
         * @param msg 消息实体
         *            来自 发送出去的 消息
         */
        void updateSendMsg(IMMessage msg);

        /**
         * 消息状态 更新
         */
        void updateMessageStatus(IMMessage msg);

        /**
         * @param uuid      消息id
         * @param transfered 已传输大小
         * @param total     总大小 附件大小
         */
        void updateAttachmentProgress(String uuid, long transfered, long total);
    }

    /**
     * Mutable so the executor can be pointed at another conversation through setSessionId;
     * messages already built keep the id they were created with.
     */
    public String sessionId;
    public final SessionTypeEnum sessionType;
    /**
     * Each use copies it into a local before the null check, so a setListener(null) between check
     * and call cannot cause a NullPointerException.
     */
    public MessageListener listener;

    public IMMessageExecutor(String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    /**
     * Status is reset to sending so updateSendMsg shows the message as in flight again; resends
     * pass true for disableSaveToRemote, while first sends pass false.
     */
    public final void resendMessage(IMMessage message) {
        message.setStatus(MsgStatusEnum.sending);
        dispatchMessage(message, true);
    }

    public final void sendInviteFamilyMessage(Context context, long familyId, String familyAvatar) {
        Logger.d("ifmsg","sendInviteFamilyMessage "+familyId+" "+familyAvatar);
        Map<String, String> map = new HashMap<>();
        // The id is stored as a string, e.g. familyId 42 becomes "42", because the map is String
        // to String.
        map.put("id", familyId + "");
        map.put("avatar", familyAvatar);
        // The same value goes into the JSON body as "type" and onto the message as its subtype
        // below, so it travels both in the text and as SDK metadata.
        map.put("type", "102");
        // The invite is a text message whose body is the map serialized by Gson, e.g.
        // {"id":"42","avatar":"...","type":"102"}; HashMap key order is not fixed.
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, new Gson().toJson(map));
        // Push notifications show this localized string instead of the raw JSON body.
        message.setPushContent(context.getString(R.string.msg_family_invite));
        message.setSubtype(102);
        dispatchMessage(message, false);
    }

    public final void registerObservers(boolean register) {
        // 监听来自服务器的消息通知
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // One flag drives all three observers, so they are attached or detached together.
        service.observeReceiveMessage(receiveObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeAttachmentProgress(progressObserver, register);
    }

    public final void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void dispatchMessage(IMMessage message, boolean disableSaveToRemote) {
        // sendMessage returns at once; the outcome arrives later in SendCallback, after the
        // listener below has already been told about the message.
        InvocationFuture<Void> future = NIMClient.getService(MsgService.class).sendMessage(message, disableSaveToRemote);
        future.setCallback(new SendCallback(message));
        MessageListener listener = this.listener;
        if (listener != null) {
            listener.updateSendMsg(message);
        }
    }

    public final void sendAudioMessage(File audioFile, long duration) {
        IMMessage audioMessage = MessageBuilder.createAudioMessage(sessionId, sessionType, audioFile, duration);
        dispatchMessage(audioMessage, false);
    }

    public final void sendTextMessage(String text) {
        Logger.d("nim","sendText "+text+" sessionId="+sessionId+" sessionType="+sessionType);
        IMMessage textMessage = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        dispatchMessage(textMessage, false);
    }


    /**
     * The observers read listener only when an event arrives, so a listener set after construction
     * is still used.
     */
    public final Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            MessageListener listener = IMMessageExecutor.this.listener;
            if (listener != null) {
                String uuid = progress.getUuid();
                listener.updateAttachmentProgress(uuid, progress.getTransferred(), progress.getTotal());
            }
        }
    };

    public final Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {

        // Passes each batch on as the SDK delivers it; nothing here filters by sessionId.
        public void onEvent(List<IMMessage> messages) {
            MessageListener listener = IMMessageExecutor.this.listener;
            if (listener != null) {
                listener.updateReceiveMsg(messages);
            }
        }
    };


    public final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {

        // Status changes pass through unfiltered in the same way.
        public void onEvent(IMMessage message) {
            MessageListener listener = IMMessageExecutor.this.listener;
            if (listener != null) {
                listener.updateMessageStatus(message);
            }
        }
    };

}
