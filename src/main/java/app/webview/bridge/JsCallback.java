package app.webview.bridge;

public abstract interface JsCallback {
  public abstract String onJsCall(String method, String data);

  public static final class DefaultImpls {
    // fills in the default for data when bit 2 of the mask is set
    public static String callWithDefaults(
        JsCallback callback,
        String method, String data, int defaultsMask, Object superMarker) {
      if (superMarker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onJSCall");
      } else {
        if ((defaultsMask & 2) != 0) {
          data = "";
        }
        return callback.onJsCall(method, data);
      }
    }
  }
}
