/*
 * Gives the signed-in account 1500 VIP exp, opens the VIP page from the home shell, and checks the
 * current and next level labels, the exp still needed and one row per privilege. Each row's text
 * must have enough contrast against its background. The Rules button must start an intent whose
 * url extra ends in vip-rules.
 */
package com.dallenia.star.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ui.binding.AvatarInfoBinding;
import app.ui.binding.VipBinding;
import backend.Backend;
import backend.ProfileApi;

/** The VIP page (the Mine tab's VIP shortcut) shows the level, the exp still needed and the privileges. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipFragmentTest {
    @Test
    public void vipPageShowsLevelProgressAndPrivileges() throws Exception {
        Backend b = Host.backend();
        // vipExp is reached through the class, keyed by the backend user found for the test
        // account.
        ProfileApi.vipExp.put(b.findUser(Host.ACCOUNT), 1500L);
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        // SignedIn.open goes to the destination with id cancel_fragment; the next line checks that
        // it is the VipFragment.
        SignedIn.open(main, R.id.cancel_fragment);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof VipFragment));
        VipBinding screen = DataBindingUtil.getBinding(Host.current(main).requireView());
        assertTrue(Host.waitFor(() -> screen.list.getAdapter() != null));
        // 1500 exp: VIP1 (from 1000), VIP2 at 5000: 3500 to go
        assertEquals("VIP1", screen.levelText.getText().toString());
        assertEquals("VIP2", screen.fansText.getText().toString());
        // vip_text3 is formatted with 3500, which is 5000 for VIP2 minus the 1500 seeded above.
        assertEquals(main.getString(R.string.vip_text3, 3500), screen.diamondsText.getText().toString());
        assertEquals(ProfileApi.PRIVILEGES.length, screen.list.getAdapter().getItemCount());
        // each privilege's words read on its row, VIP1's unlocked one and the three locked ones alike
        assertTrue(Host.waitFor(() -> screen.list.getChildCount() == ProfileApi.PRIVILEGES.length));
        for (int i = 0; i < screen.list.getChildCount(); i++) {
            AvatarInfoBinding row = DataBindingUtil.getBinding(screen.list.getChildAt(i));
            // 4.5:1 is the WCAG AA minimum for normal text; the name is measured against the info
            // layout's colour, the uid against its own view's colour.
            assertTrue(ColorUtils.calculateContrast(row.nameText.getCurrentTextColor(), Host.colour(row.infoLayout)) >= 4.5);
            assertTrue(ColorUtils.calculateContrast(row.uidText.getCurrentTextColor(), Host.colour(row.uidText)) >= 4.5);
        }
        Host.screenshot(main, "vip_privileges");

        // the Rules button opens the rules page
        Taps.tap(screen.idText);
        android.content.Intent[] next = new android.content.Intent[1];
        // Polls because nextStarted can return null or implicit intents without a component, which
        // are passed over until one with a component appears.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null));
        assertTrue(String.valueOf(next[0].getStringExtra("url")).endsWith("vip-rules"));
    }
}
