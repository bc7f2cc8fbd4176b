/*
 * Blanks the signed-in account's photo, opens the profile editor from the Mine tab and picks the
 * first default avatar. On the form rebuilt after that trip, an empty nickname must be refused
 * with a toast and no update call. A new nickname must then save together with the avatar's media
 * URL. pickFirstDefaultAvatar is public and static so UserInfoActivityTest can run the same avatar
 * round trip from its own host activity.
 */
package com.dallenia.star.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.user.register.RegisterAvatarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.Backend;

/** An account without a photo picks a default avatar and saves its nickname with it; an empty nickname is refused before any request. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFragmentTest {
    @Test
    public void profileIsSavedWithAPickedAvatarAndAnEmptyNameRefused() throws Exception {
        Backend b = Host.backend();
        Backend.User me = b.findUser(Host.ACCOUNT);
        // The original nickname serves both to find the name field by its text and to restore the
        // account afterwards.
        String name = me.nickname;
        // the account has no photo yet
        AccountApi.account(me).profilePhoto = "";
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        Taps.tap(Host.shown(SignedIn.mine(main).getRoot(), main.getString(R.string.mine_edit_profile)));
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof EditFragment));
        // Waiting until the current name shows means the editor has loaded the account before the
        // avatar trip.
        assertTrue(Host.waitFor(() -> Host.shown(Host.current(main).requireView(), name) != null));

        // The fields below are looked up on the view the helper returns, the editor shown after
        // the avatar trip.
        View form = pickFirstDefaultAvatar(main, name);
        // the account's gender is set, so it stays locked on the form the trip rebuilt
        assertFalse(Host.shown(form, main.getString(R.string.male)).isEnabled());
        // The name field is found by the text it shows, so it is fetched before that text is
        // cleared.
        TextView nameInput = Host.shown(form, name);
        TextView save = Host.shown(form, main.getString(R.string.edit_button_save));
        Host.screenshot(main, "edit-profile");

        nameInput.setText("");
        Taps.tap(save);
        assertEquals(main.getString(R.string.p_input_nick_name), String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Refusing before any request means the update endpoint must be absent from the backend's
        // call log.
        assertFalse(b.calls.contains("ludo/user/update"));

        nameInput.setText("Nour");
        Taps.tap(save);
        assertTrue(Host.waitFor(() -> "Nour".equals(me.nickname)));
        // The picked avatar is stored as the backend's base url followed by the avatar_man1 media
        // key.
        assertEquals(b.url() + "ludo/media/file?key=avatar_man1", AccountApi.account(me).profilePhoto);
        assertTrue(Host.waitFor(() -> main.getString(R.string.submit_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Restores the nickname on the shared backend user so other tests find the old name.
        me.nickname = name;
    }

    /** In the editor host shows: the default avatars, the first one, then back to the form, which it returns once it shows name. */
    public static View pickFirstDefaultAvatar(FragmentActivity host, String name) throws Exception {
        // The default-avatar entry is found by its hint text on the current editor view.
        Taps.tap(Host.shown(Host.current(host).requireView(), host.getString(R.string.edit_hint_default_avatar)));
        assertTrue(Host.waitFor(() -> Host.current(host) instanceof RegisterAvatarFragment));
        // Host.find takes a RecyclerView found in the picker's view, which holds the avatar cells.
        RecyclerView avatars = Host.find(Host.current(host).requireView(), RecyclerView.class);
        assertTrue(Host.waitFor(() -> avatars.getChildCount() > 0));
        // Child 0 is the first laid-out avatar cell, which the wait above ensures exists.
        Taps.tap(avatars.getChildAt(0));
        Taps.tap(Host.current(host).requireView().findViewById(R.id.iv_title_back));
        // Back leaves the picker, so the helper waits for an EditFragment with a view that shows
        // name before returning it.
        assertTrue(Host.waitFor(() -> Host.current(host) instanceof EditFragment && Host.current(host).getView() != null
                && Host.shown(Host.current(host).requireView(), name) != null));
        return Host.current(host).requireView();
    }
}
