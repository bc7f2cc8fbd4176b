package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.setting.ui.BindPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.Backend;

/** Job 7: binding a phone number from the account security page with an SMS code; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @Test
    public void phoneIsBoundWithTheSmsCodeOnlyWhenTheCodeIsRight() throws Exception {
        Backend backend = Host.backend();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        Backend.User user = backend.findUser(Host.ACCOUNT);
        SignedIn.open(main, R.id.accountSecurity);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof AccountSecurityFragment));
        ((AccountSecurityFragment) Host.current(main)).mBinding.getListener().onBindPhoneClick();
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof BindPhoneFragment));
        BindPhoneFragment bind = (BindPhoneFragment) Host.current(main);

        bind.mBinding.phoneInput.setText("500123456");
        bind.mBinding.getListener().onSendCodeClick();
        assertTrue(Host.waitFor(() -> AccountApi.smsOutbox.containsKey("500123456")));
        String code = AccountApi.smsOutbox.get("500123456");

        bind.mBinding.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        bind.mBinding.getListener().onSubmitClick();
        assertTrue(Host.waitFor(() -> "verification code is wrong".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("", AccountApi.account(user).bindPhone);
        assertTrue(Host.current(main) instanceof BindPhoneFragment);

        bind.mBinding.codeInput.setText(code);
        bind.mBinding.getListener().onSubmitClick();
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof AccountSecurityFragment));
        assertEquals("500123456", AccountApi.account(user).bindPhone);
        assertEquals("500123456", SignedIn.appViewModel(main).getUserInfoLiveData().getValue().getBindPhone());
    }
}
