package app.webview.base;

import android.util.Base64;

/**
 * The bridge's wire form of a message between the page and the app: Base64 text, so a JSON
 * message fits in a quoted JavaScript string and in a URL.
 */
public final class MessageCodec {
    private MessageCodec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
