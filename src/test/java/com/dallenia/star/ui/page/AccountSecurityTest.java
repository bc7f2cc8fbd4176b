package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.setting.ui.BindPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.common.data.AppViewModel;

import backend.AccountApi;
import backend.Backend;

/** Binding a phone number from the account security page with an SMS code; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSecurityTest {
    @Test
    public void phoneIsBoundWithTheSmsCodeOnlyWhenTheCodeIsRight() throws Exception {
        Backend backend = Host.backend();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        // the home config of the stand-in offers phone binding (authGray 1); the session here skips the start that reads it
        AppViewModel.Companion.setTabType(1);
        Backend.User user = backend.findUser(Host.ACCOUNT);
        // a run again starts unbound, with no code sent
        AccountApi.account(user).bindPhone = "";
        AccountApi.smsOutbox.remove("500123456");
        Taps.tap(SignedIn.settings(main).itemLanguage);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof AccountSecurityFragment));
        AccountSecurityFragment security = (AccountSecurityFragment) Host.current(main);
        // the phone row shows while the server offers phone binding
        assertTrue(Host.waitFor(() -> security.mBinding.bottomLayout.isShown()));
        Taps.tap(security.mBinding.bottomLayout);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof BindPhoneFragment));
        View page = Host.current(main).requireView();
        // the fields and buttons as the page words them
        TextView phone = Host.shown(page, main.getString(R.string.bind_verify_code));
        TextView codeInput = Host.shown(page, main.getString(R.string.bind_phone_hint_code));
        TextView confirm = Host.shown(page, main.getString(R.string.confirm));

        phone.setText("500123456");
        Host.screenshot(main, "bind-phone");
        Taps.tap(Host.shown(page, main.getString(R.string.bind_phone_button_code)));
        assertTrue(Host.waitFor(() -> AccountApi.smsOutbox.containsKey("500123456")));
        String code = AccountApi.smsOutbox.get("500123456");

        // a code too short is refused before any request, asking for the code
        codeInput.setText("123");
        Taps.tap(confirm);
        assertTrue(Host.waitFor(() -> "Enter the 6-digit verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        Taps.tap(confirm);
        assertTrue(Host.waitFor(() -> "verification code is wrong".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("", AccountApi.account(user).bindPhone);
        assertTrue(Host.current(main) instanceof BindPhoneFragment);

        codeInput.setText(code);
        Taps.tap(confirm);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof AccountSecurityFragment));
        assertEquals("500123456", AccountApi.account(user).bindPhone);
        assertEquals("500123456", SignedIn.appViewModel(main).getUserInfoLiveData().getValue().getBindPhone());
        // the page shows the bound number in white and the unbound Facebook row's "Bind", both readable on their rows
        TextView bound = ((AccountSecurityFragment) Host.current(main)).mBinding.phoneText;
        TextView unbound = ((AccountSecurityFragment) Host.current(main)).mBinding.accountText;
        assertTrue(Host.waitFor(() -> bound.isShown() && "500123456".contentEquals(bound.getText())));
        assertEquals(Color.WHITE, bound.getCurrentTextColor());
        assertEquals(main.getString(R.string.mine_bind), unbound.getText().toString());
        for (TextView value : new TextView[]{bound, unbound}) {
            int row = ((ColorDrawable) ((View) value.getParent()).getBackground()).getColor();
            assertTrue(ColorUtils.calculateContrast(value.getCurrentTextColor(), row) >= 4.5);
        }
        Host.screenshot(main, "account-security-bound");
    }
}
