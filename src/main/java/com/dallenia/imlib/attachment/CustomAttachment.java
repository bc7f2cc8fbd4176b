/*
 * Base for custom IM attachments: subclasses supply parseData and packData, and whenever the SDK
 * asks for JSON the base wraps packData's output with cmd through
 * CustomAttachParser.Companion.packJson.
 */
package com.dallenia.imlib.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment {
    /**
     * 自定义消息类型
     */
    private String cmd;

    public CustomAttachment(String cmd) {
        this.cmd = cmd;
    }

    public abstract void parseData(JSONObject jsonObject);

    public abstract String packData();

    /**
     * Null input is ignored, so parseData never receives a null object through this path.
     */
    public final void fromJson(JSONObject jsonObject) {
        if (jsonObject != null)
            parseData(jsonObject);
    }

    @Override // com.netease.nimlib.sdk.msg.attachment.MsgAttachment
    public String toJson(boolean send) {
        return CustomAttachParser.Companion.packJson(cmd, packData());
    }

    public final String getCmd() {
        return cmd;
    }

    public final void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
