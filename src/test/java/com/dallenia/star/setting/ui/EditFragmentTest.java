package com.dallenia.star.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.EditBinding;
import backend.AccountApi;
import backend.Backend;

/** Job 50: editing my nickname saves it on the server; an empty nickname is refused before any request. */
@RunWith(RobolectricTestRunner.class)
public class EditFragmentTest {
    @Test
    public void nicknameIsSavedAndAnEmptyOneRefused() throws Exception {
        Backend b = Host.backend();
        Backend.User me = b.findUser(Host.ACCOUNT);
        String name = me.nickname;
        // a profile is saved only with an avatar (the program refuses one without)
        AccountApi.account(me).profilePhoto = b.url() + "avatar/demo.png";
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        SignedIn.open(main, R.id.action_mainFragment_to_editFragment);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof EditFragment));
        EditBinding screen = DataBindingUtil.getBinding(Host.current(main).requireView());
        assertTrue(Host.waitFor(() -> name.equals(screen.nameInput.getText().toString())));

        screen.nameInput.setText("");
        // the save button (the binding's labelEight)
        Taps.tap(screen.labelEight);
        assertEquals(main.getString(R.string.p_input_nick_name), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.calls.contains("ludo/user/update"));

        screen.nameInput.setText("Nour");
        Taps.tap(screen.labelEight);
        assertTrue(Host.waitFor(() -> "Nour".equals(me.nickname)));
        assertTrue(Host.waitFor(() -> main.getString(R.string.submit_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        me.nickname = name;
    }
}
