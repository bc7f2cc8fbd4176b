/*
 * Delivers a JSON message from native code to the page. The message is encoded with MessageCodec
 * on a pool thread. onPostExecute on the main thread then loads it as a
 * JsBridge._handleMessageFromClient call. The WebView is held weakly, so a view collected in the
 * meantime receives nothing.
 */
package app.webview.base;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.dallenia.chatroomweb.core.H5CoreWebView;

import java.lang.ref.WeakReference;

public class JsMessageSender {
    public JsMessageSender() {
    }

    public static void dispatchMessageToJs(H5CoreWebView webView, String message) {
        if(webView == null) {
            return;
        }
        // Runs through H5AsyncTaskUtils, so its executor must already be set up.
        H5AsyncTaskUtils.executeAsyncTask(new JsMessageSender.SendMessageTask(webView, message), new Void[0]);
    }

    public static class SendMessageTask extends AsyncTask<Void, Void, String> {
        public WeakReference<H5CoreWebView> webViewRef;
        public String message;

        public SendMessageTask(H5CoreWebView webView, String message) {
            this.webViewRef = new WeakReference(webView);
            this.message = message;
        }


        public String doInBackground(Void... params) {
            String cmdString=null;
            // A null or empty message, or a collected view, yields null, and onPostExecute ignores
            // null.
            if (this.webViewRef.get() != null && !TextUtils.isEmpty(this.message)) {
                try {
                    // getBytes uses the platform default charset. The encoded text is placed
                    // inside single quotes.
                    cmdString = "javascript:JsBridge._handleMessageFromClient('" + MessageCodec.encode(this.message.getBytes()) + "');";
                }catch (Throwable t){
                    t.printStackTrace();
                }
            }
            return cmdString;
        }

        public void onPostExecute(String cmd) {
            super.onPostExecute(cmd);
            if (!TextUtils.isEmpty(cmd)) {
                try {
                    // Checked again because the view may have been collected while encoding ran.
                    if(this.webViewRef.get() != null) {
                        webViewRef.get().loadUrl(cmd);
                        if (WebLogConfig.isDebugEnabled()) {
                            Log.d("ExcecuJSTask", this.message);
                        }
                    }
                }catch (Throwable t){
                    t.printStackTrace();
                }
            }
        }
    }
}
