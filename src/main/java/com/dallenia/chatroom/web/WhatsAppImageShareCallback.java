/*
 * Logs the outcome of a text-only WhatsApp share started from an image share, tagged with the
 * page's event name and the label "whatsapp".
 */
package com.dallenia.chatroom.web;

import com.dallenia.stat.StatEntity;

import app.share.callback.ShareCallback;
import app.stat2.StatManager;

public class WhatsAppImageShareCallback implements ShareCallback {
    public final WebViewShareListener listener;
    public final String eventName;

    public WhatsAppImageShareCallback(WebViewShareListener listener, String eventName) {
        this.listener = listener;
        this.eventName = eventName;
    }

    @Override
    public void onSuccess() {
        // The dismissal and the success stat both happen only when the sheet exists and is still
        // added. Otherwise success leaves no record.
        if (listener.sheet != null && listener.sheet.isAdded()) {
            listener.sheet.dismiss();

            StatEntity statEntity = new StatEntity();
            statEntity.setAction(eventName);
            statEntity.setLabel("whatsapp");
            StatManager.INSTANCE.trackEvent("share_image_success", statEntity);
        }
    }

    @Override
    public void onFailure(String reason) {
        StatEntity statEntity = new StatEntity();
        statEntity.setAction(eventName);
        statEntity.setLabel("whatsapp");
        StatManager.INSTANCE.trackEvent("share_image_fail", statEntity);
    }
}
