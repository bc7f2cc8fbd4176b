// Stand-in for the NetEase NIM SDK (NIMMessage): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface NIMMessage extends Serializable {
    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getFromNick();

    int getFromClientType();

    long getServerId();

    MsgTypeEnum getMsgType();

    int getSubtype();

    String getUuid();

    MsgStatusEnum getStatus();

    MsgDirectionEnum getDirect();

    AttachStatusEnum getAttachStatus();

    String getContent();

    MsgAttachment getAttachment();

    long getTime();

    boolean isRemoteRead();

    Boolean isChecked();

    void setChecked(Boolean checked);

    String getYidunAntiCheating();

    String getYidunAntiSpamRes();

    String getYidunAntiSpamExt();

    String getAttachStr();

    boolean needMsgAck();

    boolean hasSendAck();

    void setMsgAck();

    CustomMessageConfig getConfig();

    boolean isTheSame(NIMMessage message);

    boolean isDeleted();

    String getEnv();

    void setClientAntiSpam(boolean clientAntiSpam);

    boolean isInBlackList();

    Map<String, Object> getPushPayload();

    void setPushPayload(Map<String, Object> payload);

    String getPushContent();

    void setPushContent(String content);

    void setFromAccount(String account);

    void setSubtype(int subtype);

    void setStatus(MsgStatusEnum status);

    void setDirect(MsgDirectionEnum direct);

    void setAttachStatus(AttachStatusEnum status);

    void setContent(String content);

    void setAttachment(MsgAttachment attachment);

    void setConfig(CustomMessageConfig config);

    void setForceUploadFile(boolean force);

    void setNIMAntiSpamOption(NIMAntiSpamOption option);

    void setEnv(String env);

    boolean isSessionUpdate();

    void setSessionUpdate(boolean update);

    NIMAntiSpamOption getNIMAntiSpamOption();

    long getQuickCommentUpdateTime();

    boolean isThread();

    MsgThreadOption getThreadOption();

    void setThreadOption(NIMMessage anchor);

    int getTeamMsgAckCount();

    int getTeamMsgUnAckCount();

    void setMemberPushOption(MemberPushOption option);

    MemberPushOption getMemberPushOption();

    void setLocalExtension(Map<String, Object> localExtension);

    void setRemoteExtension(Map<String, Object> remoteExtension);

    Map<String, Object> getLocalExtension();

    Map<String, Object> getRemoteExtension();

    String getCallbackExtension();

    void setYidunAntiCheating(String value);

    void setYidunAntiSpamExt(String value);
}
