/*
 * Turns app navigation requests into ARouter postcards: each public static method builds a route
 * path, attaches the extras the target page reads, and calls navigation, often from the activity
 * AppActivityManager reports as current. The two room-entry paths check runtime permissions first
 * and navigate directly when they are held; otherwise they request them and navigate from the
 * grant callback, recording a stats event on denial. handleWebLink and handleLink sort a link
 * string into one of three kinds: a string with the fixed prefix goes to RouterHelper, a JSON
 * action object goes to routeByAction, and an http(s) URL opens a web view. initRouter must run
 * before any navigation so that ARouter is initialised.
 */
package app.router;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrivo.model.pb.Room;
import com.common.data.MainUrlData;
import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.chatroomsignal.utils.AppActivityManager;
import com.dallenia.stat.StatEntity;

import app.context.AppContext;
import app.context.Logger;
import app.livedata.Permissions;
import app.livedata.PermissionListener;
import app.stat2.StatManager;
import app.util.ToastUtils;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRouter {

    /**
     * Navigates with no context argument, so ARouter picks the context itself; the extras use the
     * snake_case keys room_id and user_id.
     */
    public static void openRoomBackgroundSetting(long roomID, long userId) {
        ARouter.getInstance().build("/chatroom/bgSetting")
                .withLong("room_id", roomID)
                .withLong("user_id", userId)
                .navigation();
    }

    /**
     * Always enters through the permission check, with create, isFriendlyChoice and hasSeated set
     * to false and no cloud config.
     */
    public static void openRoomDefault(@Nullable String url,
                                       long roomId,
                                       @Nullable Room.RoomInfo roomInfo,
                                       long messageSeq,
                                       long giftSeq,
                                       @NonNull EnterRoomSource source,
                                       long bagId) {
        openRoomWithAudioPermission(url, roomId, roomInfo, messageSeq, giftSeq, false, source,
                bagId, false, false, null);

    }

    /**
     * Skips the permission check; openRoomWithAudioPermission calls this from its grant callback
     * once RECORD_AUDIO has been granted.
     */
    public static void openRoom(@Nullable String url,
                                long roomId,
                                @Nullable Room.RoomInfo roomInfo,
                                long messageSeq,
                                long giftSeq,
                                boolean create,
                                @NonNull EnterRoomSource source,
                                long bagId,
                                boolean isFriendlyChoice,
                                boolean hasSeated, Room.CloudConfig cloudConfig) {
        navigateToRoom(url, roomId, roomInfo, messageSeq, giftSeq, create, source, bagId,
                isFriendlyChoice, hasSeated, cloudConfig);
    }

    public static void navigateToRoom(@Nullable String url,
                                      long roomId,
                                      @Nullable Room.RoomInfo roomInfo,
                                      long messageSeq,
                                      long giftSeq,
                                      boolean create,
                                      @NonNull EnterRoomSource source,
                                      long bagId, boolean isFriendlyChoice, boolean hasSeated,
                                      Room.CloudConfig cloudConfig) {
        // FLAG_ACTIVITY_NEW_TASK keeps the start valid even when it is made from a non-Activity
        // context, and CLEAR_TOP clears activities above an existing instance of the target so
        // that instance comes forward; url must name a registered route.
        Postcard p = ARouter.getInstance().build(url)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withLong("roomId", roomId)
                .withLong("room_message_seq", messageSeq)
                .withInt("room_source", source.getValue())
                .withLong("room_bag_number", bagId)
                .withLong("room_gift_seq", giftSeq)
                .withBoolean("room_is_fresh", isFriendlyChoice)
                .withBoolean("room_has_seated", hasSeated);
        // Optional extras are attached only when present, so the receiving page sees a missing key
        // rather than a null value and falls back to its own default.
        if (roomInfo != null) {
            p = p.withSerializable("room_info", roomInfo);
        }
        // room_created is only ever written as true; a false create leaves the key out entirely.
        if (create) {
            p = p.withBoolean("room_created", true);
        }
        if (cloudConfig != null) {
            p = p.withSerializable("room_cloud_config", cloudConfig);
        }
        p.navigation(AppActivityManager.getInstance().getCurrentActivity());
    }

    public static void openRoomWithAudioPermission(@Nullable final String url,
                                                   long roomId,
                                                   @Nullable final Room.RoomInfo roomInfo,
                                                   final long messageSeq,
                                                   final long giftSeq,
                                                   final boolean create,
                                                   final @NonNull EnterRoomSource source,
                                                   final long bagId,
                                                   final boolean isFriendlyChoice,
                                                   final boolean hasSeated, Room.CloudConfig cloudConfig) {
        // Uses the current activity when one is tracked, so the permission prompt can attach to
        // it, and falls back to the application context otherwise.
        ContextWrapper context;
        Activity activity = AppActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            context = activity;
        } else {
            context = AppContext.get();
        }
        // Only RECORD_AUDIO is checked here, unlike enterRoomWithAudioPermission, which also needs
        // a Bluetooth permission.
        if (Permissions.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            navigateToRoom(url, roomId, roomInfo, messageSeq, giftSeq, create, source, bagId,
                    isFriendlyChoice, hasSeated, cloudConfig);
        } else {
            Permissions.requestPermissions(context,
                    AppContext.get().getString(R.string.request_permission_record_audio),
                    AppContext.get().getString(R.string.cancel),
                    new PermissionListener() {
                        @Override
                        public void onGranted(List<String> deniedList) {
                            // Re-enters through openRoom, which navigates without checking again,
                            // so the room opens exactly once after the grant.
                            openRoom(url, roomId, roomInfo, messageSeq, giftSeq, create, source, bagId,
                                    isFriendlyChoice, hasSeated, cloudConfig);
                        }

                        @Override
                        public void onDenied(List<String> deniedList) {
                            // Denial only records a stats event; no room is opened and nothing is
                            // shown to the user.
                            StatManager.INSTANCE.trackEvent("permission_room_fail",
                                    new StatEntity());
                        }
                    }, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Fills the extra id and path values with empty strings.
     */
    public static void openWallet(String from, int recharge, String json) {
        openWalletDetail(from, recharge, json, "", "");
    }

    /**
     * The keys do not match the parameter names: json travels as room_info, extendJson as id,
     * localImage as path and recharge as alert.
     */
    public static void openWalletDetail(String from, int recharge, String json, String extendJson, String localImage) {
        ARouter.getInstance().build("/pay/wallet")
                .withString("from", from)
                .withString("room_info", json)
                .withString("id", extendJson)
                .withString("path", localImage)
                .withInt("alert", recharge)
                .navigation(AppActivityManager.getInstance().getCurrentActivity());
    }

    /**
     * Targets a separate wallet route and sends returnPath under ref, where openWalletDetail uses
     * path for its image.
     */
    public static void openWalletV2(String from, int recharge, String json, String extendJson, String returnPath) {
        ARouter.getInstance().build("/pay/wallet2")
                .withString("from", from)
                .withString("room_info", json)
                .withString("id", extendJson)
                .withString("ref", returnPath)
                .withInt("alert", recharge)
                .navigation(AppActivityManager.getInstance().getCurrentActivity());
    }

    /**
     * Chains down through openUserPageFrom (empty from) to openUserPageHideChat (hide_chat false).
     */
    public static void openUserPage(String url, long userId, android.content.Context context) {
        openUserPageFrom(url, userId, context, "");
    }

    public static void openUserPageFrom(String url, long userId,
                                        android.content.Context context, String from) {
        openUserPageHideChat(url, userId, context, from, false);
    }

    /**
     * A null context falls through to the context-free navigation() overload; routeByAction relies
     * on this when it passes null.
     */
    public static void openUserPageHideChat(String url, long userId, android.content.Context context, String from, boolean isHideChat) {
        if (context != null) {
            ARouter.getInstance().build(url).withLong("user_id", userId).withString("from", from)
                    .withBoolean("hide_chat", isHideChat)
                    .navigation(context);
        } else {
            ARouter.getInstance().build(url).withLong("user_id", userId).withString("from", from).withBoolean("hide_chat", isHideChat).navigation();
        }
    }

    public static void openCreateRoom(android.content.Context context) {
        // Sends the default Room.TypeItem instance as the serialized extra under key d.
        ARouter.getInstance().build("/chatmoduler/createroom")
                .withSerializable("d", Room.TypeItem.getDefaultInstance())
                .navigation(context);

    }


    public static void openRoomUpdate(long roomId) {
        ARouter.getInstance().build("/chatroom/roomupdate")
                .withLong("room_id", roomId)
                .navigation();
    }

    /**
     * gameId is sent under the key friend and roomId as a string, not a long.
     */
    public static void openGameRoom(android.content.Context context, String gameId, String roomId) {
        ARouter.getInstance().build("/app/gameRoom")
                .withString("friend", gameId)
                .withString("room_id", roomId)
                .navigation(context);
    }

    public static void openSearch() {
        ARouter.getInstance().build("/app/search").navigation();
    }

    /**
     * All four family-detail openers use the same route and differ only in which extras they set;
     * this one sends only user_id.
     */
    public static void openFamilyDetailByUser(long userId) {
        ARouter.getInstance().build("/app/familydetail")
                .withLong("user_id", userId)
                .navigation();

    }


    public static void openFamilyDetail(long familyId, long userId) {
        ARouter.getInstance().build("/app/familydetail")
                .withLong("family_id", familyId)
                .withLong("user_id", userId)
                .navigation();

    }

    public static void openFamilyDetailWithMine(long familyId, long userId, boolean isManage) {
        ARouter.getInstance().build("/app/familydetail")
                .withLong("family_id", familyId)
                .withLong("user_id", userId)
                .withBoolean("is_mine", isManage)
                .navigation();
    }

    /**
     * label, spell and language are used only in the stats event; the page gets the same extras as
     * openFamilyDetailWithMine, and the event is tracked after navigation has been started.
     */
    public static void openFamilyDetailWithStat(long familyId, long userId, boolean isManage, String label, String spell, String language) {
        ARouter.getInstance().build("/app/familydetail")
                .withLong("family_id", familyId)
                .withLong("user_id", userId)
                .withBoolean("is_mine", isManage)
                .navigation();
        StatManager.INSTANCE.trackEvent("h5_family_recommend_detail_click", new StatEntity(String.valueOf(familyId), label, spell, language));
    }

    public static void openFamilyRequest(long familyId) {
        ARouter.getInstance().build("/app/familyrequest")
                .withLong("family_id", familyId)
                .navigation();

    }

    public static void openFamilyMessage() {
        ARouter.getInstance().build("/app/familymessage").navigation();

    }


    /**
     * Delegates with an empty page tag and, through openCreateOrderWithoutSkill, a skill id of -1.
     */
    public static void openCreateOrderSimple(Long serveProviderId, boolean canRouteToIm) {
        openCreateOrderWithoutSkill(serveProviderId, "", canRouteToIm);
    }


    /**
     * The ids are boxed Longs that withLong unboxes, so a null id throws NullPointerException;
     * withTransition(0, 0) starts the page without an animation.
     */
    public static void openCreateOrder(Long serveProviderId, Long serveSkillId, String sourcePage, boolean canRouteToIm) {
        ARouter.getInstance().build("/order/createorder")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withLong("serveProviderId", serveProviderId)
                .withBoolean("is_route_to_im", canRouteToIm)
                .withLong("serveSkillId", serveSkillId)
                .withString("page_tag", sourcePage)
                .withTransition(0, 0)
                .navigation();
    }

    public static void openCreateOrderWithoutSkill(Long serveProviderId, String sourcePage, boolean canRouteToIm) {
        // -1 stands in for the skill id when no skill has been chosen.
        openCreateOrder(serveProviderId, -1L, sourcePage, canRouteToIm);
    }

    public static void openPersonalChat(long userId, String sessionId, String from) {
        // Every value, including the numeric user id, is stored as a string in a nested Bundle
        // under route_bundle, not as top-level extras.
        Bundle extras = new Bundle();
        extras.putString("user_id", String.valueOf(userId));
        extras.putString("session_id", sessionId);
        extras.putString("from", from);
        ARouter.getInstance().build("/personalchat/enterim")
                .withBundle("route_bundle", extras)
                .navigation();

    }

    public static void openFamilyWebView(long familyId) {
        ARouter.getInstance().build("/webview/family")
                .withLong("family_id", familyId)
                .navigation();

    }

    /**
     * ldSrp is sent as is_joined; in the stats event a landId of -1 is recorded as the literal
     * "empty", for example -1 gives "empty" and 42 gives "42".
     */
    public static void openFamilyRecommend(long landId, boolean ldSrp, String from) {
        ARouter.getInstance().build("/webview/family")
                .withBoolean("is_joined", ldSrp)
                .withLong("family_id", landId)
                .navigation();
        StatManager.INSTANCE.trackEvent("h5_family_recommend_show", new StatEntity("", from,  landId != -1 ? String.valueOf(landId) : "empty"));
    }

    /**
     * The task center opens for a result with request code 1200, so the caller's onActivityResult
     * must check that code; familyId is sent under roomid.
     */
    public static void openTaskCenterForResult(Activity activity, String from, long familyId) {
        Logger.d("dallenia", from);
        String path;
        // The four source names shown here choose the half-screen route and any other from,
        // including null, chooses the full-screen one; TextUtils.equals makes a null from safe
        // here.
        if (TextUtils.equals(from, "RoomActivity")
                || TextUtils.equals(from, "GameRoomActivity")
                || TextUtils.equals(from, "voiceroom")
                || TextUtils.equals(from, "game")) {
            path = "/chatroom/half/taskcenter";
        } else {
            path = "/chatroom/taskcenter";
        }
        ARouter.getInstance().build(path)
                .withString("from", from)
                .withLong("roomid", familyId)
                .navigation(activity, 1200);
    }

    /**
     * Uses the same route choice as openTaskCenterForResult but starts the page without expecting
     * a result.
     */
    public static void openTaskCenter(String from, long familyId) {
        Logger.d("dallenia", from);
        String path;
        if (TextUtils.equals(from, "RoomActivity")
                || TextUtils.equals(from, "GameRoomActivity")
                || TextUtils.equals(from, "voiceroom")
                || TextUtils.equals(from, "game")) {
            path = "/chatroom/half/taskcenter";
        } else {
            path = "/chatroom/taskcenter";
        }
        ARouter.getInstance().build(path)
                .withString("from", from)
                .withLong("roomid", familyId)
                .navigation();
    }

    /**
     * Both shortcuts go through the permission-checked path, passing null for the values they do
     * not take.
     */
    public static void enterRoomBySource(String familyId, EnterRoomSource source) {
        enterRoomWithMatch(familyId, source, null);
    }

    public static void enterRoomWithMatch(String familyId, EnterRoomSource source, String matchId) {
        enterRoomWithAudioPermission(familyId, source, matchId, null);
    }

    /**
     * Join room with ID
     *
     * @param roomId room ID
     * @param source Room source
     */
    public static void enterRoom(String roomId, EnterRoomSource source, String matchId, String jsonStr) {
        enterRoomById(roomId, source, matchId, jsonStr);
    }

    /**
     * Enters nothing when roomId is null or empty, and also when it is not a decimal long: "123"
     * navigates with 123, while "abc" only prints a stack trace. source must be non-null because
     * getValue is called on it.
     */
    public static void enterRoomById(String roomId, EnterRoomSource source, String matchId, String jsonStr) {
        if (!TextUtils.isEmpty(roomId)) {
            try {
                long id = Long.parseLong(roomId);
                ARouter.getInstance().build("/chatmoduler/enterRoom")
                        .withInt("room_source", source.getValue())
                        .withLong("roomId", id)
                        .withString("match_id", matchId)
                        .withString("web_url", jsonStr)
                        .navigation(AppActivityManager.getInstance().getCurrentActivity());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs RECORD_AUDIO together with a Bluetooth permission before entering; the grant callback
     * goes through enterRoom to enterRoomById without a second check.
     */
    public static void enterRoomWithAudioPermission(String familyId, EnterRoomSource source, String matchId, String jsonStr) {
        ContextWrapper context;
        Activity activity = AppActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            context = activity;
        } else {
            context = AppContext.get();
        }
        // BLUETOOTH_CONNECT is a runtime permission from Android 12 (API level S) onward, so that
        // permission is used there and the older BLUETOOTH permission is used below it.
        String bluetooth = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH;
        if (Permissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO, bluetooth)) {
            enterRoomById(familyId, source, matchId, jsonStr);
        } else {
            Permissions.requestPermissions(context,
                    AppContext.get().getString(R.string.request_permission_record_audio),
                    AppContext.get().getString(R.string.cancel),
                    new PermissionListener() {
                        @Override
                        public void onGranted(List<String> deniedList) {
                            enterRoom(familyId, source, matchId, jsonStr);
                        }

                        @Override
                        public void onDenied(List<String> deniedList) {
                            StatManager.INSTANCE.trackEvent("permission_room_fail",
                                    new StatEntity());
                        }
                    }, Manifest.permission.RECORD_AUDIO, bluetooth);
        }
    }

    public static void initRouter(Application application, boolean isDebug) {
        // Logging and debug mode are switched on before init so they are already in effect while
        // ARouter initialises.
        if (isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
    }

    public static void openGameWithEnv(String url, MainUrlData mainUrlData) {
        // mainUrlData must be non-null; its url and title are sent as separate strings and the
        // whole object is also passed as a Parcelable under game_env.
        ARouter.getInstance().build(url)
                .withString("url", mainUrlData.getUrl())
                .withString("title", mainUrlData.getTitle())
                .withParcelable("game_env", mainUrlData)
                .navigation();
    }

    /**
     * context is not used; an empty jsonStr does nothing, and the checks run in order, so the
     * prefix test wins over the JSON and URL branches.
     */
    public static void handleWebLink(Context context, String jsonStr, String event) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        if (jsonStr.startsWith("dallenia")) {
            RouterHelper.navigate(android.net.Uri.parse(jsonStr));
            return;
        }

        // Any string containing http anywhere is treated as a URL, so a JSON payload whose text
        // includes http goes to the web view branch rather than being parsed.
        if (!jsonStr.contains("http") && !jsonStr.contains("https")) {
            String action = null;
            String idStr = null;
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("action")) {
                    action = jsonObject.getString("action");
                }
                // getJSONObject throws when params is missing, but action has already been read by
                // then, so {"action":"/app/search"} still reaches routeByAction with a null id,
                // where that action matches no case and nothing opens.
                JSONObject params = jsonObject.getJSONObject("params");
                if (params.has("id")) {
                    idStr = params.getString("id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Malformed JSON leaves action null, and a null or empty action routes nowhere; either
            // way this branch returns without opening a web view.
            if (!TextUtils.isEmpty(action)) {
                routeByAction(action, idStr);

            }
            return;
        }
        // A non-empty event is passed to the web view as its title.
        if (TextUtils.isEmpty(event)) {
            ARouter.getInstance().build("/chatroom/enterwebview")
                    .withString("url", jsonStr)
                    .navigation(AppActivityManager.getInstance().getCurrentActivity());
        } else {
            ARouter.getInstance().build("/chatroom/enterwebview")
                    .withString("url", jsonStr)
                    .withString("title", event)
                    .navigation(AppActivityManager.getInstance().getCurrentActivity());
        }
    }

    /**
     * Shares the prefix and JSON handling of handleWebLink but validates URLs and can choose a
     * half-screen web view.
     */
    public static void handleLink(Context context, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        if (jsonStr.startsWith("dallenia")) {
            RouterHelper.navigate(android.net.Uri.parse(jsonStr));
            return;
        }
        if (!jsonStr.contains("http") && !jsonStr.contains("https")) {
            String action = null;
            String idStr = null;
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("action")) {
                    action = jsonObject.getString("action");
                }
                JSONObject params = jsonObject.getJSONObject("params");
                if (params.has("id")) {
                    idStr = params.getString("id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(action)) {
                routeByAction(action, idStr);

            }
            return;
        }
        // Only strings that Patterns.WEB_URL matches completely are opened; anything else
        // containing http gets a toast with a fixed message.
        if (Patterns.WEB_URL.matcher(jsonStr).matches()) {
            android.net.Uri uri = android.net.Uri.parse(jsonStr);
            String width = uri.getQueryParameter("width");
            String height = uri.getQueryParameter("height");
            String ldSrn = uri.getQueryParameter("ld_srn");
            // Half-screen when ld_srn is exactly "1" or when both width and height are non-empty:
            // ?width=300&height=400 gives half, and ?width=300 alone gives full screen.
            boolean isHalf = TextUtils.equals(ldSrn, "1") || (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height));
            String path;
            if (isHalf) {
                path = "/chatroom/half/enterwebview";
            } else {
                path = "/chatroom/enterwebview";
            }
            ARouter.getInstance().build(path)
                    .withString("url", jsonStr)
                    .navigation();
        } else {
            ToastUtils.showText("\u94fe\u63a5\u65e0\u6548");
        }

    }

    /**
     * action must be non-null because a switch on a null String throws NullPointerException; an
     * action that matches no case does nothing.
     */
    public static void routeByAction(String action, String idStr) {
        switch (action) {
            case "/app/userProfile":
                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(idStr)) {
                    // A non-numeric id is only logged, so no profile opens.
                    try {
                        // The action string doubles as the route url, and the null context makes
                        // openUserPageHideChat use the context-free navigation.
                        openUserPage(action, Long.parseLong(idStr), null);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "/app/createfamily":
                ARouter.getInstance().build(action)
                        .navigation(AppActivityManager.getInstance().getCurrentActivity());
                break;
            case "/app/familydetail":
                // The id goes unparsed as a String under userid, while the openFamilyDetail
                // methods send a long under user_id.
                ARouter.getInstance().build(action)
                        .withString("userid", idStr)
                        .navigation(AppActivityManager.getInstance().getCurrentActivity());
                break;
            case "/app/characterlabel":
            case "/relationship/watchlist":
            case "/relationship/fanlist":
            case "/relationship/visitorlist":
            case "/app/official":
            case "/app/skillusermatch":
            case "/app/orderList":
            case "/personalchat/enterimlist":
                ARouter.getInstance().build(action)
                        .navigation(AppActivityManager.getInstance().getCurrentActivity());
                break;
            case "/personalchat/enterim":
                if (!TextUtils.isEmpty(idStr)) {
                    try {
                        // Any exception from parsing or navigating is swallowed, so a bad id opens
                        // no chat.
                        openPersonalChat(Long.parseLong(idStr), "", "");
                    } catch (Exception e) {
                        // a malformed id is ignored
                    }
                }
                break;
            case "/chatmoduler/enterRoom":
                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(idStr)) {
                    try {
                        long roomId = Long.parseLong(idStr);
                        // Unlike enterRoomById, this path sends only roomId, with no room_source,
                        // match_id or web_url.
                        ARouter.getInstance().build("/chatmoduler/enterRoom")
                                .withLong("roomId", roomId)
                                .navigation();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "/chatmoduler/roomoperate":
                // idStr is passed on as the page's url extra.
                ARouter.getInstance().build(action)
                        .withString("url", idStr)
                        .navigation(AppActivityManager.getInstance().getCurrentActivity());
                break;
        }
    }

    public static void navigateToUri(Uri uri) {
        if (uri != null) {
            try {
                // ARouter resolves the route from the Uri's path; each query parameter with a
                // non-empty value is then copied as a String extra, so ?id=5&x= sends id="5" and
                // leaves out x.
                Postcard postcard = ARouter.getInstance().build(uri);
                Set<String> paramKeySet = uri.getQueryParameterNames();
                if (paramKeySet != null && !paramKeySet.isEmpty()) {
                    for (String key : paramKeySet) {
                        String value = uri.getQueryParameter(key);
                        if (!TextUtils.isEmpty(value)) {
                            postcard.withString(key, value);
                        }
                    }
                }

                postcard.navigation(AppActivityManager.getInstance().getCurrentActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
