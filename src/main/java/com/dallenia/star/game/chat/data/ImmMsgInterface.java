/*
 * A do-nothing implementation of the SDK's IMMessage interface: every getter returns null, 0 or
 * false, and every setter discards its argument. SimpleMsg extends it and overrides only the
 * getters it backs with fields. Any member SimpleMsg does not override keeps the default shown
 * here. Code that receives one of these objects as an IMMessage must therefore expect null enums,
 * null maps and zero counts.
 */
package com.dallenia.star.game.chat.data;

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

/**
 * There is no state, so two instances behave identically and no call order matters.
 */
public class ImmMsgInterface implements IMMessage {
    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return null;
    }

    @Override
    public String getFromAccount() {
        return null;
    }

    @Override
    public String getFromNick() {
        return null;
    }

    @Override
    public int getFromClientType() {
        // A zero client type is what every instance reports, including SimpleMsg, which does not
        // override this.
        return 0;
    }

    @Override
    public long getServerId() {
        return 0;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        // SimpleMsg stores the type in its public msgTypeEnum field but does not override this
        // getter, so through IMMessage the type still reads as null.
        return null;
    }

    @Override
    public int getSubtype() {
        // Like the type, a SimpleMsg's subtype field is not exposed here; this stays 0.
        return 0;
    }

    @Override
    public String getUuid() {
        return null;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return null;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        // Direction is also held only in SimpleMsg's msgDirectionEnum field, so this returns null
        // on it too.
        return null;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public MsgAttachment getAttachment() {
        // SimpleMsg keeps an audio attachment in its own field and does not override this getter,
        // so the attachment is always null through the interface.
        return null;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public boolean isRemoteRead() {
        return false;
    }

    @Override
    public Boolean isChecked() {
        // This returns a boxed null rather than false, so unboxing it into a boolean throws
        // NullPointerException.
        return null;
    }

    /**
     * The argument is dropped, so isChecked still returns null after any call.
     */
    @Override
    public void setChecked(Boolean checked) {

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
        return null;
    }

    @Override
    public boolean needMsgAck() {
        return false;
    }

    @Override
    public boolean hasSendAck() {
        return false;
    }

    @Override
    public void setMsgAck() {

    }

    @Override
    public CustomMessageConfig getConfig() {
        return null;
    }

    @Override
    public boolean isTheSame(NIMMessage nimMessage) {
        // This reports false even when an instance is compared with itself; SimpleMsg compares
        // instances with its own sameItem method instead.
        return false;
    }

    @Override
    public boolean isDeleted() {
        return false;
    }

    @Override
    public String getEnv() {
        return null;
    }

    @Override
    public void setClientAntiSpam(boolean b) {

    }

    @Override
    public boolean isInBlackList() {
        return false;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        // Payload, push content and extension maps are all null here, and their setters keep
        // nothing.
        return null;
    }

    @Override
    public void setPushPayload(Map<String, Object> map) {

    }

    @Override
    public String getPushContent() {
        return null;
    }

    @Override
    public void setPushContent(String s) {

    }

    /**
     * SimpleMsg does not override this, so it also ignores the account; assign its public
     * fromAccount field instead.
     */
    @Override
    public void setFromAccount(String s) {

    }

    @Override
    public void setSubtype(int i) {

    }

    @Override
    public void setStatus(MsgStatusEnum msgStatusEnum) {

    }

    @Override
    public void setDirect(MsgDirectionEnum msgDirectionEnum) {

    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatusEnum) {

    }

    /**
     * Content set through this method is lost, including on SimpleMsg, whose content field has to
     * be written directly.
     */
    @Override
    public void setContent(String s) {

    }

    @Override
    public void setAttachment(MsgAttachment msgAttachment) {

    }

    @Override
    public void setConfig(CustomMessageConfig customMessageConfig) {

    }

    @Override
    public void setForceUploadFile(boolean b) {

    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

    }

    @Override
    public void setEnv(String s) {

    }

    @Override
    public boolean isSessionUpdate() {
        return false;
    }

    @Override
    public void setSessionUpdate(boolean b) {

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
        // Both team acknowledgement counts are fixed at 0.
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

    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {

    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return null;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return null;
    }

    @Override
    public String getCallbackExtension() {
        return null;
    }

    @Override
    public void setYidunAntiCheating(String s) {

    }

    @Override
    public void setYidunAntiSpamExt(String s) {

    }

}
