/*
 * Provides one shared instance, created in the static initializer, for starting a WhatsApp share.
 * shareWhatsApp rejects a null context or item, creates a new sender for each call so every share
 * starts with an empty error code, and passes the callback through; the callback may be null.
 */
package app.share;

import android.content.Context;

import app.share.callback.ShareCallback;
import app.share.whatsapp.WhatsAppShareSender;

import com.dallenia.star.sharelib.data.WhatsAppShareItem;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppShareHelper {
    public static final WhatsAppShareHelper instance;

    static {
        WhatsAppShareHelper whatsAppShareHelper = new WhatsAppShareHelper();
        instance = whatsAppShareHelper;
    }

    public final void shareWhatsApp(Context context, WhatsAppShareItem whatsAppShareItem, ShareCallback shareCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(whatsAppShareItem, "shareData");
        WhatsAppShareSender whatsAppShareSender = new WhatsAppShareSender();
        whatsAppShareSender.share(context, whatsAppShareItem, shareCallback);
    }
}
