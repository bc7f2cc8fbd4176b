/*
 * Connects pages to the native bridge through WebViewClient callbacks. After a page finishes, if
 * the UrlFilter accepts its decoded URL, the page gets a script tag whose src is the marker string
 * plus jsPath. shouldInterceptRequest spots that marker and serves the file from the APK assets.
 * Bridge traffic comes back as custom-scheme navigations, which shouldOverrideUrlLoading turns
 * into BridgeHandler messages, and only when the current page passes the filter. Native-to-page
 * events are built as JSON and sent through JsMessageSender. Other page events go to the
 * BridgeCallback with the H5CoreWebView wrapper.
 */
package app.webview.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallenia.chatroomweb.core.CommonJsBridge;
import com.dallenia.chatroomweb.core.H5CoreWebView;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeWebViewClient extends WebViewClient {
    /**
     * Prefix that tags script URLs as bridge assets. shouldInterceptRequest matches it when it is
     * followed by the asset root.
     */
    public static final String WEB_JSPATH_INJECTION = "**WXAILXAIMOMIinjection**";
    public BridgeCallback bridgeCallback;
    public String jsPath;
    public H5CoreWebView webView;
    /**
     * Counts onPageFinished calls. It is not reset in this class and is handed to
     * doOverrideUrlLoading.
     */
    public int loadCount = 0;
    public BridgeHandler bridgeHandler;

    /**
     * While this is null, no page counts as trusted: nothing is injected and every bridge URL is
     * swallowed.
     */
    public UrlFilter urlFilter;


    public BridgeWebViewClient(H5CoreWebView webView, BridgeCallback bridgeCallback) {
        this.bridgeCallback = bridgeCallback;
        this.webView = webView;
        bridgeHandler = new BridgeHandler(this);
        // Registers CommonJsBridge's annotated methods under "default", since an empty name maps
        // to it, and that is the group BridgeHandler calls. Each new client repeats this, and the
        // repeat merges by command name.
        JsBridgeRegistry.getInstance().registerBridge("", CommonJsBridge.class);
    }

    public static boolean isDispatchMessageUrl(String url) {
        // Exact, case-insensitive match, so anything after the trailing slash makes it a different
        // URL.
        return "migamecenter://dispatch_message/".equalsIgnoreCase(url);
    }

    /**
     * Appends a script element to document.body through a javascript: URL, so the body must
     * already exist. With flag 0 the script's onload calls
     * window.JsBridge._init({"version":"101"}). Any other flag only loads the script.
     */
    public static void injectScript(WebView webView, String jsPath, int flag) {
        StringBuilder sb = new StringBuilder();
        sb.append("var newscript = document.createElement(\"script\");");
        sb.append("newscript.src=\"").append(jsPath).append("\";");
        if (flag == 0) {
            sb.append("newscript.onload=function(){window.JsBridge._init(");
            JSONObject params = new JSONObject();
            try {
                params.put("version", "101");
                sb.append(params.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sb.append(");};");
        }
        sb.append("document.body.appendChild(newscript);");
        try {
            webView.loadUrl("javascript:" + sb.toString());
        } catch (Exception e) {
            if (WebLogConfig.isDebugEnabled()) {
                Log.w("BaseWebViewClient", e);
            }
        }
    }

    /**
     * Sends an event whose id is "sys:" plus eventId. For example, "pause" gives
     * {"__msg_type":"event","__event_id":"sys:pause"}, and JsMessageSender delivers it
     * asynchronously.
     */
    public void dispatchSysEvent(H5CoreWebView webView, String eventId) {
        if(webView == null) {
            return;
        }
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("__msg_type", "event");
            eventJson.put("__event_id", "sys:" + eventId);
        } catch (Exception e) {

        }
        String event = eventJson.toString();
        JsMessageSender.dispatchMessageToJs(this.webView, event);
    }

    /**
     * Same event shape as dispatchSysEvent, with the id fixed to "sys:pause".
     */
    public void dispatchPauseEvent(WebView webView) {
        if(webView == null) {
            return;
        }
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("__msg_type", "event");
            eventJson.put("__event_id", "sys:" + "pause");
        } catch (Exception e) {

        }
        String event = eventJson.toString();
        JsMessageSender.dispatchMessageToJs(this.webView, event);
    }

    /**
     * Same event shape, with the id fixed to "sys:resume".
     */
    public void dispatchResumeEvent(WebView webView) {
        if(webView == null) {
            return;
        }
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("__msg_type", "event");
            eventJson.put("__event_id", "sys:" + "resume");
        } catch (Exception e) {

        }
        String event = eventJson.toString();
        JsMessageSender.dispatchMessageToJs(this.webView, event);
    }

    /**
     * Same event shape, with the id fixed to "sys:refresh".
     */
    public void dispatchRefreshEvent(WebView webView) {
        if(webView == null) {
            return;
        }

        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("__msg_type", "event");
            eventJson.put("__event_id", "sys:" + "refresh");
        } catch (Exception e) {

        }
        String event = eventJson.toString();
        JsMessageSender.dispatchMessageToJs(this.webView, event);
    }

    /**
     * The filter decides which pages get the bridge script and which may send bridge URLs. It
     * always receives URL-decoded strings.
     */
    public void setUrlFilter(UrlFilter filter){
        this.urlFilter=filter;
    }

    public void setJsPath(String jsPath) {
        if(TextUtils.isEmpty(jsPath)||!jsPath.startsWith("file:///android_asset/")){
           throw new IllegalArgumentException("jsPath must start with file:///android_asset/");
        }
        this.jsPath = jsPath;
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Counted before the filter runs, so filtered pages count too.
        ++this.loadCount;
        if (WebLogConfig.isDebugEnabled()) {
            Log.d("BaseWebViewClient", "loading url=" + url);
        }

        if (!TextUtils.isEmpty(url)) {
            try {
                // The filter sees escapes as plain characters, so "%2F" reaches it as "/". A
                // malformed escape throws and is logged, which skips injection but still reports
                // onPageFinish.
                String decodedUrl = URLDecoder.decode(url, "UTF-8");
                if(urlFilter != null && urlFilter.acceptsUrl(decodedUrl)) {
                    if (WebLogConfig.isDebugEnabled()) {
                        Log.d("BaseWebViewClient", "register JS:" + this.jsPath);
                    }

                    // The marker prefix makes the src a URL that shouldInterceptRequest recognises
                    // and answers from assets.
                    injectScript(webView, WEB_JSPATH_INJECTION + this.jsPath, 0);
                } else {
                    if (WebLogConfig.isDebugEnabled()) {
                        Log.d("BaseWebViewClient", "there is no possible Jsbridget");
                    }
                }
            } catch (Throwable t) {
                Log.w("", t);
            }
        }

        if (this.bridgeCallback != null) {
            this.bridgeCallback.onPageFinish(this.webView, url);
        }

    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (this.bridgeCallback != null) {
            this.bridgeCallback.onPageStart(this.webView, url, favicon);
        }

    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (WebLogConfig.isDebugEnabled()) {
            Log.e("BaseWebViewClient", "onReceivedError =errorCode=" + errorCode + ";description=" + description);
        }

        if (this.bridgeCallback != null) {
            this.bridgeCallback.onReceivedError(this.webView, errorCode, description, failingUrl);
        }

    }

    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        if (WebLogConfig.isDebugEnabled()) {
            Log.e("BaseWebViewClient", "onReceivedSslError=" + error);
        }

        if (this.bridgeCallback != null) {
            // The callback then owns the handler and must call proceed or cancel. With no
            // callback, the load is cancelled.
            this.bridgeCallback.onReceivedSslError(this.webView, error, handler);
        } else if (handler != null) {
            handler.cancel();
        }

    }

    // Serves the injected bridge script from the app's assets
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // The base class's response is returned in every case that is not a valid asset request.
        WebResourceResponse wsr = super.shouldInterceptRequest(webView, url);
        if (null != url && url.contains("**WXAILXAIMOMIinjection**")) {
            if (url.contains("**WXAILXAIMOMIinjection**file:///android_asset/")) {
                url = url.substring(url.indexOf("**WXAILXAIMOMIinjection**file:///android_asset/") + "**WXAILXAIMOMIinjection**file:///android_asset/".length(), url.length());
                if (WebLogConfig.isDebugEnabled()) {
                    Log.d("BaseWebViewClient", "assetPath=" + url);
                }

                // Checked before any asset is opened, so a path cannot step outside the asset
                // tree.
                if (!isAssetRelativePath(url)) {
                    return wsr;
                }

                try {
                    // Served as JavaScript, and the WebView reads the stream. A missing asset
                    // throws and falls back to the default response.
                    WebResourceResponse assetResponse = new WebResourceResponse("application/javascript", "UTF8", webView.getContext().getAssets().open(url));
                    return assetResponse;
                } catch (Exception e) {
                    Log.w("", e);
                    return wsr;
                }
            }
        }

        return wsr;
    }


    /**
     * Accepts non-empty relative paths with no backslash and no ".." segment. "js/a.js" passes,
     * while "/js/a.js", "js\\a.js" and "js/../a.js" fail. Segments such as "..." or "a..b" still
     * pass.
     */
    private static boolean isAssetRelativePath(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("/") || path.indexOf('\\') >= 0) {
            return false;
        }
        for (String segment : path.split("/")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when a filter is set and accepts the decoded URL of the page now shown. A null
     * view, an empty URL or a decoding error gives false.
     */
    private boolean isTrustedPage(WebView view) {
        String pageUrl = view != null ? view.getUrl() : null;
        if (urlFilter == null || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        try {
            return urlFilter.acceptsUrl(URLDecoder.decode(pageUrl, "UTF-8"));
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (WebLogConfig.isDebugEnabled()) {
            Log.d("BaseWebViewClient", "shouldOverrideUrlLoading=" + url);
        }

        // Bridge URLs from pages the filter rejects are consumed (true stops the load) and never
        // reach the handler.
        if ((isDispatchMessageUrl(url) || url.startsWith("migamecenter://private/setresult/")) && !isTrustedPage(view)) {
            return true;
        }

        if (isDispatchMessageUrl(url)) {
            // Code 256 does not fetch at once; the handler schedules the fetch 50 ms later.
            Message setResultEventMessage = this.bridgeHandler.obtainMessage(256, this.webView);
            this.bridgeHandler.sendMessage(setResultEventMessage);
            return true;
        } else {
            String sceneFecthQueueSetResultUrl = "migamecenter://private/setresult/SCENE_FETCHQUEUE&";
            if (url.startsWith(sceneFecthQueueSetResultUrl)) {
                // Everything after the prefix is the encoded queue. For "...SCENE_FETCHQUEUE&abc",
                // "abc" is stored under "url" for code 257.
                int startIndex = url.indexOf(sceneFecthQueueSetResultUrl) + sceneFecthQueueSetResultUrl.length();
                Message fetchQueueMessage = this.bridgeHandler.obtainMessage(257, this.webView);
                fetchQueueMessage.getData().putString("url", url.substring(startIndex));
                this.bridgeHandler.sendMessage(fetchQueueMessage);
                return true;
            } else if (url.startsWith("migamecenter://private/setresult/")) {
                // Other set-result URLs are consumed with no action, so the WebView does not load
                // the custom scheme.
                return true;
            } else {
                // Everything else goes to the callback along with the finished-page count. Without
                // a callback, the WebView loads the URL itself.
                return this.bridgeCallback != null ? this.bridgeCallback.doOverrideUrlLoading(this.webView, url, this.loadCount) : false;
            }
        }
    }
}
