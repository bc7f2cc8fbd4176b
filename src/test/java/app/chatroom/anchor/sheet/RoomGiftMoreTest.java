package app.chatroom.anchor.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallenia.star.Host;
import com.dallenia.star.billing.GoogleBillingActivity;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Job 20 (issue 9) inside a room, the refusals: a send the sender's coins no longer cover is refused by the server
 * (1005), nothing is paid and the room opens the wallet ("/pay/wallet") to recharge; the same for a magic box's
 * ten openings.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftMoreTest {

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
        assertTrue(walletOpened() != null);
        assertEquals(10, r.me.goldenCoin);
        assertEquals(30L, (long) r.gifts.attraction.get(r.room.roomId).get(anchorId));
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
