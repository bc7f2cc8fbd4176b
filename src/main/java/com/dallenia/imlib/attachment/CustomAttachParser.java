/*
 * Implements the IM SDK's attachment parser interface and adds a Companion that packs a command
 * string and a message string into one JSON object; CustomAttachment.toJson goes through packJson,
 * so its output has keys "cmd" and "message".
 */
package com.dallenia.imlib.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_CMD = "cmd";
    private static final String KEY_MESSAGE = "message";

    /**
     * Single shared instance, so callers write CustomAttachParser.Companion.packJson without
     * creating one.
     */
    public static final Companion Companion = new Companion();

    @Override
    public MsgAttachment parse(String json) {
        MsgAttachment attachment = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.optJSONObject("message");
        } catch (Exception e) {
        }
        return attachment;
    }

    public static final class Companion {
        public Companion() {
        }

        public final String packJson(String cmd, String message) {
            JSONObject object = new JSONObject();
            try {
                // message is put as a string value, so data from packData is nested as an escaped
                // string, not an object: cmd "gift" and message {"n":1} give
                // {"cmd":"gift","message":"{\"n\":1}"}.
                object.put(KEY_CMD, cmd);
                object.put(KEY_MESSAGE, message);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            String jsonStr = object.toString();
            return jsonStr;
        }

    }
}
