package app.chatroom.anchor.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.dallenia.chatroomgift.component.player.FloatingGiftAnimPlayer;

/**
 * Job 20 (issue 9) inside a room: the room's gift button opens the panel over the seated anchor, showing the coins the
 * sender holds; a send pays from
 * the sender's coins, the anchor's seat income rises and the room's SEND_GIFT push plays the gift's animation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomGiftTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void giftFromTheRoomPaysRaisesIncomeAndPlays() throws Exception {
        GiftRoom r = new GiftRoom("Gift evening", Gift.GiftInfo.newBuilder().setId(7002).setName("Tulip").setRealPrice(30)
                .setFormat(Constant.GiftFormat.GF_GIF).build(), 100);
        r.openPanel();
        // the panel reads the balance the server holds, not the one cached at sign-in
        assertTrue(Host.waitFor(() -> "100".contentEquals(r.fragment.giftPopWindow.goldCoinsView.getText())));
        Host.screenshot(r.fragment.giftPopWindow.getContentView().getRootView(), "room_gift_panel");
        r.fragment.giftPopWindow.sendButton.performClick();

        long anchorId = Long.parseLong(r.anchor.userId);
        assertTrue(Host.waitFor(() -> r.gifts.attraction.containsKey(r.room.roomId) && r.gifts.attraction.get(r.room.roomId).containsKey(anchorId)));
        assertEquals(30L, (long) r.gifts.attraction.get(r.room.roomId).get(anchorId));
        assertEquals(70, r.me.goldenCoin);
        assertTrue(Host.waitFor(() -> Host.find(r.activity.getWindow().getDecorView(), FloatingGiftAnimPlayer.class) != null));
    }
}
