package com.dallenia.star.billing.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.PlayStore;
import com.common.data.AppViewModel;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.billing.GoldFragment;
import com.dallenia.star.billing.GoogleBillingActivity;
import com.dallenia.star.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.router.AppRouter;
import app.ui.binding.FragmentPaymentMBinding;
import app.ui.binding.TitleRecyclerBinding;
import backend.Backend;
import backend.MoneyApi;

/**
 * Other pay methods. A coin product picked in the wallet offers the server's pay methods; Payssion and
 * Checkout orders open their pay page in the web view, and nothing is paid or added until that page is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMFragmentTest {
    @Test
    public void payssionAndCheckoutOrdersOpenTheirPayPage() throws Exception {
        Backend backend = Host.backend();
        MoneyApi.products.clear();
        PlayStore.clear();
        Host.sell("coins_100", "100 coins", 0.99, 100);
        MoneyApi.payMethods.clear();
        MoneyApi.payMethods.add(method("Payssion", "https://pay.example/payssion", 1, 5, 2));
        MoneyApi.payMethods.add(method("Card", "", 0, 6, 3));
        MoneyApi.webOrders.clear();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        Backend.User user = backend.findUser(Host.ACCOUNT);
        long coins = user.goldenCoin;
        // the static count of game notices shown (an earlier class's, in this JVM) would skip the method list: none is shown here
        AppViewModel.Companion.setStreamerTier(0);
        // a room's recharge opens the half-screen wallet (alert 1: the graph's goldBottomFragment)
        AppRouter.openWallet("room_gift_list", 1, "7");
        GoogleBillingActivity wallet = Host.open(GoogleBillingActivity.class, Host.nextStarted());
        assertTrue(Host.waitFor(() -> Host.current(wallet) instanceof GoldFragment));
        GoldFragment gold = (GoldFragment) Host.current(wallet);
        assertEquals(R.id.goldBottomFragment, NavHostFragment.findNavController(gold).getCurrentDestination().getId());
        TitleRecyclerBinding screen = DataBindingUtil.getBinding(gold.requireView());
        // the product, with the store's price
        assertTrue(Host.waitFor(() -> screen.recyclerView.getChildCount() > 0));
        Taps.tap(screen.recyclerView.getChildAt(0));
        assertTrue(Host.waitFor(() -> sheet(gold) != null && sheet(gold).binding != null
                && sheet(gold).binding.paymentList.getChildCount() == 2));
        PaymentMFragment sheet = sheet(gold);
        FragmentPaymentMBinding methods = (FragmentPaymentMBinding) sheet.binding;

        // Payssion, the default method: its order's pay page opens in the web view
        Taps.tap(methods.mboundView2);
        Intent page = started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(backend.url() + "pay/payssion?orderId="));

        // Checkout, picked in the list
        Taps.tap(methods.paymentList.getChildAt(1));
        Taps.tap(methods.mboundView2);
        assertTrue(started().getStringExtra("url").startsWith(backend.url() + "pay/checkout?orderId="));
        assertEquals(2, MoneyApi.webOrders.size());
        assertEquals(coins, user.goldenCoin);
    }

    private static Map<String, Object> method(String name, String url, int isDefault, int payPlatform, int h5OrNative) {
        Map<String, Object> m = new HashMap<>();
        m.put("description", name);
        m.put("url", url);
        m.put("pictureUrl", "");
        m.put("isDefault", isDefault);
        m.put("platformId", payPlatform);
        m.put("payPlatform", payPlatform);
        m.put("h5OrNative", h5OrNative);
        m.put("pmId", name.toLowerCase());
        return m;
    }

    private static PaymentMFragment sheet(Fragment gold) {
        for (Fragment f : gold.getParentFragmentManager().getFragments()) {
            if (f instanceof PaymentMFragment) return (PaymentMFragment) f;
        }
        return null;
    }

    private static Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        // the wallet (a BaseLanguageActivity) asks for storage permission on create: that request is passed over
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction())));
        return next[0];
    }
}
