/*
 * Robolectric tests of the props page, run against the in-process Backend and its StoreApi. signIn
 * runs before each test: it saves a token for the test account in the prefs, the API header and
 * AppViewModel, then resets the store so it sells two avatar frames and owns nothing. Tests open
 * the activity, switch from the backpack to the store through openStore, and buy through
 * buyFirstFrame. They then check the UI, the view model's results and the backend's own state: the
 * coin balance, store.owned and the recorded calls. Each check that depends on a server reply
 * waits on its condition through Host.waitFor.
 */
package com.dallenia.star.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.dallenia.star.billing.GoogleBillingActivity;
import com.zalrivo.model.pb.Syvinex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.ServiceApi;
import app.user.UserPrefs;
import backend.Backend;
import backend.StoreApi;

/**
 * The decoration store and backpack (GamePropsActivity, opened as the game room's
 * settings open it): browse the store, buy with coins (too few coins is refused and sends the user to
 * recharge), wear an owned item.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePropsActivityTest {
    /**
     * Set afresh by signIn before every test, then read and changed by the tests to arrange or
     * check server-side state.
     */
    private Backend backend;
    private Backend.User user;
    private StoreApi store;

    @Before
    public void signIn() throws Exception {
        backend = Host.backend();
        user = backend.findUser(Host.ACCOUNT);
        // The same "token-<id>" value is written to the user record, the saved UserInfo and the
        // request header, so the app's requests are matched to this user.
        user.userToken = "token-" + user.userId;
        UserInfo info = new UserInfo();
        info.setUserId(user.userId);
        info.setUserToken(user.userToken);
        UserPrefs.saveUserInfo(info);
        ServiceApi.getInstance().updateHeader(user.userId, user.userToken);
        AppViewModel.Companion.setUserId(user.userId);
        store = StoreApi.of(backend);
        // The store's lists outlive a single test, so they are cleared here; each test then starts
        // with exactly the two frames below and no owned items.
        store.catalogue.clear();
        store.owned.clear();
        // Prices 300 and 500 drive the purchase tests: 1000 coins minus 300 leaves 700, and 100
        // coins is below 300, so that purchase is refused.
        store.catalogue.add(frame(11, "Gold frame", 300));
        store.catalogue.add(frame(12, "Rose frame", 500));
    }

    /**
     * Builds a catalogue entry with exactly one price: a 7-day duration whose price id is the item
     * id times ten (item 11 gives price 110), linked back to its catalogue item.
     */
    private static Syvinex.CatalogueItem frame(long id, String name, long price) {
        return Syvinex.CatalogueItem.newBuilder().setType(Syvinex.SyvinexItemType.DIT_AVATAR_FRAME).setItemId(id)
                .setAvatarFrameInfo(Syvinex.AvatarFrameInfo.newBuilder().setName(name).setStaticImageUrl("http://127.0.0.1/f" + id + ".png"))
                .addPrice(Syvinex.ItemDurationPrice.newBuilder().setId(id * 10).setDuration(7).setOriginalPrice(price).setCatalogueItemId(id))
                .build();
    }

    /** Opens the props page as GameRoomBaseActivity.openPropsPage does; it starts at the backpack. */
    private GamePropsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePropsActivity.class);
        intent.putExtra("from", "from");
        intent.putExtra("name", "gold");
        return Host.open(GamePropsActivity.class, intent);
    }

    /** From the backpack, its button leads to the store; the store shows the avatar frames on sale. */
    private GameStoreFragment openStore(GamePropsActivity activity) throws Exception {
        // The activity first shows the backpack fragment, and its mBackButton is what switches to
        // the store.
        assertTrue(Host.waitFor(() -> Host.current(activity) instanceof GamePropsFragment));
        Taps.tap(((GamePropsFragment) Host.current(activity)).mBinding.mBackButton);
        assertTrue(Host.waitFor(() -> Host.current(activity) instanceof GameStoreFragment));
        GameStoreFragment shop = (GameStoreFragment) Host.current(activity);
        RecyclerView page = (RecyclerView) shop.getPageViews().get(0);
        // Waits for both the adapter count and the laid-out rows, so the later getChildAt(0) and
        // getChildAt(1) calls find real views.
        assertTrue(Host.waitFor(() -> page.getAdapter().getItemCount() == 2 && page.getChildCount() == 2));
        return shop;
    }

    /**
     * Taps row 0 (Gold frame, 300) to open the purchase dialog. The dialog lists one price row
     * because the frame has one price, and tapping that row places the order. It does not wait for
     * the result; callers do.
     */
    private void buyFirstFrame(GameStoreFragment shop) throws Exception {
        RecyclerView page = (RecyclerView) shop.getPageViews().get(0);
        page.getChildAt(0).performClick();
        assertTrue(Host.waitFor(() -> shop.getPurchaseDialog() != null && shop.getPurchaseDialog().isShowing()));
        RecyclerView prices = shop.getPurchaseDialog().mBinding.recyclerView;
        assertTrue(Host.waitFor(() -> prices.getChildCount() == 1));
        prices.getChildAt(0).performClick();
    }

    @Test
    public void storeListsTheItemsOnSale() throws Exception {
        GameStoreFragment shop = openStore(open());
        RecyclerView page = (RecyclerView) shop.getPageViews().get(0);
        // Rows keep the catalogue's order: row 0 shows the first item's name, and row 1 shows the
        // second item's price, 500.
        assertEquals("Gold frame", ((app.ui.binding.PurchasableItemBinding) androidx.databinding.DataBindingUtil.getBinding(page.getChildAt(0))).nameText.getText().toString());
        assertEquals("500", ((app.ui.binding.PurchasableItemBinding) androidx.databinding.DataBindingUtil.getBinding(page.getChildAt(1))).priceText.getText().toString());
        // backend.calls records the request paths, so this shows the list came from the catalogue
        // endpoint.
        assertTrue(backend.calls.contains("client/zalrivo/syvinex/catalogue"));
    }

    /** The phone's back key on the store opened from the backpack shows the backpack again. */
    @Test
    public void backFromTheStoreShowsTheBackpack() throws Exception {
        GamePropsActivity activity = open();
        openStore(activity);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(Host.waitFor(() -> Host.current(activity) instanceof GamePropsFragment));
        // Back pops the store back to the backpack rather than closing the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void buyingPaysWithCoinsAndTheItemIsOwned() throws Exception {
        user.goldenCoin = 1000;
        GameStoreFragment shop = openStore(open());
        buyFirstFrame(shop);
        assertTrue(Host.waitFor(() -> user.goldenCoin == 700));
        assertTrue(Host.waitFor(() -> Boolean.TRUE.equals(shop.getMViewModel().getPurchaseResult().getValue() != null
                && shop.getMViewModel().getPurchaseResult().getValue().isSuccess())));
        // store.owned is keyed by the numeric user id, and the new entry is item 11, the first
        // frame.
        assertEquals(11, store.owned.get(Long.parseLong(user.userId)).get(0).itemId);
        assertTrue(Host.waitFor(() -> "Bought: find it in your backpack".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void buyingWithTooFewCoinsIsRefusedAndOpensRecharge() throws Exception {
        // 100 coins cannot cover the 300 price. The refusal must carry NO_COINS, leave the balance
        // and store.owned untouched, and start GoogleBillingActivity with from=store.
        user.goldenCoin = 100;
        GameStoreFragment shop = openStore(open());
        buyFirstFrame(shop);
        assertTrue(Host.waitFor(() -> shop.getMViewModel().getPurchaseResult().getValue() != null));
        assertFalse(shop.getMViewModel().getPurchaseResult().getValue().isSuccess());
        assertEquals(StoreApi.NO_COINS, shop.getMViewModel().getPurchaseResult().getValue().getCode());
        assertEquals(100, user.goldenCoin);
        assertTrue(store.owned.isEmpty());
        Intent next = Host.nextStarted();
        assertEquals(GoogleBillingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("store", next.getStringExtra("from"));
    }

    @Test
    public void anOwnedItemIsWornAndTakenOffFromTheBackpack() throws Exception {
        // Seeds ownership directly in the store, with no purchase, as a permanent item 11 using
        // the first catalogue entry.
        StoreApi.Owned frame = new StoreApi.Owned();
        frame.type = Syvinex.SyvinexItemType.DIT_AVATAR_FRAME;
        frame.itemId = 11;
        frame.item = store.catalogue.get(0);
        frame.permanent = true;
        // Copying into a CopyOnWriteArrayList gives a list that can be changed, unlike the one
        // List.of returns.
        store.owned.put(Long.parseLong(user.userId), new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(frame)));

        GamePropsActivity activity = open();
        assertTrue(Host.waitFor(() -> Host.current(activity) instanceof GamePropsFragment));
        GamePropsFragment bag = (GamePropsFragment) Host.current(activity);
        RecyclerView frames = (RecyclerView) bag.getPageViews().get(0);
        // Both labels are read from the app's own string resources, so the checks follow its text
        // instead of repeating it here.
        String equip = bag.getString(2131887200), equipped = bag.getString(2131887201);
        assertTrue(Host.waitFor(() -> equip.equals(label(frames))));
        // Each tap on the row's tv_price toggles wearing: the first tap puts the frame on, and the
        // second takes it off, changing the label each time.
        frames.getChildAt(0).findViewById(com.dallenia.star.R.id.tv_price).performClick();
        assertTrue(Host.waitFor(() -> frame.wearing && equipped.equals(label(frames))));
        frames.getChildAt(0).findViewById(com.dallenia.star.R.id.tv_price).performClick();
        assertTrue(Host.waitFor(() -> !frame.wearing && equip.equals(label(frames))));
    }

    /** The equip label of the backpack's only row, once the list shows one row. */
    private static String label(RecyclerView rows) {
        // Returns null until exactly one row exists, so the waitFor calls that use it keep waiting
        // instead of reading an empty list.
        if (rows.getChildCount() != 1) return null;
        TextView t = rows.getChildAt(0).findViewById(com.dallenia.star.R.id.tv_price);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void wearingAnItemNotOwnedIsRefused() throws Exception {
        GamePropsActivity activity = open();
        assertTrue(Host.waitFor(() -> Host.current(activity) instanceof GamePropsFragment));
        GamePropsFragment bag = (GamePropsFragment) Host.current(activity);
        // Calls the view model directly with item 12 (Rose frame), which this user does not own
        // because signIn emptied store.owned.
        androidx.lifecycle.LiveData<com.dallenia.chatroomsignal.model.DataResult<Syvinex.SyvinexWearRsp>> r =
                bag.getMViewModel().wearSyvinex(12, Syvinex.SyvinexItemType.DIT_AVATAR_FRAME, Long.parseLong(user.userId));
        // An empty observer keeps the LiveData active for the rest of the test, so its value can
        // be polled below.
        r.observeForever(x -> { });
        assertTrue(Host.waitFor(() -> r.getValue() != null));
        assertFalse(r.getValue().isSucceed());
        // The refused request must not create any ownership entry.
        assertTrue(store.owned.isEmpty());
    }
}
