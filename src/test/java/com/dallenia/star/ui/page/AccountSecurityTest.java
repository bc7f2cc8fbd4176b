package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.setting.ui.BindPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.common.data.AppViewModel;

import backend.AccountApi;
import backend.Backend;

/** Job 7: binding a phone number from the account security page with an SMS code; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @Test
    public void phoneIsBoundWithTheSmsCodeOnlyWhenTheCodeIsRight() throws Exception {
        Backend backend = Host.backend();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        // the home config of the stand-in offers phone binding (authGray 1); the session here skips the start that reads it
        AppViewModel.Companion.setTabType(1);
        Backend.User user = backend.findUser(Host.ACCOUNT);
        Taps.tap(SignedIn.settings(main).itemLanguage);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof AccountSecurityFragment));
        AccountSecurityFragment security = (AccountSecurityFragment) Host.current(main);
        // the phone row shows while the server offers phone binding
        assertTrue(Host.waitFor(() -> security.mBinding.bottomLayout.isShown()));
        Taps.tap(security.mBinding.bottomLayout);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof BindPhoneFragment));
        BindPhoneFragment bind = (BindPhoneFragment) Host.current(main);

        bind.mBinding.phoneInput.setText("500123456");
        Taps.tap(bind.mBinding.hintText);
        assertTrue(Host.waitFor(() -> AccountApi.smsOutbox.containsKey("500123456")));
        String code = AccountApi.smsOutbox.get("500123456");

        // a code too short is refused before any request, asking for the code
        bind.mBinding.codeInput.setText("123");
        Taps.tap(bind.mBinding.footerText);
        assertTrue(Host.waitFor(() -> "Enter the 6-digit verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        bind.mBinding.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        Taps.tap(bind.mBinding.footerText);
        assertTrue(Host.waitFor(() -> "verification code is wrong".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("", AccountApi.account(user).bindPhone);
        assertTrue(Host.current(main) instanceof BindPhoneFragment);

        bind.mBinding.codeInput.setText(code);
        Taps.tap(bind.mBinding.footerText);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof AccountSecurityFragment));
        assertEquals("500123456", AccountApi.account(user).bindPhone);
        assertEquals("500123456", SignedIn.appViewModel(main).getUserInfoLiveData().getValue().getBindPhone());
    }
}
