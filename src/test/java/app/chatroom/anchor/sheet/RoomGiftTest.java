package app.chatroom.anchor.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.dallenia.chatroomgift.component.player.FloatingGiftAnimPlayer;

/**
 * Inside a room: the room's gift button opens the panel over the seated anchor, showing the coins the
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

    /** A reopened panel asks for its gift list once, and a gift tapped soon after the list shows is the one sent and paid. */
    @Test
    public void reopenedPanelSendsTheGiftTapped() throws Exception {
        GiftRoom r = new GiftRoom("Gift again", Gift.GiftInfo.newBuilder().setId(7009).setName("Lily").setRealPrice(10)
                .setFormat(Constant.GiftFormat.GF_GIF).build(), 100);
        r.gifts.addGift(0, Gift.GiftInfo.newBuilder().setId(7010).setName("Palace").setRealPrice(40).setFormat(Constant.GiftFormat.GF_GIF).build());
        long anchorId = Long.parseLong(r.anchor.userId);
        // the first opening's send (Lily) closes the panel
        r.sendFromPanel();
        assertTrue(Host.waitFor(() -> !r.fragment.giftPopWindow.isShowing() && r.me.goldenCoin == 90));
        java.util.List<String> calls = Host.backend().calls;
        int before = calls.size();

        r.openPanel();
        Taps.tap(Taps.withText(r.fragment.giftPopWindow.getContentView(), "Palace"));
        okhttp3.Dispatcher link = app.link.HttpRequestFactory.getHttpClient().dispatcher();
        assertTrue(Host.waitFor(() -> link.runningCallsCount() == 0));
        Taps.tap(r.fragment.giftPopWindow.sendButton);
        assertTrue(Host.waitFor(() -> r.me.goldenCoin != 90));
        assertEquals(50, r.me.goldenCoin);
        assertEquals(50L, (long) r.gifts.attraction.get(r.room.roomId).get(anchorId));
        assertEquals(1, calls.subList(before, calls.size()).stream().filter("client/zalrivo/gift/v2/getgifts"::equals).count());
        assertEquals(r.gifts.tabs.size(), r.fragment.giftPopWindow.luckyGiftRadioGroup.getChildCount());
    }
}
