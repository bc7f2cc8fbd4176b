package com.dallenia.star;

import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.ui.page.SettingFragment;

import org.robolectric.Robolectric;


import app.api.ServiceApi;
import app.base.BaseApplication;
import app.gift2.MineFragment;
import app.ui.binding.MineBinding;
import app.ui.binding.SettingBinding;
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

    /**
     * Stores the session of the backend's account as a sign-in leaves it (its token; "token-<id>" if it has none yet), so the
     * app starts signed in: a made-up token would get a 401, whose sign-out outlives the test.
     */
    public static Backend.User store(Backend backend, String account) {
        Backend.User u = backend.findUser(account);
        if (u.userToken == null) u.userToken = "token-" + u.userId;
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setUserToken(u.userToken);
        UserPrefs.saveUserInfo(info);
        return u;
    }

    /** Turns the home shell to its Mine tab, as the bottom bar's Mine tap does, and gives the tab's binding once it is resumed. */
    public static MineBinding mine(MainActivity main) throws InterruptedException {
        Fragment home = Host.current(main);
        Host.find(home.getView(), ViewPager2.class).setCurrentItem(3, false);
        MineFragment[] mine = new MineFragment[1];
        assertTrue(Host.waitFor(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments())
                if (f instanceof MineFragment && f.isResumed()) mine[0] = (MineFragment) f;
            return mine[0] != null;
        }));
        return DataBindingUtil.getBinding(mine[0].requireView());
    }

    /** Taps the Mine tab's settings row, as a user does, and gives the settings page's binding once it shows. */
    public static SettingBinding settings(MainActivity main) throws InterruptedException {
        Taps.tap(mine(main).weightText);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof SettingFragment));
        return ((SettingFragment) Host.current(main)).getBinding();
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
