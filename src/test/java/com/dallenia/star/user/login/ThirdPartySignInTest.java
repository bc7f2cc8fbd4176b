package com.dallenia.star.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.splash.SplashActivity;
import com.dallenia.star.user.register.RegisterGenderFragment;
import com.facebook.login.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.context.SpUtils;
import app.ui.binding.FragmentLoginBindingImpl;
import app.user.UserPrefs;
import backend.AccountApi;
import backend.Backend;

/** Signing in with Facebook or Google from the login page, and a cancelled sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {
    private SplashActivity splash;

    private LoginFragment openLogin() throws Exception {
        // signed out, as the login page means: an earlier test's user left in AppViewModel keeps the heartbeat sending
        // its id with the token this sign-in writes on a worker thread (a 401, whose sign-out clears the new user)
        UserPrefs.logout();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.current(splash) instanceof LoginFragment));
        return (LoginFragment) Host.current(splash);
    }

    @Test
    public void facebookSignInOfNewUserGoesToProfileStep() throws Exception {
        Backend backend = Host.backend();
        // the Facebook button (the binding holds it as mboundView11)
        Taps.tap(((FragmentLoginBindingImpl) openLogin().binding).mboundView11);
        // the user signs in on the (stand-in) Facebook page
        ShadowActivity.IntentForResult page = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, page.intent.getAction());
        shadowOf(splash).receiveResult(page.intent, Activity.RESULT_OK, new Intent()
                .putExtra("access_token", "fb-token-1").putExtra("user_id", "fb1001")
                .putExtra("name", "Fay").putExtra("email", "fay@example.com"));
        assertTrue(Host.waitFor(() -> Host.current(splash) instanceof RegisterGenderFragment));
        Backend.User user = backend.users.get(AccountApi.origins.get("2:fb1001"));
        assertNotNull(user);
        assertEquals("Fay", user.nickname);
        assertEquals(user.userId, SpUtils.getNamed("ludo_config").getString("user_id"));
    }

    @Test
    public void cancelledGoogleSignInStaysOnLoginPage() throws Exception {
        Backend backend = Host.backend();
        // the Google button (mboundView12)
        Taps.tap(((FragmentLoginBindingImpl) openLogin().binding).mboundView12);
        ShadowActivity.IntentForResult page = shadowOf(splash).getNextStartedActivityForResult();
        assertNotNull(page.intent);
        shadowOf(splash).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        Host.idle(500);
        assertTrue(Host.current(splash) instanceof LoginFragment);
        assertFalse(backend.calls.contains("ludo/user/login"));
    }
}
