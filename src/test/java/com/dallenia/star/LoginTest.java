package com.dallenia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;

import com.dallenia.star.baselib.ui.view.UrlSpanTextView;
import com.dallenia.star.splash.SplashActivity;
import com.dallenia.star.user.login.LoginFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.api.ServiceApi;
import app.api.WebApi;
import app.context.SpUtils;
import app.feature.webview.WebViewFragment;
import app.user.UserPrefs;
import backend.Backend;

/** Signing in with account and password, the sign-in page's refusals, and its agreement link. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private SplashActivity splash;

    private LoginFragment openLogin() throws Exception {
        // signed out, as the login page means: an earlier test's user left in AppViewModel keeps the heartbeat sending
        // its id with the token this sign-in writes on a worker thread (a 401, whose sign-out clears the new user)
        UserPrefs.logout();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.current(splash) instanceof LoginFragment));
        return (LoginFragment) Host.current(splash);
    }

    private void signIn(LoginFragment login, String account, String password) {
        login.binding.phoneInput.setText(account);
        login.binding.passwordInput.setText(password);
        Taps.tap(login.binding.loginButton);
    }

    @Test
    public void signInStoresUserAndOpensHome() throws Exception {
        Backend backend = Host.backend();
        // the account's password as this test signs in with it (another test may have set a new one)
        backend.findUser(Host.ACCOUNT).password = Host.PASSWORD;
        signIn(openLogin(), Host.ACCOUNT, Host.PASSWORD);
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        Backend.User user = backend.findUser(Host.ACCOUNT);
        assertEquals(user.userId, SpUtils.getNamed("ludo_config").getString("user_id"));
        assertEquals(user.userToken, ServiceApi.getInstance().userToken);
        assertTrue(Host.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        Backend backend = Host.backend();
        signIn(openLogin(), Host.ACCOUNT, "wrong");
        assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertTrue(backend.calls.contains("ludo/user/login"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_toast_serverdes_400), ShadowToast.getTextOfLatestToast());
        // home is not opened (a restart that an earlier test's late 401 still sends may come in between)
        for (Intent started; (started = Host.nextStarted()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
        assertTrue(Host.current(splash) instanceof LoginFragment);
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        Backend backend = Host.backend();
        signIn(openLogin(), Host.ACCOUNT, "");
        Host.idle(300);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_info_check_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls.contains("ludo/user/login"));
    }

    /** The link is tapped where its words are drawn, so the text is laid out as on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        Host.backend();
        UrlSpanTextView links = openLogin().binding.agreementView;
        // a tap on the words "User Agreement" of the line under the login button
        int at = links.getText().toString().indexOf("User Agreement") + 3;
        Layout layout = links.getLayout();
        int line = layout.getLineForOffset(at);
        float x = links.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = links.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        assertTrue(links.isShown());
        long down = SystemClock.uptimeMillis();
        links.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        links.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(Host.waitFor(() -> Host.current(splash) instanceof WebViewFragment && Host.current(splash).isResumed()));
        WebViewFragment page = (WebViewFragment) Host.current(splash);
        assertFalse(splash.isFinishing());
        // the page's web view loaded the agreement (its later loads are the JS bridge's messages)
        assertEquals(WebApi.Companion.getInstance().getWebBaseUrl() + WebApi.Companion.getUserAgreementPath(), page.getWebViewWrapper().currentUrl);
    }
}
