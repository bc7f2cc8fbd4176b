/*
 * Logs whether a room link shared to WhatsApp went through, labelled with the room data. Failures
 * also record the reason the share helper passes in.
 */
package com.dallenia.chatroom.web;

import com.dallenia.stat.StatEntity;

import app.share.callback.ShareCallback;
import app.stat2.StatManager;

public class WhatsAppTextShareCallback implements ShareCallback {

    public final WebViewShareListener listener;

    public WhatsAppTextShareCallback(WebViewShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        StatEntity statEntity = new StatEntity();
        statEntity.setLabel(listener.shareData);
        StatManager.INSTANCE.trackEvent("voiceroom_sharelink_success", statEntity);
    }

    @Override
    public void onFailure(String reason) {
        StatEntity statEntity = new StatEntity();
        statEntity.setLabel(listener.shareData);
        statEntity.setExtra(reason);
        StatManager.INSTANCE.trackEvent("voiceroom_sharelink_fail", statEntity);
    }
}
