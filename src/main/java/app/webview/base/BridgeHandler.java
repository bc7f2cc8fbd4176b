/*
 * Runs the native half of the JavaScript bridge on the handler's looper, driven by message codes
 * that BridgeWebViewClient.shouldOverrideUrlLoading posts. Code 256 schedules code 259 for 50 ms
 * later. Code 259 loads JsBridge._fetchQueue() into the page, and the page replies with a URL that
 * arrives here as code 257 carrying an encoded queue. Code 257 decodes that queue into a JSON
 * array and calls the matching registered Java methods through JsBridgeRegistry under the
 * "default" group. All messages are dropped once the weakly held client is gone.
 */
package app.webview.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dallenia.chatroomweb.core.H5CoreWebView;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeHandler extends Handler {
    public WeakReference<BridgeWebViewClient> clientRef;

    public BridgeHandler(BridgeWebViewClient client) {
        this.clientRef = new WeakReference(client);
    }

    /**
     * Checked before each fetch; while it is true, code 259 does nothing.
     */
    public boolean fetchPending = false;
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.clientRef.get() != null && msg != null) {
            switch(msg.what) {
                case 256:
                    final H5CoreWebView webView = (H5CoreWebView)msg.obj;
                    if (webView != null) {
                        // Passes the same WebView on as msg.obj. Nothing is scheduled when it is
                        // null.
                        this.sendMessageDelayed(this.obtainMessage(259, webView), 50L);
                    }
                    break;
                case 257:
                    final H5CoreWebView webView1 = (H5CoreWebView)msg.obj;
                    // The text after the fetch-queue prefix, stored under "url" by
                    // BridgeWebViewClient.
                    String messageString = msg.getData().getString("url");

                    try {
                        // The decoded bytes become a String in the platform default charset. A
                        // JSONException while parsing abandons the whole batch.
                        String decode = new String(MessageCodec.decode(messageString));
                        JSONArray jSONArray = new JSONArray(decode);
                        Log.e("BridgeHandler", jSONArray.toString());

                        // Each entry needs "func" and a "params" object. If either is missing,
                        // getString or getJSONObject throws outside the inner try, and the rest of
                        // the batch is skipped.
                        for(int i = 0; i < jSONArray.length(); ++i) {
                            JSONObject jsonobj = jSONArray.getJSONObject(i);
                            Log.e("BridgeHandler", jsonobj.toString());


                            String msgType = jsonobj.optString("__msg_type");
                            Log.e("BridgeHandler", msgType);

                            String string = jsonobj.getString("func");
                            // Builds the four arguments every registered bridge method takes: the
                            // WebView, a String, an id and the params object. Slots 1 and 2 are
                            // filled per message type below.
                            Object[] args = new Object[]{webView1, null, null, jsonobj.getJSONObject("params")};

                            try {
                                // Only "call" and "mWebViewEvent" entries are dispatched; any
                                // other type, or a missing one (optString gives ""), is ignored.
                                // The two kinds differ only in reading the id from __callback_id
                                // or from __event_id.
                                if ("call".equalsIgnoreCase(msgType)) {
                                    args[1] = "callback";
                                    String callbackId = jsonobj.optString("__callback_id");
                                    Log.e("BridgeHandler", "callbackId:" + callbackId);
                                    args[2] = callbackId;
                                    JsBridgeRegistry.getInstance().invokeJsMethod("default", string, args);
                                } else if ("mWebViewEvent".equalsIgnoreCase(msgType)) {
                                    args[1] = "callback";
                                    String eventId = jsonobj.optString("__event_id");
                                    Log.e("BridgeHandler", "eventId:" + eventId);
                                    args[2] = eventId;
                                    JsBridgeRegistry.getInstance().invokeJsMethod("default", string, args);
                                }
                            } catch (Throwable t) {
                                Log.w("", t);
                            }
                        }

                    } catch (JSONException jsonException) {
                        Log.w("", jsonException);
                    }
                    break;
                case 259:
                    if (!this.fetchPending) {
                        final H5CoreWebView queueWebView = (H5CoreWebView)msg.obj;
                        if (queueWebView != null) {
                            Log.e("BridgeHandler", "load:javascript:JsBridge._fetchQueue();");
                            try {
                                // Asks the page script for its queued messages. The reply comes
                                // back through shouldOverrideUrlLoading as code 257.
                                queueWebView.loadUrl("javascript:JsBridge._fetchQueue();");

                            } catch (Exception e) {
                                Log.w("", e);
                            } catch (NoClassDefFoundError noClassDefFoundError) {
                                Log.e("", "", noClassDefFoundError);
                            }
                        }
                    }
                    break;
            }

        }
    }
}
