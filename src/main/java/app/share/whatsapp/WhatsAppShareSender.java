/*
 * Sends text or an image to WhatsApp through an ACTION_SEND chooser limited to the "com.whatsapp"
 * package. share picks the path: a null context or null data fails at once. For a
 * WhatsAppShareItem with the web flag set, its text is shared; otherwise, if the item is valid,
 * its file is shared as an image. shareImage and shareText return a success flag and write a short
 * reason code into lastError when they fail. share reads that field right after the call and
 * passes it to onFailure, so lastError is the state the methods share. A missing WhatsApp install
 * also shows a toast.
 */
package app.share.whatsapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.context.FileNameUtils;
import app.context.FileProviderUtils;
import app.context.Logger;
import app.context.PackageUtils;
import app.share.callback.ShareCallback;
import app.share.callback.ShareData;

import com.dallenia.star.sharelib.R;
import com.dallenia.star.sharelib.data.WhatsAppShareItem;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class WhatsAppShareSender {

    public final String TAG;
    public final String packageName;
    /**
     * Holds the reason code of the latest failure. It starts empty and is not reset on success, so
     * an item that is neither web nor valid reaches onFailure with whatever this holds, which is
     * an empty string on a fresh sender.
     */
    public String lastError;


    public final int getNotInstalledTipRes() {
        return R.string.no_whatsapp_apk_tip;
    }

    public final String getPackageName() {
        return packageName;
    }

    /**
     * A null context is reported as "not installed" instead of throwing.
     */
    public final boolean isInstalled(Context context) {
        if (context == null) {
            return false;
        }
        return PackageUtils.isPackageInstalled(context, getPackageName());

    }

    public WhatsAppShareSender() {
        this.TAG = "WhatsAppShare";
        this.packageName = "com.whatsapp";
        this.lastError = "";
    }


    public void share(Context context, ShareData shareData, ShareCallback shareCallback) {
        // Fails with "context_null" and shows no toast, since there is no context to show one
        // with. A ShareData of any other type matches none of the branches, so the callback is
        // never called.
        if (context == null) {
            if (shareCallback != null) {
                shareCallback.onFailure("context_null");
            }
        } else if (shareData == null) {
            Context context2 = context;
            Toast.makeText(context2, context.getResources().getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
            if (shareCallback != null) {
                shareCallback.onFailure("data_null");
            }
        } else if (shareData instanceof WhatsAppShareItem) {
            boolean isSuccess = false;
            // The web flag takes precedence over isValid, so a web share ignores the item's file.
            if (((WhatsAppShareItem) shareData).getShareWeb()) {
                String text = ((WhatsAppShareItem) shareData).getText();
                isSuccess = shareText(context, text);
            } else if (((WhatsAppShareItem) shareData).isValid()) {
                isSuccess = shareImage(context, (WhatsAppShareItem) shareData);
            }

            if (isSuccess) {
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
            } else if (shareCallback != null) {
                String error = lastError;
                shareCallback.onFailure(error);
            }
        }
    }


    public final boolean shareImage(Context context, WhatsAppShareItem WhatsAppShareItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The install check runs before the null check, so a null item on a device without
        // WhatsApp reports "no_install".
        if (!isInstalled(context)) {
            Toast.makeText(context, context.getResources().getString(getNotInstalledTipRes()), Toast.LENGTH_SHORT).show();
            lastError = "no_install";
            return false;
        }

        if (WhatsAppShareItem == null) {
            Toast.makeText(context, context.getResources().getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
            lastError = "data_null";
            return false;
        } else {
            // Logs the extension the path had before it is rewritten below.
            Logger.d("share", "shareAction:" + MimeTypeMap.getFileExtensionFromUrl(WhatsAppShareItem.getFilePath()));
            // The rewritten path is stored back into the item, so the caller's item changes. The
            // existence check below uses this new path.
            String filePath = FileNameUtils.modifyFileExtension(WhatsAppShareItem.getFilePath(), ".jpg");
            Intrinsics.checkNotNullExpressionValue(filePath, "modifyFileExtension(data.filePath, \".jpg\")");
            WhatsAppShareItem.setFilePath(filePath);
            Object objects = context;
            String s = "shareAction() called with: context = [" + objects + "], type = [image/*]";
            Logger.log(TAG, s);

            String s1 = "shareAction type: " + "image/*";
            Logger.d("share", s1);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            String text = WhatsAppShareItem.getText();

            // The caption is attached only when it is non-empty.
            if (!TextUtils.isEmpty(text)) {
                intent.putExtra("android.intent.extra.TEXT", text);
            }
            File media = new File(WhatsAppShareItem.getFilePath());
            // A missing file fails with "media_no_exist" and shows no toast.
            if (!media.exists()) {
                lastError = "media_no_exist";
                return false;
            }

            // Any exception from building the URI or starting the activity, including no activity
            // being able to handle the intent, is reported as "exception".
            try {
                Uri uriFromFile = FileProviderUtils.getUriFromFile(context, media);
                Intrinsics.checkNotNullExpressionValue(uriFromFile, "uriFromFile(context, media)");
                intent.putExtra("android.intent.extra.STREAM", uriFromFile);
                intent.setPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK is set on both the inner intent and the chooser because
                // the context may not be an Activity, and Android requires that flag to start an
                // activity from a context that is not one.
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.Share_to)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                lastError = "exception";
                return false;
            }
        }
    }


    /**
     * Checks run in this order: context, empty text, then install. Only the install failure shows
     * a toast.
     */
    public final boolean shareText(Context context, String text) {
        if (context == null) {
            lastError = "context_null";
            return false;
        }

        if (TextUtils.isEmpty(text)) {
            lastError = "text_null";
            return false;
        }

        if (!isInstalled(context)) {
            Toast.makeText(context, context.getResources().getString(getNotInstalledTipRes()), Toast.LENGTH_SHORT).show();
            lastError = "no_install";
            return false;
        }

        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setPackage(getPackageName());
        intent.setType("text/plain");
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.Share_to)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            lastError = "exception";
            return false;
        }
    }


}
