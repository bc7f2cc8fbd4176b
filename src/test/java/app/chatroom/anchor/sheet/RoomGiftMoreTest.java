package app.chatroom.anchor.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.dallenia.star.billing.GoogleBillingActivity;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.GiftApi;
import backend.RoomApi;

/**
 * Job 20 (issue 9) inside a room, the refusals: a send the sender's coins no longer cover is refused by the server
 * (1005), nothing is paid and the room opens the wallet ("/pay/wallet") to recharge; the same for a magic box's
 * ten openings.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftMoreTest {

    @Test
    public void sendWithTooFewCoinsOpensTheWallet() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User anchor = backend.findUser("anchor") != null ? backend.findUser("anchor") : backend.addUser("anchor", "pw", "Anchor");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(anchor, "Gift night");
        RoomApi.of(backend).putOnSeat(room, anchor, 1);
        GiftApi gifts = GiftApi.of(backend);
        gifts.tabs.clear();
        gifts.giftsByTab.clear();
        gifts.addGift(0, Gift.GiftInfo.newBuilder().setId(7003).setName("Rose").setRealPrice(30).setFormat(Constant.GiftFormat.GF_GIF).build());
        me.goldenCoin = 40;
        RoomActivity activity = RoomHostAccess.enter(room);
        BaseRoomFragment fragment = (BaseRoomFragment) activity.roomFragment;
        long anchorId = Long.parseLong(anchor.userId);

        sendFromPanel(activity, fragment);
        assertTrue(Host.waitFor(() -> gifts.attraction.containsKey(room.roomId) && gifts.attraction.get(room.roomId).containsKey(anchorId)));
        assertEquals(10, me.goldenCoin);
        // the app's success answer closes the panel; the gift button while the panel is open would close it instead
        assertTrue(Host.waitFor(() -> !fragment.giftPopWindow.isShowing()));
        while (Host.nextStarted() != null) {
            // intents of the first send, if any
        }

        sendFromPanel(activity, fragment);
        assertTrue(walletOpened() != null);
        assertEquals(10, me.goldenCoin);
        assertEquals(30L, (long) gifts.attraction.get(room.roomId).get(anchorId));
    }

    /** A magic box gift: the panel's count opens MagicBoxNumPopup (1 or 10 openings); ten cost more than the coins and the wallet opens. */
    @Test
    public void magicBoxTakesItsCountFromItsPopupAndAsksForARecharge() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User anchor = backend.findUser("anchor") != null ? backend.findUser("anchor") : backend.addUser("anchor", "pw", "Anchor");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(anchor, "Box night");
        RoomApi.of(backend).putOnSeat(room, anchor, 1);
        GiftApi gifts = GiftApi.of(backend);
        gifts.tabs.clear();
        gifts.giftsByTab.clear();
        gifts.addGift(0, Gift.GiftInfo.newBuilder().setId(7006).setName("Copper box").setRealPrice(20).setType(Constant.GiftType.MAGIC_BOX_COPPER)
                .setFormat(Constant.GiftFormat.GF_GIF).build());
        me.goldenCoin = 100;
        RoomActivity activity = RoomHostAccess.enter(room);
        BaseRoomFragment fragment = (BaseRoomFragment) activity.roomFragment;

        activity.findViewById(com.dallenia.chatroom.R.id.room_gift_btn).performClick();
        assertTrue(Host.waitFor(() -> fragment.giftPopWindow != null && fragment.giftPopWindow.selectedGift != null
                && !fragment.giftPopWindow.userListAdapter.getSelectedUids().isEmpty()));
        fragment.giftPopWindow.giftCountView.performClick();
        assertTrue(Host.waitFor(() -> fragment.magicBoxNumPopup != null && fragment.magicBoxNumPopup.isShowing()));
        fragment.magicBoxNumPopup.tenButton.performClick();
        assertEquals(10, fragment.giftPopWindow.giftCount);
        while (Host.nextStarted() != null) {
            // earlier intents
        }

        fragment.giftPopWindow.sendButton.performClick();
        assertTrue(walletOpened() != null);
        assertEquals(100, me.goldenCoin);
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

    private static void sendFromPanel(RoomActivity activity, BaseRoomFragment fragment) throws Exception {
        activity.findViewById(com.dallenia.chatroom.R.id.room_gift_btn).performClick();
        assertTrue(Host.waitFor(() -> fragment.giftPopWindow != null && fragment.giftPopWindow.isShowing()
                && fragment.giftPopWindow.selectedGift != null && !fragment.giftPopWindow.userListAdapter.getSelectedUids().isEmpty()));
        fragment.giftPopWindow.sendButton.performClick();
    }
}
