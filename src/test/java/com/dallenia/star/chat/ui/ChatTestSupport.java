package com.dallenia.star.chat.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.login.IMLoginManager;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ServiceApi;
import app.user.UserPrefs;
import backend.Backend;
import backend.ImChat;
import backend.ImServer;

/** Test data and sign-in for the chat tests: two users on the backend stand-in, one signed in. */
public final class ChatTestSupport {
    private ChatTestSupport() {
    }

    /** A user of the stand-in whose IM account follows the app's "<prefix>_<uid>" form. */
    public static Backend.User user(Backend backend, String account) {
        Backend.User u = backend.findUser(account);
        u.yunXinAccount = "ludo_" + u.userId;
        ImServer.addAccount(u.yunXinAccount, u.yunXinToken, u.nickname);
        u.userToken = "token-" + u.userId;
        return u;
    }

    /** What sign-in and the app's start leave behind (stored user, request header, user id, IM credentials), then the app's own IM login. */
    public static void signIn(Backend.User u) {
        // a new IM server, and a client with no chat open (static state outlives earlier test classes)
        ImChat.reset();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        UserPrefs.saveUserInfo(new Gson().fromJson("{\"userId\":\"" + u.userId + "\",\"userToken\":\"" + u.userToken
                + "\",\"yunXinAccount\":\"" + u.yunXinAccount + "\",\"nickname\":\"" + u.nickname + "\"}", UserInfo.class));
        ServiceApi.getInstance().updateHeader(u.userId, u.userToken);
        AppViewModel.Companion.setUserId(u.userId);
        IMAssistant.INSTANCE.saveYxCredentials(u.yunXinAccount, u.yunXinToken);
        // a start's IM client is signed out (the stand-in's status outlives earlier test classes)
        NIMClient.getService(AuthService.class).logout();
        IMLoginManager.Companion.getInstance().autoLogin();
        waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether a shown TextView under view carries text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
