package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Changing the account password from the settings' password row: the old password first, then the new one twice. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Test
    public void onlyTheOldPasswordLetsTheUserSetANewOne() throws Exception {
        Backend backend = Host.backend();
        Backend.User user = backend.findUser(Host.ACCOUNT);
        String old = user.password;
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        // an account with a password (ironMan) is asked for it first
        Taps.tap(SignedIn.settings(main).itemPrivacy);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof PopInputFragment));
        PopInputFragment check = (PopInputFragment) Host.current(main);
        check.binding.editText.setText(old + "x");
        Taps.tap(check.binding.textView1);
        String refused = RuntimeEnvironment.getApplication().getString(R.string.pop_verify_error);
        assertTrue(Host.waitFor(() -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(Host.current(main) instanceof PopInputFragment);

        check.binding.editText.setText(old);
        Taps.tap(check.binding.textView1);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof PopFragment));
        PopFragment pop = (PopFragment) Host.current(main);
        pop.binding.inputOne.setText("newpass1");
        pop.binding.inputTwo.setText("newpass1");
        Taps.tap(pop.binding.confirmText);
        assertTrue(Host.waitFor(() -> "newpass1".equals(user.password)));
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof SettingFragment));
        // the stand-in outlives this class: the other tests sign in with the account's first password
        user.password = old;
    }

    /** For an account that has a password, the page that takes the new one is titled as a change. */
    @Test
    public void theNewPasswordPageOfAnAccountWithAPasswordSaysChange() throws Exception {
        Backend backend = Host.backend();
        Backend.User user = backend.findUser(Host.ACCOUNT);
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        Taps.tap(SignedIn.settings(main).itemPrivacy);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof PopInputFragment));
        PopInputFragment check = (PopInputFragment) Host.current(main);
        check.binding.editText.setText(user.password);
        Taps.tap(check.binding.textView1);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof PopFragment));
        TextView title = ((PopFragment) Host.current(main)).binding.titleLayout.findViewById(R.id.tv_title_bar);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pop_modify), title.getText().toString());
    }
}
