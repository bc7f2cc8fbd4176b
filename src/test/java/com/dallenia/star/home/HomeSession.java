package com.dallenia.star.home;

import android.app.Application;

import com.common.data.AppViewModel;
import com.common.net.base.NetworkApi;
import com.common.data.user.data.UserInfo;

import org.robolectric.RuntimeEnvironment;

import app.api.ServiceApi;
import app.common.AppInfo;
import app.router.AppRouter;
import app.user.UserPrefs;
import backend.Backend;

/** A stored session of a backend user, as sign-in leaves it, for screens opened by their route without the home shell. */
public final class HomeSession {
    private HomeSession() {
    }

    /** App's start is not in the build yet: the network and router set-up App.onCreate does, then the session. */
    public static Backend.User signIn(Backend backend, String account) {
        Application app = RuntimeEnvironment.getApplication();
        NetworkApi.Companion.init(new TestAppInfo());
        AppRouter.initRouter(app, false);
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

    static final class TestAppInfo implements AppInfo {
        public Application getApplication() { return RuntimeEnvironment.getApplication(); }
        public String getDeviceId() { return "test-device"; }
        public String getM2() { return ""; }
        public String getLanguage() { return "en"; }
        public String getCountry() { return "US"; }
        public boolean isTestMode() { return true; }
        public boolean isDebug() { return false; }
        public String getToken() { return ""; }
        public int getVersionCode() { return 1; }
        public String getVersionName() { return "1.0"; }
        public String getPackageName() { return "com.dallenia.star"; }
    }
}
