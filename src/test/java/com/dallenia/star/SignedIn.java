package com.dallenia.star;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;

import org.robolectric.Robolectric;

import app.api.ServiceApi;
import app.base.BaseApplication;
import app.user.UserPrefs;
import backend.Backend;

/** A signed-in session for the account pages' tests: the home shell of a user the backend knows. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Stores a session of account as sign-in stores it, opens MainActivity and loads the user's details. */
    public static MainActivity home(Backend backend, String account) throws Exception {
        Backend.User u = backend.findUser(account);
        u.userToken = "token-" + u.userId;
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setUserToken(u.userToken);
        info.setNickname(u.nickname);
        UserPrefs.saveUserInfo(info);
        ServiceApi.getInstance().updateHeader(u.userId, u.userToken);
        AppViewModel.Companion.setUserId(u.userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> Host.current(main) instanceof MainFragment);
        AppViewModel app = appViewModel(main);
        app.updateUserInfo();
        Host.waitFor(() -> app.getUserInfoLiveData().getValue() != null && u.userId.equals(app.getUserInfoLiveData().getValue().getUserId()));
        return main;
    }

    public static AppViewModel appViewModel(MainActivity main) {
        return new ViewModelProvider((BaseApplication) main.getApplication(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(main.getApplication())).get(AppViewModel.class);
    }

    /** Opens a page of the home shell's navigation graph, as its entry points do. */
    public static void open(MainActivity main, int destination) {
        NavHostFragment.findNavController(Host.current(main)).navigate(destination);
    }
}
