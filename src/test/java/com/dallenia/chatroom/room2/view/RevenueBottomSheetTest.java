/*
 * Drives the room's revenue sheet end to end against the test backend. It seeds a 500-coin gift
 * from a fan dated three days back. The signed-in owner then spends exactly 300 coins on a Crown
 * through the room's gift panel, so today's total is 300 and the all-time total is 800. The test
 * opens the sheet from the owner's tools window, checks the income tab and today's ranking, then
 * switches to the all-time tab and checks both givers there. Each step polls with Host.waitFor
 * because the views fill in only after asynchronous loads.
 */
package com.dallenia.chatroom.room2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.chatroom.room2.fragment.IncomeFragment;
import com.dallenia.chatroom.room2.fragment.RankTodayFragment;
import com.dallenia.chatroom.room2.fragment.RankTotalFragment;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chatroom.anchor.sheet.VoiceRoomFragment;
import backend.Backend;
import backend.GiftApi;
import backend.RevenueApi;
import backend.RoomApi;

/**
 * The room's owner opens the revenue sheet from the room's tools; it shows the room's income (all coins given),
 * today's giver ranking (only today's gifts: here one the owner sends from the room's gift panel) and the all-time one
 * (most coins first), which counts the same gifts of the room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RevenueBottomSheetTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        // Runs after the test even when an assertion fails, so a later test does not start inside
        // this room.
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void sheetShowsIncomeAndTopGiversOfTodayAndAllTime() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User fan = Host.user(backend, "fan1", "pw", "Fan");
        Backend.User guest = Host.user(backend, "guest1", "pw", "Guest");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(me, "Revenue room");
        // The owner's id as a number, passed to give as the streamer the seeded gift is counted
        // for.
        long streamer = Long.parseLong(me.userId);
        RevenueApi revenue = RevenueApi.of(backend);
        long now = System.currentTimeMillis();
        // Seeds 500 coins from the fan, dated 3 × 24 × 3600 × 1000 ms before now. It counts in the
        // income and the all-time ranking but falls outside today's ranking.
        revenue.give(room.roomId, streamer, fan, 500, now - 3L * 24 * 3600 * 1000);
        // Seats the guest on seat 1 so the gift panel has a seated receiver to select; the panel
        // wait below needs a non-empty selection.
        RoomApi.of(backend).putOnSeat(room, guest, 1);
        GiftApi gifts = GiftApi.of(backend);
        // Empties the backend's gift tabs and gifts so the panel lists only the Crown added next.
        gifts.tabs.clear();
        gifts.giftsByTab.clear();
        // The one gift on offer: a 300-coin Crown in tab 0.
        gifts.addGift(0, Gift.GiftInfo.newBuilder().setId(7101).setName("Crown").setRealPrice(300).setFormat(Constant.GiftFormat.GF_GIF).build());
        // Gives the owner exactly the Crown's price, so a balance of zero after sending proves
        // that one gift was paid.
        me.goldenCoin = 300;

        RoomActivity activity = RoomHostAccess.enter(room);
        VoiceRoomFragment voice = (VoiceRoomFragment) activity.roomFragment;
        // today's gift: the owner sends the seated guest a Crown from the room's gift panel
        okhttp3.Dispatcher link = app.link.HttpRequestFactory.getHttpClient().dispatcher();
        // Waits until the shared OkHttp client has no running calls, so the room's loading
        // requests are done before the gift button is tapped.
        assertTrue(Host.waitFor(() -> link.runningCallsCount() == 0));
        Taps.tap(activity.findViewById(R.id.room_gift_btn));
        // The panel must be showing, with a gift selected and at least one receiver selected,
        // before send is tapped.
        assertTrue(Host.waitFor(() -> voice.giftPopWindow != null && voice.giftPopWindow.isShowing() && voice.giftPopWindow.selectedGift != null
                && !voice.giftPopWindow.userListAdapter.getSelectedUids().isEmpty()));
        Taps.tap(voice.giftPopWindow.sendButton);
        // The popup closing and the balance going from 300 to 0 together mark the gift as sent.
        assertTrue(Host.waitFor(() -> !voice.giftPopWindow.isShowing() && me.goldenCoin == 0));
        RoomOwnerBottomWindow window = RoomHostAccess.openTools(voice);
        // Picks the income row in the tools window's top list by its label text.
        RoomHostAccess.tapRow(window.mBinding.topRecycler, activity.getString(R.string.voiceroom_setting_button_income));
        // One-slot array so the lambda can hand back the sheet it found.
        RevenueBottomSheet[] shown = new RevenueBottomSheet[1];
        assertTrue(Host.waitFor(() -> (shown[0] = Host.find(voice.getChildFragmentManager(), RevenueBottomSheet.class)) != null));
        RevenueBottomSheet sheet = shown[0];

        IncomeFragment[] income = new IncomeFragment[1];
        RankTodayFragment[] today = new RankTodayFragment[1];
        // Polls until the sheet is added and its income and today fragments have bound views
        // showing the expected data. Income must read 800 (500 seeded + 300 Crown), and today's
        // first row must carry the owner's nickname.
        assertTrue(Host.waitFor(() -> {
            if (!sheet.isAdded()) return false;
            for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
                if (f instanceof IncomeFragment) income[0] = (IncomeFragment) f;
                if (f instanceof RankTodayFragment) today[0] = (RankTodayFragment) f;
            }
            return income[0] != null && today[0] != null && income[0].mBinding != null && today[0].mBinding != null
                    && "800".contentEquals(income[0].mBinding.firstText.getText())
                    && me.nickname.contentEquals(today[0].mBinding.valueText.getText());
        }));
        // Today's ranking shows only the Crown's 300; the fan's 500 from three days back is left
        // out.
        assertEquals("300", today[0].mBinding.nameText.getText().toString());
        Host.screenshot(sheet.getView().getRootView(), "room_revenue");
        // Switches to the all-time tab by tapping the shown text of its label.
        Taps.tap(Host.shown(sheet.requireView(), activity.getString(R.string.room_revenue_total)));
        RankTotalFragment[] total = new RankTotalFragment[1];
        assertTrue(Host.waitFor(() -> {
            for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
                if (f instanceof RankTotalFragment) total[0] = (RankTotalFragment) f;
            }
            // In all-time order the fan's 500 beats the owner's 300, so the fan's nickname must be
            // in the top row.
            return total[0] != null && total[0].mBinding != null && fan.nickname.contentEquals(total[0].mBinding.tvScore.getText());
        }));
        assertEquals("500", total[0].mBinding.tvName.getText().toString());
        // today's gift to the seated guest counts in All time as in Today
        TextView[] row = new TextView[1];
        // Finds the owner's row by the shown nickname, then reads tv_gold from the same parent
        // view.
        assertTrue(Host.waitFor(() -> (row[0] = Host.shown(total[0].requireView(), me.nickname)) != null));
        assertEquals("300", ((TextView) ((View) row[0].getParent()).findViewById(R.id.tv_gold)).getText().toString());
        // Leaves the room itself; the @After hook is only there for a room left joined.
        RoomHostAccess.leave(activity);
    }
}
