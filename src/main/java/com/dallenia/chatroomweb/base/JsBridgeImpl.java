/*
 * Turns web-page calls into app actions. client_method_execute is registered under that name by
 * its JsBridge annotation. It reads a method name and a param string from the data JSON and, for
 * most names, posts a JsBridgeEvent with a fixed integer type on the default EventBus, where
 * activities such as RankActivity receive it. statEngine is handled locally by turning its param
 * into a stat event, and unknown names show a toast.
 */
package com.dallenia.chatroomweb.base;

import android.text.TextUtils;

import com.dallenia.chatroomweb.R;
import com.dallenia.chatroomweb.core.H5CoreWebView;
import com.dallenia.chatroomweb.core.annotation.JsBridge;
import com.dallenia.star.baselib.event.JsBridgeEvent;
import com.dallenia.star.baselib.utils.NetworkUtils;
import com.dallenia.stat.StatEntity;

import app.util.ToastUtils;
import app.stat2.StatManager;
import app.context.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JsBridgeImpl {
    public static final String MSG_TYPE = "__msg_type";
    public static final String CALLBACK_ID = "__callback_id";
    public static final String UPLOAD_PARAMS = "__params";
    public static final String MSG_TYPE_CALLBACK = "callback";

    @JsBridge(name = "client_method_execute")
    public static void client_method_execute(H5CoreWebView webView, String callbackId,
            String uploadParams, JSONObject data) {
        // optString returns an empty string for a missing key. A call without a method therefore
        // falls through to the final toast instead of throwing, and a missing param is passed on
        // as an empty string.
        String method = data.optString("method");
        String param = data.optString("param");
        Logger.d("jsbridge", "client_method_execute " + method + " param=" + param);
        // Each name maps to a fixed event type that subscribers switch on; for example toUserInfo
        // maps to 5, which RankActivity reads as a user id. The numbers do not follow the order of
        // the names: toFamilyInfo is 7 and createMyFamily is 8. close and editPersonInfo drop
        // param and post an empty string.
        if (method.equals("close")) {
            EventBus.getDefault().post(new JsBridgeEvent(0, ""));
        } else if (method.equals("recharge")) {
            EventBus.getDefault().post(new JsBridgeEvent(2, param));
        } else if (method.equals("refreshToken")) {
            // no action
        } else if (method.equals("editPersonInfo")) {
            EventBus.getDefault().post(new JsBridgeEvent(3, ""));
        } else if (method.equals("isShowStatusBar")) {
            EventBus.getDefault().post(new JsBridgeEvent(4, param));
        } else if (method.equals("toUserInfo")) {
            EventBus.getDefault().post(new JsBridgeEvent(5, param));
        } else if (method.equals("voicePlay")) {
            EventBus.getDefault().post(new JsBridgeEvent(6, param));
        } else if (method.equals("createMyFamily")) {
            EventBus.getDefault().post(new JsBridgeEvent(8, param));
        } else if (method.equals("toFamilyInfo")) {
            EventBus.getDefault().post(new JsBridgeEvent(7, param));
        } else if (method.equals("faSourceAnchor")) {
            EventBus.getDefault().post(new JsBridgeEvent(9, param));
        } else if (method.equals("statEngine")) {
            stat(param);
        } else if (method.equals("rechargeProduct")) {
            EventBus.getDefault().post(new JsBridgeEvent(16, param));
        } else if (method.equals("quit")) {
            EventBus.getDefault().post(new JsBridgeEvent(17, param));
        } else if (method.equals("getMyInfo")) {
            EventBus.getDefault().post(new JsBridgeEvent(18, param));
        } else if (method.equals("updateCoin")) {
            EventBus.getDefault().post(new JsBridgeEvent(19, param));
        } else if (method.equals("rechargeNew")) {
            EventBus.getDefault().post(new JsBridgeEvent(20, param));
        } else if (method.equals("saveImageToAlbum")) {
            EventBus.getDefault().post(new JsBridgeEvent(22, param));
        } else if (method.equals("userClickJoinFamily")) {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShortToast(R.string.error_toast_network);
            }
        } else if (method.equals("discoLoaded")) {
            EventBus.getDefault().post(new JsBridgeEvent(24, param));
        } else {
            // Any unrecognised method name ends here with a toast.
            ToastUtils.showShortToast(R.string.update_popup_hint_title);
        }
    }

    /**
     * param must be a JSON object with a non-empty key, which becomes the event name. action,
     * label, refer, extra and extra1 to extra4 fill the StatEntity in that order, each empty when
     * absent. For {"key":"k","action":"a"} it tracks event k with action a and all other fields
     * empty. A missing key returns without tracking, and malformed JSON lands in the catch, where
     * it is only printed.
     */
    private static void stat(String paramsStr) {
        try {
            JSONObject jsonObject = new JSONObject(paramsStr);
            String key = jsonObject.optString("key");
            if (TextUtils.isEmpty(key)) {
                return;
            }
            StatEntity statEntity = new StatEntity(jsonObject.optString("action"),
            jsonObject.optString("label"),jsonObject.optString("refer"),
            jsonObject.optString("extra"),jsonObject.optString("extra1"),
            jsonObject.optString("extra2"),jsonObject.optString("extra3"),
            jsonObject.optString("extra4"));
            StatManager.instance.trackEvent(key, statEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
