/*
 * Records the outcome of a WhatsApp image share started after a download. It reads the listener
 * and event name from the upload callback that created it, and on success it also closes the share
 * sheet.
 */
package com.dallenia.chatroom.web;

import com.dallenia.stat.StatEntity;

import app.share.callback.ShareCallback;
import app.stat2.StatManager;

public class ImageUploadWhatsAppCallback implements ShareCallback {

    public final ImageUploadCallback uploadCallback;

    public ImageUploadWhatsAppCallback(ImageUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccess() {
        // The sheet is dismissed only when it exists and is still attached to a fragment manager.
        if (uploadCallback.listener.sheet != null && uploadCallback.listener.sheet.isAdded()) {
            uploadCallback.listener.sheet.dismiss();
        }
        StatEntity statEntity = new StatEntity();
        statEntity.setAction(uploadCallback.eventName);
        statEntity.setLabel("whatsapp");
        StatManager.INSTANCE.trackEvent("share_image_success", statEntity);
    }

    @Override
    public void onFailure(String reason) {
        StatEntity statEntity = new StatEntity();
        statEntity.setAction(uploadCallback.eventName);
        statEntity.setLabel("whatsapp");
        StatManager.INSTANCE.trackEvent("share_image_fail", statEntity);
    }
}
