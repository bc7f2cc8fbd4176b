/*
 * Turns a response header's status code into a pass or fail result and shows a short toast for
 * failures. Codes 200 and 0 count as success. Each listed error code maps to its own string
 * resource, while 500 and any unlisted code fall back to the generic error string. When no context
 * is passed, the application context from AppContext is used so the toast can still be shown.
 */
package app.api;

import android.content.Context;
import android.widget.Toast;

import com.common.data.net.dada.LudoRemoteData;
import com.dallenia.star.common.data.R;

import app.context.AppContext;

/**
 * 根据错误码显示错误信息.
 */
public final class ErrorToaster {

  /**
   * 根据错误码显示错误信息.
   *
   * @return 成功码(200 或 0)时返回 true, 否则显示提示并返回 false
   */
  public static boolean checkResponse(Context context, LudoRemoteData.LudoHead header) {
    // Success is checked before the context fallback, so successful calls never touch AppContext
    // or show anything.
    if (header.getCode() == 200 || header.getCode() == 0) {
      return true;
    }
    // Callers without an Activity may pass null and the application-wide context is used instead.
    if (context == null) {
      context = AppContext.getContext();
    }
    // Example: code 455 shows the no-coins hint and the method returns false; code 999 reaches the
    // default branch and shows the generic error string.
    switch (header.getCode()) {
      case 400:
        Toast.makeText(context, R.string.error_toast_serverdes_400, Toast.LENGTH_SHORT).show();
        break;
      case 401:
        Toast.makeText(context, R.string.error_toast_serverdes_401, Toast.LENGTH_SHORT).show();
        break;
      case 409:
        Toast.makeText(context, R.string.error_toast_serverdes_409, Toast.LENGTH_SHORT).show();
        break;
      case 410:
        Toast.makeText(context, R.string.error_toast_serverdes_410, Toast.LENGTH_SHORT).show();
        break;
      case 411:
        Toast.makeText(context, R.string.error_toast_serverdes_411, Toast.LENGTH_SHORT).show();
        break;
      case 412:
        Toast.makeText(context, R.string.error_toast_serverdes_412, Toast.LENGTH_SHORT).show();
        break;
      case 414:
        Toast.makeText(context, R.string.error_toast_serverdes_414, Toast.LENGTH_SHORT).show();
        break;
      case 417:
        Toast.makeText(context, R.string.gameroom_playerfull, Toast.LENGTH_SHORT).show();
        break;
      case 454:
        Toast.makeText(context, R.string.game_gift_sendfail_giftless, Toast.LENGTH_SHORT).show();
        break;
      case 455:
        Toast.makeText(context, R.string.coin_hint_nocoins, Toast.LENGTH_SHORT).show();
        break;
      case 456:
        Toast.makeText(context, R.string.error_toast_serverdes_456, Toast.LENGTH_SHORT).show();
        break;
      case 457:
        Toast.makeText(context, R.string.error_toast_serverdes_457, Toast.LENGTH_SHORT).show();
        break;
      case 458:
        Toast.makeText(context, R.string.error_toast_serverdes_458, Toast.LENGTH_SHORT).show();
        break;
      case 459:
        Toast.makeText(context, R.string.error_toast_serverdes_459, Toast.LENGTH_SHORT).show();
        break;
      case 471:
        Toast.makeText(context, R.string.diamond_conversion_toast_noenough, Toast.LENGTH_SHORT).show();
        break;
      // 500 is listed on its own but shows the same message as the default branch.
      case 500:
        Toast.makeText(context, R.string.error_toast_error, Toast.LENGTH_SHORT).show();
        break;
      default:
        Toast.makeText(context, R.string.error_toast_error, Toast.LENGTH_SHORT).show();
        break;
    }
    // Every non-success code returns false after its toast, unknown codes included.
    return false;
  }
}
