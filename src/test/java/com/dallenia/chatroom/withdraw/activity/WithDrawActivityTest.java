package com.dallenia.chatroom.withdraw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.star.Host;
import com.dallenia.star.R;
import com.dallenia.star.Taps;
import com.dallenia.chatroomsignal.widgets.AppLoadingDialogFragment;
import com.common.data.AppViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.api.ServiceApi;
import app.context.SpUtils;
import backend.Backend;
import backend.MoneyApi;

/** The withdraw page from its route: config and past withdrawals from the server, the amount's checks, a retry after a failed load. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {
    @Test
    public void withdrawPageChecksTheAmountAndSendsNoRequest() throws Exception {
        Backend backend = Host.backend();
        Backend.User user = backend.findUser(Host.ACCOUNT);
        user.goldenCoin = 5000;
        MoneyApi.withdrawals.clear();
        MoneyApi.withdrawals.add(new Object[]{"Alice", 2000});
        // The app (App) is started by Robolectric; the test stores the session as sign-in does, then
        // follows the route from an activity.
        user.userToken = "token-" + user.userId;
        ServiceApi.getInstance().updateHeader(user.userId, user.userToken);
        AppViewModel.Companion.setUserId(user.userId);
        SpUtils.getNamed("ludo_config").putString("user_token", user.userToken);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/chatroom/withdraw").navigation(from);
        Intent next = Host.nextStarted();
        assertEquals(WithDrawActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WithDrawActivity> controller = Robolectric.buildActivity(WithDrawActivity.class, next).setup();
        WithDrawActivity page = controller.get();
        assertTrue(Host.waitFor(() -> "5000".equals(page.binding.subtitleView.getText().toString())));
        assertEquals(1, page.horseAdapter.getData().size());

        submit(page, "");
        assertToast(R.string.withdraw_text1);
        submit(page, "6000");
        assertToast(R.string.withdraw_toast3);
        page.binding.inputEdit.setText("999");
        assertFalse(page.binding.weekView.isEnabled());
        submit(page, "1005");
        assertToast(R.string.withdraw_toast5);
        backend.calls.clear();
        submit(page, "2000");
        assertTrue(page.binding.weekView.isEnabled());
        assertToast(R.string.withdraw_toast1);
        assertTrue(backend.calls.stream().noneMatch(p -> p.contains("withdraw")));
        assertEquals(5000, user.goldenCoin);

        // Leaving the page ends the thread that scrolls its past withdrawals.
        page.onBackPressed();
        controller.pause().stop().destroy(); // as the system does with a finished activity
        assertTrue(Host.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(WithDrawActivity.class.getName() + "$"))));
    }

    @Test
    public void pageThatFailedToLoadIsFilledByRetry() throws Exception {
        Backend backend = Host.backend();
        Backend.User user = backend.findUser(Host.ACCOUNT);
        user.goldenCoin = 5000;
        // the app keeps a session that the server no longer knows, so the loads fail
        user.userToken = null;
        ServiceApi.getInstance().updateHeader(user.userId, "token-" + user.userId);
        AppViewModel.Companion.setUserId(user.userId);
        SpUtils.getNamed("ludo_config").putString("user_token", "token-" + user.userId);
        WithDrawActivity page = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        View[] retry = new View[1];
        assertTrue(Host.waitFor(() -> (retry[0] = page.findViewById(R.id.refresh_btn)) != null && retry[0].isShown()));

        // a retry that fails again takes its loading dialog away
        Taps.tap(retry[0]);
        assertTrue(Host.waitFor(() -> backend.calls.stream().filter(p -> p.contains("withdraw/config")).count() == 2
                && Host.find(page.getSupportFragmentManager(), AppLoadingDialogFragment.class) == null && retry[0].isShown()));

        // once the server knows the session again, a retry fills the page
        user.userToken = "token-" + user.userId;
        Taps.tap(retry[0]);
        assertTrue(Host.waitFor(() -> page.binding.subtitleView.isShown() && "5000".equals(page.binding.subtitleView.getText().toString())));
        assertTrue(Host.find(page.getSupportFragmentManager(), AppLoadingDialogFragment.class) == null);
    }

    private static void submit(WithDrawActivity page, String amount) {
        page.binding.inputEdit.setText(amount);
        page.binding.weekView.performClick();
    }

    private static void assertToast(int text) throws InterruptedException {
        String s = RuntimeEnvironment.getApplication().getString(text);
        assertTrue(s, Host.waitFor(() -> s.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }
}
