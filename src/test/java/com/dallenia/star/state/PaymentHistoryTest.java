/*
 * Robolectric test of the wallet screen. It seeds 730 coins and two coin records, a 1000 recharge
 * and a 270 gift spending, then opens the wallet through AppRouter from the signed-in home. It
 * checks that the GoldFragment balance text shows 730. Tapping the binding's shareButton moves to
 * GoldRecordFragment. There the summary list must hold only the recharge and the record list only
 * the spending, and both lists must be direct children of the view pager. held reads a list's rows
 * from its adapter.
 */
package com.dallenia.star.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.SignedIn;
import com.dallenia.star.billing.GoldFragment;
import com.dallenia.star.billing.GoldRecordFragment;
import com.dallenia.star.billing.GoogleBillingActivity;
import com.dallenia.star.billing.request.PayRecordItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.router.AppRouter;
import app.ui.binding.GoldRecordBinding;
import app.ui.binding.TitleRecyclerBinding;
import backend.Backend;
import backend.ProfileApi;

/** The wallet shows the coin balance, and its history lists recharges and spendings apart. */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {
    @Test
    public void walletShowsBalanceAndHistory() throws Exception {
        Backend b = Host.backend();
        Backend.User me = b.findUser(Host.ACCOUNT);
        me.goldenCoin = 730;
        // Dropping any records already stored for this user is what lets the checks below expect
        // exactly one row per list.
        ProfileApi.coinRecords.remove(me);
        ProfileApi.addCoinRecord(me, "recharge", 1000);
        ProfileApi.addCoinRecord(me, "gift", -270);
        SignedIn.home(b, Host.ACCOUNT);
        AppRouter.openWallet("mine", 0, "");
        GoogleBillingActivity wallet = Host.open(GoogleBillingActivity.class, Host.nextStarted());
        assertTrue(Host.waitFor(() -> Host.current(wallet) instanceof GoldFragment));
        GoldFragment gold = (GoldFragment) Host.current(wallet);
        TitleRecyclerBinding screen = DataBindingUtil.getBinding(gold.requireView());
        // 730 is the seeded goldenCoin; the wait covers the balance arriving after the fragment is
        // shown.
        assertTrue(Host.waitFor(() -> "730".equals(screen.bottomText.getText().toString())));

        // the history button
        Taps.tap(screen.shareButton);
        assertTrue(Host.waitFor(() -> Host.current(wallet) instanceof GoldRecordFragment));
        GoldRecordBinding history = ((GoldRecordFragment) Host.current(wallet)).mBinding;
        // the lists hold the server's records, recharges and spendings apart
        assertTrue(Host.waitFor(() -> held(history.summaryList).size() == 1 && held(history.recordList).size() == 1));
        assertEquals(1000, held(history.summaryList).get(0).getGoldCoins());
        assertEquals(-270, held(history.recordList).get(0).getGoldCoins());
        assertEquals("gift", held(history.recordList).get(0).getName());
        // both lists are the pager's pages (its tabs)
        assertTrue(Host.waitFor(() -> history.summaryList.getParent() == history.viewPager && history.recordList.getParent() == history.viewPager));
    }

    private static List<PayRecordItem> held(RecyclerView list) {
        // Casts to the fragment's own adapter type; getCurrentList gives the rows last submitted
        // to it.
        return ((GoldRecordFragment.PayRecordAdapter) list.getAdapter()).getCurrentList();
    }
}
