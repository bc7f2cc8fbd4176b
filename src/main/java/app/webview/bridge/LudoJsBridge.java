/*
 * Connects a WebView page to the app in both directions. The page calls the @JavascriptInterface
 * methods, and most of them forward a named event to the JsCallback set through
 * setWebViewCallback. Those events are dropped when no callback is set. Script sent the other way
 * is wrapped by wrapJs. callJsAsync runs it through loadUrl, posted with MainThreadPoster, and
 * callJs runs it through evaluateJavascript on the calling thread. Page calls arrive off the main
 * thread, so toasts and the myInfo reply are also posted to it.
 */
package app.webview.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.dallenia.stat.StatEntity;

import app.context.Logger;
import app.util.MainThreadPoster;
import app.stat2.StatManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class LudoJsBridge {

  public final Context context;
  public final WebView webView;
  /**
   * This is the tag of every message this class logs.
   */
  public final String bridgeName;
  /**
   * It is null until setWebViewCallback is called. While it is null, getMyInfo and getProductInfo
   * answer with an empty string.
   */
  public JsCallback webViewCallback;

  public static final LudoJsBridge.Companion Companion = new Companion(null);

  public LudoJsBridge(Context context, WebView webView) {
    this.context = context;
    this.webView = webView;
    this.bridgeName = "ludoJs";
  }

  public final void setWebViewCallback(JsCallback callback) {
    webViewCallback = callback;
  }

  public final void showToastSafely(final Context context, final CharSequence message) {
    // A null context, or a null or empty message, shows nothing. Otherwise the toast is shown on
    // the main thread.
    if (context != null)
      if (!TextUtils.isEmpty(message)) {
        MainThreadPoster.post(() -> showToastOnUi(context, message));
      }
  }

  /**
   * For js "a()" this returns "javascript:try{a()}catch(e){console.warn(e)}". The javascript:
   * prefix is what lets loadJsOnUi hand the result to loadUrl.
   */
  public final String wrapJs(String js) {
    StringBuilder sb = new StringBuilder();
    // wrap the script in try/catch so errors are only logged as warnings
    sb.append("javascript:try{");
    sb.append(js);
    sb.append("}catch(e){console.warn(e)}");
    String result = sb.toString();
    return result;
  }

  /**
   * Even an empty script is logged, but only a non-empty one is posted.
   */
  public final void callJsAsync(String js) {
    Intrinsics.checkNotNullParameter(js, "js");
    Logger.d(this.bridgeName, "callWebViewJs to H5:  " + js);
    if (!TextUtils.isEmpty(js))
      MainThreadPoster.post(() -> loadJsOnUi(this, js));
  }

  /**
   * Any Throwable from loadUrl is swallowed. A stack trace is printed only when Logger.isDebug()
   * is true.
   */
  public static final void loadJsOnUi(LudoJsBridge this$0, String $js) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($js, "$js");
    try {
      this$0.webView.loadUrl(this$0.wrapJs($js));
    } catch (Throwable e) {
      if (Logger.isDebug()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * This does not post, so it must be called on the main thread, as WebView requires. An empty js
   * does nothing, and valueCallback is then never called.
   */
  public final void callJs(String js, ValueCallback<String> valueCallback) {
    Intrinsics.checkNotNullParameter(js, "js");
    Logger.d(this.bridgeName, "callWebViewJs to H5:  " + js);
    if (!TextUtils.isEmpty(js))
      try {
        this.webView.evaluateJavascript(this.wrapJs(js), valueCallback);
      } catch (Throwable e) {
        if (Logger.isDebug()) {
          e.printStackTrace();
        }
      }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  /**
   * If the callback answers {"uid":1}, the script is myInfo({"uid":1}). With no callback or a null
   * answer it is myInfo(), called with no argument.
   */
  public static final void sendMyInfo(LudoJsBridge this$0, String $myInfoJson) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($myInfoJson, "$myInfoJson");
    this$0.callJs("myInfo(" + $myInfoJson + ")", null);
  }

  /**
   * The page gets nothing back from this call. The answer comes later as a call to its myInfo
   * function.
   */
  @JavascriptInterface
  public final void getMyInfo() {
    Logger.d(this.bridgeName, "JavascriptInterface getMyInfo");
    JsCallback callback = this.webViewCallback;
    String result = "";
    if (callback != null) {
      String info = callback.onJsCall("GetMyInfo", "");
      if (info != null) {
        result = info;
      }
    }
    final String myInfoJson = result;
    MainThreadPoster.post(() -> sendMyInfo(this, myInfoJson));
  }

  /**
   * Unlike getMyInfo, this answers the page synchronously.
   */
  @JavascriptInterface
  public final String getProductInfo() {
    Logger.d(this.bridgeName, "JavascriptInterface getProductInfo");
    JsCallback callback = this.webViewCallback;
    String result = "";
    if (callback != null) {
      String info = callback.onJsCall("GetProductInfo", "");
      if (info != null) {
        result = info;
      }
    }
    return result;
  }

  public static final void showToastOnUi(Context $context, CharSequence $message) {
    Intrinsics.checkNotNullParameter($message, "$message");
    Toast.makeText($context, $message, Toast.LENGTH_SHORT).show();
  }

  @JavascriptInterface
  public final void jsLog(String content) {
    Intrinsics.checkNotNullParameter(content, "content");
    Logger.d(this.bridgeName, "jsLog: " + content);
  }

  @JavascriptInterface
  public final void destroyPage() {
    Logger.d(this.bridgeName, "JavascriptInterface destroyPage");
    if (this.context instanceof Activity) {
      ((Activity) this.context).finish();
    }
  }

  @JavascriptInterface
  public final void recharge() {
    Logger.d(this.bridgeName, "JavascriptInterface recharge");
    JsCallback callback = this.webViewCallback;
    if (callback != null) {
      callback.onJsCall("Recharge", "");
    }
  }

  @JavascriptInterface
  public final void callStat(String jsonData) {
    Logger.d(this.bridgeName, "JavascriptInterface callStat " + jsonData);
    // Empty input, unparseable JSON and an empty key all end with nothing tracked. optString gives
    // "" for an absent field, so {"key":"k"} tracks event k with every other field empty.
    if (TextUtils.isEmpty(jsonData)) {
      return;
    }
    JSONObject json = null;
    try {
      Intrinsics.checkNotNull(jsonData);
      json = new JSONObject(jsonData);
    } catch (Exception ignored) {
      // invalid json: nothing is reported
    }
    if (json != null) {
      String key = json.optString("key");
      if (!TextUtils.isEmpty(key)) {
        StatManager statManager = StatManager.instance;
        Intrinsics.checkNotNullExpressionValue(key, "key");
        String action = json.optString("action");
        String label = json.optString("label");
        String refer = json.optString("refer");
        String extra = json.optString("extra");
        String extra1 = json.optString("extra1");
        String extra2 = json.optString("extra2");
        statManager.trackEvent(key, new StatEntity(action, label, refer, extra, extra1, extra2, null, null, null, 448, null));
      }
    }
  }

  @JavascriptInterface
  public final void quit() {
    Logger.d(this.bridgeName, "JavascriptInterface quit");
    JsCallback callback = this.webViewCallback;
    if (callback != null) {
      callback.onJsCall("Quit", "");
    }
  }

  @JavascriptInterface
  public final void showToast(String message) {
    // A null message throws here, before anything is logged or shown.
    Intrinsics.checkNotNullParameter(message, "content");
    Logger.d(this.bridgeName, "JavascriptInterface showToast");
    this.showToastSafely(this.context, message);
  }

  @JavascriptInterface
  public final void onPaymentResult(String message) {
    Intrinsics.checkNotNullParameter(message, "content");
    Logger.d(this.bridgeName, "JavascriptInterface onPaymentResult");
    JsCallback callback = this.webViewCallback;
    if (callback != null) {
      // The callback's return value is ignored here, as in recharge and quit.
      callback.onJsCall("OnPaymentResult", message);
    }
  }
}
