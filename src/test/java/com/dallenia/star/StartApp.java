package com.dallenia.star;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.dallenia.star.splash.SplashActivity;
import com.dallenia.star.user.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.router.AppRouter;

/**
 * The start command: `mvn -q test -Dtest=StartApp [-Dstart=ROUTE_OR_LINK] [-Daccounts=a:pw,...] [-Dproducts=id:name:price:coins,...]`.
 * Starts the backend stand-in with the accounts, launches SplashActivity, signs in with the first
 * account, opens the home shell and each tab, then the optional route (/app/search) or deep link
 * (dallenia://...), with a screenshot of each screen in target/screens/. The app is made when the run first asks
 * for it (LazyApplication), after star.server points at the stand-in, so its start reaches no other server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        String[] accounts = System.getProperty("accounts", Host.ACCOUNT + ":" + Host.PASSWORD + ":Demo").split(",");
        Host.backend(accounts);
        // coin products on sale, the same in the backend and the store stand-ins: id:name:price:coins,...
        for (String p : System.getProperty("products", "coins_100:100 coins:0.99:100,coins_600:600 coins:4.99:600").split(",")) {
            String[] f = p.split(":");
            Host.sell(f[0], f[1], Double.parseDouble(f[2]), Integer.parseInt(f[3]));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        say(Host.screenshot(splash, "1-splash"));

        Host.waitFor(() -> Host.current(splash) instanceof LoginFragment);
        LoginFragment login = (LoginFragment) Host.current(splash);
        say(Host.screenshot(splash, "2-login"));
        login.binding.phoneInput.setText(accounts[0].split(":")[0]);
        login.binding.passwordInput.setText(accounts[0].split(":")[1]);
        Taps.tap(login.binding.loginButton);

        Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = Host.nextStarted()) != null);
        MainActivity main = Host.open(MainActivity.class, next[0]);
        Host.waitFor(() -> Host.current(main) instanceof MainFragment);
        MainFragment home = (MainFragment) Host.current(main);
        say(Host.screenshot(main, "3-home"));
        BottomNavigationBar bar = Host.find(home.getView(), BottomNavigationBar.class);
        for (int tab = 1; tab < 4; tab++) {
            bar.selectTab(tab);
            Host.idle(500);
            say(Host.screenshot(main, "3-home-tab" + tab));
        }

        String route = System.getProperty("start", "");
        if (!route.isEmpty()) {
            if (route.startsWith("/")) {
                ARouter.getInstance().build(route).navigation(main);
            } else {
                AppRouter.handleLink(main, route);
            }
            Host.waitFor(() -> (next[0] = Host.nextStarted()) != null);
            if (next[0] != null) {
                say(Host.screenshot(Host.open(Class.forName(next[0].getComponent().getClassName()).asSubclass(android.app.Activity.class), next[0]), "4-route"));
            } else {
                System.out.println("StartApp: " + route + " opened no screen");
            }
        }
    }

    private static void say(java.io.File shot) {
        System.out.println("StartApp: screenshot " + shot.getAbsolutePath());
    }
}
