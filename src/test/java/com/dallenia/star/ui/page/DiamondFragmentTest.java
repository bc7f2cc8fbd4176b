/*
 * Robolectric test of exchanging diamonds for coins. It seeds 150 diamonds for the account, and
 * the Mine tab's diamond count opens DiamondFragment. Its exchange button lists one row per
 * MoneyApi.RULES entry. confirm taps a row, waits for the CommonDialog and taps its confirm view.
 * The 500-diamond row must be refused with both balances untouched. The 100-diamond row must add
 * 100 coins and leave 50 diamonds shown.
 */
package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.base.CommonDialog;
import app.ui.binding.BaseDiamondBinding;
import backend.Backend;
import backend.MoneyApi;

/** Diamonds exchanged for coins from the Mine page; more diamonds than held is refused. */
@RunWith(RobolectricTestRunner.class)
public class DiamondFragmentTest {
    @Test
    public void exchangeWithinTheBalanceOnlyAndCoinsAreAdded() throws Exception {
        Backend backend = Host.backend();
        Backend.User user = backend.findUser(Host.ACCOUNT);
        MoneyApi.diamonds.put(user, 150L);
        // The starting coin balance is read before anything happens, so later checks compare
        // against it rather than against a fixed number.
        long coins = user.goldenCoin;
        // the Mine tab's diamond count opens the page
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        Taps.tap(SignedIn.mine(main).diamondCount);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof DiamondFragment));
        DiamondFragment page = (DiamondFragment) Host.current(main);
        BaseDiamondBinding binding = DataBindingUtil.getBinding(page.requireView());
        assertTrue(Host.waitFor(() -> "150".equals(binding.textView2.getText().toString())));
        // the exchange button opens the offers
        Taps.tap(binding.textView5);
        RecyclerView rows = binding.recyclerView;
        // The row indices used below follow the order of these offers.
        assertTrue(Host.waitFor(() -> rows.getChildCount() == MoneyApi.RULES.length));

        // 500 diamonds (row 2) is more than the 150 held: the server refuses, nothing changes.
        confirm(rows, 1);
        String refused = RuntimeEnvironment.getApplication().getString(R.string.diamond_conversion_toast_noenough);
        assertTrue(Host.waitFor(() -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Diamonds stay at 150 and coins are unchanged, so a refused exchange must leave both
        // balances alone.
        assertEquals(150L, (long) MoneyApi.diamonds.get(user));
        assertEquals(coins, user.goldenCoin);

        // 100 diamonds (row 1) is held: 100 coins are added and the page shows the 50 left.
        confirm(rows, 0);
        String done = RuntimeEnvironment.getApplication().getString(R.string.module_diamond_salary_exchange_success);
        assertTrue(Host.waitFor(() -> done.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(coins + 100, user.goldenCoin);
        // 150 held minus the 100 exchanged leaves 50 on the page.
        assertTrue(Host.waitFor(() -> "50".equals(binding.textView2.getText().toString())));
    }

    private static void confirm(RecyclerView rows, int row) throws InterruptedException {
        Taps.tap(rows.getChildAt(row));
        // Gives the dialog opened by the row tap time to show before getLatestDialog reads it.
        Host.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here if the tap opened no dialog or a dialog of another kind.
        assertTrue(dialog instanceof CommonDialog);
        Taps.tap(dialog.findViewById(R.id.tv_confirm));
    }
}
