package com.dallenia.star.home;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;

import app.api.ServiceApi;
import app.user.UserPrefs;
import backend.Backend;

/** A stored session of a backend user, as sign-in leaves it, for screens opened by their route without the home shell. */
public final class HomeSession {
    private HomeSession() {
    }

    /** The session of account as sign-in stores it; the network and router are the ones the app's start (App.onCreate) set up. */
    public static Backend.User signIn(Backend backend, String account) {
        Backend.User u = backend.findUser(account);
        u.userToken = "token-" + u.userId;
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setUserToken(u.userToken);
        info.setNickname(u.nickname);
        UserPrefs.saveUserInfo(info);
        ServiceApi.getInstance().updateHeader(u.userId, u.userToken);
        AppViewModel.Companion.setUserId(u.userId);
        return u;
    }
}
