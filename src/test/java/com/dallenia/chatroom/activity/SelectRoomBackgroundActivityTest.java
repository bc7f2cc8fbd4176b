/*
 * Exercises the room background page against the test backend's RoomPlusApi. setUp signs the owner
 * in by hand, with a made-up token saved to UserPrefs and the id set on AppViewModel. It then
 * creates a room and seeds two backgrounds: Sea with no price, and Castle with a single 300-coin
 * price of duration 7. The purchase tests open the page through the router, tap the first row's
 * use button in a tab's list, and watch api.wearing and api.bought. The last two tests enter the
 * room itself and read the SimpleDraweeView controller for the worn image's file name.
 */
package com.dallenia.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zalrivo.model.pb.RoomBackground;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import app.room.viewmodel.RoomBackgroundViewModel;
import app.router.AppRouter;
import app.user.UserPrefs;
import backend.Backend;
import backend.RoomApi;
import backend.RoomPlusApi;

/**
 * Room backgrounds from the route /chatroom/bgSetting (AppRouter.openRoomBackgroundSetting):
 * a free background is worn at once, a paid one is bought with coins through its price dialog; too
 * few coins is refused with 1005. The background the room wears shows behind the room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectRoomBackgroundActivityTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }
    private Backend backend;
    private Backend.User me;
    private RoomApi.RoomState room;
    private RoomPlusApi api;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        me = backend.findUser(Host.ACCOUNT);
        // The token is derived from the user id. The same value is set on the backend user and,
        // through the JSON below, saved in the stored UserInfo.
        me.userToken = "bg-token-" + me.userId;
        // Gson fills only userId and userToken from this string. Every other UserInfo field keeps
        // whatever Gson leaves for absent keys.
        UserPrefs.saveUserInfo(new Gson().fromJson("{\"userId\":\"" + me.userId + "\",\"userToken\":\"" + me.userToken + "\"}", UserInfo.class));
        AppViewModel.Companion.setUserId(me.userId);
        room = RoomApi.of(backend).addRoom(me, "My room");
        api = RoomPlusApi.of(backend);
        // Clearing drops earlier tests' backgrounds, so each list holds only what is added here.
        // The tests expect id 1, which has no price, in the free list and id 2, which has a price,
        // in the paid list.
        api.backgrounds.clear();
        api.backgrounds.add(RoomBackground.BackgroundInfo.newBuilder().setBackgroundId(1).setBackgroundName("Sea").setBackgroundUrl("http://127.0.0.1/sea.png").build());
        // Castle's only price has id 21, costs 300 coins and has duration 7. These numbers return
        // in the direct order call and in the check that 1000 − 300 leaves 700 coins.
        api.backgrounds.add(RoomBackground.BackgroundInfo.newBuilder().setBackgroundId(2).setBackgroundName("Castle").setBackgroundUrl("http://127.0.0.1/castle.png")
                .addBackgroundPrice(RoomBackground.BackgroundPrice.newBuilder().setId(21).setOriginalPrice(300).setDuration(7)).build());
    }

    private SelectRoomBackgroundActivity open() throws Exception {
        // The router starts the page by intent, which Host.nextStarted then picks up for Host.open
        // to build.
        AppRouter.openRoomBackgroundSetting(room.roomId, Long.parseLong(me.userId));
        Intent intent = Host.nextStarted();
        return Host.open(SelectRoomBackgroundActivity.class, intent);
    }

    private static void clickUse(RecyclerView list) throws Exception {
        // Rows bind after the list loads, so the tap waits for at least one child. Only the first
        // row's use button is ever pressed.
        assertTrue(Host.waitFor(() -> list.getChildCount() > 0));
        Taps.tap(list.getChildAt(0).findViewById(R.id.use_btn));
    }

    @Test
    public void freeBackgroundIsWornAndPaidOneIsBoughtWithCoins() throws Exception {
        me.goldenCoin = 1000;
        SelectRoomBackgroundActivity activity = open();
        // Tab 1 shows the free list and tab 0 the paid list, as the rv_free and rv_paid lookups
        // after each tap rely on. The 200 ms idle lets the chosen page lay out.
        Taps.tap(activity.getMBinding().tabLayout.getTabAt(1).view);
        Host.idle(200);
        RecyclerView free = activity.findViewById(R.id.rv_free);
        clickUse(free);
        // The worn id is compared as a Long. An int 1 would box to Integer, which never equals a
        // Long.
        assertTrue(Host.waitFor(() -> Long.valueOf(1).equals(api.wearing.get(room.roomId))));
        // the grid's first column keeps no gap at its outer edge; the gap goes between the columns
        assertEquals(0, free.getLayoutManager().getLeftDecorationWidth(free.getChildAt(0)));

        Taps.tap(activity.getMBinding().tabLayout.getTabAt(0).view);
        Host.idle(200);
        Host.screenshot(activity, "roompages_backgrounds");
        clickUse(activity.findViewById(R.id.rv_paid));
        Host.idle(200);
        View dialogPrices = null;
        // The price dialog is a child fragment of one of the activity's fragments, so the search
        // walks two fragment levels. It keeps the last view that holds background_recharge_rv; if
        // none matches, priceList stays null.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c.getView() != null && c.getView().findViewById(R.id.background_recharge_rv) != null) {
                    dialogPrices = c.getView().findViewById(R.id.background_recharge_rv);
                }
            }
        }
        RecyclerView priceList = (RecyclerView) dialogPrices;
        assertTrue(Host.waitFor(() -> priceList.getChildCount() > 0));
        Host.screenshot(activity, "roompages_background_price");
        // Tapping the one price row buys Castle's 300-coin option: 1000 coins become 700, and
        // api.bought gains key 2 under the room.
        Taps.tap(priceList.getChildAt(0));
        // getOrDefault with an empty map lets the poll read false, rather than dereferencing null,
        // before the room has any purchase.
        assertTrue(Host.waitFor(() -> api.bought.getOrDefault(room.roomId, java.util.Map.of()).containsKey(2L)));
        assertEquals(700, me.goldenCoin);
    }

    @Test
    public void buyingWithTooFewCoinsIsRefused() throws Exception {
        me.goldenCoin = 100;
        SelectRoomBackgroundActivity activity = open();
        AtomicReference<DataResult<RoomBackground.RoomBackgroundOrderRsp>> result = new AtomicReference<>();
        // The view model is called directly with Castle's seeded ids and price, bypassing the
        // dialog. Observing with the activity as owner keeps the LiveData active so the result
        // arrives.
        new RoomBackgroundViewModel().orderBackground(Long.parseLong(me.userId), 2, room.roomId, 21, 7, 300).observe(activity, result::set);
        assertTrue(Host.waitFor(() -> result.get() != null));
        assertFalse(result.get().isSucceed());
        // 100 coins against a 300 price gets code 1005, and neither the coin count nor api.bought
        // changes.
        assertEquals(1005, result.get().getRetCode());
        assertEquals(100, me.goldenCoin);
        assertFalse(api.bought.containsKey(room.roomId));
    }

    @Test
    public void wornBackgroundShowsInTheRoom() throws Exception {
        RoomHostAccess.signIn(backend);
        // Wearing is set on the backend before entering, so the room must pick up Sea, whose URL
        // holds sea.png, when it loads.
        api.wearing.put(room.roomId, 1L);
        RoomActivity activity = RoomHostAccess.enter(room);
        SimpleDraweeView background = activity.findViewById(R.id.room_background);
        assertTrue(background.isShown() && background.getWidth() > 0);
        // The controller's string form is searched for the file name, and polling allows the image
        // to be set some time after entry.
        assertTrue(Host.waitFor(() -> background.getController() != null && String.valueOf(background.getController()).contains("sea.png")));
    }

    @Test
    public void aBackgroundWornOnItsPageShowsInTheRoom() throws Exception {
        RoomHostAccess.signIn(backend);
        RoomActivity activity = RoomHostAccess.enter(room);
        VoiceRoomFragment f = (VoiceRoomFragment) activity.roomFragment;
        // the owner's tools window opens the background page, where the free Sea is worn
        RoomHostAccess.tapRow(RoomHostAccess.openTools(f).mBinding.middleRecycler, f.getString(R.string.room_manager_bg));
        // The page is started from inside the room, so its intent comes from
        // RoomHostAccess.started rather than from the router path in open().
        SelectRoomBackgroundActivity page = Host.open(SelectRoomBackgroundActivity.class, RoomHostAccess.started(SelectRoomBackgroundActivity.class));
        Taps.tap(page.getMBinding().tabLayout.getTabAt(1).view);
        Host.idle(200);
        clickUse(page.findViewById(R.id.rv_free));
        SimpleDraweeView background = activity.findViewById(R.id.room_background);
        // The room's background changes while the page is still on top, without any return to the
        // room.
        assertTrue(Host.waitFor(() -> background.getController() != null && String.valueOf(background.getController()).contains("sea.png")));
        Host.screenshot(activity, "roompages_room_worn_background");
    }
}
