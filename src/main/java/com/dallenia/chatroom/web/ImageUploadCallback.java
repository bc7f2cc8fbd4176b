/*
 * Runs once a remote image has been downloaded to the shared photo file. If the save worked, it
 * hands that file and the caption to WhatsApp. Either way it hides the loading indicator shown
 * before the download.
 */
package com.dallenia.chatroom.web;

import com.dallenia.star.sharelib.data.WhatsAppShareItem;

import app.util.ImageLoader;
import app.util.StorageUtils;
import app.share.WhatsAppShareHelper;

public class ImageUploadCallback implements ImageLoader.LoadCallback {

    public final WebViewShareListener listener;
    public final String text;
    public final String eventName;

    public ImageUploadCallback(WebViewShareListener listener, String text, String eventName) {
        this.listener = listener;
        this.text = text;
        this.eventName = eventName;
    }

    @Override
    public void onDone(boolean success) {

        if (success) {
            WhatsAppShareItem shareItem = new WhatsAppShareItem(text, StorageUtils.getSharePhotoFile().getAbsolutePath());
            // Passing itself lets the WhatsApp callback reach the listener and event name for its
            // stats.
            WhatsAppShareHelper.instance.shareWhatsApp(listener.activity, shareItem, new ImageUploadWhatsAppCallback(this));
        }
        listener.activity.hideLoading();
    }
}
