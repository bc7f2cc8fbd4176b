/*
 * Handlers tagged with JsBridge names, each taking the target H5CoreWebView, a message type, a
 * callback id and a JSON payload. They toggle whether the page handles the back key, open http or
 * https links in an outside browser, copy text to the clipboard and reply to the page, or finish
 * the hosting Activity.
 */
package com.dallenia.chatroomweb.core;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dallenia.chatroomweb.core.annotation.JsBridge;

import app.webview.base.JsMessageSender;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonJsBridge {

    /**
     * Sets the view's flag to true, recording that the page rather than native code handles the
     * back key; a null payload returns early and leaves the flag as it was.
     */
    @JsBridge(name = "notify_back_key")
    public static void h5NotifyBack(H5CoreWebView webView, String message_type, String callbackId, JSONObject callbackData) {
        if (webView == null || callbackData == null || webView == null) {
            return;
        }
        webView.setH5AnwserBackKey(true);
    }

    /**
     * Clears the same flag, handing back-key handling to native code.
     */
    @JsBridge(name = "close_back_key")
    public void nativeNotifyBack(H5CoreWebView webView, String message_type, String callbackId, JSONObject callbackData) {
        if (webView == null || callbackData == null || webView == null) {
            return;
        }
        webView.setH5AnwserBackKey(false);
    }

    @JsBridge(name = "openInBrowser")
    public static void openInBrowser(H5CoreWebView webView, String message_type, String callbackId, JSONObject callbackData) {
        if (webView == null || callbackData == null) {
            return;
        }
        Context context = webView.getContext();
        // optString returns an empty string when "url" is absent, so a missing key fails the
        // isEmpty check and nothing opens.
        String url = callbackData.optString("url");
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Only http and https reach the browser intent; a "file:" or "intent:" URL is dropped
            // here, as is one with no scheme, whose getScheme is null.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            // startActivity throws ActivityNotFoundException when no app can handle the intent;
            // the exception is logged and swallowed.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Log.w("", "", e);
            }
        }
    }


    @JsBridge(name = "copy")
    public static void copy(H5CoreWebView webView, String message_type, String callbackId, JSONObject callbackData) {
        if (webView == null) {
            return;
        }

        String txt = callbackData.optString("txt");
        if (!TextUtils.isEmpty(txt)) {
            ClipboardManager clipboardManager = (ClipboardManager) webView.getContext().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(txt);
        }

        // The reply carries only the message type and callback id, so the page can match it to its
        // request; it is sent even when txt was empty and nothing was copied.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("__msg_type", message_type);
            jsonObject.put("__callback_id", callbackId);
        } catch (JSONException e) {
            Log.w("", e);
        }

        JsMessageSender.dispatchMessageToJs(webView, jsonObject.toString());
    }

    @JsBridge(name = "finish_activity")
    public static void finishActivity(H5CoreWebView webView, String message_type, String callbackId, JSONObject callbackData) {
        if (webView == null) {
            return;
        }
        Context context = webView.getContext();
        // finish runs only when the view was created with an Activity context; any other context
        // leaves the screen open.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

}
