/*
 * Drives the room gift panel against the test backend with the signed-in user as sender. An anchor
 * sits on seat 1 of a new room, and the only gift is the GIF Rose, priced at 30 coins. setUp
 * builds the panel on a plain AppCompatActivity, gives it the room's play type and host, shows it
 * with the anchor as the only seated user, and waits until a gift is selected. Each test sets the
 * sender's coins and presses send. It then reads the outcome from the send-result LiveData, the
 * latest toast, or the backend's coins, attraction table and recorded call paths.
 */
package com.dallenia.chatroomgift.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.Host;
import com.google.gson.Gson;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.gift.GiftItem;
import app.user.UserPrefs;
import backend.Backend;
import backend.GiftApi;
import backend.RoomApi;

/**
 * The room's gift panel as the room opens it (RoomPopManager.showGiftPop builds it,
 * BaseRoomFragment shows it over the seated users): tabs and gifts load, the seated receiver is
 * chosen, send pays from the sender's coins and raises the receiver's seat income; with too few
 * coins the server refuses and the panel answers with the recharge (wallet) result. The room
 * screen is not in this try's build: the panel runs on a plain activity, as the room builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPopWindowTest {
    private Backend backend;
    private Backend.User me, anchor;
    private RoomApi.RoomState room;
    /**
     * The panel as setUp leaves it: Rose selected and the anchor among the selected receivers;
     * each test changes this only as it needs.
     */
    private GiftPopWindow panel;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        me = backend.findUser(Host.ACCOUNT);
        anchor = Host.user(backend, "anchor", "pw", "Anchor");
        me.userToken = "gift-token-" + me.userId;
        UserPrefs.saveUserInfo(new Gson().fromJson("{\"userId\":\"" + me.userId + "\",\"userToken\":\"" + me.userToken + "\"}", UserInfo.class));
        AppViewModel.Companion.setUserId(me.userId);
        room = RoomApi.of(backend).addRoom(anchor, "Gift room");
        RoomApi.of(backend).putOnSeat(room, anchor, 1);
        GiftApi gifts = GiftApi.of(backend);
        // With tabs and gifts cleared, Rose is the only gift, so the wait at the end of setUp can
        // only select it.
        gifts.tabs.clear();
        gifts.giftsByTab.clear();
        gifts.addGift(0, Gift.GiftInfo.newBuilder().setId(7001).setName("Rose").setRealPrice(30).setFormat(Constant.GiftFormat.GF_GIF).build());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        panel = new GiftPopWindow(activity, Long.parseLong(me.userId), room.roomId);
        panel.setPlayInfo(0, Constant.RoomPlayType.ROOM_TYPE_8MIC);
        panel.setHostUid(Long.parseLong(anchor.userId));
        panel.getSendResult();
        panel.getBagCount();
        User.UserInfo seated = User.UserInfo.newBuilder().setUid(Long.parseLong(anchor.userId)).setNickname("Anchor").build();
        // Only the anchor is passed as seated, so a send from the default selection goes to one
        // receiver.
        panel.showPopupWindow(activity.getWindow().getDecorView(), seated, List.of(seated), false);
        // Gifts load asynchronously; waiting for selectedGift keeps the tests from pressing send
        // before a gift is chosen.
        assertTrue(Host.waitFor(() -> panel.selectedGift != null));
    }

    @Test
    public void sendPaysCoinsAndRaisesTheSeatedReceiversIncome() throws Exception {
        me.goldenCoin = 100;
        panel.sendButton.performClick();
        assertTrue(Host.waitFor(() -> panel.getSendResult().getValue() != null));
        GiftItem result = panel.getSendResult().getValue();
        assertTrue(result.hasGiftInfo());
        // 100 coins minus Rose's price of 30 leaves 70. The same 30 is added as attraction for the
        // anchor, both in the backend's per-room table and on seat 1's status.
        assertEquals(70, me.goldenCoin);
        long anchorId = Long.parseLong(anchor.userId);
        assertEquals(30L, (long) GiftApi.of(backend).attraction.get(room.roomId).get(anchorId));
        assertEquals(30, room.seats[1].getRoomUserStatus().getAttraction());
    }

    @Test
    public void tooFewCoinsIsRefusedAndAsksForARecharge() throws Exception {
        me.goldenCoin = 10;
        panel.sendButton.performClick();
        assertTrue(Host.waitFor(() -> panel.getSendResult().getValue() != null));
        GiftItem result = panel.getSendResult().getValue();
        // A refused send still posts a result, with no gift info but marked ready. The check after
        // it shows the 10 coins were not touched.
        assertFalse(result.hasGiftInfo());
        assertTrue(result.isReady());
        assertEquals(10, me.goldenCoin);
    }

    @Test
    public void noReceiverChosenSendsNothing() throws Exception {
        me.goldenCoin = 100;
        // Emptying the selected uids leaves no receiver. Clearing the recorded calls lets the
        // check below see only what this press sent.
        panel.userListAdapter.selectedUids.clear();
        backend.calls.clear();
        panel.sendButton.performClick();
        // Host.idle gives any request time to go out; the empty-receiver toast, the missing
        // sendgift call and the unchanged 100 coins show the click stopped before the backend.
        Host.idle(300);
        assertEquals(panel.activity.getString(com.dallenia.chatroomgift.R.string.gift_send_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls.contains("client/zalrivo/gift/sendgift"));
        assertEquals(100, me.goldenCoin);
    }

    @Test
    public void magicBoxGoesToOneReceiverOnly() throws Exception {
        me.goldenCoin = 100;
        // The gift grid now holds only a copper magic box priced at 20, so it is the gift sent.
        panel.pagerAdapter.getGiftAdapter().setGifts(List.of(Gift.GiftInfo.newBuilder().setId(7008).setName("Box").setRealPrice(20)
                .setType(Constant.GiftType.MAGIC_BOX_COPPER).build()));
        // A second uid, the sender's id plus 1000, is added next to the anchor, making two
        // receivers; a magic box must then be refused with the send-to-all toast and no
        // seated-gift call.
        panel.userListAdapter.selectedUids.add(Long.parseLong(me.userId) + 1000);
        backend.calls.clear();
        panel.sendButton.performClick();
        Host.idle(300);
        assertEquals(panel.activity.getString(com.dallenia.chatroomgift.R.string.gift_box_unsupport_send_all), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls.contains("client/zalrivo/gift/sendseatedgift"));
        assertEquals(100, me.goldenCoin);
    }
}
