/*
 * Holds a Serializable copy of an IMMessage's main fields so the message can be stored or passed
 * on without the SDK object. It answers some IMMessage getters from those fields and falls back to
 * ImmMsgInterface's defaults for the rest. sameItem decides whether two copies describe the same
 * message state.
 */
package com.dallenia.star.game.chat.data;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public class SimpleMsg extends ImmMsgInterface implements Serializable {
    public String sessionId;
    public SessionTypeEnum sessionTypeEnum;
    public String fromNick;
    //子类型
    public int subtype = 0;
    public MsgTypeEnum msgTypeEnum;
    public MsgStatusEnum msgStatusEnum;
    public MsgDirectionEnum msgDirectionEnum;
    public String content;
    public String fromAccount;
    public String uuid;
    public long time;
    public AudioAttachment audioAttachment;

    public String attachStr;


    /**
     * The message must be non-null. Apart from the attachment, each value is read once through its
     * getter, so later changes to the source are not seen.
     */
    public static SimpleMsg copyFrom(IMMessage message) {
        SimpleMsg simpleMsg = new SimpleMsg();
        simpleMsg.uuid = message.getUuid();
        simpleMsg.sessionId = message.getSessionId();
        simpleMsg.sessionTypeEnum = message.getSessionType();
        simpleMsg.fromNick = message.getFromNick();
        simpleMsg.msgTypeEnum = message.getMsgType();
        simpleMsg.subtype = message.getSubtype();
        simpleMsg.msgStatusEnum = message.getStatus();
        simpleMsg.msgDirectionEnum = message.getDirect();
        simpleMsg.content = message.getContent();
        simpleMsg.time = message.getTime();
        simpleMsg.fromAccount = message.getFromAccount();
        // Only audio attachments are kept; any other kind leaves audioAttachment null, and
        // attachStr is then the only trace of it. The cast keeps a reference to the source
        // message's attachment object.
        if(message.getAttachment() instanceof AudioAttachment){
            simpleMsg.audioAttachment=(AudioAttachment)message.getAttachment();
            simpleMsg.audioAttachment.setPath(simpleMsg.audioAttachment.getPath());
        }
        simpleMsg.attachStr  =message.getAttachStr();
        return simpleMsg;
    }


    /**
     * Only these getters and the ones below read the fields. The type, subtype and direction
     * fields are not reachable through IMMessage.
     */
    @Override
    public String getUuid() {
        return uuid;
    }


    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionTypeEnum;
    }


    @Override
    public MsgStatusEnum getStatus() {
        return msgStatusEnum;
    }

    @Override
    public String getAttachStr() {
        return attachStr;
    }

    public void setAttachStr(String attachStr) {
        this.attachStr = attachStr;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Compares uuid, session, nick, type, subtype, direction, content and account; time, status
     * and attachStr are ignored. Nick and content use TextUtils.isEmpty, so null on one side and
     * "" on the other count as equal. A null uuid, sessionId, enum or fromAccount on this side
     * raises an exception, which the catch turns into false.
     */
    public boolean sameItem(SimpleMsg item) {
        try {
            if (uuid.equals(item.uuid)
                    && sessionId.equals(item.sessionId)
                    && sessionTypeEnum.equals(item.sessionTypeEnum)
                    && ((TextUtils.isEmpty(fromNick) && TextUtils.isEmpty(item.fromNick)) || (!TextUtils.isEmpty(fromNick) && fromNick.equals(item.fromNick)))
                    && msgTypeEnum.equals(item.msgTypeEnum)
                    && subtype == item.subtype
                    && msgDirectionEnum.equals(item.msgDirectionEnum)
                    && ((TextUtils.isEmpty(content) && TextUtils.isEmpty(item.content)) || (!TextUtils.isEmpty(content) && content.equals(item.content)))
                    && fromAccount.equals(item.fromAccount)) {
                // Audio paths are checked only when both sides hold an attachment. If just one
                // side has one, the messages still match.
                if(audioAttachment!=null&&item.audioAttachment!=null) {
                    // Two null paths count as equal. A non-null path must equal the other one, so
                    // a path "a" against null gives false.
                    if (audioAttachment.getPath() == null && item.audioAttachment.getPath() == null ||
                            audioAttachment.getPath() != null && audioAttachment.getPath().equals(item.audioAttachment.getPath())) {
                        return true;
                    } else {
                        return false;
                    }
                }

                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;

    }
}
