/*
 * Robolectric tests of GiftViewModel sending one gift to one other player through the backend's
 * gift API. setUp seeds a single store gift, id 7101 priced 30, and a bag holding two of it. It
 * signs the account in through saved user info and AppViewModel, then waits until both the gift
 * list and the bag list have loaded. send builds a SendGiftInfo from the first loaded gift and
 * dispatches it. Each test sets the coin balance, calls send with type 1 or 2, and checks the
 * resulting balance, bag count or refusal state.
 */
package com.dallenia.star.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.common.data.AppViewModel;
import com.common.data.game.data.GameUserInfo;
import com.common.data.game.data.GiftInfo;
import com.common.data.game.data.SendGiftInfo;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.Host;
import com.google.gson.Gson;
import com.zalrivo.model.pb.Gift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;

import app.user.UserPrefs;
import backend.Backend;
import backend.GiftApi;

/**
 * The game room's gift rules: GiftViewModel sends a chosen store or bag gift to the
 * chosen player over the link; the server pays from the sender's coins or bag, and with too few coins it
 * refuses and the view model asks for a recharge (lastAction "sendgift", refreshGifts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.base.BaseApplication.class)
public class GiftViewModelTest {
    private Backend.User me, player;
    private GiftViewModel gifts;

    @Before
    public void setUp() throws Exception {
        Backend backend = Host.backend();
        me = backend.findUser(Host.ACCOUNT);
        player = Host.user(backend, "player", "pw", "Player");
        // The token is built from the user id and set on the backend user, so the UserInfo saved
        // next carries the same token.
        me.userToken = "game-gift-" + me.userId;
        UserPrefs.saveUserInfo(new Gson().fromJson("{\"userId\":\"" + me.userId + "\",\"userToken\":\"" + me.userToken + "\"}", UserInfo.class));
        AppViewModel.Companion.setUserId(me.userId);
        GiftApi api = GiftApi.of(backend);
        // Clearing the tabs and gifts leaves the gift added below as the only one, which is what
        // send picks with get(0).
        api.tabs.clear();
        api.giftsByTab.clear();
        api.addGift(0, Gift.GiftInfo.newBuilder().setId(7101).setName("Dice").setRealPrice(30).build());
        HashMap<Long, Integer> bag = new HashMap<>();
        bag.put(7101L, 2);
        // The bag is keyed by the numeric user id; the bag test parses the id the same way when
        // reading the count back.
        api.bags.put(Long.parseLong(me.userId), bag);
        gifts = new GiftViewModel();
        gifts.setGameViewModel(new GameViewModel());
        gifts.fetchGiftsByType(Long.parseLong(me.userId), 0);
        gifts.fetchBagGifts(me.userId);
        assertTrue(Host.waitFor(() -> gifts.getGiftList().getValue() != null && gifts.getBagList().getValue() != null));
    }

    private SendGiftInfo send(int type) {
        GiftInfo gift = gifts.getGiftList().getValue().get(0);
        ArrayList<GameUserInfo> to = new ArrayList<>();
        GameUserInfo target = new GameUserInfo();
        target.setUserId(player.userId);
        to.add(target);
        // Count 1 to a single target, with the gift id and the test's type; in these tests type 1
        // is a store gift and 2 a bag gift.
        SendGiftInfo info = new SendGiftInfo(gift.getId(), type, 1, 0L, gift, to);
        gifts.dispatchGift(me.userId, RuntimeEnvironment.getApplication(), info, null, "gift|gift_icon");
        return info;
    }

    @Test
    public void storeGiftIsPaidWithCoins() throws Exception {
        me.goldenCoin = 100;
        SendGiftInfo info = send(1);
        // An identity comparison: success means the view model publishes the very SendGiftInfo
        // instance that send returned.
        assertTrue(Host.waitFor(() -> gifts.getSendGiftResult().getValue() == info));
        // 100 coins minus the 30-coin price leaves 70.
        assertEquals(70, me.goldenCoin);
    }

    @Test
    public void tooFewCoinsIsRefusedAndAsksForARecharge() throws Exception {
        me.goldenCoin = 10;
        send(1);
        assertTrue(Host.waitFor(() -> Boolean.TRUE.equals(gifts.getRefreshGifts().getValue())));
        assertEquals("sendgift", gifts.getLastAction());
        assertNull(gifts.getSendGiftResult().getValue());
        // 10 coins is under the 30 price, so the balance must stay at 10 and no send result may be
        // published.
        assertEquals(10, me.goldenCoin);
    }

    @Test
    public void bagGiftIsPaidFromTheBag() throws Exception {
        me.goldenCoin = 0;
        SendGiftInfo info = send(2);
        assertTrue(Host.waitFor(() -> gifts.getSendGiftResult().getValue() == info));
        // Coins are 0, so only the bag can pay; two Dice minus the one sent leaves 1.
        assertEquals(1, (int) GiftApi.of(Host.backend()).bags.get(Long.parseLong(me.userId)).get(7101L));
    }
}
