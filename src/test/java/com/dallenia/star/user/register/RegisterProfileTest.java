package com.dallenia.star.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.Taps;
import com.dallenia.star.splash.SplashActivity;
import com.dallenia.star.user.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.ui.binding.FragmentLoginBindingImpl;
import app.user.UserPrefs;
import backend.AccountApi;
import backend.Backend;

/** A new user's profile step after sign-in: gender, then a nickname (an empty one is refused), then home. */
@RunWith(RobolectricTestRunner.class)
public class RegisterProfileTest {
    @Test
    public void newUserChoosesGenderAndNameThenReachesHome() throws Exception {
        Backend backend = Host.backend();
        // signed out, as the login page means: an earlier test's user left in AppViewModel keeps the heartbeat sending
        // its id with the token this sign-in writes on a worker thread (a 401, whose sign-out clears the new user)
        UserPrefs.logout();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.current(splash) instanceof LoginFragment));
        // the Facebook button (the login binding holds it as mboundView11)
        Taps.tap(((FragmentLoginBindingImpl) ((LoginFragment) Host.current(splash)).binding).mboundView11);
        ShadowActivity.IntentForResult page = shadowOf(splash).getNextStartedActivityForResult();
        shadowOf(splash).receiveResult(page.intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "fb-token-2").putExtra("user_id", "fb2002").putExtra("name", "Gus"));
        assertTrue(Host.waitFor(() -> Host.current(splash) instanceof RegisterGenderFragment));

        // the word "male" (the binding's field femaleText is the view whose tap chooses male)
        Taps.tap(((RegisterGenderFragment) Host.current(splash)).mBinding.femaleText);
        assertTrue(Host.waitFor(() -> Host.current(splash) instanceof RegisterNameFragment));
        RegisterNameFragment name = (RegisterNameFragment) Host.current(splash);
        Backend.User user = backend.users.get(AccountApi.origins.get("2:fb2002"));

        name.mBinding.nameInput.setText("  ");
        // the page's submit button (the binding's hintView)
        Taps.tap(name.mBinding.hintView);
        assertTrue(Host.waitFor(() -> backend.calls.contains("ludo/user/update")));
        Host.idle(300);
        assertEquals("Gus", user.nickname);
        assertTrue(Host.current(splash) instanceof RegisterNameFragment);

        name.mBinding.nameInput.setText("Gus Star");
        // the page's submit button (the binding's hintView)
        Taps.tap(name.mBinding.hintView);
        Intent[] next = new Intent[1];
        // the Facebook page was started too (an implicit intent): the first started page with a class is home
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Gus Star", user.nickname);
        assertEquals(1, user.gender);
        assertNotNull(AccountApi.account(user).profilePhoto);
    }
}
