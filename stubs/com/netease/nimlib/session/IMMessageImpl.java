// Stand-in for the NetEase NIM SDK (IMMessageImpl): one message of the in-process IM; see com.netease.nimlib.MsgCore.
// Its session id and direction are read from the side of the signed-in account (one client per process).
package com.netease.nimlib.session;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MsgThreadOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import java.util.Map;
import java.util.UUID;

import backend.ImServer;

public class IMMessageImpl implements IMMessage {
    public String uuid = UUID.randomUUID().toString().replace("-", "");
    public String fromAccount;
    /** The receiver: an account for P2P, a team id for Team. */
    public String toAccount;
    public SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    public MsgTypeEnum msgType = MsgTypeEnum.text;
    public int subtype;
    public String content;
    public MsgAttachment attachment;
    public String attachStr;
    public long time = System.currentTimeMillis();
    public long serverId;
    public MsgStatusEnum status = MsgStatusEnum.success;
    public AttachStatusEnum attachStatus = AttachStatusEnum.def;
    public CustomMessageConfig config;
    public String pushContent;
    public Map<String, Object> pushPayload;
    public Map<String, Object> localExtension;
    public Map<String, Object> remoteExtension;
    public Boolean checked;
    public String env;
    /** Set when the receiver has the sender in its block list and refused the message. */
    public boolean inBlackList;

    private static String me() {
        return NimCore.account;
    }

    @Override
    public String getSessionId() {
        return sessionType == SessionTypeEnum.P2P && toAccount != null && toAccount.equals(me()) ? fromAccount : toAccount;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromAccount == null ? null : ImServer.names.get(fromAccount);
    }

    @Override
    public int getFromClientType() {
        // Always 1 here, whoever sent the message; the SDK reports the client type of the device
        // that sent it.
        return 1;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public int getSubtype() {
        return subtype;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return fromAccount != null && fromAccount.equals(me()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public boolean isRemoteRead() {
        // Always false here; in the SDK this turns true once the receiver's read receipt for a P2P
        // message arrives.
        return false;
    }

    @Override
    public Boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    @Override
    public String getYidunAntiCheating() {
        return null;
    }

    @Override
    public String getYidunAntiSpamRes() {
        return null;
    }

    @Override
    public String getYidunAntiSpamExt() {
        return null;
    }

    @Override
    public String getAttachStr() {
        return attachment != null ? attachment.toJson(false) : attachStr;
    }

    @Override
    public boolean needMsgAck() {
        return false;
    }

    @Override
    public boolean hasSendAck() {
        return false;
    }

    /**
     * Does nothing here, so needMsgAck stays false; in the SDK this marks a team message as one
     * that asks its readers for acks.
     */
    @Override
    public void setMsgAck() {
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public boolean isTheSame(NIMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }

    @Override
    public boolean isDeleted() {
        return false;
    }

    @Override
    public String getEnv() {
        return env;
    }

    @Override
    public void setClientAntiSpam(boolean clientAntiSpam) {
    }

    @Override
    public boolean isInBlackList() {
        return inBlackList;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> payload) {
        pushPayload = payload;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String content) {
        pushContent = content;
    }

    @Override
    public void setFromAccount(String account) {
        fromAccount = account;
    }

    @Override
    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    /**
     * Ignored. getDirect always derives the direction by comparing fromAccount with the signed-in
     * account, whereas the SDK keeps the value given here.
     */
    @Override
    public void setDirect(MsgDirectionEnum direct) {
    }

    @Override
    public void setAttachStatus(AttachStatusEnum status) {
        attachStatus = status;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public void setForceUploadFile(boolean force) {
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
    }

    @Override
    public void setEnv(String env) {
        this.env = env;
    }

    @Override
    public boolean isSessionUpdate() {
        return true;
    }

    /**
     * Ignored, so isSessionUpdate always gives true; the SDK keeps this flag, which decides
     * whether the message updates the recent session.
     */
    @Override
    public void setSessionUpdate(boolean update) {
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return null;
    }

    @Override
    public long getQuickCommentUpdateTime() {
        return 0;
    }

    @Override
    public boolean isThread() {
        return false;
    }

    @Override
    public MsgThreadOption getThreadOption() {
        return null;
    }

    @Override
    public void setThreadOption(NIMMessage anchor) {
    }

    @Override
    public int getTeamMsgAckCount() {
        return 0;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return 0;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option) {
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return null;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public String getCallbackExtension() {
        return null;
    }

    @Override
    public void setYidunAntiCheating(String value) {
    }

    @Override
    public void setYidunAntiSpamExt(String value) {
    }
}
