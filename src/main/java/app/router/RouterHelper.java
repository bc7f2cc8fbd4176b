/*
 * Routes deep-link Uris to screens by their host. navigate goes through routeUri and routeWith to
 * dispatch, with no interceptor and no bundle. For each known host, dispatch first asks
 * shouldHandle. It then reads query parameters and opens a screen through AppRouter or ARouter, or
 * posts a JsBridgeEvent on the default EventBus. Several known hosts are consumed with no action.
 * Hosts not listed fall through to AppRouter.navigateToUri, which is still subject to the
 * interceptor. Numeric ids are parsed with Long.parseLong, and a malformed id makes the route do
 * nothing.
 */
package app.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.data.AppViewModel;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.chatroomsignal.utils.AppActivityManager;
import com.dallenia.star.baselib.event.JsBridgeEvent;

import app.user.info.UserManager;
import app.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public final class RouterHelper {
  /**
   * The single shared Router, created in the static initializer below.
   */
  public static final Router instance;

  public static final void navigate(Uri uri) {
    instance.routeUri(uri);
  }

  static {
    instance = new Router();
  }

  /**
   * Returning true from intercept claims the Uri, and dispatch then skips its own handling for
   * that host.
   */
  public interface RouteInterceptor {
    boolean intercept(Uri routerUri, String host);
  }

  public static final class Router {
    /**
     * True when there is no interceptor or when the interceptor declines the Uri.
     */
    public final boolean shouldHandle(Uri uri, String host, RouteInterceptor interceptor) {
      return (interceptor == null || !interceptor.intercept(uri, host));
    }

    /**
     * The bundle is only logged; no branch reads it.
     */
    public final void dispatch(Uri uri, Bundle bundle, RouteInterceptor interceptor) {
      Logger.logInternal("RouterHelper", "navigation：" + uri + " " + bundle);
      String host = uri.getHost();
      // A Uri without a host is dropped before the interceptor is consulted.
      if (host == null) return;
      switch (host) {
        case "family_detail":
          if (shouldHandle(uri, host, interceptor)) {
            String familyId = uri.getQueryParameter("family_id");
            String userId = uri.getQueryParameter("user_id");
            // A missing or empty user_id falls back to the current user's id.
            if (TextUtils.isEmpty(userId)) {
              userId = String.valueOf(UserManager.getInstance().getUserId());
            }
            if (!TextUtils.isEmpty(familyId) && !TextUtils.isEmpty(userId)) {
              try {
                long parsedFamilyId = Long.parseLong(familyId);
                // For example, family_id=12 with no user_id opens family 12 for the current user,
                // while family_id=abc opens nothing.
                AppRouter.openFamilyDetail(parsedFamilyId, Long.parseLong(userId));
              } catch (NumberFormatException ignored) {
                // malformed ids are ignored
              }
            }
          }
          return;
        // Hosts like this one are consumed with no action. They never reach the interceptor or
        // navigateToUri.
        case "enter_im":
          return;
        case "show_gift_pop":
          if (shouldHandle(uri, host, interceptor)) {
            // The event carries the whole Uri string, so EventBus subscribers can read its
            // parameters themselves.
            EventBus.getDefault().post(new JsBridgeEvent(23, uri.toString()));
          }
          return;
        case "family_message":
          if (shouldHandle(uri, host, interceptor)) {
            AppRouter.openFamilyMessage();
          }
          return;
        case "family_request":
          if (shouldHandle(uri, host, interceptor)) {
            String familyId = uri.getQueryParameter("family_id");
            // Only an absent family_id returns here. An empty one reaches parseLong, and the
            // resulting NumberFormatException is swallowed.
            if (familyId == null) return;
            try {
              AppRouter.openFamilyRequest(Long.parseLong(familyId));
            } catch (NumberFormatException ignored) {
              // malformed ids are ignored
            }
          }
          return;
        case "share_dialog_action":
          if (shouldHandle(uri, host, interceptor)) {
            EventBus.getDefault().post(new JsBridgeEvent(21, uri.toString()));
          }
          return;
        case "enter_game_room":
          if (shouldHandle(uri, host, interceptor)) {
            String roomId = uri.getQueryParameter("roomID");
            String friendUid = uri.getQueryParameter("friendUid");
            // roomID and friendUid are passed as read, so either can be null.
            AppRouter.openGameRoom(AppActivityManager.getInstance().getCurrentActivity(),
                friendUid, roomId);
          }
          return;
        case "enter_home":
          return;
        case "enter_room":
          if (shouldHandle(uri, host, interceptor)) {
            String roomId = uri.getQueryParameter("roomID");
            // Only an absent roomID falls back to the head room id. An empty roomID passes this
            // check and then stops at the isEmpty return below.
            if (roomId == null) {
              roomId = String.valueOf(AppViewModel.Companion.getHeadRoomId());
            }
            String from = uri.getQueryParameter("from");
            String webUrl = uri.getQueryParameter("webUrl");
            if (TextUtils.isEmpty(roomId)) return;
            String queryParameter;
            // An empty webUrl skips decoding and is passed on as an empty string.
            if (!(webUrl == null || webUrl.length() == 0)) {
              queryParameter = webUrl;
            } else {
              queryParameter = null;
            }
            if (!(queryParameter == null)) {
              try {
                // getQueryParameter has already decoded once, so this is a second decode. For
                // example, "a%2520b" becomes "a%20b" and then "a b".
                webUrl = URLDecoder.decode(queryParameter, "UTF-8");
              } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support. sneakyThrow rethrows the
                // checked exception without wrapping it.
                throw sneakyThrow(e);
              } catch (IllegalArgumentException e) {
                // A malformed escape keeps the value as decoded once by getQueryParameter.
              }
            }
            AppRouter.enterRoomWithAudioPermission(roomId,
                EnterRoomSource.descriptionOf(from), null, webUrl);
          }
          return;
        case "wallet":
          if (shouldHandle(uri, host, interceptor)) {
            String from = uri.getQueryParameter("from");
            // The wallet route requires a from parameter; without one nothing opens.
            if (from == null) return;
            String alert = uri.getQueryParameter("alert");
            String product = uri.getQueryParameter("product");
            String page = uri.getQueryParameter("page");
            if (!TextUtils.isEmpty(alert)) {
              try {
                // For example, alert=2 opens wallet V2 with an empty page, and alert=5 opens the
                // detail screen with 5 and the given page. alert=x throws NumberFormatException,
                // which is swallowed, so nothing opens. A missing or empty alert opens the detail
                // screen with 0.
                if ("2".equals(alert)) {
                  AppRouter.openWalletV2(from, Integer.parseInt(alert), "", product, "");
                  return;
                }
                AppRouter.openWalletDetail(from, Integer.parseInt(alert), "", product, page);
              } catch (Exception ignored) {
                // malformed alert values are ignored
              }
              return;
            }
            AppRouter.openWalletDetail(from, 0, "", product, page);
          }
          return;
        case "enter_dressupstore":
          return;
        case "create_room":
          if (shouldHandle(uri, host, interceptor)) {
            AppRouter.openCreateRoom(AppActivityManager.getInstance().getCurrentActivity());
          }
          return;
        case "enter_bg_setting":
          if (shouldHandle(uri, host, interceptor)) {
            String roomId = uri.getQueryParameter("roomID");
            String userId = uri.getQueryParameter("user_id");
            if (TextUtils.isEmpty(userId)) {
              userId = String.valueOf(UserManager.getInstance().getUserId());
            }
            if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(userId)) {
              try {
                long parsedRoomId = Long.parseLong(roomId);
                AppRouter.openRoomBackgroundSetting(parsedRoomId, Long.parseLong(userId));
              } catch (NumberFormatException ignored) {
                // malformed ids are ignored
              }
            }
          }
          return;
        case "watch_list":
          if (shouldHandle(uri, host, interceptor)) {
            AppRouter.routeByAction("/relationship/watchlist", "");
          }
          return;
        case "order_center":
          return;
        case "order_list":
          return;
        case "fan_list":
          if (shouldHandle(uri, host, interceptor)) {
            AppRouter.routeByAction("/relationship/fanlist", "");
          }
          return;
        case "enter_activity":
          if (shouldHandle(uri, host, interceptor)) {
            String url = uri.getQueryParameter("url");
            if (url == null) return;
            AppRouter.routeByAction("/chatmoduler/roomoperate", url);
          }
          return;
        case "enter_user_profile":
          if (shouldHandle(uri, host, interceptor)) {
            String userId = uri.getQueryParameter("user_id");
            if (userId == null) return;
            AppRouter.routeByAction("/app/userProfile", userId);
          }
          return;
        case "get_reward":
          return;
        case "order_details":
          return;
        case "family_premium":
          if (shouldHandle(uri, host, interceptor)) {
            String from = uri.getQueryParameter("from");
            // from may be null and is put into the route as is.
            ARouter.getInstance().build("/chatroom/familypremium")
                .withString("from", from)
                .navigation();
          }
          return;
        case "family_recommend":
          if (shouldHandle(uri, host, interceptor)) {
            String familyId = uri.getQueryParameter("family_id");
            if (TextUtils.isEmpty(familyId)) {
              // A missing or empty family_id opens the web view with -1.
              familyId = "-1";
            }
            try {
              AppRouter.openFamilyWebView(Long.parseLong(familyId));
            } catch (NumberFormatException ignored) {
              // malformed ids are ignored
            }
          }
          return;
        case "track_detail":
          return;
        case "enter_official":
          return;
        case "match_skilluser":
          return;
        default:
          break;
      }
      // Reached only for hosts without a case, because every case returns.
      if (shouldHandle(uri, host, interceptor)) {
        AppRouter.navigateToUri(uri);
      }
    }

    public final void routeUri(Uri uri) {
      routeWith(uri, null);
    }

    public final void routeWith(Uri uri, RouteInterceptor interceptor) {
      dispatch(uri, null, interceptor);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
