/*
 * Wraps a prebuilt payload string as a custom IM attachment under a command name, and returns that
 * string unchanged when packed.
 */
package com.dallenia.chatroom.room2.bean;

import com.dallenia.imlib.attachment.CustomAttachment;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CustomDiscoAttachment extends CustomAttachment {

    private final String mData;

    public CustomDiscoAttachment(String cmd, String data) {
        super(cmd);
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        Intrinsics.checkNotNullParameter(data, "data");
        mData = data;
    }

    /**
     * Incoming JSON is ignored, so the payload is set only through the constructor.
     */
    @Override
    public void parseData(JSONObject json) {

    }

    @Override
    public String packData() {
        return mData;
    }
}
