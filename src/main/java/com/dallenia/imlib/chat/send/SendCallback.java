/*
 * Result callback that IMMessageExecutor.dispatchMessage attaches to each sent message; it logs
 * the result code and, for one code, marks the message as blocked in its local extension and saves
 * that change through MsgService.
 */
package com.dallenia.imlib.chat.send;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.context.Logger;

import java.util.HashMap;
import java.util.Map;

public final class SendCallback extends RequestCallbackWrapper<Void> {
    private final IMMessage message;

    public SendCallback(IMMessage message) {
        this.message = message;
    }

    @Override
    public void onResult(int code, Void result, Throwable exception) {
        Logger.d("nim","sendMessage onResult:" + code);
        // 7101: the recipient has blocked the sender
        if (code == 7101) {
            // A new map replaces any local extension the message already had, leaving only the
            // block flag.
            Map<String, Object> map = new HashMap<>();
            map.put("block", Boolean.TRUE);
            this.message.setLocalExtension(map);
            // updateIMMessage stores the changed extension, so later reads of this message see
            // block set to true.
            NIMClient.getService(MsgService.class).updateIMMessage(message);
        }
    }
}
