package app.chatroom.anchor.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallenia.chatroom.room2.RoomHostAccess;
import android.content.Intent;

import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.star.Host;
import com.dallenia.star.billing.GoogleBillingActivity;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Inside a room, the refusals: a send the sender's coins no longer cover is refused by the server
 * (1005), nothing is paid and the room opens the wallet ("/pay/wallet") to recharge; the same from a lucky tab, for a
 * magic box's ten openings and for a seat's flower (the cheap gift, whose refusal GiftSendFailureTask answers).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftMoreTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void sendWithTooFewCoinsOpensTheWallet() throws Exception {
        GiftRoom r = new GiftRoom("Gift night", Gift.GiftInfo.newBuilder().setId(7003).setName("Rose").setRealPrice(30)
                .setFormat(Constant.GiftFormat.GF_GIF).build(), 40);
        long anchorId = Long.parseLong(r.anchor.userId);

        r.sendFromPanel();
        assertTrue(Host.waitFor(() -> r.gifts.attraction.containsKey(r.room.roomId) && r.gifts.attraction.get(r.room.roomId).containsKey(anchorId)));
        assertEquals(10, r.me.goldenCoin);
        // the app's success answer closes the panel; the gift button while the panel is open would close it instead
        assertTrue(Host.waitFor(() -> !r.fragment.giftPopWindow.isShowing()));
        while (Host.nextStarted() != null) {
            // intents of the first send, if any
        }

        r.sendFromPanel();
        Intent wallet = walletOpened();
        assertTrue("toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), wallet != null);
        assertEquals(10, r.me.goldenCoin);
        assertEquals(30L, (long) r.gifts.attraction.get(r.room.roomId).get(anchorId));
        // the reopened panel shows each of the server's gift tabs once
        assertEquals(r.gifts.tabs.size(), r.fragment.giftPopWindow.luckyGiftRadioGroup.getChildCount());
    }

    /** The panel's lucky tabs (the server's gift tabs after the first): its gifts load, its rules open, and a refused send opens the wallet under the tab's name. */
    @Test
    public void luckyTabLoadsItsGiftsShowsRulesAndRechargesUnderItsName() throws Exception {
        GiftRoom r = new GiftRoom("Lucky night", Gift.GiftInfo.newBuilder().setId(7004).setName("Rose").setRealPrice(10)
                .setFormat(Constant.GiftFormat.GF_GIF).build(), 20);
        r.gifts.addGift(1, Gift.GiftInfo.newBuilder().setId(7005).setName("Clover").setRealPrice(50).setFormat(Constant.GiftFormat.GF_GIF).build());
        BaseRoomFragment fragment = r.fragment;

        r.activity.findViewById(com.dallenia.chatroom.R.id.room_gift_btn).performClick();
        // the panel has loaded: its tabs, and the first tab's gifts (asked for again as the tabs appear) answered
        okhttp3.Dispatcher link = app.link.HttpRequestFactory.getHttpClient().dispatcher();
        assertTrue(Host.waitFor(() -> fragment.giftPopWindow != null && fragment.giftPopWindow.luckyGiftRadioGroup.getChildCount() == 2
                && fragment.giftPopWindow.selectedGift != null && link.runningCallsCount() == 0));
        android.widget.RadioButton lucky = (android.widget.RadioButton) fragment.giftPopWindow.luckyGiftRadioGroup.getChildAt(1);
        lucky.performClick();
        assertTrue(Host.waitFor(() -> fragment.giftPopWindow.selectedGift != null && fragment.giftPopWindow.selectedGift.getId() == 7005
                && !fragment.giftPopWindow.userListAdapter.getSelectedUids().isEmpty()));
        float x = lucky.getWidth() - lucky.getPaddingEnd() - 1;
        lucky.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 1, 0));
        assertTrue(Host.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.chatroom.gift.ui.LuckyGiftRulesDialog));
        app.chatroom.gift.ui.LuckyGiftRulesDialog rules = (app.chatroom.gift.ui.LuckyGiftRulesDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(org.robolectric.Shadows.shadowOf(rules.mBinding.webview).getLastLoadedUrl().endsWith("lucky-gift-rules"));
        rules.dismiss();
        while (Host.nextStarted() != null) {
            // earlier intents
        }

        fragment.giftPopWindow.sendButton.performClick();
        Intent wallet = walletOpened();
        assertEquals(com.dallenia.chatroomgift.view.GiftPopWindow.giftTypeNames[1], wallet.getStringExtra("from"));
        assertEquals(20, r.me.goldenCoin);
    }

    /** A magic box gift: the panel's count opens MagicBoxNumPopup (1 or 10 openings); ten cost more than the coins and the wallet opens. */
    @Test
    public void magicBoxTakesItsCountFromItsPopupAndAsksForARecharge() throws Exception {
        GiftRoom r = new GiftRoom("Box night", Gift.GiftInfo.newBuilder().setId(7006).setName("Copper box").setRealPrice(20)
                .setType(Constant.GiftType.MAGIC_BOX_COPPER).setFormat(Constant.GiftFormat.GF_GIF).build(), 100);
        BaseRoomFragment fragment = r.fragment;

        r.openPanel();
        fragment.giftPopWindow.giftCountView.performClick();
        assertTrue(Host.waitFor(() -> fragment.magicBoxNumPopup != null && fragment.magicBoxNumPopup.isShowing()));
        fragment.magicBoxNumPopup.tenButton.performClick();
        assertEquals(10, fragment.giftPopWindow.giftCount);
        while (Host.nextStarted() != null) {
            // earlier intents
        }

        fragment.giftPopWindow.sendButton.performClick();
        assertTrue(walletOpened() != null);
        assertEquals(100, r.me.goldenCoin);
    }

    /** A seat's flower sends the room's cheap gift (the catalogue's cheapest); the server refuses it for too few coins and GiftSendFailureTask asks for a recharge, whose "go" opens the wallet from "flower". */
    @Test
    public void refusedFlowerAsksForARechargeFromTheFlower() throws Exception {
        GiftRoom r = new GiftRoom("Flower night", Gift.GiftInfo.newBuilder().setId(7007).setName("Flower").setRealPrice(5)
                .setFormat(Constant.GiftFormat.GF_GIF).build(), 0);
        // the cheap gift the room fetched on entry; without a picture (snapUrl) the seat's flower stays hidden: the tap is its own listener
        assertTrue(Host.waitFor(() -> RoomUserStatus.INSTANCE.getCheapGiftInfo() != null && RoomUserStatus.INSTANCE.getCheapGiftInfo().getId() == 7007));
        android.view.View flower = ((VoiceRoomFragment) r.fragment).micSeatManagerLayout().getItems().get(1).getCheapGiftView();
        while (Host.nextStarted() != null) {
            // earlier intents
        }

        flower.performClick();
        android.widget.PopupWindow[] popup = new android.widget.PopupWindow[1];
        assertTrue(Host.waitFor(() -> (popup[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing() && popup[0].getContentView().findViewById(com.dallenia.chatroomsignal.R.id.btnPositive) != null));
        popup[0].getContentView().findViewById(com.dallenia.chatroomsignal.R.id.btnPositive).performClick();
        assertEquals("flower", walletOpened().getStringExtra("from"));
        assertEquals(0, r.me.goldenCoin);
    }

    /** The next started activity that is the wallet ("/pay/wallet"), or null when none starts. */
    private static Intent walletOpened() throws Exception {
        Intent[] wallet = new Intent[1];
        Host.waitFor(() -> {
            for (Intent i; (i = Host.nextStarted()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(GoogleBillingActivity.class.getName())) {
                    wallet[0] = i;
                    return true;
                }
            }
            return false;
        });
        return wallet[0];
    }
}
