/*
 * Callback that receives a named JavaScript call with string data and returns a string result.
 */
package app.webview.bridge;

public abstract interface JsCallback {
  public abstract String onJsCall(String method, String data);
}
