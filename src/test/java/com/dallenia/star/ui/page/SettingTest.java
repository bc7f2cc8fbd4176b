package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.splash.SplashActivity;
import com.dallenia.star.user.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.WebApi;
import app.context.SpUtils;
import app.feature.webview.WebViewFragment;
import app.ui.binding.SettingBinding;
import backend.AccountApi;
import backend.Backend;

/** Signing out or deleting the account from the settings page returns to the login screen; the Terms row opens the terms page. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Test
    public void signOutReturnsToTheLoginScreen() throws Exception {
        Backend backend = Host.backend();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        SettingBinding settings = SignedIn.settings(main);
        Taps.tap(settings.versionText);
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(com.dallenia.star.baselib.R.id.tv_confirm));

        Intent[] next = new Intent[1];
        // pages started by earlier screens with implicit intents are passed over
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null));
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", SpUtils.getNamed("ludo_config").getString("user_id"));
        SplashActivity splash = Host.open(SplashActivity.class, next[0]);
        assertTrue(Host.waitFor(() -> Host.current(splash) instanceof LoginFragment));
    }

    /** A user without a password: Sign out asks to set one first; the delete row deletes the account and signs out. */
    @Test
    public void deletingTheAccountReturnsToTheLoginScreen() throws Exception {
        Backend backend = Host.backend();
        AccountApi.Account account = AccountApi.account(Host.user(backend, "nopassword", "nopassword1", "No Password"));
        // a run again starts from an account that has no password and is not deleted
        account.passwordSet = false;
        account.deleted = false;
        MainActivity main = SignedIn.home(backend, "nopassword");
        SettingBinding settings = SignedIn.settings(main);
        Taps.tap(settings.versionText);
        View setPassword = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shown(setPassword, "Please note") != null));
        assertNotNull(Host.shown(setPassword, main.getString(R.string.signout_popup_hint_text)));
        Taps.tap(Taps.withText(setPassword, main.getString(R.string.view_component_button_cancel)));

        Taps.tap(settings.itemUpdate);
        View delete = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shown(delete, "Please note") != null));
        assertNotNull(Host.shown(delete, main.getString(R.string.delete_user_content)));
        Taps.tap(Taps.withText(delete, main.getString(R.string.chat_button_delete)));
        assertTrue(Host.waitFor(() -> account.deleted));
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null));
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void termsRowOpensTheTermsPage() throws Exception {
        MainActivity main = SignedIn.home(Host.backend(), Host.ACCOUNT);
        Taps.tap(SignedIn.settings(main).itemLogout);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof WebViewFragment && Host.current(main).isResumed()));
        WebViewFragment page = (WebViewFragment) Host.current(main);
        assertFalse(main.isFinishing());
        // the page's web view loaded the terms (its later loads are the JS bridge's messages)
        assertEquals(WebApi.Companion.getInstance().getWebBaseUrl() + WebApi.Companion.getUserAgreementPath(), page.getWebViewWrapper().currentUrl);
    }
}
