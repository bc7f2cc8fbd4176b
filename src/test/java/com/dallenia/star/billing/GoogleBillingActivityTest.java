package com.dallenia.star.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import com.common.data.game.data.PaymentData;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.router.AppRouter;
import app.ui.binding.TitleRecyclerBinding;
import backend.Backend;
import backend.MoneyApi;

/**
 * Job 1 of issue 13: the wallet (route /pay/wallet) loads the coin products from the server; Play Billing has no
 * store here, so no price is shown, nothing can be bought and no coins are added.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleBillingActivityTest {
    @Test
    public void walletLoadsTheProductsAndStaysUnpaidWithoutTheStore() throws Exception {
        Backend backend = Host.backend();
        MoneyApi.products.clear();
        MoneyApi.products.add(Map.of("productId", "coins_100", "name", "100 coins", "price", 0.99, "goldenCoin", 100));
        MoneyApi.products.add(Map.of("productId", "coins_600", "name", "600 coins", "price", 4.99, "goldenCoin", 600));
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        Backend.User user = backend.findUser(Host.ACCOUNT);
        long coins = user.goldenCoin;

        AppRouter.openWallet("mine", 0, "");
        Intent next = Host.nextStarted();
        assertEquals(GoogleBillingActivity.class.getName(), next.getComponent().getClassName());
        GoogleBillingActivity wallet = Host.open(GoogleBillingActivity.class, next);
        assertTrue(Host.waitFor(() -> Host.current(wallet) instanceof GoldFragment));
        GoldFragment gold = (GoldFragment) Host.current(wallet);
        TitleRecyclerBinding screen = DataBindingUtil.getBinding(gold.requireView());

        // The store answers "unavailable": the screen says the prices can't be shown and offers nothing to buy.
        assertTrue(Host.waitFor(() -> screen.middleText.getVisibility() == View.VISIBLE));
        assertTrue(backend.calls.contains("ludo/product/list"));
        List<String> ids = new ArrayList<>();
        for (PaymentData p : gold.getMPaymentViewModel().getPaymentDataList()) ids.add(p.getProductId());
        assertEquals(List.of("coins_100", "coins_600"), ids);
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
        assertNull(gold.getMPaymentViewModel().getPurchasedSkuLiveData().getValue());
        assertEquals(coins, user.goldenCoin);
    }

    /** A web page's first-pay offer opens the second wallet on its first-pay page (alert 2: the graph's goldItemFragment). */
    @Test
    public void firstPayOfferOpensTheSecondWallet() throws Exception {
        SignedIn.home(Host.backend(), Host.ACCOUNT);
        AppRouter.openWalletV2("h5_firstpay", 2, "", "coins_100", "r1");
        Intent next = Host.nextStarted();
        assertEquals(GoogleBillingActivity2.class.getName(), next.getComponent().getClassName());
        GoogleBillingActivity2 wallet = Host.open(GoogleBillingActivity2.class, next);
        assertTrue(Host.waitFor(() -> Host.current(wallet) instanceof GoldFragment));
        GoldFragment gold = (GoldFragment) Host.current(wallet);
        assertEquals(R.id.goldItemFragment, NavHostFragment.findNavController(gold).getCurrentDestination().getId());
        assertEquals("auto_click", gold.getMPaymentViewModel().getStatChannel());
        assertEquals("coins_100", gold.getMPaymentViewModel().getSource());
    }
}
