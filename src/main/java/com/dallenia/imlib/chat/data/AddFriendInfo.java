/*
 * Serializable holder pairing a system message with a user's info; both fields start null and are
 * set independently through the setters, so either may still be null when read.
 */
package com.dallenia.imlib.chat.data;

import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;

public final class AddFriendInfo implements Serializable {

    private NimUserInfo nimUserInfo;
    private SystemMessage systemMessage;

    public final NimUserInfo getNimUserInfo() {
        return nimUserInfo;
    }

    public final void setNimUserInfo(NimUserInfo nimUserInfo) {
        this.nimUserInfo = nimUserInfo;
    }

    public final SystemMessage getSystemMessage() {
        return systemMessage;
    }

    public final void setSystemMessage(SystemMessage systemMessage) {
        this.systemMessage = systemMessage;
    }
}
