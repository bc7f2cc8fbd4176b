package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.billing.GoogleBillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 8: setting the account password, then the password check in front of the charge centre. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Test
    public void setPasswordThenOnlyThatPasswordOpensTheChargeCentre() throws Exception {
        Backend backend = Host.backend();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        Backend.User user = backend.findUser(Host.ACCOUNT);
        SignedIn.open(main, R.id.pwdFragment);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof PopFragment));
        PopFragment pop = (PopFragment) Host.current(main);
        PopFragment.access$getBinding$p(pop).inputOne.setText("newpass1");
        PopFragment.access$getBinding$p(pop).inputTwo.setText("newpass1");
        PopFragment.access$getBinding$p(pop).getHandler().submitPassword();
        assertTrue(Host.waitFor(() -> "newpass1".equals(user.password)));
        assertTrue(Host.waitFor(() -> !(Host.current(main) instanceof PopFragment)));

        SignedIn.open(main, R.id.popInputFragment2);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof PopInputFragment));
        PopInputFragment check = (PopInputFragment) Host.current(main);
        while (Host.nextStarted() != null) {
            // only what the check starts counts below
        }
        PopInputFragment.access$getBinding$p(check).editText.setText("oldpass1");
        PopInputFragment.access$getBinding$p(check).getListener().submitInput();
        String refused = RuntimeEnvironment.getApplication().getString(R.string.pop_verify_error);
        assertTrue(Host.waitFor(() -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(null, Host.nextStarted());

        PopInputFragment.access$getBinding$p(check).editText.setText("newpass1");
        PopInputFragment.access$getBinding$p(check).getListener().submitInput();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        assertEquals(GoogleBillingActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
