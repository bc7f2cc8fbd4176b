package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;

import app.api.ServiceApi;
import app.base.BaseApplication;
import app.common.AppInfo;
import app.ui.base.CommonDialog;
import com.common.net.base.NetworkApi;
import app.ui.binding.BaseDiamondBinding;
import backend.Backend;
import backend.MoneyApi;

/** Job 56: diamonds exchanged for coins from the Mine page; more diamonds than held is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DiamondFragmentTest {
    @Test
    public void exchangeWithinTheBalanceOnlyAndCoinsAreAdded() throws Exception {
        Backend backend = Host.backend();
        Backend.User user = backend.findUser(Host.ACCOUNT);
        MoneyApi.diamonds.put(user, 150L);
        long coins = user.goldenCoin;
        // The app's start (App, MainActivity) is not in the build yet: the host does App's network
        // set-up and the sign-in's header, then shows the Mine page's diamond fragment in an activity.
        NetworkApi.Companion.init(new TestAppInfo());
        user.userToken = "token-" + user.userId;
        ServiceApi.getInstance().updateHeader(user.userId, user.userToken);
        ActivityController<AppCompatActivity> shown = Robolectric.buildActivity(AppCompatActivity.class);
        shown.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity host = shown.setup().get();
        DiamondFragment page = new DiamondFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        BaseDiamondBinding binding = DataBindingUtil.getBinding(page.requireView());
        assertTrue(Host.waitFor(() -> "150".equals(binding.textView2.getText().toString())));
        // the exchange button opens the offers
        Taps.tap(binding.textView5);
        RecyclerView rows = binding.recyclerView;
        assertTrue(Host.waitFor(() -> rows.getChildCount() == MoneyApi.RULES.length));

        // 500 diamonds (row 2) is more than the 150 held: the server refuses, nothing changes.
        confirm(rows, 1);
        String refused = RuntimeEnvironment.getApplication().getString(R.string.diamond_conversion_toast_noenough);
        assertTrue(Host.waitFor(() -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(150L, (long) MoneyApi.diamonds.get(user));
        assertEquals(coins, user.goldenCoin);

        // 100 diamonds (row 1) is held: 100 coins are added and the page shows the 50 left.
        confirm(rows, 0);
        String done = RuntimeEnvironment.getApplication().getString(R.string.module_diamond_salary_exchange_success);
        assertTrue(Host.waitFor(() -> done.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(coins + 100, user.goldenCoin);
        assertTrue(Host.waitFor(() -> "50".equals(binding.textView2.getText().toString())));
    }

    private static void confirm(RecyclerView rows, int row) throws InterruptedException {
        Taps.tap(rows.getChildAt(row));
        Host.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        Taps.tap(dialog.findViewById(R.id.tv_confirm));
    }

    /** What App gives the network layer at its start (App is not in the build yet). */
    public static final class TestAppInfo implements AppInfo {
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
