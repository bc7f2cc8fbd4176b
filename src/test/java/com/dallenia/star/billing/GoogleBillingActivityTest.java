package com.dallenia.star.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StoreBuyer;
import com.common.data.AppViewModel;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.router.AppRouter;
import app.ui.binding.TitleRecyclerBinding;
import backend.Backend;
import backend.MoneyApi;

/**
 * Recharge in the wallet (route /pay/wallet). The store stand-in answers the products' details, so the
 * wallet lists them; a tap on a product creates the order and launches the store's purchase, which comes back
 * unpaid: the server refuses it and no coins are added. Paid (only a test can pay), the coins are credited once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class GoogleBillingActivityTest {
    private Backend backend;
    private Backend.User user;
    private TitleRecyclerBinding screen;

    /** The wallet of a signed-in user, with two coin products on sale and no other pay method. */
    private GoldFragment wallet(String shot) throws Exception {
        backend = Host.backend();
        MoneyApi.products.clear();
        MoneyApi.payMethods.clear();
        MoneyApi.googleOrders.clear();
        PlayStore.clear();
        Host.sell("coins_100", "100 coins", 0.99, 100);
        Host.sell("coins_600", "600 coins", 4.99, 600);
        SignedIn.home(backend, Host.ACCOUNT);
        user = backend.findUser(Host.ACCOUNT);
        // a host (streamer tier) is sent straight to the store: this user is not one
        AppViewModel.Companion.setStreamerTier(0);
        AppRouter.openWallet("mine", 0, "");
        Intent next = Host.nextStarted();
        assertEquals(GoogleBillingActivity.class.getName(), next.getComponent().getClassName());
        GoogleBillingActivity activity = Host.open(GoogleBillingActivity.class, next);
        assertTrue(Host.waitFor(() -> Host.current(activity) instanceof GoldFragment));
        GoldFragment gold = (GoldFragment) Host.current(activity);
        screen = DataBindingUtil.getBinding(gold.requireView());
        // the products, with the store's prices
        assertTrue(Host.waitFor(() -> screen.recyclerView.getChildCount() == 2));
        assertEquals("$0.99", price(0));
        if (shot != null) Host.screenshot(activity, shot);
        return gold;
    }

    private String price(int row) {
        app.ui.binding.PaymentItemBinding item = DataBindingUtil.getBinding(screen.recyclerView.getChildAt(row));
        return item.priceText.getText().toString();
    }

    @Test
    public void rechargeComesBackUnpaidWithCoinsUnchanged() throws Exception {
        wallet("wallet");
        long coins = user.goldenCoin;
        assertEquals("$4.99", price(1));

        Taps.tap(screen.recyclerView.getChildAt(0));
        assertTrue(Host.waitFor(() -> backend.calls.contains("ludo/pay/google/authPayResult")));
        Host.idle(300);
        assertTrue(backend.calls.contains("ludo/order/create"));
        List<Purchase> bought = PlayStore.purchases();
        assertEquals(1, bought.size());
        assertEquals(List.of("coins_100"), bought.get(0).getSkus());
        assertEquals(Purchase.PurchaseState.PENDING, bought.get(0).getPurchaseState());
        assertEquals(1, MoneyApi.googleOrders.size());
        assertEquals(coins, user.goldenCoin);
        assertEquals(String.valueOf(coins), screen.bottomText.getText().toString());
    }

    @Test
    public void paidPurchaseCreditsTheCoinsOnce() throws Exception {
        wallet(null);
        long coins = user.goldenCoin;
        Taps.tap(screen.recyclerView.getChildAt(1));
        assertTrue(Host.waitFor(() -> backend.calls.contains("ludo/pay/google/authPayResult")));
        Purchase purchase = PlayStore.purchases().get(0);

        // the buyer pays in the store: the app is told, the server checks it with the store and credits the coins
        backend.calls.clear();
        StoreBuyer.pay(purchase.getPurchaseToken());
        assertTrue(Host.waitFor(() -> screen.bottomText.getText().toString().equals(String.valueOf(coins + 600))));
        assertEquals(coins + 600, user.goldenCoin);
        assertTrue(purchase.isAcknowledged());

        // told again, the same purchase adds nothing more
        StoreBuyer.pay(purchase.getPurchaseToken());
        assertTrue(Host.waitFor(() -> backend.calls.stream().filter("ludo/pay/google/authPayResult"::equals).count() == 2));
        Host.idle(300);
        assertEquals(coins + 600, user.goldenCoin);
    }

    /** The phone's back key on the payment history goes back to the wallet, not out of it. */
    @Test
    public void backFromThePaymentHistoryShowsTheWallet() throws Exception {
        GoldFragment gold = wallet(null);
        GoogleBillingActivity activity = (GoogleBillingActivity) gold.requireActivity();
        Taps.tap(gold.requireView().findViewById(R.id.money_history_button));
        assertTrue(Host.waitFor(() -> Host.current(activity) instanceof GoldRecordFragment));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(Host.waitFor(() -> Host.current(activity) instanceof GoldFragment));
        assertFalse(activity.isFinishing());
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
